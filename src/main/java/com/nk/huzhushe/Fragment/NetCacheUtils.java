/*
 * Downloads a bitmap over HTTP and stores it in the memory and local caches passed to the
 * constructor. getBitmapFromNet starts a BitmapTask, whose doInBackground calls downLoadBitmap on
 * a background thread, and then blocks until that result is ready. onPostExecute writes a non-null
 * result to both caches under its URL. The bitmap field is shared by the tasks of one instance.
 */
package com.nk.huzhushe.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.nk.huzhushe.Utils.LocalCacheUtils;
import com.nk.huzhushe.Utils.MemoryCacheUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

public class NetCacheUtils {
    private LocalCacheUtils mLocalCacheUtils;
    private MemoryCacheUtils mMemoryCacheUtils;

    public NetCacheUtils(LocalCacheUtils localCacheUtils, MemoryCacheUtils memoryCacheUtils) {
        mLocalCacheUtils = localCacheUtils;
        mMemoryCacheUtils = memoryCacheUtils;
    }
    private Bitmap bitmap;
    public class BitmapTask extends AsyncTask<Object, Void, Bitmap> {
        private String url;
        @Override
        public Bitmap doInBackground(Object... objects) {
            // The URL is kept in the task so onPostExecute can use it as the cache key.
            url = (String) objects[0];
            bitmap = downLoadBitmap(url);
            return bitmap;
        }
        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap != null){
                //将图片本地内存保存
                mMemoryCacheUtils.setBitmapToMemory(url,bitmap);
                mLocalCacheUtils.setBitmapToLocal(url,bitmap);
            }
        }
        @Override
        public void onProgressUpdate(Void[] values) {
            super.onProgressUpdate(values);
        }
    }
    private Bitmap downLoadBitmap(String url) {
        HttpURLConnection httpURLConnection = null;
        try {
            URL u= new URL(url);
            httpURLConnection = (HttpURLConnection) u.openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Only HTTP 200 is decoded; any other code falls through to return null.
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200){
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves each side, so an 800x600 image decodes as 400x300, a
                // quarter of the pixels. ARGB_4444 uses 2 bytes per pixel, so that bitmap takes
                // about 240,000 bytes.
                options.inSampleSize = 2;
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                // decodeStream gives null if the stream cannot be decoded, and that null is
                // returned as is.
                bitmap = BitmapFactory.decodeStream(httpURLConnection.getInputStream(),null,options);
                return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnects on the success, non-200 and exception paths alike.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }
    public Bitmap getBitmapFromNet(String url) {
        BitmapTask mBitmapTask = new BitmapTask();
        // The download runs on a background thread. This call waits for its result, which also
        // reaches the caches in onPostExecute.
        mBitmapTask.execute(url);
        try {
            return mBitmapTask.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the interrupted wait cleared; the method then
            // returns null.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}
