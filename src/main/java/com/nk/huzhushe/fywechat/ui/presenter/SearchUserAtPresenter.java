/*
 * Looks up a user from the text typed in the search view and then either opens that user's profile
 * screen or shows a no-result tip. searchUser reads and trims the input, shows a waiting dialog,
 * then picks a phone or ID lookup. The request runs on an IO thread, and its result comes back on
 * the main thread to one of two handlers, or to loadError on failure. Every path out of a started
 * request hides the waiting dialog.
 */
package com.nk.huzhushe.fywechat.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.nk.huzhushe.R;
import com.nk.huzhushe.fywechat.api.ApiRetrofit;
import com.nk.huzhushe.fywechat.model.response.GetUserInfoByIdResponse;
import com.nk.huzhushe.fywechat.model.response.GetUserInfoByPhoneResponse;
import com.nk.huzhushe.fywechat.ui.activity.UserInfoActivity;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;
import com.nk.huzhushe.fywechat.ui.view.ISearchUserAtView;
import com.nk.huzhushe.fywechat.util.LogUtils;
import com.nk.huzhushe.fywechat.util.RegularUtils;
import com.nk.huzhushe.fywechat.util.UIUtils;

import io.rong.imlib.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchUserAtPresenter extends BasePresenter<ISearchUserAtView> {
    public SearchUserAtPresenter(BaseActivity context) {
        super(context);
    }

    public void searchUser() {
        // Trimming makes whitespace-only input count as empty, so the check below rejects it with
        // a toast.
        String content = getView().getEtSearchContent().getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast(UIUtils.getString(R.string.content_no_empty));
            return;
        }
        // The dialog is shown only after validation, so the early return never leaves it open.
        mContext.showWaitingDialog(UIUtils.getString(R.string.please_wait));

        // Input that matches RegularUtils.isMobile goes to the phone lookup with a fixed "86"
        // first argument; anything else is sent as a user ID.
        if (RegularUtils.isMobile(content)) {
            ApiRetrofit.getInstance().getUserInfoFromPhone("86", content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getUserInfoByPhoneResponse -> handlePhoneResponse(getUserInfoByPhoneResponse)
                            , throwable -> loadError(throwable));
        } else {
            ApiRetrofit.getInstance().getUserInfoById(content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getUserInfoByIdResponse -> handleIdResponse(getUserInfoByIdResponse)
                            , throwable -> loadError(throwable));
        }
    }

    private void handlePhoneResponse(GetUserInfoByPhoneResponse getUserInfoByPhoneResponse) {
        mContext.hideWaitingDialog();
        // Only code 200 counts as found; any other code shows the no-result tip and hides the
        // search layout instead of navigating.
        if (getUserInfoByPhoneResponse.getCode() == 200) {
            GetUserInfoByPhoneResponse.ResultEntity result = getUserInfoByPhoneResponse.getResult();
            // Builds a UserInfo from the result's id, nickname and portrait URI, then passes it to
            // UserInfoActivity under the "userInfo" extra.
            UserInfo userInfo = new UserInfo(result.getId(), result.getNickname(), Uri.parse(result.getPortraitUri()));
            Intent intent = new Intent(mContext, UserInfoActivity.class);
            intent.putExtra("userInfo", userInfo);
            mContext.jumpToActivity(intent);
        } else {
            getView().getRlNoResultTip().setVisibility(View.VISIBLE);
            getView().getLlSearch().setVisibility(View.GONE);
        }
    }

    /**
     * Handles the ID lookup's response type the same way as the phone path.
     */
    private void handleIdResponse(GetUserInfoByIdResponse getUserInfoByIdResponse) {
        mContext.hideWaitingDialog();
        if (getUserInfoByIdResponse.getCode() == 200) {
            GetUserInfoByIdResponse.ResultEntity result = getUserInfoByIdResponse.getResult();
            UserInfo userInfo = new UserInfo(result.getId(), result.getNickname(), Uri.parse(result.getPortraitUri()));
            Intent intent = new Intent(mContext, UserInfoActivity.class);
            intent.putExtra("userInfo", userInfo);
            mContext.jumpToActivity(intent);
        } else {
            getView().getRlNoResultTip().setVisibility(View.VISIBLE);
            getView().getLlSearch().setVisibility(View.GONE);
        }
    }

    /**
     * Failures only close the dialog and log the message; the no-result tip is not shown, so the
     * search layout stays as it was.
     */
    private void loadError(Throwable throwable) {
        mContext.hideWaitingDialog();
        LogUtils.sf(throwable.getLocalizedMessage());
    }
}
