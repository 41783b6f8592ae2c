package com.nk.huzhushe.fywechat.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.database.HistoryMessageBean;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.fywechat.db.model.GroupMember;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.ui.activity.SessionActivity;
import com.nk.huzhushe.fywechat.ui.base.BaseActivity;
import com.nk.huzhushe.fywechat.ui.base.BasePresenter;
import com.nk.huzhushe.fywechat.ui.lqradapter.LQRAdapterForRecyclerView;
import com.nk.huzhushe.fywechat.ui.lqradapter.LQRViewHolder;
import com.nk.huzhushe.fywechat.ui.lqradapter.LQRViewHolderForRecyclerView;
import com.nk.huzhushe.fywechat.ui.view.IRecentMessageFgView;
import com.nk.huzhushe.fywechat.util.PopupWindowUtils;
import com.nk.huzhushe.fywechat.util.TimeUtils;
import com.nk.huzhushe.fywechat.util.UIUtils;
import com.nk.huzhushe.fywechat.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageDisplayer;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.lqr.emoji.MoonUtils;

/**
 * Presenter for the recent-conversation list. It reads the history rows for the signed-in user,
 * puts pinned rows first, and broadcasts the total unread count.
 */
public class RecentMessageFgPresenter extends BasePresenter<IRecentMessageFgView> {
    private String TAG = "RecentMessageFgPresenter ";
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place and never replaced,
     * so the adapter always sees the same list object.
     */
    private List<HistoryMessageBean> mData = new ArrayList<>();
    private LQRAdapterForRecyclerView<HistoryMessageBean> mAdapter;
    private CustomDialog mConversationMenuDialog;

