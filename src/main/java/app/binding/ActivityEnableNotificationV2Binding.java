/*
 * Wraps the view tree of a notification prompt screen and exposes its root plus twelve child views
 * as final fields. inflate builds the tree from the layout resource and hands it to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one it cannot find.
 * The root must be a CoordinatorLayout and is also published as rootContainer. A successful bind
 * returns a holder whose fields never change; a failed one throws instead of returning a partly
 * filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class ActivityEnableNotificationV2Binding implements ViewBinding {
  /**
   * Kept private; the same object is public as rootContainer and is returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found through the close_btn id, which ActivityEnableNotificationsBinding also looks up in its
   * own layout.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final BaseButton enableAllNotificationsBtn;

  /**
   * This is not a child lookup: bind assigns the root itself here.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final AppCompatImageView enableNotificationsBack;

  @NonNull
  public final BaseTextView enableNotificationsDesc;

  @NonNull
  public final BaseTextView enableNotificationsTitle;

  @NonNull
  public final RelativeLayout notificationBubble2;

  @NonNull
  public final RelativeLayout notificationBubble3;

  @NonNull
  public final AppCompatImageView notificationIcon1;

  @NonNull
  public final AppCompatImageView notificationIcon2;

  @NonNull
  public final AppCompatImageView notificationIcon3;

  @NonNull
  public final BaseTextView notificationTime;

  @NonNull
  public final BaseTextView notificationTitle1;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityEnableNotificationV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull BaseButton enableAllNotificationsBtn,
      @NonNull CoordinatorLayout rootContainer, @NonNull AppCompatImageView enableNotificationsBack,
      @NonNull BaseTextView enableNotificationsDesc, @NonNull BaseTextView enableNotificationsTitle,
      @NonNull RelativeLayout notificationBubble2, @NonNull RelativeLayout notificationBubble3,
      @NonNull AppCompatImageView notificationIcon1, @NonNull AppCompatImageView notificationIcon2,
      @NonNull AppCompatImageView notificationIcon3, @NonNull BaseTextView notificationTime,
      @NonNull BaseTextView notificationTitle1) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.enableAllNotificationsBtn = enableAllNotificationsBtn;
    this.rootContainer = rootContainer;
    this.enableNotificationsBack = enableNotificationsBack;
    this.enableNotificationsDesc = enableNotificationsDesc;
    this.enableNotificationsTitle = enableNotificationsTitle;
    this.notificationBubble2 = notificationBubble2;
    this.notificationBubble3 = notificationBubble3;
    this.notificationIcon1 = notificationIcon1;
    this.notificationIcon2 = notificationIcon2;
    this.notificationIcon3 = notificationIcon3;
    this.notificationTime = notificationTime;
    this.notificationTitle1 = notificationTitle1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityEnableNotificationV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach. When attachToParent is true, the root is added by hand
   * before binding. Passing true with a null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static ActivityEnableNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enable_notification_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching. When a view is missing, the labelled block
   * is left with id holding exactly that view's id, and the message below names it. Found views
   * stay in locals until all twelve are present.
   */
  @NonNull
  public static ActivityEnableNotificationV2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.enable_all_notifications_btn;
      BaseButton enableAllNotificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableAllNotificationsBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is some other view type. The cast sits
      // between lookups, so it runs before the remaining children are checked.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.enable_notifications_back;
      AppCompatImageView enableNotificationsBack = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsBack == null) {
        break missingId;
      }

      id = R.id.enable_notifications_desc;
      BaseTextView enableNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsDesc == null) {
        break missingId;
      }

      id = R.id.enable_notifications_title;
      BaseTextView enableNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.notification_bubble_2;
      RelativeLayout notificationBubble2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationBubble2 == null) {
        break missingId;
      }

      id = R.id.notification_bubble_3;
      RelativeLayout notificationBubble3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationBubble3 == null) {
        break missingId;
      }

      id = R.id.notification_icon_1;
      AppCompatImageView notificationIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon1 == null) {
        break missingId;
      }

      id = R.id.notification_icon_2;
      AppCompatImageView notificationIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon2 == null) {
        break missingId;
      }

      id = R.id.notification_icon_3;
      AppCompatImageView notificationIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon3 == null) {
        break missingId;
      }

      id = R.id.notification_time;
      BaseTextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_title_1;
      BaseTextView notificationTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle1 == null) {
        break missingId;
      }

      return new ActivityEnableNotificationV2Binding((CoordinatorLayout) rootView, closeButton,
          enableAllNotificationsBtn, rootContainer, enableNotificationsBack,
          enableNotificationsDesc, enableNotificationsTitle, notificationBubble2,
          notificationBubble3, notificationIcon1, notificationIcon2, notificationIcon3,
          notificationTime, notificationTitle1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, not when the field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
