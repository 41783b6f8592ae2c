package com.nk.huzhushe.imagepicker;

import com.nk.huzhushe.imagepicker.loader.ImageLoader;
import com.nk.huzhushe.imagepicker.view.CropImageView;

/**
 * The picker settings shared by every screen that opens ImageGridActivity. The app sets them once
 * at start (no camera, no crop, multi-select) and each screen sets its own selection limit; the
 * grid reads the loader, the mode and the limit.
 */
public class ImagePicker {
    private static ImagePicker mInstance;
    private ImageLoader imageLoader;
    private boolean showCamera;
    private boolean crop;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int outPutX;
    private int outPutY;
    private int focusWidth;
    private int focusHeight;

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() { return imageLoader; }
    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public boolean isMultiMode() { return multiMode; }
    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    public int getSelectLimit() { return selectLimit; }
    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public void setStyle(CropImageView.Style style) { this.style = style; }
    public void setOutputWidth(int outPutX) { this.outPutX = outPutX; }
    public void setOutputHeight(int outPutY) { this.outPutY = outPutY; }
    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }
    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }
}
