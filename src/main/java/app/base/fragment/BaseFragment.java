/*
 * Base for the app's fragments: Hilt supplies shared services, and the lifecycle callbacks manage
 * system-bar insets, status-bar appearance, one-shot enter animations and a short tap lock.
 * Subclasses set rootView in onCreateView. onViewStateRestored then installs an insets listener on
 * it that records topInset and bottomInset and turns them into bottom padding and a top margin,
 * the same layout that applyInsetPadding reapplies on demand. The two inset values survive
 * recreation through onSaveInstanceState and onCreate. Flags such as isFullscreen, isFixedLayout,
 * useCustomPadding and useHeaderInset choose which layout is applied, and onDestroyView and
 * onDestroy drop view references before releaseResources runs.
 */
package app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.MainHandlerHolder;

import app.catalog.RemoteConfigManager;

import app.push.KeyboardUtils;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.push.ViewUtil;

import analytics.AnalyticsTracker;

import app.api.ServerApi;

import app.di.TaskExecutor;

import app.catalog.AppPreferences;

import app.event.BottomNavigationController;
import app.event.BackStackNavigator;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;

@AndroidEntryPoint
public abstract class BaseFragment extends HiltFragmentBase {

    /**
     * Set by subclasses from their inflated binding and cleared in onDestroyView and onDestroy, so
     * code must expect null outside the view's lifetime.
     */
    public View rootView;
    /**
     * A subclass may store a pre-draw listener here so that onDestroyView can unregister it from
     * rootView's tree observer.
     */
    protected ViewTreeObserver.OnPreDrawListener preDrawListener;

    @Inject
    public ServerApi serverApi;

    @Inject
    public SystemBarHelper systemBarHelper;

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public BottomNavigationController bottomNavigationController;

    @Inject
    public Context context;

    @Inject
    public TaskExecutor taskExecutor;

    @Inject
    public RemoteConfigManager remoteConfigManager;

    @Inject
    public MainHandlerHolder mainHandlerHolder;

    @Inject
    public ImageLoaderHelper imageLoader;

    @Inject
    public BackStackNavigator router;

    @Inject
    public AppPreferences appPreferences;

    @Inject
    public ToastPresenter toastPresenter;

    @Inject
    public ViewUtil viewUtil;

    private boolean hasSavedState;
    private boolean wasStatusBarLight;

    /**
     * Called from onDestroy after rootView, weakReference and preDrawListener are cleared and
     * before super.onDestroy.
     */
    public abstract void releaseResources();

    public String title;
    /**
     * Tap lock read through isInteractionEnabled; it goes false on setInteractionEnabled(false)
     * and is set back to true by a delayed main-thread post.
     */
    private AtomicBoolean interactionEnabled = new AtomicBoolean(true);
    public WeakReference weakReference = new WeakReference(null);
    /**
     * -1 means no override; a positive value is an animation resource used for one transition
     * only, and 0 requests an invisible zero-length animation.
     */
    public int pendingAnimationRes = -1;
    public boolean useHeaderInset = false;
    public boolean isEdgeToEdge = false;
    public boolean isFullscreen = false;
    public boolean isFixedLayout = false;
    protected int bottomPaddingOverride = 0;
    protected boolean isVisible = false;
    protected boolean isLoadedFlag = false;
    protected boolean isHiddenFlag = false;
    protected boolean isReadyFlag = false;
    public boolean hasOptionsMenuDisabled = false;
    public boolean useCustomPadding = false;
    public boolean applyBottomPaddingOnInsets = false;
    public boolean isSplitScreen = false;
    public boolean isStatusBarHidden = false;
    public int itemPosition = -1;
    // 0x19000000: black at about 10% alpha
    public int shadowColor = 419430400;
    public int savedAnimationRes;
    public boolean appearanceLightStatusBars = true;
    public boolean appearanceLightNavigationBars = true;
    /**
     * Last system-bar insets in pixels, written by the insets listener and kept in the saved state
     * so a recreated fragment starts with them.
     */
    public int topInset = 0;
    public int bottomInset = 0;
    public boolean isFirstOpen = true;
    public int fadeInAnimation = R.anim.fadein;
    public boolean shouldReload;

