package cc.ibooker.zviewpagerlib;

import android.content.Context;
import android.view.View;

/**
 * Stands in for ZViewPager's page holder (cc.ibooker.zviewpagerlib, not served here): makes a
 * page's view once, then shows one data item in it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
