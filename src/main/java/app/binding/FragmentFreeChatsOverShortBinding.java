/*
 * Binds a short free-chats-over screen: a FrameLayout root with premium and VIP-chat purchase
 * buttons, a close image, an icon and a title. inflate builds the tree from
 * fragment_free_chats_over_short and passes it to bind. bind resolves the five children in order
 * and either returns the holder or throws with the name of the first missing id. Only the
 * three-argument inflate exists, so callers must pass a parent or null and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class FragmentFreeChatsOverShortBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BaseButton premiumButton;

  public final BaseButton vipChatButton;

  /**
   * Typed as an image view, found by the free_chats_over_close_btn id.
   */
  public final AppCompatImageView closeButton;

  public final AppCompatImageView iconImage;

  public final BaseTextView titleText;

  private FragmentFreeChatsOverShortBinding(FrameLayout rootView, BaseButton premiumButton,
      BaseButton vipChatButton, AppCompatImageView closeButton, AppCompatImageView iconImage,
      BaseTextView titleText) {
    this.rootView = rootView;
    this.premiumButton = premiumButton;
    this.vipChatButton = vipChatButton;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeChatsOverShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added; when attachToParent is true, the next step adds it.
    View root = inflater.inflate(R.layout.fragment_free_chats_over_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeChatsOverShortBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share this block; any null breaks out and skips construction entirely.
    missingId: {
      id = R.id.free_chats_over_buy_premium_btn;
      BaseButton premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.free_chats_over_buy_vip_chat_btn;
      BaseButton vipChatButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChatButton == null) {
        break missingId;
      }

      id = R.id.free_chats_over_close_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.free_chats_over_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.free_chats_over_title;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found.
      return new FragmentFreeChatsOverShortBinding((FrameLayout) rootView, premiumButton,
          vipChatButton, closeButton, iconImage, titleText);
    }
    // Converts the failing id to its resource name; for example, a layout without the title
    // produces a name ending in id/free_chats_over_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
