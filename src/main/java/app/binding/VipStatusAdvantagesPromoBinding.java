/*
 * Binds a VIP-status advantages promo: a ConstraintLayout root with a close image, description
 * text, a backing FrameLayout, a container for advantage items and an icon. inflate builds
 * fragment_vip_status_advantages_promo and hands it to bind. bind resolves the five children in
 * order and throws with the name of the first missing id. The root itself is exposed twice, as
 * rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

public final class VipStatusAdvantagesPromoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView closeImage;

  public final BaseTextView descriptionText;

  public final FrameLayout backLayout;

  /**
   * Typed as LinearLayoutCompat and looked up by vip_advantages_container.
   */
  public final LinearLayoutCompat itemsContainer;

  public final AppCompatImageView iconImage;

  /**
   * The same object as getRoot(), not a child found by id.
   */
  public final ConstraintLayout contentLayout;

  private VipStatusAdvantagesPromoBinding(ConstraintLayout rootView, AppCompatImageView closeImage,
      BaseTextView descriptionText, FrameLayout backLayout, LinearLayoutCompat itemsContainer,
      AppCompatImageView iconImage, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.descriptionText = descriptionText;
    this.backLayout = backLayout;
    this.itemsContainer = itemsContainer;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStatusAdvantagesPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; whether the root is attached depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_vip_status_advantages_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStatusAdvantagesPromoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, description, back, container, icon; the first null ends the
    // block and fixes which id is reported.
    missingId: {
      id = R.id.close_premium_advantages;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.vip_advanages_desc;
      BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.vip_advantages_back;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.vip_advantages_container;
      LinearLayoutCompat itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.vip_advantages_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This cast runs after all lookups succeed, so a root of another type throws
      // ClassCastException here instead of the missing-id error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new VipStatusAdvantagesPromoBinding((ConstraintLayout) rootView, closeImage,
          descriptionText, backLayout, itemsContainer, iconImage, contentLayout);
    }
    // Example: a layout without the icon breaks out at the last check with id still set to
    // vip_advantages_icon, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
