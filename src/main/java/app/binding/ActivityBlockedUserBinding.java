/*
 * Binds the activity_blocked_user layout by looking up its description text, close icon, user data
 * text and support button under the root, and returns them in a holder of final fields. The root
 * must be a CoordinatorLayout and is stored both as rootView and as coordinator. Lookups run in a
 * fixed order, and the first missing view stops binding with a NullPointerException that names its
 * resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class ActivityBlockedUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BaseTextView blockedErrorDescription;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final BaseTextView userData;

  @NonNull
  public final BaseButton writeSupportButton;

  private ActivityBlockedUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BaseTextView blockedErrorDescription, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatImageView closeButton, @NonNull BaseTextView userData,
      @NonNull BaseButton writeSupportButton) {
    this.rootView = rootView;
    this.blockedErrorDescription = blockedErrorDescription;
    this.coordinator = coordinator;
    this.closeButton = closeButton;
    this.userData = userData;
    this.writeSupportButton = writeSupportButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; when attachToParent is true, the parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blocked_error_description;
      BaseTextView blockedErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockedErrorDescription == null) {
        break missingId;
      }

      // The coordinator is the root view itself, so no lookup is made; a root that is not a
      // CoordinatorLayout fails this cast.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.close_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.user_data;
      BaseTextView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      id = R.id.write_support_btn;
      BaseButton writeSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (writeSupportButton == null) {
        break missingId;
      }

      // coordinator is passed twice, so the root and the coordinator field hold the same view.
      return new ActivityBlockedUserBinding(coordinator, blockedErrorDescription,
          coordinator, closeButton, userData, writeSupportButton);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
