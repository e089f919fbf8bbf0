/*
 * Casts any object to an AutofillManager.AutofillCallback; a non-callback throws
 * ClassCastException.
 */
package app.autofill;

import android.view.autofill.AutofillManager;

public abstract class AutofillCallbacks {
  public static AutofillManager.AutofillCallback asAutofillCallback(final Object o) {
    return (AutofillManager.AutofillCallback) o;
  }
}
