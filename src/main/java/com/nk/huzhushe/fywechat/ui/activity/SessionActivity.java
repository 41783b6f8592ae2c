/*
 * Chat screen acting as the MVP view for SessionAtPresenter: the session id is read in
 * createPresenter, initView fetches the target's Sys_login, and the send button, image result and
 * broadcast receiver each hand their work to the presenter. The fetched profile in mTarget gates
 * every send, and the broadcast receiver lives from initListener until onDestroy.
 */
package com.nk.huzhushe.fywechat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.presenter.SessionAtPresenter;
import com.nk.huzhushe.fywechat.ui.view.ISessionAtView;
import com.nk.huzhushe.imagepicker.ImagePicker;
import com.nk.huzhushe.imagepicker.bean.ImageItem;
import com.nk.huzhushe.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen with one account. Extras: sessionId (the target account), sessionType (1 one to
 * one, 2 group), enterway and targetnickname (the title; the hidden account when empty).
 * Messages are shown once the target's profile has loaded; new ones arrive by the
 * "update_current_session" broadcast. Text is typed and sent; images are picked and sent.
 */
public class SessionActivity extends BaseActivity<ISessionAtView, SessionAtPresenter> implements ISessionAtView {
    private String mSessionId;
    /**
     * Null until the profile request succeeds; the text and image paths both check it and drop
     * their input while it is null.
     */
    private Sys_login mTarget;
    private RecyclerView mRvMsg;
    private EditText mEtContent;
    private Button mBtnSend;
    private ActivityResultLauncher<Intent> mSelectImage;

    @Override
    public SessionAtPresenter createPresenter() {
        // BaseActivity.onCreate calls createPresenter before initView, so mSessionId is already
        // set when initView uses it for the title and the profile request.
        mSessionId = getIntent().getStringExtra("sessionId");
        return new SessionAtPresenter(this, mSessionId);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.activity_session;
    }

    @Override
    public void initView() {
        String nickname = getIntent().getStringExtra("targetnickname");
        setToolbarTitle(TextUtils.isEmpty(nickname) ? StringUtils.getHideAccount(mSessionId) : nickname);
        mRvMsg = findViewById(R.id.rvMsg);
        mEtContent = findViewById(R.id.etContent);
        mBtnSend = findViewById(R.id.btnSend);
        // Picked images (result 1004, "extra_result_items") go out as one image message.
        mSelectImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The picker's result code, a data Intent and a loaded target must all be present;
            // otherwise the picked images are dropped without notice.
            if (result.getResultCode() == ImageGridActivity.RESULT_CODE_ITEMS && result.getData() != null && mTarget != null) {
                List<String> paths = new ArrayList<>();
                // Only each item's path is passed on, in the order the picker returned the items.
                for (ImageItem item : (ArrayList<ImageItem>) result.getData().getSerializableExtra("extra_result_items")) {
                    paths.add(item.path);
                }
                mPresenter.sendImageMsg(paths, mTarget);
            }
        });
        mRvMsg.setLayoutManager(new LinearLayoutManager(this));
        // The profile arrives through the callback; until onSuccess no adapter is set and sending
        // stays blocked.
        new CommuniCationFun().requestNormalUserData(mSessionId, new HzsResultCallback<Sys_login>() {
            @Override
            public void onSuccess(Sys_login sysLogin) {
                mTarget = sysLogin;
                mPresenter.setAdapter(mTarget);
            }

            @Override
            public void onError(String msg) {
                // A "fail" reply is already told by requestNormalUserData; a network error is not.
                if ("err".equals(msg)) {
                    Toast.makeText(SessionActivity.this, "网络不畅", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initListener() {
        mBtnSend.setOnClickListener(v -> {
            String content = mEtContent.getText().toString();
            // Only the check uses the trimmed text; the untrimmed text is what gets sent, so "  hi
            // " goes out with its spaces while "   " sends nothing.
            if (mTarget == null || TextUtils.isEmpty(content.trim())) {
                return;
            }
            // The field is cleared before the presenter is called, whatever the outcome of the
            // send.
            mEtContent.setText("");
            mPresenter.sendTextMsg(content, mTarget);
        });
        findViewById(R.id.tVSelectImg).setOnClickListener(v -> {
            // The limit of 3 is set on the picker instance returned by getInstance just before
            // each launch.
            ImagePicker.getInstance().setSelectLimit(3);
            mSelectImage.launch(new Intent(this, ImageGridActivity.class));
        });
        // BroadcastManager keeps one receiver per action, so a second open chat screen would take
        // this action's receiver over from the first.
        BroadcastManager.getInstance(this).register("update_current_session", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra is null and fails instanceof, so such broadcasts are ignored.
                if (intent.getParcelableExtra("result") instanceof LocalMessageBean) {
                    mPresenter.receiveMessage((LocalMessageBean) intent.getParcelableExtra("result"));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dropped before super.onDestroy, where BaseActivity detaches the presenter that this
        // receiver calls.
        BroadcastManager.getInstance(this).unregister("update_current_session");
        super.onDestroy();
    }

    @Override
    public RecyclerView getRvMsg() {
        return mRvMsg;
    }
}
