/*
 * Swaps what occupies the original view's slot in its parent. On first use it records that parent,
 * the view's index and its layout params. showView then puts any view into the slot, and
 * restoreView puts the original back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderProxy implements StatePageProvider {
    public int index;
    public ViewGroup parent;
    public View view;
    public ViewGroup.LayoutParams layoutParams;
    
    public ViewHolderProxy(final View view) {
        this.view = view;
    }
    
    @Override
    public View inflateLayout(final int layoutId) {
        // Inflated without a parent, so the result is unattached and receives the captured layout
        // params when it is shown.
        return LayoutInflater.from(this.view.getContext()).inflate(layoutId, (ViewGroup)null);
    }
    
    @Override
    public void restoreView() {
        this.showView(this.view);
    }
    
    @Override
    public void showView(final View view) {
        // The slot is captured once; later swaps reuse the same parent, index and params.
        if (this.parent == null) {
            this.captureParent();
        }
        // Showing the view that already fills the slot does nothing.
        if (this.parent.getChildAt(this.index) == view) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup)view.getParent();
        if (viewGroup != null) {
            // If the incoming view sits earlier in the same parent, removing it shifts the slot
            // down. For example, with the slot at 3 and the view at 1, the slot becomes 2 before
            // removeViewAt.
            if (viewGroup == this.parent && viewGroup.indexOfChild(view) < this.index) {
                --this.index;
            }
            viewGroup.removeView(view);
        }
        this.parent.removeViewAt(this.index);
        this.parent.addView(view, this.index, this.layoutParams);
    }
    
    @Override
    public Context getContext() {
        return this.view.getContext();
    }
    
    public final void captureParent() {
        this.layoutParams = this.view.getLayoutParams();
        ViewGroup viewGroup;
        if (this.view.getParent() != null) {
            viewGroup = (ViewGroup)this.view.getParent();
        }
        else {
            // A detached view falls back to the window's content frame; it is then not found among
            // the children, so index keeps its current value, 0 on first capture.
            viewGroup = this.view.getRootView().findViewById(android.R.id.content);
        }
        this.parent = viewGroup;
        for (int childCount = this.parent.getChildCount(), i = 0; i < childCount; ++i) {
            if (this.view == this.parent.getChildAt(i)) {
                this.index = i;
                break;
            }
        }
    }
}
