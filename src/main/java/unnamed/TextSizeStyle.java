/*
 * Layout strategy with auto-fit off whose applyTextSize sets a TextView's text size in raw pixels
 * and ignores other views.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextSizeStyle extends BaseLayoutStrategy {
    public TextSizeStyle(int basePx, int layoutId, int rootId) {
        super(basePx, layoutId, rootId);
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public boolean isAutoFit() {
        return false;
    }

    @Override
    public void applyTextSize(View view, int adaptedRawSize) {
        if (!(view instanceof TextView)) return;
            TextView textView = (TextView) view;
            textView.setIncludeFontPadding(false);
            
            // COMPLEX_UNIT_PX uses the number unscaled, e.g. 32 stays 32 px whatever the density
            // or font scale. Font padding is turned off first, so no extra space is added above or
            // below.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adaptedRawSize);
    }
}
