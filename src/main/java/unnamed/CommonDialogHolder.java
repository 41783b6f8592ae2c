/*
 * Binds a dialog layout's standard views to the text, listeners and cancelable flag held in
 * DialogConfig. The layout given by getType() is inflated lazily on the first lookup. Each view is
 * then found by id through a per-holder cache, and bindViews fills in whichever of the title,
 * content, cancel, divider and confirm views exist before returning the root view. Ids missing
 * from the layout are skipped.
 */
package unnamed;

import com.king.app.dialog.AppDialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CommonDialogHolder extends DialogConfig {
    public Context context;
    public View rootView;
    public SparseArray<View> viewCache;

    public CommonDialogHolder(Context context, int type) {
        super(type);
        this.context = context;
        viewCache = new SparseArray<>();
    }

    public View bindViews() {
        // Each view is optional: a null lookup means the layout lacks that id, and its setup is
        // skipped.
        final TextView title = this.getView(titleId);
        if (title != null) {
            setTextIfNotNull(title, this.title);
            title.setVisibility(View.VISIBLE);
        }
        final TextView content = this.getView(contentId);
        if (content != null) {
            setTextIfNotNull(content, this.content);
        }
        Button cancel = this.getView(cancelButtonId);
        if (cancel != null) {
            setTextIfNotNull(cancel, this.cancelText);

            // Without a custom listener, both buttons fall back to the shared listener on
            // AppDialog.INSTANCE.
            if (this.cancelListener == null) {
                cancel.setOnClickListener(AppDialog.INSTANCE.clickListener);
            } else {
                cancel.setOnClickListener(this.cancelListener);
            }
            // The cancel button and the divider line both follow cancelable, so they are shown only
            // when the dialog may be cancelled, and hidden or shown together.
            cancel.setVisibility(this.cancelable ? View.VISIBLE : View.GONE);
        }

        final View line = this.getView(lineId);
        if (line != null) {
            line.setVisibility(this.cancelable ? View.VISIBLE : View.GONE);
        }
        final Button confirm = this.getView(confirmButtonId);
        if (confirm != null) {
            setTextIfNotNull(confirm, this.confirmText);
            if (this.confirmListener == null) {
                confirm.setOnClickListener(AppDialog.INSTANCE.clickListener);
            } else {
                confirm.setOnClickListener(this.confirmListener);
            }
        }
        return rootView;
    }


    public final View inflateRootView() {
        if (rootView == null) {
            // The layout is inflated with no parent and only on the first call; later calls reuse
            // the same root.
            rootView = LayoutInflater.from(context).inflate(this.getType(), null);
        }

        return rootView;
    }


    public final <T extends View> T findChildView(int viewId) {
        inflateRootView();
        return rootView.findViewById(viewId);
    }

    // Looks the view up once and caches it by id.
    public <T extends View> T getView(int viewId) {
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = findChildView(viewId);
            // A view that is not found is cached as null, which get treats as a miss, so that id
            // is searched again on the next call.
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public final void setTextIfNotNull(TextView view, CharSequence text) {
        if (text != null) {
            view.setText(text);
        }
    }
}
