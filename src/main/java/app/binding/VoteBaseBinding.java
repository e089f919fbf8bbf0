/*
 * Holds the binding's root LinearLayout for subclasses and callers; construction hands the
 * component, root view and local field count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/** Base for the dating-card vote buttons with revert; views come in id order, the root is kept. */
public abstract class VoteBaseBinding extends ViewDataBinding {
  /**
   * Marked NonNull, so the rootLayout argument is expected non-null; it is assigned once and never
   * changes.
   */
  @NonNull
  public final LinearLayout rootLayout;

  protected VoteBaseBinding(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout chatBtnContainer, ProgressBar loadingRoundNo, ProgressBar loadingRoundRevert,
      ProgressBar loadingRoundYes, ImageButton btnChat, ImageButton btnNo, AppCompatImageView btnNoIcon,
      ImageButton btnRevert, AppCompatImageView btnRevertIcon, ImageButton btnYes,
      AppCompatImageView btnYesIcon, RelativeLayout revertBtnContainer, LinearLayout rootLayout,
      RelativeLayout voteNoBtnContainer, RelativeLayout voteYesBtnContainer) {
    // Java requires this call first, so ViewDataBinding records the component and root before the
    // field is set.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }
}
