/*
 * Bottom sheet dialog base that applies a custom dialog style when it is created. Once its view
 * exists, it colours the host activity's system bars. It also exposes the screen height in pixels,
 * a behavior field for subclasses to assign, and a switch for whether the dialog can be cancelled.
 */
package com.nk.huzhushe.rdrdtiktop.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nk.huzhushe.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 底部弹出窗口的父类
 */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {
    private FrameLayout bottomSheet;
    public BottomSheetBehavior<FrameLayout> behavior;

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    public int getHeight() {
        return getScreenHeight( getContext() );
    }

    /**
     * Reads the current display metrics, so the result in pixels changes with rotation.
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        return height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // setStyle must run in onCreate, before the dialog is built, or the theme is not applied.
        setStyle( STYLE_NORMAL, R.style.MyDialog );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        ImmersionBar immersionBar = ImmersionBar.with( getActivity() );
        immersionBar.barColor( R.color.color_bg_theme );
        immersionBar.init();
    }

    public boolean onKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Always reports the key as not handled.
        return false;
    }

    public void setCanDrag(boolean o) {
        // Needs the dialog to have been created already, otherwise getDialog returns null.
        this.getDialog().setCancelable( o );
    }

}
