/*
 * Declares the data-binding base that holds the player control views; a concrete subclass creates
 * it and passes each view in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ProgressBar playButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton shuffleButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton previousButton;

  /**
   * Parameters arrive in a different order from the field declarations, so each is matched by
   * name; playButton and progressBar are both ProgressBar instances, and no binding variables or
   * setters are declared here.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar playButton, ProgressBar progressBar, ImageButton previousButton,
      ImageButton nextButton, ImageButton shuffleButton, LinearLayout controlsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.shuffleButton = shuffleButton;
    this.controlsContainer = controlsContainer;
  }
}
