/*
 * Shows the favorites layout with a toolbar whose navigation button closes the screen.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.view.View;

import butterknife.BindView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

public class MyFavoriteActivity extends BaseActivity {
    /**
     * Assigned by MyFavoriteActivity_ViewBinding from R.id.toolbar. init dereferences it, so it
     * must be bound before init runs.
     */
    @BindView(R.id.toolbar)
    public EnjoyshopToolBar mToolBar;

    private void initToolBar() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void init() {
        initToolBar();
    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_myfavorite;
    }
}
