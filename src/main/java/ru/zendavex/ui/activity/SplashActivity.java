package ru.zendavex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.InstallReferrerReceiver;
import app.binding.ActivitySplashBinding;
import app.blocks.BlockManager;
import app.catalog.CatalogLoader;
import app.net.SessionCookieManager;
import app.users.actions.UserActionManager;
import app.util.AppUtils;
import dagger.hilt.android.AndroidEntryPoint;
import ru.zendavex.ui.activity.login.LoginMainActivity;

/**
 * The start screen: restores the session off the main thread, then opens the home screen for a
 * logged-in user (passing on the push extras it was started with), the restore screen for a
 * profile that is not live, or the login screen.
 */
@AndroidEntryPoint
public class SplashActivity extends SplashInjector {
    UserActionManager userActionManager;
    AppUtils appUtils;
    CatalogLoader catalogLoader;
    BlockManager blockManager;
    SessionCookieManager sessionCookieManager;
    InstallReferrerReceiver installReferrerReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        taskExecutor.execute(this::route);
    }

    private void route() {
        sessionCookieManager.loadCookies();
        serverApi.requestAuthToken();
        boolean loggedIn = settings.isLoggedIn() && !TextUtils.isEmpty(settings.getUser());
        Intent next;
        if (loggedIn) {
            serverApi.refreshCurrentUser();
            blockManager.fetchBlocks(true, false);
            userActionManager.refreshBlockedUsers();
            // A frozen or deleted profile is not live: it is offered to be restored first.
            next = serverApi.getCurrentUser().isLiveUser ? intentRouter.createUserHomeIntent(this) : new Intent(this, RestoreProfileActivity.class);
            if (getIntent().getExtras() != null) {
                next.putExtras(getIntent().getExtras());
            }
        } else {
            installReferrerReceiver.fetchInstallReferrer(getApplicationContext(), () -> { }, taskExecutor);
            next = new Intent(this, LoginMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        catalogLoader.fetchConfigIfNeeded(serverApi, false);
        catalogLoader.loadConfig(serverApi, false);
        mainHandlerHolder.handler.post(() -> {
            if (!isFinishing()) {
                startActivity(next);
                finish();
            }
        });
    }
}
