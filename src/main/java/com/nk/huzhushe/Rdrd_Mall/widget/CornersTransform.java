/*
 * Centre-crops to the requested size, then rounds the corners. Glide caches results by the
 * transformation's identity, so equals, hashCode and updateDiskCacheKey all include radius:
 * instances with the same radius share cache entries, and different radii do not.
 */
package com.nk.huzhushe.Rdrd_Mall.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that centre-crops the image and rounds its corners by radius pixels.
 */
public class CornersTransform extends BitmapTransformation {
    /**
     * Part of the disk cache key; changing it leaves earlier cached results unreachable.
     */
    private static final String ID = "com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform";
    private final int radius;

    public CornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the output's own edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornersTransform && ((CornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius as four big-endian bytes, e.g. 8 gives 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
