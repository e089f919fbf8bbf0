/*
 * Builds AppPopupWindow instances whose back button dismisses them, and keeps static state about
 * the popup in use in currentPopup, popupShown and backClicked. The default dismiss listener hides
 * the keyboard on the UserHomeActivity instance and clears that state. A listener passed by the
 * caller replaces the default entirely, so in that case the state is left as it is.
 */
package app.push;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AppPopupWindow;

public abstract class PopupUtils {

    public static AppPopupWindow currentPopup;

    public static boolean popupShown;

    public static boolean backClicked;

    public static AppPopupWindow createPopup(AppCompatActivity context, int resId, int containerId, PopupWindow.OnDismissListener listener) {

        PopupWindow.OnDismissListener dismissListener = listener != null ? listener : new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), InputMethodManager.HIDE_IMPLICIT_ONLY);

                PopupUtils.popupShown = false;
                PopupUtils.currentPopup = null;
            }
        };
        // Reset here and set by the back button before dismiss, so a dismiss listener can tell a
        // back tap from other dismissals. Unlike showPopup, this method does not record the popup
        // as current.
        PopupUtils.backClicked = false;

        AppPopupWindow result = new AppPopupWindow(context, resId, containerId, 0, dismissListener);
        result.addBinding(R.id.btn_back, (View.OnClickListener) view -> {

            PopupUtils.backClicked = true;
            result.dismiss();
        });

        return result;
    }

    public static AppPopupWindow showPopup(AppCompatActivity context, int resId, int containerId, View anchor, PopupWindow.OnDismissListener listener) {

        PopupWindow.OnDismissListener dismissListener = listener != null ? listener : new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), InputMethodManager.HIDE_IMPLICIT_ONLY);

                PopupUtils.popupShown = false;
                PopupUtils.currentPopup = null;
            }
        };

        AppPopupWindow result = new AppPopupWindow(context, resId, containerId, 0, dismissListener);
        result.setFullScreen(true);
        result.addBinding(R.id.btn_back, (View.OnClickListener) view -> {
            result.dismiss();
        });

        // Recorded only here; the default dismiss listener clears both fields.
        PopupUtils.popupShown = true;
        PopupUtils.currentPopup = result;
        return result;
    }
}
