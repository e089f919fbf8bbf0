/*
 * Binds a notification prompt with a close button and an enable button inside a CoordinatorLayout
 * root, which is exposed again as container. inflate creates the tree and passes it to bind. bind
 * checks both children by id and throws a NullPointerException naming the first one that is
 * missing.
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

public final class ActivityEnableNotificationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final BaseButton enableNotificationsBtn;

  private ActivityEnableNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull CoordinatorLayout container,
      @NonNull BaseButton enableNotificationsBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.enableNotificationsBtn = enableNotificationsBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand afterwards. A true flag with no parent therefore
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_enable_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so the throw below reports the view that was not
    // found.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast before enable_notifications_btn is
      // searched.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.enable_notifications_btn;
      BaseButton enableNotificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsBtn == null) {
        break missingId;
      }

      return new ActivityEnableNotificationsBinding((CoordinatorLayout) rootView, closeBtn,
          container, enableNotificationsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
