/*
 * Writes a bitmap as JPEG to a file named after the url's hash code, under a fixed folder on
 * external storage, and creates the folder on first use.
 */
package com.nk.huzhushe.Utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps by url on external storage, one JPEG file per url.
 */
public class LocalCacheUtils {
    private static final String CACHE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/huzhushe/cache";

    public void setBitmapToLocal(String url, Bitmap bitmap) {
        // File names come from String.hashCode, so two urls with equal hashes share one file and
        // the later write wins.
        File file = new File(CACHE_PATH, String.valueOf(url.hashCode()));
        File dir = file.getParentFile();
        // If the folder is missing and cannot be created, the bitmap is dropped without an error.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
