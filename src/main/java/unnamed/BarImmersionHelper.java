/*
 * Keeps an ImmersionBar for an Activity or fragment host and the host's last known rotation. On
 * configuration changes it either reapplies the bars or refreshes them when the rotation has
 * changed, then, if the options carry a bar params listener, records orientation in a reused
 * BarParams and posts itself to the decor view. run then fills in bar sizes and notch data and
 * hands the BarParams to the listener, so run depends on applyBarParams having set barParams and
 * listener first. onDestroy releases both the params and the bar.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Picks an ImmersionBar for the host it is given and reports bar sizes to the options' listener. It
 * posts itself to the decor view as the Runnable that does the measuring.
 */
public class BarImmersionHelper implements Runnable {

    /**
     * Rotation recorded at construction and after each detected change; checkRotation compares the
     * activity's current rotation against it.
     */
    public int rotationState = 0;

    public BarParams barParams;
    public ImmersionBar delegate;
    public OnBarParamsListener listener;
    /**
     * Despite its name this holds the notch height; it is fetched only while it is 0, so a
     * non-zero value is reused on later runs.
     */
    public int navigationBarHeight;

    /**
     * Subtypes are tested before their base types (DialogFragment, FragmentHost) so each reaches
     * its own ImmersionBar constructor. Any other object leaves delegate null.
     */
    public BarImmersionHelper(Object object) {
        if (object instanceof Activity) {
            if (delegate == null) {
                delegate = new ImmersionBar((Activity) object);
                rotationState = ImmersionBar.getRotationState((Activity) object);
            }
        } else if (object instanceof android.app.Fragment) {
            if (delegate == null) {
                if (object instanceof DialogFragment) {
                    delegate = new ImmersionBar((DialogFragment) object);
                } else {
                    delegate = new ImmersionBar((android.app.Fragment) object);
                }
                rotationState = ImmersionBar.getFragmentRotationState((android.app.Fragment) object);
            }
        } else if (object instanceof Fragment) {
            if (delegate == null) {
                if (object instanceof FragmentHost) {
                    delegate = new ImmersionBar((FragmentHost) object);
                } else {
                    delegate = new ImmersionBar((Fragment) object);
                }
                rotationState = ImmersionBar.getSupportFragmentRotationState((Fragment) object);
            }
        }
    }

    /**
     * Needs a non-null delegate; both callers reach it only under a delegate null check.
     */
    public final void checkRotation() {
        int rotation = ImmersionBar.getRotationState(delegate.getActivity());
        if (rotationState != rotation) {
            delegate.refresh();
            rotationState = rotation;
        }
    }

    public ImmersionBar getDelegate() {
        return delegate;
    }

    /**
     * Unlike the compat variant, this skips the reset and rotation checks and only refreshes the
     * reported bar params.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        applyBarParams(newConfig);
    }

    /**
     * Bars are reset only on devices flagged by needsBarReset or on API 19, for an initialized
     * non-fragment bar whose options ask for a reset on configuration change; every other path
     * with a delegate runs checkRotation instead.
     */
    public void onConfigurationChangedCompat(Configuration newConfig) {
        if (delegate != null) {
            if (OsUtils.needsBarReset() || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                if (delegate.isInitialized() && !delegate.isFragmentBar()) {
                    if (delegate.getOptions().resetOnConfigurationChanged) {
                        resetBars();
                    } else {
                        checkRotation();
                    }
                } else {
                    checkRotation();
                }
            } else {
                checkRotation();
            }
            applyBarParams(newConfig);
        }
    }

    /**
     * With delegate cleared too, a run still queued on the decor view returns at its null check
     * and does not touch the cleared barParams.
     */
    public void onDestroy() {
        barParams = null;
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }
    }

    /**
     * A reset on resume replaces the hide step; otherwise the hide state is reapplied only when
     * the options ask for something other than showing the bars.
     */
    public void onResume() {
        if (delegate != null) {
            if (!delegate.isFragmentBar() && delegate.isInitialized()) {
                if (OsUtils.needsBarReset() && delegate.getOptions().resetOnResume) {
                    resetBars();
                } else {
                    if (delegate.getOptions().barHide != BarHideFlag.FLAG_SHOW_BAR) {
                        delegate.applyBarHide();
                    }
                }
            }
        }
    }

    /**
     * The listener is read from the options on every call and stored in the field because run,
     * executed later, reports to it.
     */
    public final void applyBarParams(Configuration newConfig) {
        if (delegate != null && delegate.isInitialized() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((listener = delegate.getOptions().barParamsListener) != null) {
                final Activity activity = delegate.getActivity();
                if (barParams == null) {
                    barParams = new BarParams();
                }
                boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
                barParams.setPortrait(isPortrait);

                // Rotation 90 marks landscape-left, 270 landscape-right, and 0 or 180 clears both.
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_90) {
                    barParams.setLandscapeLeft(true);
                    barParams.setLandscapeRight(false);
                } else if (rotation == Surface.ROTATION_270) {
                    barParams.setLandscapeLeft(false);
                    barParams.setLandscapeRight(true);
                } else {
                    barParams.setLandscapeLeft(false);
                    barParams.setLandscapeRight(false);
                }
                // Posting defers measuring to a later turn of the UI thread, where run completes
                // the same BarParams instance.
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    @Override
    public void run() {
        if (delegate != null && delegate.getActivity() != null) {
            final Activity activity = delegate.getActivity();
            SystemBarInfo barInfo = new SystemBarInfo(activity);
            barParams.setStatusBarHeight(barInfo.getStatusBarHeight());
            barParams.setHasNavigationBar(barInfo.hasNavigationBar());
            barParams.setNavigationBarHeight(barInfo.getNavigationBarHeight());
            barParams.setNavigationBarWidth(barInfo.getNavigationBarWidth());
            barParams.setActionBarHeight(barInfo.getActionBarHeight());

            boolean hasNotchInScreen = NotchUtils.hasNotchScreen(activity);
            barParams.setNotchScreen(hasNotchInScreen);

            // The second condition makes the notch lookup happen once; because barParams is
            // reused, it keeps the notch height set earlier.
            if (hasNotchInScreen && navigationBarHeight == 0) {
                navigationBarHeight = NotchUtils.getNotchHeight(activity);
                barParams.setNotchHeight(navigationBarHeight);
            }

            listener.onBarParamsChanged(barParams);
        }
    }

    /**
     * Reapplies the delegate's existing options to the bars.
     */
    public final void resetBars() {
        if (delegate != null) {
            delegate.reapply();
        }
    }
}
