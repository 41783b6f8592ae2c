/*
 * Copies sticker assets into a local root directory and keeps app-wide static state: application
 * context, screen density, root path and image loader. An init method must run first. initWithDir
 * stores the context and density, sets rootDir, then lists the assets "sticker" folder and passes
 * the names not yet in rootDir to a background thread. That thread copies each file byte by byte.
 * For each name without a dot it creates the matching folder and recurses through copyAssets,
 * which lists that folder and starts another thread. targetFile decides where every entry lands
 * under rootDir.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 将 assets 中的贴纸资源复制到本地目录
 */
public class StickerResources {

    public static String stickerDirName = "sticker";
    public static String rootDir;
    public static Context appContext;
    public static ImageLoader2 imageLoader;

    public static Context getAppContext() {
        return appContext;
    }

    public static String getStickerDirName() {
        return stickerDirName;
    }

    public static void copyAssets(final String startDir) {
        copyAssetDir(startDir);
    }

    public static void copyAssetDir(String dir) {
        // This uses appContext, so initDensity must have run first; before that the call throws a
        // NullPointerException.
        AssetManager am = appContext.getResources().getAssets();
        List<String> copyNames = new ArrayList<String>();
        try {
            // Each listed name is checked as rootDir/name, whatever dir is, and names already
            // present there are skipped.
            String[] topList = am.list(dir);
            for (String name : topList) {
                File targetFile = new File(getRootDir(), name);
                if (!targetFile.exists()) {
                    copyNames.add(name);
                }
            }
            // When every name already exists no thread is started, so later launches do no copying
            // at this level.
            if (copyNames.size() > 0) {
                copyAssetsAsync(dir, copyNames);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyAssetsAsync(final String dir, final List<String> copyNames) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AssetManager am = StickerResources.getAppContext().getResources().getAssets();

                for (String name : copyNames) {
                    // Names are split by the presence of a dot: a name with a dot is copied as a
                    // file, and a name without one is treated as a subfolder.
                    if (name.contains(".")) {
                        // file
                        InputStream is = null;
                        FileOutputStream os = null;
                        File file = null;

                        try {
                            is = am.open(dir + File.separator + name);
                            file = StickerResources.targetFile(dir, name);

                            os = new FileOutputStream(file);

                            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a failed read or write, the partly written file is deleted so a
                            // truncated copy is not left behind.
                            if (file != null) {
                                file.delete();
                            }
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        File file = StickerResources.targetFile(dir, name);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Recursing through copyAssets lists the subfolder and starts a further
                        // thread for its missing entries.
                        StickerResources.copyAssets(dir + File.separator + name);
                    }
                }
            }
        }).start();

    }

    /**
     * Only the first path segment is dropped. For dir "sticker/a/b" the target is
     * rootDir/a/b/name. Names in "sticker" itself go straight into rootDir.
     */
    public static File targetFile(String dir, String name) {
        if (dir.startsWith(getStickerDirName() + File.separator)) {
            String subDir = dir.substring(dir.indexOf(File.separator) + 1);
            return new File(getRootDir(), subDir + File.separator + name);
        }
        return new File(getRootDir(), name);
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px. density is 0 until initDensity runs, so every result is 0 before
        // then.
        return (int) (dp * density + 0.5f);
    }

    public static float density;

    public static void initDensity(Context context) {
        // Stores the application context rather than the one passed in, so the static field does
        // not keep an Activity.
        appContext = context.getApplicationContext();
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        density = metrics.density;
        float scaleDensity = metrics.scaledDensity;
    }

    public static Context getContext() {
        return appContext;
    }

    public static ImageLoader2 getImageLoader() {
        // Throws instead of returning null when no loader was set through setImageLoader2 or
        // initWithLoader.
        if (imageLoader == null) {
            throw new RuntimeException("you should use setImageLoader() in your App onCreate()");
        }
        return imageLoader;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static void initDefault(Context context) {
        // The default root is the "sticker" folder under the app's internal files directory.
        initWithDir(context, new File(context.getFilesDir(), stickerDirName).getAbsolutePath());
    }

    public static void initWithLoader(Context context, ImageLoader2 imageLoader) {
        // initDefault already runs the asset check and may start the copy thread, so the loader is
        // set only after that.
        initDefault(context);
        setImageLoader2(imageLoader);
    }

    public static void initWithDir(Context context, String dir) {
        initDensity(context);
        // rootDir must be set before copyAssetDir, which resolves every existence check and target
        // path against it.
        rootDir = dir;
        copyAssetDir(stickerDirName);
    }

    public static void setImageLoader2(ImageLoader2 imageLoader) {
        StickerResources.imageLoader = imageLoader;
    }
}
