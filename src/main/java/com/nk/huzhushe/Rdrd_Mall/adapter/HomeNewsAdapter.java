/*
 * Lists news entries in a RecyclerView, picking one of two row layouts by how many '#'-separated
 * image URLs an entry's image field holds. getItemViewType turns that count into a type.
 * onCreateViewHolder inflates template_homenews with ViewHolder for one URL, or
 * template_homenews_more with ViewHolder_MoreImg for several. onBindViewHolder branches on the
 * holder's class to fill the row, tags it with its position and sets a click listener that passes
 * the view to the listener from setOnItemClickListener. addData and clearData change the
 * constructor's list in place.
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
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.TextResourceBean;
import com.nk.huzhushe.Rdrd_Mall.utils.GlideUtils;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;

import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * These view types are returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int NEW_SIMPLE_TYPE = 0;
    private static final int NEW_MUL_TYPE = 1;
    private static final int NEW_OTHER_TYPE = 2;


    private String TAG = "HomeNewsAdapter ";
    private List<TextResourceBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;

    private TextResourceBean getData(int position) {
        // Logs the requested position, then indexes the backing list directly.
        LogUtil.d(TAG, "getData start positoon:" + String.valueOf(position), true);
        return mDatas.get(position);
    }

    public HomeNewsAdapter(List<TextResourceBean> datas, Context context) {
        LogUtil.d("HomeNewsAdapter ", "HomeNewsAdapter start", true);
        mDatas = datas;
        mContext = context;
    }

    public void addData(List<TextResourceBean> datas) {
        LogUtil.d(TAG, "addData start 00", true);
        addData(0, datas);
    }

    public void clearData() {
        LogUtil.d(TAG, "clearData start", true);
        mDatas.clear();
        // A full refresh, because every row is removed.
        notifyDataSetChanged();
    }

    public List<TextResourceBean> getDatas() {
        LogUtil.d(TAG, "getDatas start", true);
        return mDatas;
    }

    @Override
    public int getItemCount() {
        LogUtil.d(TAG, "getItemCount start", true);
        // A null list counts as empty here.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick start", true);
        if (mOnItemClickListener != null) {
            // Only the view is passed on; a receiver gets the position from the view's tag set in
            // onBindViewHolder.
            mOnItemClickListener.onItemClick(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Non-empty input is appended and notified as inserted at the end. Any other input takes the
     * full-refresh path.
     */
    public void addData(int position, List<TextResourceBean> datas) {
        LogUtil.d(TAG, "addData start 01", true);
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            // With 10 rows and 4 new ones the size becomes 14, so the insertion is reported at
            // index 14 - 4 = 10 with count 4.
            notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
        } else {
            if (datas != null) mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemViewType(final int position) {
        // String.split drops trailing empty pieces, so "a", "a#" and "" each give one element and
        // "a#b#c" gives three. A field made only of '#' splits into nothing and yields
        // NEW_OTHER_TYPE.
        String [] imgArray = mDatas.get(position).getTextimgurl().split("#");
        int imgCount=imgArray.length;
        if(imgArray.length ==1){
            return NEW_SIMPLE_TYPE;
        }else if(imgArray.length >1){
            return NEW_MUL_TYPE;
        }
        return  NEW_OTHER_TYPE;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LogUtil.d(TAG, "HomeNewsAdapter start", true);
        // The inflater comes from the parent's context on each call. Rows are inflated with
        // attachToRoot false because the RecyclerView attaches them.
        mInflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder holder=null;
        // The holder class created here decides which branch onBindViewHolder takes.
        switch (i){
            case  NEW_SIMPLE_TYPE:
                View simpleView = mInflater.inflate(R.layout.template_homenews, viewGroup, false);
                holder=new ViewHolder(simpleView);
                break;
            case  NEW_MUL_TYPE:
                View mulView = mInflater.inflate(R.layout.template_homenews_more, viewGroup, false);
                holder=new ViewHolder_MoreImg(mulView);
                break;
            case  NEW_OTHER_TYPE:
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,int i) {
        LogUtil.d(TAG, "onBindViewHolder start positoon:" + String.valueOf(i), true);
        TextResourceBean data = this.getData(i);
        if(viewHolder instanceof ViewHolder){
            // A single-image row passes the whole image field to GlideUtils without splitting it.
            // The label and read count below are fixed values that don't depend on the entry.
            GlideUtils.load(EnjoyshopApplication.sContext,data.getTextimgurl(),((ViewHolder)viewHolder).ivView);
            ((ViewHolder)viewHolder).textTitle.setText(data.getTextcontent());
            ((ViewHolder)viewHolder).textPrice.setText("互助社");
            ((ViewHolder)viewHolder).read_times.setText("0");
            ((ViewHolder)viewHolder).itemView.setTag(i);
            // A new listener is set on every bind and replaces the one from the holder's previous
            // row; it forwards only the clicked view.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                    }
                }
            });
        }else if(viewHolder instanceof ViewHolder_MoreImg){
            // The field is split again here. This holder is only created when the split gives two
            // or more URLs.
            String [] imgArray = data.getTextimgurl().split("#");
            // Exactly two URLs fill the first two image slots; the third, which a recycled row may
            // still show, is hidden.
            if(imgArray.length ==2){
                ((ViewHolder_MoreImg)viewHolder).ivView_01.setVisibility(View.VISIBLE);
                ((ViewHolder_MoreImg)viewHolder).ivView_02.setVisibility(View.VISIBLE);
                ((ViewHolder_MoreImg)viewHolder).ivView_03.setVisibility(View.INVISIBLE);
                GlideUtils.load(EnjoyshopApplication.sContext,imgArray[0],((ViewHolder_MoreImg)viewHolder).ivView_01);
                GlideUtils.load(EnjoyshopApplication.sContext,imgArray[1],((ViewHolder_MoreImg)viewHolder).ivView_02);
            }
            // With three or more URLs all slots are made visible again, because a reused two-URL
            // row has its third slot hidden. Only the first three URLs load, so "a#b#c#d" shows a,
            // b and c.
            if(imgArray.length >=3){
                ((ViewHolder_MoreImg)viewHolder).ivView_01.setVisibility(View.VISIBLE);
                ((ViewHolder_MoreImg)viewHolder).ivView_02.setVisibility(View.VISIBLE);
                ((ViewHolder_MoreImg)viewHolder).ivView_03.setVisibility(View.VISIBLE);

                GlideUtils.load(EnjoyshopApplication.sContext,imgArray[0],((ViewHolder_MoreImg)viewHolder).ivView_01);
                GlideUtils.load(EnjoyshopApplication.sContext,imgArray[1],((ViewHolder_MoreImg)viewHolder).ivView_02);
                GlideUtils.load(EnjoyshopApplication.sContext,imgArray[2],((ViewHolder_MoreImg)viewHolder).ivView_03);


            }

            ((ViewHolder_MoreImg)viewHolder).textTitle.setText(data.getTextcontent());
            ((ViewHolder_MoreImg)viewHolder).textPrice.setText("互助社");
            ((ViewHolder_MoreImg)viewHolder).read_times.setText("0");
            ((ViewHolder_MoreImg)viewHolder).itemView.setTag(i);
            // The same forwarding listener as in the single-image branch.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                    }
                }
            });
        }
    }
    /**
     * Holder for template_homenews: one image plus the title, label and read-count text views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivView;
        public TextView textTitle,textPrice,read_times;
        public ViewHolder(View itemView) {
            super(itemView);
            ivView = itemView.findViewById(R.id.iv_view);
            textTitle = itemView.findViewById(R.id.text_title);
            textPrice = itemView.findViewById(R.id.text_price);
            read_times = itemView.findViewById(R.id.read_times);
        }
    }
    /**
     * Holder for template_homenews_more: three image slots and the same text view ids as the
     * single layout.
     */
    public class ViewHolder_MoreImg extends RecyclerView.ViewHolder {
        public ImageView ivView_01,ivView_02,ivView_03;
        public TextView textTitle,textPrice,read_times;
        public ViewHolder_MoreImg(View itemView) {
            super(itemView);
            ivView_01 = itemView.findViewById(R.id.img_news_01);
            ivView_02 = itemView.findViewById(R.id.img_news_02);
            ivView_03 = itemView.findViewById(R.id.img_news_03);
            textTitle = itemView.findViewById(R.id.text_title);
            textPrice = itemView.findViewById(R.id.text_price);
            read_times = itemView.findViewById(R.id.read_times);
        }
    }

}
