/*
 * List adapter base that also supplies a per-position title and a helper.
 */
package unnamed;

import android.widget.BaseAdapter;

public abstract class ItemAdapterBase extends BaseAdapter {
    public abstract String getItemTitle(int position);
    
    public abstract AdapterHelper createHelper();
}
