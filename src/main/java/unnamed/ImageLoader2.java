package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Implementations decide how local is resolved. This interface itself performs no check on it.
 */
public interface ImageLoader2 {

    /**
     * Loads the image at {@code local} into the target image view.
     */
    void loadImage(Context context, String local, ImageView target);
}
