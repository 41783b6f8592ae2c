/*
 * Holds a styleable array of attribute ids and index constants pointing into that array. Each
 * index is a position in NineGridImageView, e.g. showStyle is 6 and ngiv_showStyle is 4, so the
 * two sets refer to different entries.
 */
package unnamed;

public final class NineGridImageViewAttrs {
    public static final int NineGridImageView_ngiv_imgGap = 2;
    public static final int NineGridImageView_ngiv_maxSize = 3;
    public static final int NineGridImageView_ngiv_showStyle = 4;
    public static final int NineGridImageView_ngiv_singleImgSize = 5;
    public static final int[] NineGridImageView = new int[]{2130969241, 2130969498, 2130969679, 2130969680, 2130969681, 2130969682, 2130970099, 2130970104};
    public static final int NineGridImageView_imgGap = 0;
    public static final int NineGridImageView_maxSize = 1;
    public static final int NineGridImageView_showStyle = 6;
    public static final int NineGridImageView_singleImgSize = 7;
}
