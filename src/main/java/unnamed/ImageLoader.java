package unnamed;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 自定义image加载器
 */
public interface ImageLoader<T extends View> extends Serializable {

    /**
     * 加载Image的方法
     * @param context 上下文
     * @param path 图片的路径
     * @param imageView 加载图片的ImageView控件
     */
    void displayImage(Context context, Object path, T imageView);

    /**
     * 创建 ImageView
     * @param context 上下文
     * @return imageView
     */
    T createImageView(Context context);

}
