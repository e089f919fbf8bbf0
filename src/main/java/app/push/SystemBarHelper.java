/*
 * Reports the pixel heights of the action bar, status bar and navigation bar, and toggles the
 * action bar for the home activity. Heights come from a theme attribute or from framework
 * dimension resources looked up by name. The status bar falls back to fixed values chosen by
 * DisplayUtil.realMetrics density. setActionBarHidden keeps the action bar, the current fragment's
 * status bar look, the drawer lock and the actionBarHidden flag in step.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;

import app.event.DrawerHelper;

import app.base.fragment.BaseFragment;

import ru.zendavex.ui.activity.UserHomeActivity;

public class SystemBarHelper {
    public boolean actionBarHidden = false;

    private Context context;

    public SystemBarHelper(Context context) {
        this.context = context;
    }

    public int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // resolveAttribute fails when the theme defines no action bar size, and the height then
        // stays 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }

    public int getStatusBarHeight(Activity activity) {
        int height = 0;
        try {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                height = activity.getResources().getDimensionPixelSize(resId);
            }

            if (height > 0) {
                return height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // fallback by screen density
        try {
            // Reached when the framework resource is missing or reports 0. densityDpi is read from
            // DisplayUtil, so initMetrics must have run; with empty metrics densityDpi is 0 and
            // the default branch returns 25. These values are returned as they are, with no
            // density scaling.
            switch (DisplayUtil.realMetrics.densityDpi) {
                case DisplayMetrics.DENSITY_HIGH: {
                    return 38;
                }
                case DisplayMetrics.DENSITY_MEDIUM:
                default: {
                    return 25;
                }
                case DisplayMetrics.DENSITY_LOW: {
                    return 19;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only reached if the fallback switch throws, and height is still 0 at that point.
        return height;
    }

    public int getNavigationBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the framework has no such dimension; unlike
        // ViewUtil.getNavigationBarHeight, exceptions propagate to the caller.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public boolean isActionBarHidden() {
        return actionBarHidden;
    }

    public void setActionBarHidden(UserHomeActivity activity, boolean hidden) {
        if (activity == null) return;

        try {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                if (hidden) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }

            // Hiding turns off both status bar appearance flags; showing restores whatever
            // appearance the fragment computes for itself.
            BaseFragment baseFragment = activity.fragmentRouter.getCurrentFragment();
            if (baseFragment != null) {
                if (hidden) {
                    baseFragment.setStatusBarAppearance(false, false);
                } else {
                    baseFragment.applyStatusBarAppearance();
                }
            }

            // The drawer is locked while the action bar is hidden and unlocked when it is shown.
            DrawerHelper.setDrawerLockEnabled(hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set after the try block, so the flag records the requested state even when one of the
        // steps above threw.
        actionBarHidden = hidden;
    }

    /**
     * The top offset is exactly the themed action bar height, whether or not the bar is currently
     * hidden.
     */
    public int getTopOffset() {
        return getActionBarHeight();
    }
}
