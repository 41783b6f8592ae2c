/*
 * Lists accounts (Sys_login) with avatar, masked user name and a status label chosen by total
 * points, handling data and clicks the same way as MyTuDiAdapter but without settlement. Row taps
 * go to the adapter as click listener, which reads the position tag set in onBindViewHolder and
 * passes it to an optional OnItemClickListener. The list given to the constructor is kept and
 * changed in place by addData, clearData and deleteData.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.StringUtils;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.util.List;

public class MyTuSunAdapter extends RecyclerView.Adapter<MyTuSunAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * The caller's list, held directly rather than copied, so the adapter's edits are visible to
     * the caller.
     */
    private List<Sys_login> mDatas;
    private LayoutInflater mInflater;
    private String TAG="MyTuSunAdapter ";
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;


        /**
         * 定义接口
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }



    public MyTuSunAdapter(List<Sys_login> datas, Context context) {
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
        // The size is read before clearing because it is 0 afterwards; with 4 rows, removal of
        // positions 0 to 3 is notified.
        int size = mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0,size);
    }

    /**
     * 删除控制数据
     * @param sys_Datas
     */
    public void deleteData(Sys_login sys_Datas){
        // Removes the first element equal to the argument; if none matches, nothing changes but
        // all rows are still rebound.
        mDatas.remove(sys_Datas);
        notifyDataSetChanged();
    }


    public List<Sys_login> getDatas() {
        // Returns the live list, so callers that edit it must notify the adapter themselves.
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
            // An empty head image address falls back to a fixed default image; any other value
            // goes to Glide as it is.
            if (!"".equals(data.getHeadimg())){
                GlideUtils.load(mContext,data.getHeadimg(),holder.iv_tusun_icon);
            }else{
                GlideUtils.load(mContext,"https://www.mall.example/headimg/headimg.png",holder.iv_tusun_icon);
            }
            holder.tusun_name.setText(StringUtils.getHideAccount(data.getUsername()));
            // Strictly greater than 10000, so exactly 10000 total points shows the second label.
            if (data.getTotalpoint()>10000) {
                holder.tusun_state.setText("有效");
            }else{
                holder.tusun_state.setText("未提现");
            }

        // Read back by onClick to report the row position; it holds the position at bind time.
        holder.itemView.setTag(position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new inflater is taken from the parent's context for each holder created.
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_mytusun_info, parent, false);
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

        public CircleImageView iv_tusun_icon;
        public TextView tusun_name;
        public TextView tusun_state;
        public TextView tusun_regtime;
        public TextView tusun_lastedactivetime;
        public TextView tusun_totalpoint;
        public ViewHolder(View view) {
            super(view);

            // Each view of the row is looked up once per holder, so binding only sets values.
            iv_tusun_icon = (CircleImageView) view.findViewById(R.id.iv_tusun_icon);
            tusun_name = (TextView) view.findViewById(R.id.tusun_name);
            tusun_state = (TextView) view.findViewById(R.id.tusun_state);
            tusun_regtime = (TextView) view.findViewById(R.id.tusun_regtime);
            tusun_lastedactivetime = (TextView) view.findViewById(R.id.tusun_lastedactivetime);
            tusun_totalpoint = (TextView) view.findViewById(R.id.tusun_totalpoint);
        }

    }

    /**
     * New items always go to the end and are notified as inserted there, whatever the position.
     */
    public void addData(int position, List<Sys_login> list) {
        if (list!=null&&list.size()>0) {
            mDatas.addAll(list);
            // For example, 2 new items on a list of 6 give size 8, so positions 6 and 7 are
            // reported as inserted; null or empty input does nothing.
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
