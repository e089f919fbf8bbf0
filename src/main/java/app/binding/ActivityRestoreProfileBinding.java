/*
 * Binds the restore-profile activity layout: a CoordinatorLayout root with one required restore
 * button. inflate passes the new tree to bind, which looks up the button and, if it is absent,
 * throws with the button's resource name. Otherwise bind stores the root twice, as rootView and as
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;

public final class ActivityRestoreProfileBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final BaseButton restoreButton;

  /**
   * Not a child lookup: this holds the root view itself, cast to CoordinatorLayout.
   */
  public final CoordinatorLayout container;

  private ActivityRestoreProfileBinding(CoordinatorLayout rootView, BaseButton restoreButton,
      CoordinatorLayout container) {
    this.rootView = rootView;
    this.restoreButton = restoreButton;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_restore_profile, parent, false);
    // The root is added to parent only here; with attachToParent false, the caller must add
    // getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreProfileBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so reaching the code after this block always means the
    // restore_profile__btn id was not found under rootView.
    missingId: {
      id = R.id.restore_profile__btn;
      BaseButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // This cast runs after the button check, so a root of any other type throws
      // ClassCastException here rather than the missing-id error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new ActivityRestoreProfileBinding((CoordinatorLayout) rootView, restoreButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
