/*
 * Binds a conversation's locally stored messages to RecyclerView rows, choosing a sent or received
 * layout from each message's direction and type. For every row, convert runs a fixed sequence over
 * the same LocalMessageBean: time header, content, avatar, name, send status, then click handlers.
 * All of these read the mData list shared with the base adapter. Text is rendered with emoji
 * parsing, and an image message becomes a nested three-column grid built from a '#'-separated path
 * list. Tapping the error area resends through ChatFunctionUtils, and tapping the avatar opens a
 * user home screen.
 */
package com.nk.huzhushe.fywechat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.NormalUserHomeActivity;
import com.nk.huzhushe.Rdrd_Mall.adapter.RecycleImageListAdapter;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.fywechat.ui.lqradapter.LQRAdapterForRecyclerView;
import com.nk.huzhushe.fywechat.ui.lqradapter.LQRViewHolderForRecyclerView;
import com.nk.huzhushe.fywechat.ui.presenter.SessionAtPresenter;
import com.nk.huzhushe.fywechat.util.ChatFunctionUtils;
import com.nk.huzhushe.fywechat.util.TimeUtils;
import com.nk.huzhushe.imagepicker.bean.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

import com.lqr.emoji.MoonUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class SessionAdapter extends LQRAdapterForRecyclerView<LocalMessageBean> {

    /**
     * View types returned by getItemViewType are these layout resource IDs, and any message that
     * is neither text nor image gets the unsupported-type layout.
     */
    private static final int UNDEFINE_MSG = R.layout.item_no_support_msg_type;

    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int SEND_VOICE = R.layout.item_audio_send;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int SEND_LOCATION = R.layout.item_location_send;
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int SEND_STICKER = R.layout.item_sticker_send;
    private static final int SEND_RED_PACKET = R.layout.item_red_packet_send;

    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int RECEIVE_VOICE = R.layout.item_audio_receive;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int RECEIVE_LOCATION = R.layout.item_location_receive;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int RECEIVE_STICKER = R.layout.item_sticker_receive;
    private static final int RECEIVE_RED_PACKET = R.layout.item_red_packet_receive;

    /**
     * Both notification constants resolve to the same layout, so as view types they could not be
     * told apart.
     */
    private static final int RECEIVE_NOTIFICATION = R.layout.item_notification;
    private static final int RECALL_NOTIFICATION = R.layout.item_notification;

    /**
     * Used only after a successful resend, to hand the conversation back and re-send text.
     */
    private SessionAtPresenter mPresenter;
    /**
     * Same list given to the base constructor; getItemViewType and setTime index it by adapter
     * position, and resendMessage removes from it.
     */
    private List<LocalMessageBean> mData;
    private Sys_login slTarget;

    private Context mContext;

    public SessionAdapter(Context mContext, List<LocalMessageBean> mData, SessionAtPresenter mPresenter, Sys_login slTarget) {
        super(mContext, mData);
        this.mContext = mContext;
        this.mData = mData;
        this.mPresenter = mPresenter;
        this.slTarget = slTarget;
    }

    @Override
    public int getItemViewType(int position) {
        LocalMessageBean msg = mData.get(position);
        // Direction 1 means the local user sent the message; every other value is treated as
        // received.
        boolean isSend = msg.getMessageDirection() == 1;
        // Types are compared as strings with the literal first, so a null type returns false and
        // falls through to the unsupported layout.
        if ("1".equals(msg.getMessageType()))
            return isSend ? SEND_TEXT : RECEIVE_TEXT;
        else if ("2".equals(msg.getMessageType()))
            return isSend ? SEND_IMAGE : RECEIVE_IMAGE;
        return UNDEFINE_MSG;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, LocalMessageBean data, int position) {

        setTime(helper, data, position);

        setView(helper, data, position);

        setAvatar(helper, data, position);

        setName(helper, data, position);

        setStatus(helper, data, position);

        setOnClick(helper, data, position);
    }



    /**
     * 设置时间
     */
    private void setTime(LQRViewHolderForRecyclerView helper, final LocalMessageBean data, int position) {

        boolean isSend = data.getMessageDirection() == 1;

        final long thisTimeStamp = data.getSendTime();
        // Times are compared in milliseconds; for example, a previous message at 10:00:00 and this
        // one at 10:05:01 differ by 301000 > 300000, so the time shows, while a gap of exactly
        // five minutes hides it.
        if (position > 0) {
            LocalMessageBean item = mData.get(position - 1);
            boolean sameType = isSend == (item.getMessageDirection() == 1);
            //两个消息相差时间大于5分钟则显示时间
            if ((thisTimeStamp - item.getSendTime() > 5 * 60 * 1000)) {
                helper.setViewVisibility(R.id.tvTime, View.VISIBLE).setText(R.id.tvTime, TimeUtils.getMsgFormatTime(thisTimeStamp));
            } else {
                helper.setViewVisibility(R.id.tvTime, View.GONE);
            }
        }
        //第一个显示时间
        else {
            // The first row always shows its time, so the list never starts without a header.
            helper.setViewVisibility(R.id.tvTime, View.VISIBLE).setText(R.id.tvTime, TimeUtils.getMsgFormatTime(thisTimeStamp));
        }
    }

    /**
     * 设置内容
     */
    private void setView(LQRViewHolderForRecyclerView helper, LocalMessageBean data, int position) {
        if ("1".equals(data.getMessageType())) {
            // Replaces emoji codes in the content with expression images inside tvText, which
            // every text layout must provide.
            MoonUtils.identifyFaceExpression(mContext, helper.getView(R.id.tvText), data.getMessageContent(), 0);
        } else if ("2".equals(data.getMessageType())) {
            // A path like "a.jpg#b.jpg" yields two grid items, and a path without '#' yields one.
            String[] ssimglist = data.getMessageImagePath().split("#");
            List<UserViewInfo> selectImgList=new ArrayList<>();
            for(int i = 0;i<ssimglist.length;i++){
                String imgurl = ssimglist[i];
                UserViewInfo uvi = new UserViewInfo(imgurl);
                selectImgList.add(uvi);
            }
            System.out.println("imglist size:"+String.valueOf(selectImgList.size()));
            RecyclerView rv_imagelist = helper.getView(R.id.rvImageView);
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the previous message's images.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
            rv_imagelist.setLayoutManager(gridLayoutManager);
            // Sent messages lay the grid out right to left so the images line up on the sender's
            // side.
            if(data.getMessageDirection()==1)
                rv_imagelist.setLayoutDirection(RecyclerView.LAYOUT_DIRECTION_RTL);
            RecycleImageListAdapter recyclerAdapter=new RecycleImageListAdapter(selectImgList,mContext,rv_imagelist);
            rv_imagelist.setAdapter(recyclerAdapter);
        } else {
            // Reached for the unsupported-type layout, so such a row toasts each time it is bound.
            ToastUtils.showSafeToast(mContext,"消息格式异常");
        }
    }

    /**
     * 设置头像
     */
    private void setAvatar(LQRViewHolderForRecyclerView helper, LocalMessageBean msg, int position) {
        ImageView imageView = helper.getView(R.id.ivAvatar);
        boolean isSender = msg.getMessageDirection() == 1;
        RequestOptions options = new RequestOptions().centerCrop();
        // Sent rows show the logged-in user's head image held by the application, while received
        // rows use the avatar saved with the message itself.
        if (isSender) {
            Glide.with(mContext)
                    .load(EnjoyshopApplication.getSysLogin().getHeadimg()).apply(options)
                    .into(imageView);
        } else {
            Glide.with(mContext).load(msg.getTargetHeadImage()).apply(options).into(imageView);
        }
    }

    /**
     * 设置用户名显示
     */
    private void setName(LQRViewHolderForRecyclerView helper, LocalMessageBean msg, int position) {
        // The name view is hidden for every conversation type.
        if (msg.getConvertionType() == 1) {
            helper.setViewVisibility(R.id.tvName, View.GONE);
        } else {
            helper.setViewVisibility(R.id.tvName, View.GONE);
        }
    }

    /**
     * 重新发送消息
     */
    private void resendMessage(LocalMessageBean msg, int position, View view) {
        // The server resend must succeed before anything local changes; on failure the message
        // stays in place and only a toast is shown.
        ChatFunctionUtils cfunutils = new ChatFunctionUtils();
        String messageID = String.valueOf(msg.getMessageId());
        cfunutils.ChatReSendMessage(messageID, new HzsResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The captured bind-time position and the message id remove the old copy from the
                // list and the local database before the presenter rebuilds the view and sends the
                // text again as a new message.
                mData.remove(position);
                EnjoyshopApplication.getDbService().LocalMessageBean_deleteData(msg.getMessageId());
                mPresenter.setAdapter(slTarget);
                String stringtype = msg.getMessageType();
                if("1".equals(stringtype)){
                    mPresenter.sendTextMsg(msg.getMessageContent(),slTarget);
                }else if("2".equals(stringtype)){

                }else{
                    ToastUtils.showSafeToast(mContext,"消息类型异常");
                }
            }

            @Override
            public void onError(String reason) {
                ToastUtils.showSafeToast(mContext,"重新发送失败");
            }
        });
    }

    /**
     * 设置消息的状态(发送中,失败,成功)
     */
    private void setStatus(LQRViewHolderForRecyclerView helper, LocalMessageBean msg, int position) {
        if("1".equals(msg.getMessageType())) {
            // Status 10 shows the progress bar, 20 shows the clickable error area, and 30 hides
            // both; any other value leaves whatever visibility the recycled view had.
            int status = msg.getSendStatus();
            if (10 == status) {
                helper.setViewVisibility(R.id.pbSending, View.VISIBLE).setViewVisibility(R.id.llError, View.GONE);
            } else if (20 == status) {
                helper.setViewVisibility(R.id.pbSending, View.GONE).setViewVisibility(R.id.llError, View.VISIBLE);
            } else if (30 == status) {
                helper.setViewVisibility(R.id.pbSending, View.GONE).setViewVisibility(R.id.llError, View.GONE);
            }
        }else if("2".equals(msg.getMessageType())) {
            RecyclerView imageView = helper.getView(R.id.rvImageView);
        }
    }

    /**
     * 设置点击事件处理
     */
    private void setOnClick(LQRViewHolderForRecyclerView helper, LocalMessageBean data, int position) {
        // Listeners are reset on each bind so they capture this row's message and position rather
        // than a recycled one's; llError and ivAvatar must exist in every layout used here.
        helper.getView(R.id.llError).setOnClickListener(v -> {
            resendMessage(data, position, v);
        });
        helper.getView(R.id.ivAvatar).setOnClickListener(v -> {
            openUserHome(data,v);
        });
    }

    private void openUserHome(LocalMessageBean message,View v){
        String username = "";
        // For sent messages the current user's own username is opened, with an empty string if no
        // user is loaded; received messages use the partner's account, and any other direction
        // passes an empty string.
        if(message.getMessageDirection() == 1){
            username = EnjoyshopApplication.getInstance().getUser_2()!=null?EnjoyshopApplication.getInstance().getUser_2().getUsername():"";
        }else if (message.getMessageDirection() == 2) {
            username = message.getTargetAccount();
        }

        Intent intent = new Intent(mContext, NormalUserHomeActivity.class);
        // CLEAR_TOP reuses an existing NormalUserHomeActivity in the task by finishing the
        // activities above it, and NO_ANIMATION suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle = new Bundle();
        // The target activity receives the account under the "username" extra key.
        bundle.putString("username",username);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
