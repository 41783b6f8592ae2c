package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImg;

import java.util.List;

/**
 * A photo wall: square thumbnails of the items' pictures, loaded in the background; the click
 * listener gets the picture's url.
 */
public class PhotoWallAdapter extends ArrayAdapter<BaiChuangHuiImg> {
    private final GridView mPhotoWall;
    private int mItemHeight;
    private PhotoOnItemClickListener onItemClickListener;

    public PhotoWallAdapter(Context context, int textViewResourceId, List<BaiChuangHuiImg> objects, GridView photoWall) {
        super(context, textViewResourceId, objects);
        mPhotoWall = photoWall;
    }

    public void setOnItemClickListener(PhotoOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Makes every thumbnail height pixels tall (the column width gives square cells).
     */
    public void setItemHeight(int height) {
        if (height == mItemHeight) {
            return;
        }
        mItemHeight = height;
        notifyDataSetChanged();
    }

    /**
     * Stops the loads still running for the visible thumbnails. The screen is already destroyed
     * when it calls this, so they are cleared through the application's Glide.
     */
    public void cancelAllTasks() {
        for (int i = 0; i < mPhotoWall.getChildCount(); i++) {
            Glide.with(getContext().getApplicationContext()).clear(mPhotoWall.getChildAt(i));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String url = getItem(position).getImgImgurl();
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mItemHeight > 0) {
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        Glide.with(getContext()).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, url);
                }
            }
        });
        return imageView;
    }

    public interface PhotoOnItemClickListener {
        void onItemClick(View view, String imgUrl);
    }
}
