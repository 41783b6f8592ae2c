/*
 * Shows video tasks (VideoTaskMain) as rows with title, formatted creation time and unit price.
 * Every position reports NEW_SIMPLE_TYPE, so onCreateViewHolder inflates the same row layout into
 * ViewHolder. Each bind attaches a click handler that hands the tapped row view to an optional
 * OnVideoTaskItemClickListener. The listener receives the view, not a position; the position is
 * kept in the view's tag during binding. The list given to the constructor is kept and changed in
 * place by addData and clearData.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.VideoTaskMain;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyVideoTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private List<VideoTaskMain> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * View type codes: getItemViewType returns only NEW_SIMPLE_TYPE, and onCreateViewHolder maps
     * both NEW_SIMPLE_TYPE and NEW_MUL_TYPE to the same layout.
     */
    private static final int NEW_SIMPLE_TYPE = 0;
    private  static  final int NEW_MUL_TYPE = 1;
    private  static  final int NEW_OTHER_TYPE = 2;
    private String TAG="MyOrderAdapter ";
    private OnVideoTaskItemClickListener mOnItemClickListener = null;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 定义接口
     */
    public interface OnVideoTaskItemClickListener {
        /**
         * Gets the tapped row view; the row's position can be read back from its tag.
         */
        void   onItemClick(View view);}

    public MyVideoTaskAdapter(List<VideoTaskMain> datas, Context context) {
        this.mDatas = datas;
        this.mContext=context;
    }
    /**
     * 通过getData()方法，获取数据
     *
     * @param
     * @return
     */
    private VideoTaskMain getData(int position) {
        return mDatas.get(position);
    }

    public void addData(List<VideoTaskMain> ordergoods) {
        addData(0,  ordergoods);
    }
    /**
     * 清除所有数据
     */
    public void clearData(){
        mDatas.clear();
        // Uses a full refresh rather than a range removal, so the old size does not need to be
        // read first.
        notifyDataSetChanged();
    }


    public List<VideoTaskMain> getDatas() {
        return  mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }



    @Override
    public int getItemViewType(int position) {
        // The same value for every position, so all rows share one pool of recycled holders.
        return NEW_SIMPLE_TYPE;
    }
    /**
     * 通过getData()方法，将数据显示到布局文件中
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Logs on every bind, so it fires again each time scrolling brings a row into view.
            LogUtil.d(TAG,"onBindViewHolder start positoon:"+String.valueOf(position),true);
            VideoTaskMain data = getData(position);
            // Holders built by onCreateViewHolder are always this ViewHolder, so the row's texts,
            // tag and click handler are always set.
            if (holder instanceof  ViewHolder) {
                ViewHolder viewholder = (ViewHolder) holder;
                viewholder.text_title.setText(data.getMainTitle());
                // A null creation time shows as empty text instead of being passed to format.
                viewholder.orderdata.setText(data.getMainCreat() == null ? "" : dateFormat.format(data.getMainCreat()));
                // The price is shown through String.valueOf, with no added formatting or rounding.
                viewholder.text_price.setText(String.valueOf(data.getMainTaskunitprice()));

                // The tag lets a listener that only receives the view find out which position was
                // tapped.
                viewholder.itemView.setTag(position);
                // A new handler is attached on each bind and replaces the one from the view's
                // previous row. It reads mOnItemClickListener at tap time, so a listener set after
                // binding still gets taps.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v);
                        }
                    }
                });
            }
    }


    @Override
    public void onClick(View v) {
        // The same null check as the row handler set during binding.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new inflater is taken from the parent's context for each holder created.
        mInflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case NEW_SIMPLE_TYPE:
                    // Both known types inflate template_myorder_goods; any other type returns
                    // null.
                    return new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
                case NEW_MUL_TYPE:
                    return new ViewHolder(mInflater.inflate(R.layout.template_myorder_goods, parent, false));
                default:
            }
            return null;
      }




    // 创建ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_view;
        public TextView text_title;
        public TextView orderdata;
        public TextView goodsrights;
        public TextView text_price;
        public TextView order_state;
        public ViewHolder(View view) {
            super(view);
            // Each view of the row is looked up once per holder, so binding only sets values.
            iv_view = (ImageView) view.findViewById(R.id.iv_view);
            text_title = (TextView) view.findViewById(R.id.text_title);
            orderdata = (TextView) view.findViewById(R.id.orderdata);
            goodsrights = (TextView) view.findViewById(R.id.goodsrights);
            text_price = (TextView) view.findViewById(R.id.text_price);
            order_state  =( TextView) view.findViewById(R.id.order_state);
        }

    }

    public void addData(int position, List<VideoTaskMain> list) {
        // A non-empty list is appended at the end and notified as inserted there, whatever the
        // position.
        if (list!=null&&list.size()>0) {
            mDatas.addAll(list);
            // For example, 4 new items on a list of 5 give size 9, so positions 5 to 8 are
            // reported as inserted.
            notifyItemRangeInserted(mDatas.size() - list.size(), list.size());
        }else {
            // An empty list adds nothing and a null list is skipped, but both still trigger a full
            // rebind.
            if (list != null) mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnVideoTaskItemClickListener listener) {
        // Replaces any earlier listener; passing null turns row taps off.
        this.mOnItemClickListener = listener ;
    }

}
