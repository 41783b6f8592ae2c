package com.nk.huzhushe.fywechat.util;

import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;

import okhttp3.Call;

/**
 * Chat requests to the server that act on one message.
 */
public class ChatFunctionUtils {

    /**
     * Asks the server to send the message messageId again. A trimmed "success" reply reaches
     * onSuccess; "fail" or a network error reaches onError.
     */
    public void ChatReSendMessage(String messageId, final HzsResultCallback<String> cb) {
        String username = EnjoyshopApplication.getUser_2() == null ? "" : EnjoyshopApplication.getUser_2().getUsername();
        OkHttpUtils
                .get()
                .url(EnjoyshopApplication.UsableUrl + HttpContants.TASK_RESEND_NORMALTASKINFO)
                .addParams("username", username)
                .addParams("messageId", messageId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cb.onError("err");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if ("success".equals(response.trim())) {
                            cb.onSuccess(response.trim());
                        } else {
                            cb.onError("fail");
                        }
                    }
                });
    }
}
