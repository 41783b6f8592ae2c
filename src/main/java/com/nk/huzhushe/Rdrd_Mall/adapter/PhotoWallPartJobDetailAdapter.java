/*
 * Shows each BannerBean's picture as a center-cropped ImageView in a GridView, loads it with
 * Glide, and reports a tap on a picture as that picture's url. The grid's owner sets the cell
 * height through setItemHeight once it knows the column width. That call rebinds every cell, and
 * getView applies the height only when it is positive, so until then cells keep their default
 * layout. The click listener can be set or swapped at any time, because each click reads the field
 * only when it fires.
 */
package com.nk.huzhushe.Rdrd_Mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nk.huzhushe.Rdrd_Mall.bean.BannerBean;

import java.util.List;

/**
 * A photo wall: square thumbnails of the items' pictures, loaded in the background; the click
 * listener gets the picture's url.
 */
public class PhotoWallPartJobDetailAdapter extends ArrayAdapter<BannerBean> {
    private final GridView mPhotoWall;
    /**
     * Starts at 0. Zero means getView sets no fixed height; any other value is applied to every
     * cell on the next rebind.
     */
    private int mItemHeight;
    private PhotoOnItemClickListener onItemClickListener;

    public PhotoWallPartJobDetailAdapter(Context context, int textViewResourceId, List<BannerBean> objects, GridView photoWall) {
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
        // An unchanged height returns early, so repeated layout passes that report the same column
        // width don't trigger a needless full rebind of the grid.
        if (height == mItemHeight) {
            return;
        }
        mItemHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String url = getItem(position).getImgUrl();
        // A recycled cell is reused only if it is an ImageView; any other view, or null, gets a
        // fresh ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mItemHeight > 0) {
            // AbsListView.LayoutParams is used because the parent is a GridView; MATCH_PARENT
            // makes the cell fill its column's width.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        Glide.with(getContext()).load(url).into(imageView);
        // A new listener is attached on every bind and replaces the one from the cell's previous
        // position, so a recycled view reports this position's url.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at click time, so taps made before setOnItemClickListener are
                // ignored rather than failing.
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
