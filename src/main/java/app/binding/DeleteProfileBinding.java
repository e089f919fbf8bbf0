/*
 * Holds typed references to the views of the fragment_delete_profile layout: a button, a card, an
 * options list, a progress bar and a title, plus the ConstraintLayout root. inflate builds the
 * view tree and hands it to bind. bind looks each view up in a fixed order and builds an instance
 * only when all of them are found; otherwise it throws and names the first missing id. All fields
 * are final and set once in the private constructor, so an instance exists only after bind has
 * succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class DeleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton deleteBtnOk;

  @NonNull
  public final CardView deleteProfileCard;

  @NonNull
  public final ListView deleteProfileOptionsList;

  @NonNull
  public final ConstraintLayout deleteProfileLayout;

  @NonNull
  public final ProgressBar deleteProfileProgress;

  @NonNull
  public final BaseTextView deleteProfileTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private DeleteProfileBinding(@NonNull ConstraintLayout rootView, @NonNull BaseButton deleteBtnOk,
      @NonNull CardView deleteProfileCard, @NonNull ListView deleteProfileOptionsList,
      @NonNull ConstraintLayout deleteProfileLayout, @NonNull ProgressBar deleteProfileProgress,
      @NonNull BaseTextView deleteProfileTitle) {
    this.rootView = rootView;
    this.deleteBtnOk = deleteBtnOk;
    this.deleteProfileCard = deleteProfileCard;
    this.deleteProfileOptionsList = deleteProfileOptionsList;
    this.deleteProfileLayout = deleteProfileLayout;
    this.deleteProfileProgress = deleteProfileProgress;
    this.deleteProfileTitle = deleteProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // inflated layout root as the return value; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_delete_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteProfileBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.delete_btn_ok;
      BaseButton deleteBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnOk == null) {
        break missingId;
      }

      id = R.id.delete_profile_card;
      CardView deleteProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileCard == null) {
        break missingId;
      }

      id = R.id.delete_profile_options_list;
      ListView deleteProfileOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileOptionsList == null) {
        break missingId;
      }

      // This view is the root itself, so there is no lookup and no missing-view case; the cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout deleteProfileLayout = (ConstraintLayout) rootView;

      id = R.id.delete_profile_progress;
      ProgressBar deleteProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileProgress == null) {
        break missingId;
      }

      id = R.id.delete_profile_title;
      BaseTextView deleteProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileTitle == null) {
        break missingId;
      }

      return new DeleteProfileBinding((ConstraintLayout) rootView, deleteBtnOk, deleteProfileCard,
          deleteProfileOptionsList, deleteProfileLayout, deleteProfileProgress,
          deleteProfileTitle);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
