/*
 * Base for showing a model of type T in an ImageView: subclasses load the model, and the default
 * view is center-cropped.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageDisplayer<T> {
    public ImageView generateImageView(Context context) {
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return img;
    }

    public abstract void onDisplayImage(Context context, ImageView img, T model);
}