    public boolean isLoaded() {
        return isLoadedFlag;
    }

    public String getTitle() {
        return null;
    }

    /**
     * Reports false whenever the fragment has no activity, whatever the lock holds.
     */
    public boolean isInteractionEnabled() {
        if (getActivity() != null && interactionEnabled != null) {
            return interactionEnabled.get();
        } else {
            return false;
        }
    }

    public boolean isReady() {
        return isReadyFlag;
    }

    public boolean isTopOfStack() {
        // Also true when any popup fragment is showing, even if this fragment is not on top.
        return router.getTopFragment() == this || router.getTopPopupFragment() != null;
    }

    public boolean isHidden2() {
        return isHiddenFlag;
    }

    public void applyInsetPadding() {
        // Fullscreen fragments and fragments without a view keep their layout untouched.
        if (isFullscreen || getView() == null) {
            return;
        }
        try {
            if (useCustomPadding) {
                // With custom padding the base layout is reset and insets are requested again, so
                // the insets listener and onWindowInsetsApplied can set the real values.
                getView().setPadding(0, 0, 0, 0);
                ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).topMargin = 0;
                getView().requestApplyInsets();
            } else {
                // Bottom padding is the system-bar inset, or the bottom menu height when
                // useHeaderInset is set; the top margin clears the status bar plus action bar,
                // e.g. topInset 24 and action bar 56 give a margin of 80.
                getView().setPadding(0, 0, 0, !useHeaderInset ? bottomInset : bottomNavigationController.getBottomMenuHeight());
                ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).topMargin = topInset + systemBarHelper.getActionBarHeight();
            }
            getView().requestLayout();
        } catch (Exception ex) {
            // Any failure, such as a ClassCastException when the layout params are not margin
            // params, is reported to Crashlytics instead of crashing.
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    private void onChildClickLogged(View view) {
        Log.v("TEST", "FRAGMENT:onViewStateRestored:" + this.toString());
    }

    public void onChildFragmentAttached(BaseFragment fragment) {
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean onPrepareMenu(Menu menu) {
        return false;
    }

    public void hideSoftKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity, 0);
        }
    }

    private void enableInteraction() {
        if (interactionEnabled != null) {
            interactionEnabled.set(true);
        }
    }

    protected void clearClickListener(int childId) {
        if (rootView != null) {
            View view = rootView.findViewById(childId);
            if (view != null) {
                view.setOnClickListener(null);
            }
        }
    }

    public void setInteractionEnabled(boolean value) {
        // Locking this way releases after a fixed 1000 ms.
        setInteractionEnabledWithDelay(value, 1000);
    }

    public void setInteractionEnabledWithDelay(boolean value, int delay) {
        interactionEnabled.set(value);
        // Only a lock schedules a release; passing true sets the flag and posts nothing. Each
        // release from an earlier lock still fires at its own time, so the lock ends at whichever
        // pending release runs first.
        if (!value) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                enableInteraction();
            }, delay);
        }
    }

    public void setHasSavedState(boolean dataChanged) {
        this.hasSavedState = dataChanged;
    }

    public void applyStatusBarAppearance() {
        setStatusBarAppearance(appearanceLightStatusBars, appearanceLightNavigationBars);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void setStatusBarAppearance(boolean enabled, boolean enabledNavBars) {
        // Same condition as the insets listener: fullscreen fragments leave bar appearance alone
        // unless they also use a fixed layout.
        if (getActivity() == null || isStatusBarHidden || (isFullscreen && !isFixedLayout)) {
            return;
        }
        Window window = getActivity().getWindow();
        // The controller is taken from the activity's decor view, so the change applies to the
        // whole window, not just this fragment.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(enabled);
        windowInsetsController.setAppearanceLightNavigationBars(enabledNavBars);
    }

    public void onViewReady() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the insets saved in onSaveInstanceState; each key falls back to the field's
        // current value when absent.
        if (savedInstanceState != null) {
            topInset = savedInstanceState.getInt("topInset", topInset);
            bottomInset = savedInstanceState.getInt("bottomInset", bottomInset);
        }
        Log.v("TEST", "FRAGMENT:onCreate:" + this.toString());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a;
        // Consumes the override: a positive resource is loaded once and then reset to -1, so later
        // transitions go back to the default from super.
        if (pendingAnimationRes > 0) {
            a = AnimationUtils.loadAnimation(getActivity(), pendingAnimationRes);
            pendingAnimationRes = -1;
            return a;
        } else if (pendingAnimationRes == 0) {
            //return empty animation
            a = new AlphaAnimation(0.0f, 0.0f);
            a.setDuration(0L);
            pendingAnimationRes = -1;
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setInteractionEnabled(true);
        // The options menu is turned off for fixed-layout fragments as well as those that opt out.
        setHasOptionsMenu(!hasOptionsMenuDisabled && !isFixedLayout);
        Log.v("TEST", "FRAGMENT:onCreateView:" + this.toString());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.v("TEST", "FRAGMENT:onDestroy:" + this.toString() + ":" + rootView);
        // References are dropped before releaseResources, so that method must not rely on rootView
        // or preDrawListener.
        rootView = null;
        weakReference.clear();
        preDrawListener = null;
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.v("TEST", "FRAGMENT:onDestroyView:" + this.toString() + ":" + rootView);
        if (rootView != null) {
            final ViewTreeObserver observer = rootView.getViewTreeObserver();
            // Listeners may only be removed from a live observer; a dead one throws
            // IllegalStateException.
            if (observer != null && observer.isAlive()) {
                if (preDrawListener != null) {
                    Log.v("TEST", "FRAGMENT:onDestroyView:removeOnPreDrawListener:" + preDrawListener);
                    observer.removeOnPreDrawListener(preDrawListener);
                }
            }
            rootView = null;
        }
        preDrawListener = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        wasStatusBarLight = systemBarHelper.isActionBarHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies this fragment's light or dark bar icons each time it returns, since another
        // screen may have changed them, and clears any pending tap lock.
        applyStatusBarAppearance();
        setInteractionEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the fragment is recreated.
        outState.putInt("topInset", topInset);
        outState.putInt("bottomInset", bottomInset);
    }

    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (rootView != null) {
            try {
                // Making the first child clickable means it consumes taps on its area; the cast or
                // a missing child fails silently in the catch.
                final View view = ((ViewGroup) rootView).getChildAt(0);
                view.setClickable(true);
                view.setOnClickListener(BaseFragment.this::onChildClickLogged);
            } catch (Exception ex) {
                // root may not be a ViewGroup with children
            }
        }

        // The listener is installed only when the root exists and the fragment is not fullscreen,
        // or is fullscreen with a fixed layout.
        if (rootView != null && (!isFullscreen || isFixedLayout)) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // Insets that arrive after detaching are ignored, so the stored values keep
                    // their last attached state.
                    if (getActivity() != null && getView() != null) {
                        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        // Values are recorded even for fixed layouts, which skip the padding step
                        // below.
                        topInset = systemBarInsets.top;
                        bottomInset = systemBarInsets.bottom;
                        try {
                            if (!isFixedLayout) {
                                if (useCustomPadding) {
                                    // In custom-padding mode the bottom padding is the menu height
                                    // only when applyBottomPaddingOnInsets is set, otherwise 0.
                                    getView().setPadding(0, 0, 0, applyBottomPaddingOnInsets ? bottomNavigationController.getBottomMenuHeight() : 0);
                                    ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).topMargin = 0;
                                } else {
                                    getView().setPadding(0, 0, 0, !useHeaderInset ? systemBarInsets.bottom : bottomNavigationController.getBottomMenuHeight());
                                    // This path checks the layout params type before setting the
                                    // margin, unlike applyInsetPadding, which relies on the catch.
                                    if (getView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                        ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).topMargin = systemBarInsets.top + systemBarHelper.getActionBarHeight();
                                    }
                                }
                                getView().requestLayout();
                            }
                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            ex.printStackTrace();
                        }
                        // Subclass hook, called after the base padding has been applied.
                        onWindowInsetsApplied(insets);
                    }
                    // The insets are returned unchanged, so child views still receive them.
                    return insets;
                }
            });
        }
    }

}
