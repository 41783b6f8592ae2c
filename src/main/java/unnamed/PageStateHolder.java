/*
 * Shows a loading or error page through a StatePageProvider, inflating each view once on first use
 * and reusing it afterwards; hide asks the provider to restore the original content. A root View
 * is wrapped in a ViewHolderProxy to act as the provider.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 分页加载状态依附
 * 1. Error page
 * 2. loading page
 *
 */
public class PageStateHolder {
    public StatePageProvider pageProvider;
    public View loadingView;
    public View errorView;

    public PageStateHolder(View root) {
        this(new ViewHolderProxy(root));
    }

    public PageStateHolder(final StatePageProvider pageProvider) {
        this.pageProvider = pageProvider;
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = pageProvider.inflateLayout(RpLayoutIds.rp_loading);
        }
        pageProvider.showView(loadingView);
    }

    public void showError(String message, View.OnClickListener retryLoadListener) {
        // The message and retry listener are applied only when the error view is first inflated;
        // later calls with different values keep the first text and listener.
        if (errorView == null) {
            errorView = pageProvider.inflateLayout(RpLayoutIds.rp_error_page);
            ((TextView) errorView.findViewById(ResourceIds2.tv_error_hint)).setText(TextUtils.isEmpty(message) ? pageProvider.getContext().getResources().getString(StringIds.msg_error_page_hint) : message);
            if (retryLoadListener != null) {
                errorView.setOnClickListener(retryLoadListener);
            }
        }
        pageProvider.showView(errorView);
    }

    public void hide() {
        pageProvider.restoreView();
    }
}
