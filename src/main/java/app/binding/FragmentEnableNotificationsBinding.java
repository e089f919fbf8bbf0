/*
 * Holds the views of a notification prompt layout: an avatar, a back frame, the enable and close
 * buttons, a description, and the ConstraintLayout root. The root is reachable both through
 * getRoot and as container. Only the three-argument inflate exists, so callers must give the
 * parent and say whether to attach. bind resolves the five children in a fixed order and throws on
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class FragmentEnableNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView enableNotificationsAvatar;

  /**
   * A FrameLayout here; the field with the same name in ActivityEnableNotificationV2Binding is an
   * AppCompatImageView, because each class binds its own layout.
   */
  @NonNull
  public final FrameLayout enableNotificationsBack;

  @NonNull
  public final BaseButton enableNotificationsBtn;

  @NonNull
  public final AppCompatImageView enableNotificationsCloseBtn;

  @NonNull
  public final BaseTextView enableNotificationsDesc;

  /**
   * The root itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  private FragmentEnableNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView enableNotificationsAvatar,
      @NonNull FrameLayout enableNotificationsBack, @NonNull BaseButton enableNotificationsBtn,
      @NonNull AppCompatImageView enableNotificationsCloseBtn,
      @NonNull BaseTextView enableNotificationsDesc, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.enableNotificationsAvatar = enableNotificationsAvatar;
    this.enableNotificationsBack = enableNotificationsBack;
    this.enableNotificationsBtn = enableNotificationsBtn;
    this.enableNotificationsCloseBtn = enableNotificationsCloseBtn;
    this.enableNotificationsDesc = enableNotificationsDesc;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static FragmentEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_enable_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnableNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. Once one fails, the later ones are skipped and id still holds
    // the failing id.
    missingId: {
      id = R.id.enable_notifications_avatar;
      AppCompatImageView enableNotificationsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsAvatar == null) {
        break missingId;
      }

      id = R.id.enable_notifications_back;
      FrameLayout enableNotificationsBack = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsBack == null) {
        break missingId;
      }

      id = R.id.enable_notifications_btn;
      BaseButton enableNotificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsBtn == null) {
        break missingId;
      }

      id = R.id.enable_notifications_close_btn;
      AppCompatImageView enableNotificationsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsCloseBtn == null) {
        break missingId;
      }

      id = R.id.enable_notifications_desc;
      BaseTextView enableNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsDesc == null) {
        break missingId;
      }

      // The root is cast only after all child lookups, so a missing child is reported before a
      // wrong root type would be.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentEnableNotificationsBinding((ConstraintLayout) rootView,
          enableNotificationsAvatar, enableNotificationsBack, enableNotificationsBtn,
          enableNotificationsCloseBtn, enableNotificationsDesc, container);
    }
    // The message uses the resource name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
