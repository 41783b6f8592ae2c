/*
 * Read-only profile screen with no presenter: initView takes the UserInfo Parcelable from the
 * Intent and fills the title, name, account and portrait views from it.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;

import io.rong.imlib.model.UserInfo;

/**
 * A found user's profile: portrait, nickname and id from extra "userInfo".
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        UserInfo userInfo = getIntent().getParcelableExtra("userInfo");
        // Without the extra the screen stays on its bare layout, untitled and empty.
        if (userInfo == null) {
            return;
        }
        setToolbarTitle(userInfo.getName());
        ((TextView) findViewById(R.id.tvName)).setText(userInfo.getName());
        ((TextView) findViewById(R.id.tvAccount)).setText(userInfo.getUserId());
        // Glide loads the portrait asynchronously, tied to this activity's lifecycle.
        Glide.with(this).load(userInfo.getPortraitUri()).into((ImageView) findViewById(R.id.ivHeader));
    }
}
