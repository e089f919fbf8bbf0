/*
 * Binds the fragment_deleted_user_promo layout: an avatar image, a back container, title and
 * description texts, a start button and a close button inside a ConstraintLayout root. inflate
 * creates the tree and delegates to bind. bind resolves six child views in order and builds the
 * binding only if all are present; otherwise it throws with the missing id's resource name.
 * promoContainer is not a separate view but the root itself.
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

public final class DeletedUserPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView promoAvatar;

  @NonNull
  public final FrameLayout promoBack;

  @NonNull
  public final BaseTextView promoDesc;

  @NonNull
  public final ConstraintLayout promoContainer;

  @NonNull
  public final BaseTextView promoTitle;

  @NonNull
  public final BaseButton startDatingButton;

  @NonNull
  public final AppCompatImageView promoCloseButton;

  /**
   * The constructor only stores references; rootView and promoContainer both receive the same root
   * object from bind.
   */
  private DeletedUserPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView promoAvatar, @NonNull FrameLayout promoBack,
      @NonNull BaseTextView promoDesc, @NonNull ConstraintLayout promoContainer,
      @NonNull BaseTextView promoTitle, @NonNull BaseButton startDatingButton,
      @NonNull AppCompatImageView promoCloseButton) {
    this.rootView = rootView;
    this.promoAvatar = promoAvatar;
    this.promoBack = promoBack;
    this.promoDesc = promoDesc;
    this.promoContainer = promoContainer;
    this.promoTitle = promoTitle;
    this.startDatingButton = startDatingButton;
    this.promoCloseButton = promoCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletedUserPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is a separate step so that the
    // returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_deleted_user_promo, parent, false);
    // Asking to attach requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletedUserPromoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.deleted_user_promo_avatar;
      AppCompatImageView promoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (promoAvatar == null) {
        break missingId;
      }

      id = R.id.deleted_user_promo_back;
      FrameLayout promoBack = ViewBindings.findChildViewById(rootView, id);
      if (promoBack == null) {
        break missingId;
      }

      id = R.id.deleted_user_promo_desc;
      BaseTextView promoDesc = ViewBindings.findChildViewById(rootView, id);
      if (promoDesc == null) {
        break missingId;
      }

      // There is no lookup for the container: it is the root cast to ConstraintLayout, so it can
      // never be reported as missing.
      ConstraintLayout promoContainer = (ConstraintLayout) rootView;

      id = R.id.deleted_user_promo_title;
      BaseTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.deleted_user_start_dating_btn;
      BaseButton startDatingButton = ViewBindings.findChildViewById(rootView, id);
      if (startDatingButton == null) {
        break missingId;
      }

      // This is the last lookup; if only the close button is missing, every earlier view has been
      // found and the message names this id.
      id = R.id.sdeleted_user_promo_close_btn;
      AppCompatImageView promoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCloseButton == null) {
        break missingId;
      }

      return new DeletedUserPromoBinding((ConstraintLayout) rootView, promoAvatar, promoBack,
          promoDesc, promoContainer, promoTitle, startDatingButton, promoCloseButton);
    }
    // Only a break from the block above reaches this line, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
