package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a handler bound to the main looper, to access the UI thread.
 */
public class MainHandlerHolder {

    /**
     * Anything posted through this handler runs on the main thread, whichever thread posts it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Handler mainHandler = handler, MainHandler = handler;
}
