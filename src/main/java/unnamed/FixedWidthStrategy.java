/*
 * A BaseLayoutStrategy variant that reports a fixed width, writes the given column width straight
 * into each view's layout params, and always reports one span whatever span count the constructor
 * received.
 */
package unnamed;

import android.view.View;

public class FixedWidthStrategy extends BaseLayoutStrategy {

    public FixedWidthStrategy(final int spanCount, final int horizontalSpacing, final int verticalSpacing) {
        super(spanCount, horizontalSpacing, verticalSpacing);
    }

    @Override public boolean isFixedWidth() {
        return true;
    }

    @Override public void setViewWidth(final View view, final int columnWidth) {
        view.getLayoutParams().width = columnWidth;
    }

    @Override public int getSpanCount() {
        return 1;
    }
}
