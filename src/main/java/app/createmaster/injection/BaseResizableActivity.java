/*
 * Base for activities that set one view's width from another view's measured width. scheduleResize
 * runs the resize 50 ms later on the main handler, and onCreate sets the system bar appearance
 * after the superclass setup.
 */
package app.createmaster.injection;

import android.os.Bundle;
import android.view.ViewGroup;

import ru.zendavex.ui.activity.BaseActivity;

public abstract class BaseResizableActivity extends BaseActivity {

    // Sets the view's width to the reference view's width / divider * multiplier.
    private void resizeView(int viewId, int referenceId, int dividerValue, int multiplierValue) {
        ViewGroup.LayoutParams layoutParams = findViewById(viewId).getLayoutParams();
        // Integer division runs before multiplying: a reference width of 1080 with divider 3 and
        // multiplier 2 gives 720. A zero divider throws, and a reference view not yet laid out
        // reports width 0.
        layoutParams.width = findViewById(referenceId).getWidth() / dividerValue * multiplierValue;

        findViewById(viewId).requestLayout();
    }

    /**
     * Takes the reference id first, while resizeView takes it second; the lambda swaps them back.
     */
    protected void scheduleResize(int referenceId, int targetViewId, int dividerValue, int multiplierValue) {
        mainHandlerHolder.MainHandler.postDelayed(() -> resizeView(targetViewId, referenceId, dividerValue, multiplierValue), 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applySystemBarAppearance(false, false);
    }

}
