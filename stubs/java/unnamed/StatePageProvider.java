package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stands in for the red-packet UI's page-state host (the vendor's UI library, not served here),
 * as ViewHolderProxy implements it: views put in place of the wrapped one.
 */
public interface StatePageProvider {
    View inflateLayout(int layoutId);

    void restoreView();

    void showView(View view);

    Context getContext();
}
