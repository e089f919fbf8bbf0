/*
 * Binds the select-multiple editing layout: inflate builds the view tree from
 * fragment_edit_block_select_multi and hands its root to bind, which fetches seven children by id
 * and keeps them in final fields. Lookups run in a fixed order, and the first id that is absent
 * ends the search with a NullPointerException naming that resource. The item choices are held in a
 * FlowLayout here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mazenrashed.dotsindicator.DotsIndicator;
import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class EditBlockSelectMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator progressIndicator;

  @NonNull
  public final BaseButton continueButton;

  @NonNull
  public final BaseButton skipButton;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final BaseTextView itemTitle;

  @NonNull
  public final FlowLayout itemsContainer;

  private EditBlockSelectMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator progressIndicator, @NonNull BaseButton continueButton,
      @NonNull BaseButton skipButton, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatImageView closeButton, @NonNull BaseTextView itemTitle,
      @NonNull FlowLayout itemsContainer) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.continueButton = continueButton;
    this.skipButton = skipButton;
    this.itemIcon = itemIcon;
    this.closeButton = closeButton;
    this.itemTitle = itemTitle;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBlockSelectMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the layout params, and makes the
    // call return the layout's own root rather than parent, which is what bind must receive;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_edit_block_select_multi, parent, false);
    // parent is marked nullable, but passing true with a null parent fails at addView with a
    // NullPointerException, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBlockSelectMultiBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id left at the failing value; success
    // returns from inside, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.block_edit_progress_indicator;
      DotsIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.block_item_edit_continue;
      BaseButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.block_item_edit_skip;
      BaseButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.block_item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.close_edit_block_item_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.item_title;
      BaseTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.items_container;
      FlowLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; if the layout's root is not a ConstraintLayout this
      // throws ClassCastException even after all seven children were found.
      return new EditBlockSelectMultiBinding((ConstraintLayout) rootView,
          progressIndicator, continueButton, skipButton, itemIcon,
          closeButton, itemTitle, itemsContainer);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
