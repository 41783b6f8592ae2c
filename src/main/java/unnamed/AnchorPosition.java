/*
 * Binds each anchor placement to one PlacementStrategy: corners get a CornerPosition of two sides,
 * edges a horizontal or vertical strategy of one side, and CENTER its own strategy. place and
 * placeInside pass their arguments through unchanged, so all computation happens in the strategy.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Placement relative to an anchor position.
 * Each constant delegates the positioning computation to its strategy.
 */
public enum AnchorPosition {
    TOP_LEFT(new CornerPosition(Side.TOP, Side.LEFT)),
    TOP_RIGHT(new CornerPosition(Side.TOP, Side.RIGHT)),
    BOTTOM_LEFT(new CornerPosition(Side.BOTTOM, Side.LEFT)),
    BOTTOM_RIGHT(new CornerPosition(Side.BOTTOM, Side.RIGHT)),
    LEFT(new HorizontalStrategy(Side.LEFT)),
    TOP(new VerticalStrategy(Side.TOP)),
    RIGHT(new HorizontalStrategy(Side.RIGHT)),
    BOTTOM(new VerticalStrategy(Side.BOTTOM)),
    CENTER(new CenterStrategy());

    /**
     * Public and non-final, so reassigning it changes that constant for every caller.
     */
    public PlacementStrategy strategy;

    AnchorPosition(PlacementStrategy strategy) {
        this.strategy = strategy;
    }

    public void place(float size, float space, float offset, Rect anchor, float align) {
        this.strategy.place(size, space, offset, anchor, align);
    }

    public void placeInside(float magnitude, float positiveSpace, Rect negativeSpace, float padding) {
        this.strategy.placeInside(magnitude, positiveSpace, negativeSpace, padding);
    }
}
