/*
 * Loads images into ImageViews with Glide using the same options in both methods. A failed load
 * shows default_head, no animation runs, and nothing goes to the disk cache, so a URL is fetched
 * again unless Glide's memory cache still holds it. portrait differs only in loading the bundled
 * default_head directly when the URL is null or empty.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nk.huzhushe.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide图片加载
 */

public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        final RequestOptions options = new RequestOptions()
                .error(R.drawable.default_head)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
      public static void portrait(Context context, String url, ImageView imageView) {
        final RequestOptions options = new RequestOptions()
                .error(R.drawable.default_head)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // TextUtils.isEmpty treats null and "" alike, so both cases load the bundled default head
        // instead of a URL.
        if(TextUtils.isEmpty(url)){
            Glide
                    .with(context)
                    .load(R.drawable.default_head)
                    .apply(options)
                    .into(imageView);
        }else{
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }


    }
}
