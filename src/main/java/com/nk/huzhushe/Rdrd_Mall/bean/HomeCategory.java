/*
 * Holds a titled category with three integer image IDs: one for a big item and two for the small
 * items above and below it. The title itself is handed to Category.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class HomeCategory extends Category {

    //大Item的ImageId
    private int imgBig;

    //上方小Item的ImageId
    private int imgSmallTop;

    //下方小Item的ImageId
    private int imgSmallBottom;

    /**
     * The title goes to the Category constructor, and the three IDs are stored as given, with no
     * check that they are valid.
     */
    public HomeCategory(String title, int imgBig, int imgSmallTop,
                        int imgSmallBottom) {
        super(title);
        this.imgBig = imgBig;
        this.imgSmallTop = imgSmallTop;
        this.imgSmallBottom = imgSmallBottom;
    }

    public int getImgBig() {
        return imgBig;
    }

    public int getImgSmallBottom() {
        return imgSmallBottom;
    }

    public int getImgSmallTop() {
        return imgSmallTop;
    }

    public void setImgBig(int imgBig) {
        this.imgBig = imgBig;
    }

    public void setImgSmallBottom(int imgSmallBottom) {
        this.imgSmallBottom = imgSmallBottom;
    }

    public void setImgSmallTop(int imgSmallTop) {
        this.imgSmallTop = imgSmallTop;
    }
}
