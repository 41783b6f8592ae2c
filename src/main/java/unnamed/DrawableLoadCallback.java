package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 图片加载结果回调
 */

public interface DrawableLoadCallback {
    /**
     * 图片加载失败
     *
     * @param errorDrawable 错误占位图
     */
    void onLoadFailed(Drawable errorDrawable);

    /**
     * 图片资源被清除
     */
    void onLoadCleared();
}