    /**
     * Sum of unread counts over the rows that survive filtering; it is recomputed from zero on
     * every load.
     */
    private int mUnreadCountTotal = 0;
    private ImageDisplayer mNgivAdapter = new ImageDisplayer<GroupMember>() {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, GroupMember data) {
            RequestOptions imageOptions = new RequestOptions().centerCrop();
            Glide.with(context).load(data.getPortraitUri()).apply(imageOptions).into(imageView);
        }
    };

    public RecentMessageFgPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * 会话列表获取会话.
     *
     */
    public void getConversations() {
        // The adapter must exist before loadData fills mData, so the final notify in filterData
        // reaches the RecyclerView.
        setAdapter();
        loadData();
    }

    /**
     * The list view is shown only when rows exist. An empty list leaves both views as they are.
     */
    private void updateTotalUnreadView(List<HistoryMessageBean> mData){
        if(mData.size()>0) {
            getView().getllRecentMessageNull().setVisibility(View.GONE);
            getView().getRvRecentMessage().setVisibility(View.VISIBLE);
        }
        // A broadcast goes out on every load, carrying either the total or "0", so listeners can
        // clear their badge too.
        if (mUnreadCountTotal>0) {//更新底部未读数量
            BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("fetch_recentmessage_complete",String.valueOf(mUnreadCountTotal));
        }else{
            BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("fetch_recentmessage_complete","0");
        }
    }

    /**
     * 设置会话列表头像和点击事件.
     */
    private void setAdapter() {
        // Built only once. Later calls reuse this adapter and the click listeners bound to it.
        if (mAdapter == null) {
            System.out.println(TAG + "mAdapter == null");
            mAdapter = new LQRAdapterForRecyclerView<HistoryMessageBean>(mContext, mData, R.layout.item_recent_message) {
                @Override
                public void convert(final LQRViewHolderForRecyclerView helper, final HistoryMessageBean data, final int position) {
                    System.out.println(TAG + " LQRAdapterForRecyclerView convert content:"+data.getMessageContent()+"   targetnickname:"+data.getTargetNickName()
                    +"   targetAccount:"+data.getTargetAccount()+"   targetHeadImage:"+data.getTargetHeadImage());
                    // Header, name and time are set only for conversion type 1; this method leaves
                    // those views untouched for other types.
                    if(data.getConvertionType()==1){
                        ImageView imageView = helper.getView(R.id.ivHeader);
                        String portraitUri = data.getTargetHeadImage();
                        RequestOptions imageOptions = new RequestOptions().centerCrop().transform(new CornersTransform(20));
                        Glide.with(mContext).load(portraitUri).apply(imageOptions).into(imageView);
                        String contact = data.getTargetAccount();
                        String displayname = data.getTargetNickName();
                        // With no nickname, the display name falls back to the account passed
                        // through StringUtils.getHideAccount.
                        if(displayname==null||"".equals(displayname)){
                            helper.setText(R.id.tvDisplayName, StringUtils.getHideAccount(contact))
                                    .setText(R.id.tvTime, TimeUtils.getMsgFormatTime(data.getReceiveTime()))
                                    .setViewVisibility(R.id.ngiv, View.GONE)
                                    .setViewVisibility(R.id.ivHeader, View.VISIBLE);
                        }else{
                            helper.setText(R.id.tvDisplayName, displayname)
                                    .setText(R.id.tvTime, TimeUtils.getMsgFormatTime(data.getReceiveTime()))
                                    .setViewVisibility(R.id.ngiv, View.GONE)
                                    .setViewVisibility(R.id.ivHeader, View.VISIBLE);
                        }
                        System.out.println(TAG + " LQRAdapterForRecyclerView setText ok:");
                    }else{
                        System.out.println(TAG + " LQRAdapterForRecyclerView else branch:");
                    }

                    System.out.println(TAG + "R.id.tvCount getUnreadNum:"+String.valueOf(data.getUnreadNum()));
                    // Pinned rows ("1") get the base background. The count badge is hidden when
                    // the unread number is zero or below.
                    helper.setBackgroundColor(R.id.flRoot, "1".equals(data.getIsToped())?R.color.base_bg_color:android.R.color.white)
                            .setText(R.id.tvCount, data.getUnreadNum() + "")
                            .setViewVisibility(R.id.tvCount, data.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);

                    TextView etContent = helper.getView(R.id.tvContent);
                    System.out.println(TAG + " LQRAdapterForRecyclerView tvContent");
                    // Message type "1" passes the raw content to rt0, "2" shows a picture
                    // placeholder, and any other type shows a format-error text.
                    if("1".equals(data.getMessageType())){
                        MoonUtils.identifyFaceExpression(mContext, etContent, data.getMessageContent(), 0);
                    }else if("2".equals(data.getMessageType())){
                        etContent.setText("["+UIUtils.getString(R.string.picture)+"]");
                    }else{
                        etContent.setText("[数据格式异常]");
                    }
                }
            };
            // The positions passed to both listeners index mData directly.
            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> openSession(helper, parent, itemView, position));
            mAdapter.setOnItemLongClickListener((helper, parent, itemView, position) -> showConversationMenu(helper, parent, itemView, position));
            System.out.println(TAG + "getView().getRvRecentMessage().setAdapter(mAdapter);");
            getView().getRvRecentMessage().setAdapter(mAdapter);
        }
    }

    /**
     * 初始化会话数据.
     *
     */
    private void loadData() {
        // Clearing and notifying before the reload keeps the RecyclerView from holding positions
        // into rows that are about to change.
        if (mAdapter != null) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // With no signed-in user, username stays empty and the query still runs.
        String username = "";
        if(EnjoyshopApplication.getInstance().getUser_2()!=null){
            username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        }
        List<HistoryMessageBean> historyList = EnjoyshopApplication.getDbService().HistoryMessageTable_getallinfo(username);
        System.out.println(TAG + "historyList size:"+String.valueOf(historyList.size()));

        //分出置顶会话和其他会话
        List<HistoryMessageBean> topConversations = new ArrayList<>();
        List<HistoryMessageBean> otherConversations = new ArrayList<>();
        // Within each group, rows keep the order the table returns them in.
        for(int i=0;i<historyList.size();i++){
            HistoryMessageBean mHistoryMessageBean = historyList.get(i);
            System.out.println(TAG + "targetAccount:"+mHistoryMessageBean.getTargetAccount()+"   istop:"+mHistoryMessageBean.getIsToped());
            if("1".equals(mHistoryMessageBean.getIsToped())){
                System.out.println(TAG + "targetAccount:"+mHistoryMessageBean.getTargetAccount()+"   top");
                topConversations.add(mHistoryMessageBean);
            }else{
                System.out.println(TAG + "targetAccount:"+mHistoryMessageBean.getTargetAccount()+"   untop");
                otherConversations.add(mHistoryMessageBean);
            }
        }
        // Pinned rows go first, then the rest; for example, [A, B(pinned), C] becomes [B, A, C].
        if (topConversations.size() > 0) {
            mData.addAll(topConversations);
        }
        if (otherConversations.size() > 0) {
            mData.addAll(otherConversations);
        }
        filterData(mData);
    }

    /**
     * Drops rows whose conversion type is neither 1 nor 2, totals the unread counts, then notifies
     * the adapter. The parameter shadows the field, and every caller passes the field itself.
     */
    private void filterData(List<HistoryMessageBean> mData) {
        for(int i=0;i<mData.size();i++){
            HistoryMessageBean bean = mData.get(i);
            if(bean.getConvertionType()!=1&&bean.getConvertionType()!=2){
                mData.remove(i);
                // Stepping back after a removal re-checks the row that slid into index i. For
                // example, types [3, 3, 1] lose both 3s.
                i--;
            }
        }

        mUnreadCountTotal=0;
        for(HistoryMessageBean mHistoryMessageBean : mData){
            System.out.println(TAG + " content:"+mHistoryMessageBean.getMessageContent());
            mUnreadCountTotal+=mHistoryMessageBean.getUnreadNum();
        }
        System.out.println(TAG + "mUnreadCountTotal:"+String.valueOf(mUnreadCountTotal));
        updateTotalUnreadView(mData);

        System.out.println(TAG + "mData.size():"+String.valueOf(mData.size()));
        if(mAdapter!=null) {
            System.out.println(TAG + "mAdapter.notifyDataSetChangedWrapper();");
            mAdapter.notifyDataSetChangedWrapper();
        }
    }

    /**
     * Long-click handler for a row; it returns true in every case.
     */
    private boolean showConversationMenu(final LQRViewHolder helper, final ViewGroup parent, View itemView, int position) {
        final HistoryMessageBean mHistoryMessageBean = mData.get(position);
        View view = View.inflate(mContext, R.layout.dialog_conversation_menu, null);
        TextView tvSetConversationToTop = view.findViewById(R.id.tvSetConversationToTop);
        tvSetConversationToTop.setText(UIUtils.getString(("1".equals(mHistoryMessageBean.getIsToped()))?R.string.cancel_conversation_to_top:R.string.set_conversation_to_top));
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        int x=location[0];
        int y=location[1];
        System.out.println(TAG+" x:"+String.valueOf(x)+"   y:"+String.valueOf(y));
        // The popup's y offset is the item's top on screen plus 40.
        PopupWindow window = PopupWindowUtils.getPopupWindowAtLocation(view, mContext.getWindow().getDecorView(), Gravity.TOP, UIUtils.dip2Px(5),location[1]+40);
        // Both actions capture the row object rather than its position, so they act on this
        // conversation even after mData is refilled.
        view.findViewById(R.id.tvSetConversationToTop).setOnClickListener(v -> toggleTop(mHistoryMessageBean,window,v));
        view.findViewById(R.id.tvDeleteConversation).setOnClickListener(v -> deleteConversation(mHistoryMessageBean,window,v));
        return true;
    }

    /**
     * Removes the history row and every stored message for this target under the current user,
     * then reloads the list before closing the popup.
     */
    private void deleteConversation(HistoryMessageBean bean, PopupWindow window, View view) {
        String username = "";
        if(EnjoyshopApplication.getInstance().getUser_2()!=null){
            username = EnjoyshopApplication.getInstance().getUser_2().getUsername();
        }
        EnjoyshopApplication.getDbService().HistoryMessageTable_deleteData(bean.getTargetAccount(),username);
        EnjoyshopApplication.getDbService().LocalMessageBeanDeleteByTargetAccount(bean.getTargetAccount(),username);
        loadData();
        window.dismiss();
    }

    /**
     * 置顶或取消置顶会话.
     */
    private void toggleTop(HistoryMessageBean bean, PopupWindow window, View view) {
        // Values other than "0" or "1" are left as they are, but the row is still written back and
        // the list reloaded.
        if("0".equals(bean.getIsToped())){
            bean.setIsToped("1");
        }else if("1".equals(bean.getIsToped())){
            bean.setIsToped("0");
        }
        EnjoyshopApplication.getDbService().HistoryMessageTable_updateData(bean);
        loadData();
        window.dismiss();
    }

    /**
     * 打开会话界面.
     */
    private void openSession(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
        // Without a signed-in user, nothing is opened and nothing is marked read.
        User mUser = EnjoyshopApplication.getInstance().getUser_2();
        if (mUser == null) {
            ToastUtils.showSafeToast(mContext,"请登录后操作");
            return;
        }
        Intent intent = new Intent(mContext, SessionActivity.class);
        HistoryMessageBean mHistoryMessageBean = mData.get(position);
        intent.putExtra("sessionId", mHistoryMessageBean.getTargetAccount());
        // Any type other than 1 opens as session type 2; after filterData, only types 1 and 2
        // reach this point.
        if(mHistoryMessageBean.getConvertionType()==1){
            intent.putExtra("sessionType", 1);
        }else{
            intent.putExtra("sessionType", 2);
        }
        intent.putExtra("enterway", "normal");
        intent.putExtra("targetnickname", mHistoryMessageBean.getTargetNickName());

        // Every stored row for this target is marked read, not only the row that was clicked.
        List<HistoryMessageBean> targetList = EnjoyshopApplication.getDbService().HistoryMessageTable_GetinfoBytargetAccount(mHistoryMessageBean.getTargetAccount(),mUser.getUsername());
        for(int i=0;i<targetList.size();i++){
            HistoryMessageBean tmp = targetList.get(i);
            mUnreadCountTotal-=mHistoryMessageBean.getUnreadNum();
            tmp.setUnreadNum(0);
            tmp.setIsReaded("1");
            EnjoyshopApplication.getDbService().HistoryMessageTable_updateData(tmp);
        }
        //Message状态设置为已读
        mHistoryMessageBean.setUnreadNum(0);
        mHistoryMessageBean.setIsReaded("1");
        // Updates the badge on the clicked view directly; mData is not reloaded here.
        helper.setText(R.id.tvCount, mHistoryMessageBean.getUnreadNum() + "") .setViewVisibility(R.id.tvCount, mHistoryMessageBean.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        // The total is clamped at zero, and a "0" broadcast goes out only when it reaches zero. A
        // positive remainder is not broadcast from here.
        if(mUnreadCountTotal<=0){
            mUnreadCountTotal=0;
            BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("fetch_recentmessage_complete", "0");
        }
        mContext.jumpToActivity(intent);
    }
}
