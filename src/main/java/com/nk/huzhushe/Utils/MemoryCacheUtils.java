package com.nk.huzhushe.Utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by url in memory, up to an eighth of the heap.
 */
public class MemoryCacheUtils {
    private final LruCache<String, Bitmap> mMemoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public void setBitmapToMemory(String url, Bitmap bitmap) {
        mMemoryCache.put(url, bitmap);
    }
}
