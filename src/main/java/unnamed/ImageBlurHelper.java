/*
 * Fluent blur pipeline: with(context) creates a builder, from(bitmap) captures the bitmap and the
 * builder's options into a BlurTask, and into(imageView) blurs the bitmap and sets the result as
 * the view's drawable. The blur runs through AsyncBlurTask with a callback when async is true, and
 * otherwise through BlurUtils.blur on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class ImageBlurHelper {

    public final static String TAG = "pt2";

    public static String getTag() {
        return TAG;
    }

    public static BlurRequestBuilder with(Context context) {
        return new BlurRequestBuilder(context);
    }

    public static class BlurRequestBuilder {
        public final Context context;
        public final View placeholder;
        public final PageInfo options;
        public boolean async;

        public BlurRequestBuilder(Context context) {
            this.context = context;
            // A detached view tagged with TAG; nothing else in this class reads it.
            placeholder = new View(context);
            placeholder.setTag(getTag());
            options = new PageInfo();
        }

        public BlurTask from(Bitmap bitmap) {
            // The PageInfo object is handed over, not copied, so every task from one builder
            // shares and overwrites the same options.
            return new BlurTask(context, bitmap, options, async);
        }
    }

    public static class BlurTask {
        public final Context context;
        public final Bitmap bitmap;
        public final PageInfo options;
        public final boolean async;

        public BlurTask(Context context, Bitmap bitmap, PageInfo options, boolean async) {
            this.context = context;
            this.bitmap = bitmap;
            this.options = options;
            this.async = async;
        }

        public void into(final ImageView imageView) {
            // The bitmap's width and height are written into options before blurring, on both
            // paths.
            options.total = bitmap.getWidth();
            options.loaded = bitmap.getHeight();

            if (async) {
                new AsyncBlurTask(imageView.getContext(), bitmap, options, new AsyncBlurTask.Callback() {

                    @Override
                    public void onBlurred(final Bitmap bitmap) {
                        // Resources come from the task's context, while the blur itself used the
                        // image view's context.
                        final BitmapDrawable bitmapDrawable = new BitmapDrawable(contextOf(BlurTask.this).getResources(), bitmap);

                        imageView.setImageDrawable(bitmapDrawable);
                    }
                }).start();
            } else {
                final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), BlurUtils.blur(imageView.getContext(), bitmap, options));
                imageView.setImageDrawable(bitmapDrawable);
            }
        }

        public static Context contextOf(BlurTask blurTask) {
            return blurTask.context;
        }
    }
}
