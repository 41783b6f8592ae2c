/*
 * Shows a list of rights entries, each row with an image, a name and a detail text.
 * onCreateViewHolder inflates item_rights_goods, and onBindData copies one BaiChuangHuiRightsInfo
 * into the holder's three views. No listeners are set on the rows.
 */
package com.nk.huzhushe.ConvertCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiRightsInfo;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvAdapter;
import com.nk.huzhushe.rdrdtiktop.base.BaseRvViewHolder;
import com.nk.huzhushe.rdrdtiktop.view.CircleImageView;

import java.util.List;

import com.bumptech.glide.Glide;

public class GoodsRightsAdapter extends BaseRvAdapter<BaiChuangHuiRightsInfo, GoodsRightsAdapter.CommentViewHolder> {


    public GoodsRightsAdapter(Context context, List<BaiChuangHuiRightsInfo> datas) {
        super(context, datas);
    }

    @Override
    public void onBindData(CommentViewHolder holder, final BaiChuangHuiRightsInfo rightsInfoBean,int position) {
        // Glide is given the static EnjoyshopApplication.sContext rather than the adapter's
        // context, so this load follows that context's lifecycle.
        Glide.with(EnjoyshopApplication.sContext).load(rightsInfoBean.getRightsimg()).into(holder.ivHead);
        holder.tvNickname.setText(rightsInfoBean.getRightsname());
        holder.tvContent.setText(rightsInfoBean.getRightsdetail());
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rights_goods, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * The holder reuses the comment field names, but its fields map to the rights ids
     * iv_rightshead, tv_rightsname and tv_rightscontent.
     */
    public class CommentViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_rightshead)
        public CircleImageView ivHead;
        @BindView(R.id.tv_rightsname)
        public TextView tvNickname;
        @BindView(R.id.tv_rightscontent)
        public TextView tvContent;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

}
