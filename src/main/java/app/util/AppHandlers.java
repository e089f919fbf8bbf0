package app.util;

import android.os.Handler;

import ru.zendavex.app.LPApplication;

/**
 * The app-wide handler on the main looper, for code without an injected MainHandlerHolder.
 */
public final class AppHandlers {
    public static final Handler MainHandler = LPApplication.mainHandler;
    public static final Handler mainHandler = MainHandler;

    private AppHandlers() {
    }
}
