/*
 * Shared base for the app's screens: it receives injected services, applies font-scale and
 * edge-to-edge setup in onCreate, and shows the inner log sheet whenever a layout is set while
 * that setting is on. Field injection is triggered by the context-available listener registered in
 * HiltComponentActivity. That listener runs inside super.onCreate, so the injected fields can be
 * used from the line after super.onCreate here and in subclasses. The clickAllowed flag is shared
 * with subclasses as a double-tap guard that onResume reopens.
 */
package ru.zendavex.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.logs.LogController;
import app.push.DisplayUtil;
import app.push.KeyboardUtils;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.push.ViewUtil;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

public abstract class BaseActivity extends HiltComponentActivity {

    /**
     * Subclasses clear this when a tap starts navigation and check it first, so repeated taps are
     * ignored until the screen resumes and onResume sets it back to true.
     */
    protected boolean clickAllowed = true;

    @Inject public AppPreferences settings;
    @Inject public MainHandlerHolder mainHandlerHolder;
    @Inject public AnalyticsTracker analytics;
    @Inject public ToastPresenter toaster;
    @Inject public LogController logController;
    @Inject public SystemBarHelper systemBarHelper;
    @Inject public TaskExecutor taskExecutor;
    @Inject public ViewUtil viewUtil;
    @Inject public ServerApi serverApi;
    @Inject public ScreenFactory intentRouter;
    @Inject public RemoteConfigManager featureFlags;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Checked on every setContentView call, so a screen that sets its layout again calls
        // showSheet again.
        if (settings.getShowInnerLog()) {
            logController.showSheet(BaseActivity.this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (settings.getShowInnerLog()) {
            logController.showSheet(BaseActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        clickAllowed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so a keyboard left open does not stay up over the next screen.
        KeyboardUtils.hideKeyboard(this, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from this setup is only reported to Crashlytics and swallowed, so the
        // screen still opens with whatever steps finished before the failure.
        try {
            // ✅ set font scaling limit
            viewUtil.applyFontScaleLimit(BaseActivity.this);
            // Both bars get transparent scrims for light and dark themes, so content draws behind
            // them.
            EdgeToEdge.enable(
                    BaseActivity.this,
                    SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                    SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
            );

            // ✅ get display metrics
            DisplayUtil.initMetrics(BaseActivity.this);

            // ✅ disable navigation bar contrast
            applyNavBarContrast(false);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void applySystemBarAppearance(
            boolean lightStatusBar,
            boolean lightNavigationBar
    ) {
        // Passing true asks for the light appearance (dark icons) on that bar; any failure is only
        // reported to Crashlytics.
        try {
            Window window = getWindow();
            View decorView = window.getDecorView();

            // ✅ Status bar appearance
            WindowInsetsControllerCompat statusController =
                    WindowCompat.getInsetsController(window, decorView);
            statusController.setAppearanceLightStatusBars(lightStatusBar);

            // ✅ Navigation bar appearance
            WindowInsetsControllerCompat navController =
                    WindowCompat.getInsetsController(window, decorView);
            navController.setAppearanceLightNavigationBars(lightNavigationBar);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void applyNavBarContrast(boolean value) {
        // setNavigationBarContrastEnforced exists only from API 29, so on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(value);
        }
    }

}
