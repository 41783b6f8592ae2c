/*
 * Runs each red-packet screen's setup in a fixed order: context is set, the layout is inflated,
 * then initData and initView both receive the saved state. Views looked up in initView therefore
 * exist, and data prepared in initData is ready. showErrorView and hideLoadingView swap one lazily
 * added error TextView with the subclass's target view.
 */
package com.ralnebex.redpacketui.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the red-packet screens: sets the layout, then initData and initView. An error text with
 * a retry can stand in for getTargetView() until hideLoadingView.
 */
public abstract class RPBaseActivity extends AppCompatActivity {
    public Context context;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setContentView, so subclass setup can use context.
        context = this;
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView(savedInstanceState);
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract boolean hasTitleBar();

    public abstract View getTargetView();

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // It does nothing when no view has focus, because the keyboard is hidden through the
            // focused view's window token.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * With show, hides the target view and puts msg in its place; a tap on it calls listener.
     */
    public void showErrorView(boolean show, String msg, View.OnClickListener listener) {
        View target = getTargetView();
        if (!show || target == null) {
            hideLoadingView();
            return;
        }
        if (errorView == null) {
            // Created once and inserted into the target's parent with the target's own layout
            // params, so it takes the same place; later calls only change its text and listener.
            errorView = new TextView(this);
            ((ViewGroup) target.getParent()).addView(errorView, target.getLayoutParams());
        }
        errorView.setText(msg);
        errorView.setOnClickListener(listener);
        errorView.setVisibility(View.VISIBLE);
        target.setVisibility(View.GONE);
    }

    public void hideLoadingView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (getTargetView() != null) {
            getTargetView().setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
