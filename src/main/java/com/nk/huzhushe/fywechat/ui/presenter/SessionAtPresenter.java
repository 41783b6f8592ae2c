/*
 * Keeps one chat's message list in step with the local database and with the RecyclerView of
 * ISessionAtView. setAdapter loads the stored messages into mData and attaches a SessionAdapter
 * over that same list. Until setAdapter runs, incoming messages are ignored and outgoing ones are
 * stored but not shown. Each send first writes the message through storeOutgoing, then posts it to
 * the server. updateStatus then writes the outcome to both the database and the shown row.
 */
package com.nk.huzhushe.fywechat.ui.presenter;

import android.text.TextUtils;

import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.ui.adapter.SessionAdapter;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;
import com.nk.huzhushe.fywechat.ui.view.ISessionAtView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Presenter of one chat: the stored messages with the target account, and sending text and images.
 * Sent text is stored at once with status 10 (sending), then 30 (sent) or 20 (failed).
 */
public class SessionAtPresenter extends BasePresenter<ISessionAtView> {
    /**
     * Account of the chat partner. Incoming messages must carry it as their target account, and
     * outgoing ones are stored with it.
     */
    private final String mSessionId;
    /**
     * Owned here and given to SessionAdapter by reference, so every add must be followed by a
     * notify call on mAdapter.
     */
    private final List<LocalMessageBean> mData = new ArrayList<>();
    private SessionAdapter mAdapter;

    public SessionAtPresenter(BaseActivity context, String sessionId) {
        super(context);
        mSessionId = sessionId;
    }

    /**
     * Empty when no user is logged in, so stored messages and requests then carry an empty
     * account.
     */
    private String getUsername() {
        return EnjoyshopApplication.getUser_2() == null ? "" : EnjoyshopApplication.getUser_2().getUsername();
    }

    /**
     * Reloads the stored messages with the target and shows them, newest at the bottom.
     */
    public void setAdapter(Sys_login slTarget) {
        // Cleared before the refill so that repeated calls don't duplicate the history.
        mData.clear();
        mData.addAll(EnjoyshopApplication.getDbService().LocalMessageBean_getallinfoByTargetAccount(mSessionId, getUsername()));
        mAdapter = new SessionAdapter(mContext, mData, this, slTarget);
        getView().getRvMsg().setAdapter(mAdapter);
        moveToBottom();
    }

    /**
     * Adds a message that arrived for this chat.
     */
    public void receiveMessage(LocalMessageBean message) {
        // Dropped before setAdapter has run, and when the message belongs to another chat.
        if (mAdapter == null || !mSessionId.equals(message.getTargetAccount())) {
            return;
        }
        mData.add(message);
        mAdapter.notifyItemInserted(mData.size() - 1);
        moveToBottom();
    }

    /** An outgoing message of this type, stored with status 10 (sending) and shown at once. */
    private LocalMessageBean storeOutgoing(String type, String content, String imagePath, Sys_login slTarget) {
        final LocalMessageBean msg = new LocalMessageBean();
        long now = System.currentTimeMillis();
        msg.setLoginAccount(getUsername());
        msg.setTargetAccount(mSessionId);
        msg.setTargetNickName(slTarget == null ? "" : slTarget.getNickname());
        msg.setTargetHeadImage(slTarget == null ? "" : slTarget.getHeadimg());
        msg.setMessageType(type);
        msg.setMessageContent(content);
        msg.setMessageImagePath(imagePath);
        msg.setSendTime(now);
        msg.setReceiveTime(now);
        msg.setConvertionType(1);
        // The millisecond clock is reduced into the int range, so the cast never goes negative.
        // For example, now = 5,000,000,000 gives 5,000,000,000 − 2 × 2,147,483,647 = 705,032,706.
        msg.setMessageId((int) (now % Integer.MAX_VALUE));
        msg.setMessageDirection(1);
        msg.setSendStatus(10);
        // Stored even before setAdapter, so the message still appears on the next reload.
        EnjoyshopApplication.getDbService().LocalMessageBeanTable_insertData(msg);
        if (mAdapter != null) {
            mData.add(msg);
            mAdapter.notifyItemInserted(mData.size() - 1);
            moveToBottom();
        }
        return msg;
    }

    public void sendTextMsg(String content, Sys_login slTarget) {
        final LocalMessageBean msg = storeOutgoing("1", content, "", slTarget);
        OkHttpUtils
                .post()
                .url(EnjoyshopApplication.UsableUrl + HttpContants.TASK_CHAT_SEND_TEXTMESSAGE)
                .addParams("username", msg.getLoginAccount())
                .addParams("targetId", mSessionId)
                .addParams("messageId", String.valueOf(msg.getMessageId()))
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        updateStatus(msg, 20);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any reply text other than a trimmed "success" marks the message 20.
                        updateStatus(msg, "success".equals(response.trim()) ? 30 : 20);
                    }
                });
    }

    /**
     * Sends picked images as one message of type 2, their paths '#'-joined, as multipart "picFiles"
     * parts; stored and shown at once like text.
     */
    public void sendImageMsg(List<String> paths, Sys_login slTarget) {
        // Paths ["a.jpg", "b.jpg"] are stored as "a.jpg#b.jpg". An empty list stores an empty
        // string and uploads no file parts.
        final LocalMessageBean msg = storeOutgoing("2", "", TextUtils.join("#", paths), slTarget);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("username", msg.getLoginAccount())
                .addFormDataPart("targetId", mSessionId)
                .addFormDataPart("messageId", String.valueOf(msg.getMessageId()));
        // Each file is a separate part under the same name picFiles and carries the file's own
        // name.
        for (String path : paths) {
            File file = new File(path);
            builder.addFormDataPart("picFiles", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(EnjoyshopApplication.UsableUrl + HttpContants.TASK_CHAT_SEND_IMAGEMESSAGE).post(builder.build()).build();
        // OkHttp runs enqueue callbacks off the main thread, so each status change is posted back
        // to the UI thread, where the adapter may be touched.
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mContext.runOnUiThread(() -> updateStatus(msg, 20));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, before switching to the UI
                // thread.
                String body = response.body().string().trim();
                mContext.runOnUiThread(() -> updateStatus(msg, "success".equals(body) ? 30 : 20));
            }
        });
    }

    /**
     * msg is the same object held in mData, so changing its status and refreshing redraws its row.
     * The database copy is updated alongside it.
     */
    private void updateStatus(LocalMessageBean msg, int status) {
        msg.setSendStatus(status);
        EnjoyshopApplication.getDbService().LocalMessageBean_updateData(msg);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void moveToBottom() {
        // Skipped when no view is attached or the list is empty, where the last index would be -1.
        if (getView() != null && mData.size() > 0) {
            getView().getRvMsg().scrollToPosition(mData.size() - 1);
        }
    }
}
