/*
 * Lists moments as rows showing the creator's round avatar, nickname, text and label.
 * getItemViewType passes moment types 1, 3, 5, 11, 12, 13 and 21 through and maps every other
 * value to 0. onCreateViewHolder chooses template_myorder_goods for 5 and 21 and
 * template_new_simple_type for the rest, but every type is bound through the same ViewHolder. The
 * caller's list is kept by reference, and a row click sends the row view, tagged with its
 * position, to the listener given to setOnItemClickListener.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class MyEditTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int NEW_GOODS_TYPE = 1;
    private static final int NEW_MUL_TYPE = 3;
    private static final int NEW_OTHER_TYPE = 5;
    private static final int NEW_SINGLEIMG_TYPE = 11;
    private static final int NEW_SINGLESHORTTEXT_TYPE = 0;
    private static final int NEW_THREEIMAGE_TYPE = 13;
    private static final int NEW_TWOIMAGE_TYPE = 12;
    private static final int NEW_VIDEO_TYPE = 21;
    private String TAG = "MyOrderAdapter ";
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<MomentMsg> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnEditTaskItemClickListener mOnItemClickListener = null;
    /**
     * Shared by every avatar load: head_bg is shown while loading, an error image is shown on
     * failure, and the result is center-cropped, resized to 300x300 and rounded with radius 20.
     */
    public RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_bg).error(R.mipmap.github).centerCrop().override(300, 300).transform(new CornersTransform(20));

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivHeadImage;
        public TextView tvLable;
        public TextView tvNickName;
        public TextView tvShareIntro;

        public ViewHolder(View view) {
            super(view);
            this.ivHeadImage = (CircleImageView) view.findViewById(R.id.ivHeadImage);
            this.tvNickName = (TextView) view.findViewById(R.id.tvNickName);
            this.tvShareIntro = (TextView) view.findViewById(R.id.tvShareIntro);
            this.tvLable = (TextView) view.findViewById(R.id.tvLable);
        }
    }

    public interface OnEditTaskItemClickListener {
        void onItemClick(View view);
    }

    public MyEditTaskAdapter(List<MomentMsg> list, Context context) {
        // The list is stored by reference, so clearData and addData change the caller's list.
        this.mDatas = list;
        this.mContext = context;
    }

    /**
     * No bounds check: a position outside the list makes List.get throw IndexOutOfBoundsException.
     */
    private MomentMsg getData(int i) {
        return this.mDatas.get(i);
    }

    /**
     * The index 0 is ignored by the two-argument form; items are appended at the end.
     */
    public void addData(List<MomentMsg> list) {
        addData(0, list);
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    public List<MomentMsg> getDatas() {
        return this.mDatas;
    }

    /**
     * A null list counts as zero rows.
     */
    public int getItemCount() {
        List<MomentMsg> list = this.mDatas;
        return list == null ? 0 : list.size();
    }

    public int getItemViewType(int i) {
        // getMoment_type returns an Integer, and unboxing a null one throws NullPointerException.
        int intValue = this.mDatas.get(i).getMoment_type().intValue();
        // Known types are returned unchanged and all others fall back to 0. For example, type 12
        // gives 12, while type 7 gives 0.
        if (intValue == 1 || intValue == 3 || intValue == 5 || intValue == 21) {
            return intValue;
        }
        switch (intValue) {
            case 11:
            case 12:
            case 13:
                return intValue;
            default:
                return 0;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LogUtil.d(this.TAG, "onBindViewHolder start positoon:" + String.valueOf(i), true);
        MomentMsg data = getData(i);
        // Every holder this adapter creates is a ViewHolder, so this check passes for all created
        // rows.
        if (viewHolder instanceof ViewHolder) {
            LogUtil.d(this.TAG, "holder instanceof ViewHolder onBindViewHolder start positoon:" + String.valueOf(i), true);
            String creatuser_headimg = data.getCreatuser_headimg();
            String creatuser_nickname = data.getCreatuser_nickname();
            String moment_text = data.getMoment_text();
            String moment_imgurl = data.getMoment_imgurl();
            String moment_label = data.getMoment_label();
            data.getMoment_starnum().intValue();
            data.getMoment_commentnum().intValue();
            data.getMoment_collectionnum().intValue();
            // The avatar loads asynchronously with the shared options, so a slow load shows the
            // placeholder first.
            Glide.with(this.mContext).load(creatuser_headimg).apply(this.options).into(((ViewHolder) viewHolder).ivHeadImage);
            ((ViewHolder) viewHolder).tvNickName.setText(creatuser_nickname);
            ((ViewHolder) viewHolder).tvShareIntro.setText(moment_text);
            moment_imgurl.equals("");
            ((ViewHolder) viewHolder).tvLable.setText(moment_label);
            ((ViewHolder) viewHolder).itemView.setTag(Integer.valueOf(i));
            // A new listener replaces the old one on each bind. mOnItemClickListener is read at
            // click time, so a listener set later still applies.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (MyEditTaskAdapter.this.mOnItemClickListener != null) {
                        MyEditTaskAdapter.this.mOnItemClickListener.onItemClick(view);
                    }
                }
            });
        }
    }

    /**
     * Forwards the clicked view in the same way as the per-row listener.
     */
    public void onClick(View view) {
        OnEditTaskItemClickListener onEditTaskItemClickListener = this.mOnItemClickListener;
        if (onEditTaskItemClickListener != null) {
            onEditTaskItemClickListener.onItemClick(view);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Refreshed on each call from the parent's context.
        this.mInflater = LayoutInflater.from(viewGroup.getContext());
        // The nested checks route type 5 or 21 to template_myorder_goods, and types 0, 1, 3, 11,
        // 12 and 13 to template_new_simple_type. For example, type 21 reaches the return after the
        // switch.
        if (i != 0) {
            if (i != 1) {
                if (i != 3) {
                    if (i != 5) {
                        if (i != 21) {
                            switch (i) {
                                case 11:
                                    return new ViewHolder(this.mInflater.inflate(R.layout.template_new_simple_type, viewGroup, false));
                                case 12:
                                    return new ViewHolder(this.mInflater.inflate(R.layout.template_new_simple_type, viewGroup, false));
                                case 13:
                                    return new ViewHolder(this.mInflater.inflate(R.layout.template_new_simple_type, viewGroup, false));
                                // getItemViewType only yields 0, 1, 3, 5, 11, 12, 13 or 21, all
                                // handled above, so this branch is not reached for types the
                                // adapter produces itself.
                                default:
                                    return null;
                            }
                        }
                        return new ViewHolder(this.mInflater.inflate(R.layout.template_myorder_goods, viewGroup, false));
                    }
                    return new ViewHolder(this.mInflater.inflate(R.layout.template_myorder_goods, viewGroup, false));
                }
                return new ViewHolder(this.mInflater.inflate(R.layout.template_new_simple_type, viewGroup, false));
            }
            return new ViewHolder(this.mInflater.inflate(R.layout.template_new_simple_type, viewGroup, false));
        }
        return new ViewHolder(this.mInflater.inflate(R.layout.template_new_simple_type, viewGroup, false));
    }

    public void setOnItemClickListener(OnEditTaskItemClickListener onEditTaskItemClickListener) {
        this.mOnItemClickListener = onEditTaskItemClickListener;
    }

    /**
     * New items always go to the end and are reported as inserted there, whatever i. A null or
     * empty list still triggers a full refresh. Example: 4 items plus 2 new ones give
     * notifyItemRangeInserted(4, 2).
     */
    public void addData(int i, List<MomentMsg> list) {
        if (list == null || list.size() <= 0) {
            if (list != null) {
                this.mDatas.addAll(list);
            }
            notifyDataSetChanged();
            return;
        }
        this.mDatas.addAll(list);
        // The start index is computed after addAll: the new size minus the count added is the
        // first new index.
        notifyItemRangeInserted(this.mDatas.size() - list.size(), list.size());
    }
}
