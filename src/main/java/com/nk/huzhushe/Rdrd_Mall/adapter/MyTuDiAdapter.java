/*
 * Lists a user's invited accounts, each a Sys_login, with avatar, masked name, a status label,
 * registration time and point counts, and lets the user ask the server to settle one account's
 * points. Binding wires each row's settle button. An account whose settlement flag is "n" gets a
 * confirmation dialog, and confirming runs PushSettleInfo, which posts the username and settlement
 * points, disables the button while the request runs and marks the account settled on success.
 * Whole-row taps go to the adapter itself as click listener, which reads the position from the
 * view tag set during binding and passes it to an optional OnItemClickListener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import okhttp3.Call;

public class MyTuDiAdapter extends RecyclerView.Adapter<MyTuDiAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * The caller's list, held directly rather than copied, so addData, clearData and deleteData
     * change the same list the caller passed in.
     */
    private List<Sys_login> mDatas;
    private LayoutInflater mInflater;
    private String TAG="MyTuDiAdapter ";
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );


    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MyTuDiAdapter(List<Sys_login> datas, Context context) {
        this.mDatas = datas;
        this.mContext=context;
    }
    /**
     * 通过getData()方法，获取数据
     *
     * @param position
     * @return
     */
    private Sys_login getData(int position) {
        return mDatas.get(position);
    }

    public void addData(List<Sys_login> sys_Datas) {
        addData(0,  sys_Datas);
    }
    /**
     * 清除所有数据
     */
    public void clearData(){
        // The size is read before clearing because it is 0 afterwards; with 5 rows, removal of
        // positions 0 to 4 is notified.
        int size = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0,size);
    }

    /**
     * 删除控制数据
     * @param sys_Datas
     */
    public void deleteData(Sys_login sys_Datas){
        // Removes the first element equal to the argument; if none matches, the list is unchanged
        // but every row is still rebound.
        mDatas.remove(sys_Datas);
        notifyDataSetChanged();
    }


    public List<Sys_login> getDatas() {
        // Returns the live list, so callers that edit it must notify the adapter themselves for
        // the view to follow.
        return  mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 通过getData()方法，将数据显示到布局文件中
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            final Sys_login  data = getData(position);
            JSON.toJSONString(data);
        //头像
            if (!"".equals(data.getHeadimg())){
                GlideUtils.load(mContext,data.getHeadimg(),holder.iv_tudi_icon);
            }else{
                GlideUtils.load(mContext,"https://www.mall.example/headimg/headimg.png",holder.iv_tudi_icon);
            }


        //昵称
            holder.tudi_name.setText(StringUtils.getHideAccount(data.getUsername()));
            // The test is strictly greater than 10000, so an account with exactly 10000 total
            // points gets the second label.
            if (data.getTotalpoint()>10000) {
                holder.tudi_state.setText("有效");
            }else{
                holder.tudi_state.setText("未提现");
            }
        //注册时间
            if ((data.getRegistertime()!=null)&&(!"".equals(data.getRegistertime()))) {
                holder.tudi_regtime.setVisibility(View.VISIBLE);
                Date date = new Date(data.getRegistertime().getTime());
                holder.tudi_regtime.setText("注册："+dateFormat.format(date));
            }else{
                holder.tudi_regtime.setVisibility(View.GONE);
            }

        //收益
        holder.tudi_totalpoint.setText("收益："+String.valueOf(data.getTotalpoint()));
        //活跃度
        holder.tudi_activitypoint.setText("活跃度："+String.valueOf(data.getActivitypoint()));
        //信誉度
        holder.tudi_creditpoint.setText("信誉度："+String.valueOf(data.getCreditpoint()));
        //徒弟总数
        holder.tudi_totalnum.setText("邀请人数："+String.valueOf(data.getTuditotalnum()));
            //申请结算按钮
            holder.BtnSettleMent.setEnabled(true);
            // The button is enabled just above so a holder recycled from a row whose request
            // disabled it starts usable. The listener captures this row's data, so taps act on the
            // account bound here.
            holder.BtnSettleMent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  //如果已经结算过了，要弹出提示
                   if (!"n".equals(data.getSettlement())){
                        ToastUtils.showSafeToast(mContext, "仅未结算徒弟可以申请结算");
                    }else{
                       String ResDes = "您确定现在结算徒弟积分吗？一名徒弟仅能结算一次，最高可累积到500000积分";
                       AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                       builder.setTitle("确认消息");
                       builder.setMessage(ResDes);
                       builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int which) {
                               // The request starts only when the user confirms; the cancel button
                               // just closes the dialog.
                               PushSettleInfo(data,holder.BtnSettleMent);
                   }
               });
               builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                   }
               });
               Dialog dialog = builder.create();
               dialog.show();
               // Made non-cancelable after showing, so back presses and outside touches do not
               // close it and the two buttons are the only way out.
               dialog.setCancelable(false);
           }
                }
            });



        // Read back by onClick below to report this row's position; it holds the position at bind
        // time and goes stale if rows shift without a rebind.
        holder.itemView.setTag(position);
    }

    /**
     * 向服务器推送结算信息
     */
    private void PushSettleInfo(final Sys_login data, final Button btnSettleMent) {
        // The endpoint is the application's current base address plus the action name; username
        // and the account's settlement points are posted as text parameters.
        String myFinalUrl = EnjoyshopApplication.UsableUrl+"PushSettleInfo";
        // Disabled before sending so further taps cannot start another request for the same row
        // while this one runs; a settled row then answers taps as settled.
        btnSettleMent.setEnabled(false);
        OkHttpUtils
                .post()
                .url(myFinalUrl)
                .addParams("username", data.getUsername())
                .addParams("point", String.valueOf(data.getSettlementpoint()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        LogUtil.d(TAG,"PushSettleInfo onError",true);
                        // A failed request re-enables the button so the user can try again, and
                        // the account stays unsettled.
                        btnSettleMent.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG,"PushSettleInfo response:"+response,true);
                        // Only a body equal to "fail" after trimming whitespace counts as refusal;
                        // any other body is treated as success.
                        if ("fail".equals(response.trim())) {
                            btnSettleMent.setEnabled(true);
                            ToastUtils.showSafeToast(mContext,"网络异常,请稍后重试");
                        }else{
                            // The settled flag changes only in memory, and the button stays
                            // disabled until the row is bound again.
                            data.setSettlement("y");
                            ToastUtils.showSafeToast(mContext,"结算申请已提交，审核后积分计入可提现账户");
                        }
                    }
                });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new inflater is taken from the parent's context each time a holder is created.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_mytudi_info, parent, false);
        // 将创建的View注册点击事件
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }
    @Override
    public void onClick(View v) {
        // With no listener registered, row taps do nothing.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    // 创建ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView iv_tudi_icon;
        public TextView tudi_name;
        public TextView tudi_state;
        public TextView tudi_regtime;
        public TextView tudi_lastedactivetime;
        public TextView tudi_totalpoint;
        public TextView tudi_activitypoint;
        public TextView tudi_creditpoint;
        public TextView tudi_totalnum;
        public TextView tudi_daijiesuanjifen;
        public Button BtnSettleMent;

        public ViewHolder(View view) {
            super(view);

            // Each view of the row is looked up once per holder, so binding only sets values.
            iv_tudi_icon = (CircleImageView) view.findViewById(R.id.iv_tudi_icon);
            tudi_name = (TextView) view.findViewById(R.id.tudi_name);
            tudi_state = (TextView) view.findViewById(R.id.tudi_state);
            tudi_regtime = (TextView) view.findViewById(R.id.tudi_regtime);
            tudi_lastedactivetime = (TextView) view.findViewById(R.id.tudi_lastedactivetime);
            tudi_totalpoint = (TextView) view.findViewById(R.id.tudi_totalpoint);
            tudi_activitypoint = (TextView) view.findViewById(R.id.tudi_activitypoint);
            tudi_creditpoint = (TextView) view.findViewById(R.id.tudi_creditpoint);
            tudi_totalnum = (TextView) view.findViewById(R.id.tudi_totalnum);
            tudi_daijiesuanjifen =(TextView) view.findViewById(R.id.tudi_daijiesuanjifen);
            BtnSettleMent=(Button) view.findViewById(R.id.BtnSettleMent);
        }

    }

    /**
     * New items always go to the end and are notified as inserted there, whatever the position.
     */
    public void addData(int position, List<Sys_login> list) {
        // For example, 3 new items on a list of 7 give size 10, so positions 7 to 9 are reported
        // as inserted; null or empty input does nothing.
        if (list!=null&&list.size()>0) {
            mDatas.addAll(list);
            notifyItemRangeInserted(mDatas.size() - list.size(), list.size());
        }
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null turns row taps off.
        this.mOnItemClickListener = listener ;
    }



}
