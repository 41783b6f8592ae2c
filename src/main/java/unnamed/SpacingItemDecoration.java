/*
 * Layout strategy that sets margins on views whose layout params are MarginLayoutParams. When
 * hasSpacing is true, setupView puts horizontal spacing on the left and right and vertical spacing
 * on the top and bottom. Otherwise it falls back to the base strategy. setMargins applies one
 * value to all four sides.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class SpacingItemDecoration extends BaseLayoutStrategy {

    public SpacingItemDecoration(int spacingSize, int spacingRightText, int spacingBottomViews) {
        super(spacingSize, spacingRightText, spacingBottomViews);
    }

    @Override
    public void setupView(View view) {
        // Views whose params cannot hold margins are left untouched.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        if (hasSpacing()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            lp.leftMargin = getHorizontalSpacing();
            lp.rightMargin = getHorizontalSpacing();

            lp.topMargin = getVerticalSpacing();
            lp.bottomMargin = getVerticalSpacing();
        } else {
            super.setupView(view);
        }
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public void setMargins(View v, int spacing) {
        // Unlike setupView, there is no type check here: callers must pass a view with
        // MarginLayoutParams or the cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.leftMargin = spacing;
        lp.rightMargin = spacing;
        lp.topMargin = spacing;
        lp.bottomMargin = spacing;
    }

    @Override
    public int getSpacing() {
        // Returns a fixed value, independent of the sizes passed to the constructor.
        return 16;
    }
}
