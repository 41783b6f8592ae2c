package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nk.huzhushe.R;

import unnamed.kd0;
import unnamed.p40;
import unnamed.x60;

/**
 * Glide图片加载
 */

public class GlideUtils {

    /**
     * The url is passed on as given, even when null or empty.
     */
    public static void load(Context context, String url, ImageView imageView) {
        final kd0 options = new kd0()
                .n(R.drawable.default_head)
                .k()
                .j(x60.b);
        p40.t(context)
                .m(url)
                .a(options)
                .E0(imageView);
    }
      /**
       * Same options as load, but a null or empty url loads the default_head drawable instead of
       * the url.
       */
      public static void portrait(Context context, String url, ImageView imageView) {
        final kd0 options = new kd0()
                .n(R.drawable.default_head)
                .k()
                .j(x60.b);
        if(TextUtils.isEmpty(url)){
            p40
                    .t(context)
                    .k(R.drawable.default_head)
                    .a(options)
                    .E0(imageView);
        }else{
            p40.t(context)
                    .m(url)
                    .a(options)
                    .E0(imageView);
        }


    }
}
