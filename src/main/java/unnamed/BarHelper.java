package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * ImmersionBar (com.gyf.immersionbar) under the name the screens use. Each builder call hands on
 * to the ImmersionBar of the same host and returns this; init and apply set the bars.
 */
public final class BarHelper {

    private final ImmersionBar bar;

    private BarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static BarHelper with(Activity activity) {
        return new BarHelper(ImmersionBar.with(activity));
    }

    public static BarHelper with(Fragment fragment) {
        return new BarHelper(ImmersionBar.with(fragment));
    }

    public static BarHelper create(Activity activity) {
        return with(activity);
    }

    public static BarHelper of(Activity activity) {
        return with(activity);
    }

    public static BarHelper getInstance(Activity activity) {
        return with(activity);
    }

    public static void setTitleBar(Activity activity, View... views) {
        ImmersionBar.setTitleBar(activity, views);
    }

    public static void setStatusBarView(Activity activity, View... views) {
        ImmersionBar.setStatusBarView(activity, views);
    }

    /** Sizes a status_bar_view placeholder to the status bar. */
    public static void fitsStatusBarView(Fragment fragment, View view) {
        ImmersionBar.setStatusBarView(fragment, view);
    }

    /** Pads the toolbar below the status bar. */
    public static void fitsToolbar(Fragment fragment, View toolbar) {
        ImmersionBar.setTitleBar(fragment, toolbar);
    }

    public static int getStatusBarHeight(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }

    /** The status bar's height. */
    public static int getBarHeight(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }

    public static int getNavigationBarHeight(Activity activity) {
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    public static int getNavigationBarWidth(Activity activity) {
        return ImmersionBar.getNavigationBarWidth(activity);
    }

    public static int getActionBarHeight(Activity activity) {
        return ImmersionBar.getActionBarHeight(activity);
    }

    public void init() {
        bar.init();
    }

    public void apply() {
        bar.init();
    }

    public BarHelper titleBar(int viewId) {
        bar.titleBar(viewId);
        return this;
    }

    public BarHelper titleBarId(int viewId) {
        return titleBar(viewId);
    }

    public BarHelper titleBarView(int viewId) {
        return titleBar(viewId);
    }

    public BarHelper setTitleBarView(int viewId) {
        return titleBar(viewId);
    }

    public BarHelper setToolbar(int viewId) {
        return titleBar(viewId);
    }

    public BarHelper statusBarView(int viewId) {
        bar.statusBarView(viewId);
        return this;
    }

    public BarHelper setStatusBarView(int viewId) {
        return statusBarView(viewId);
    }

    public BarHelper statusBarDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public BarHelper setStatusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    public BarHelper setStatusBarDark(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    public BarHelper darkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    /**
     * Dark status bar text; where the system cannot darken the text, the status bar gets the
     * given alpha instead (ImmersionBar's statusBarDarkFont(boolean, float)). The alpha-named
     * variants below are this call.
     */
    public BarHelper statusBarDarkFont(boolean darkFont, float statusAlpha) {
        bar.statusBarDarkFont(darkFont, statusAlpha);
        return this;
    }

    public BarHelper setStatusBarDarkFont(boolean darkFont, float statusAlpha) {
        return statusBarDarkFont(darkFont, statusAlpha);
    }

    public BarHelper darkFontAlpha(boolean darkFont, float statusAlpha) {
        return statusBarDarkFont(darkFont, statusAlpha);
    }

    public BarHelper statusBarAlpha(boolean darkFont, float statusAlpha) {
        return statusBarDarkFont(darkFont, statusAlpha);
    }

    public BarHelper setStatusBarAlpha(boolean darkFont, float statusAlpha) {
        return statusBarDarkFont(darkFont, statusAlpha);
    }

    public BarHelper barAlpha(boolean darkFont, float statusAlpha) {
        return statusBarDarkFont(darkFont, statusAlpha);
    }

    public BarHelper statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public BarHelper setStatusBarColor(int colorRes) {
        return statusBarColor(colorRes);
    }

    public BarHelper statusBarColorRes(int colorRes) {
        return statusBarColor(colorRes);
    }

    public BarHelper navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public BarHelper setNavigationBarColor(int colorRes) {
        return navigationBarColor(colorRes);
    }

    public BarHelper barColor(int colorRes) {
        bar.barColor(colorRes);
        return this;
    }

    public BarHelper fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public BarHelper setFitsSystemWindows(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public BarHelper fitsSystemWindow(boolean fits) {
        return fitsSystemWindows(fits);
    }

    /** Called where the other screens call fitsSystemWindows(false): the same setting. */
    public BarHelper statusBarEnabled(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public BarHelper transparentStatusBar(boolean transparent) {
        if (transparent) {
            bar.transparentStatusBar();
        }
        return this;
    }

    public BarHelper setTransparentStatusBar() {
        bar.transparentStatusBar();
        return this;
    }

    public BarHelper setNavigationBarTransparent() {
        bar.transparentNavigationBar();
        return this;
    }

    public BarHelper fullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
        return this;
    }

    public BarHelper setFullScreen(boolean fullScreen) {
        return fullScreen(fullScreen);
    }

    public BarHelper hideBar(BarHide barHide) {
        bar.hideBar(barHide);
        return this;
    }

    public BarHelper keyboardEnable(boolean enable) {
        bar.keyboardEnable(enable);
        return this;
    }

    public BarHelper navigationBarEnable(boolean enable) {
        bar.navigationBarEnable(enable);
        return this;
    }
}
