/*
 * Horizontal layout strategy that positions a view by writing its left margin. The three
 * constructor values are passed unchanged to the base strategy.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class MarginAwareSlider extends BaseLayoutStrategy {
    public MarginAwareSlider(final int first, final int second, final int third) {
        super(first, second, third);
    }
    
    @Override
    public void applyMargin(final View view, final int leftMargin) {
        // Only margin-capable layout params have a leftMargin field; views with any other params
        // are left untouched.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).leftMargin = leftMargin;
    }
    
    @Override
    public int getDirection() {
        return 32;
    }
    
    @Override
    public boolean isHorizontal() {
        return true;
    }
}
