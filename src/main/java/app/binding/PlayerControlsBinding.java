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
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ProgressBar playerProgress;

  @NonNull
  public final ImageButton previousButton;

  /**
   * Parameter order differs from field order. The two ProgressBars share a type, as do the three
   * ImageButtons, so swapped arguments compile and bind the wrong views.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingProgress, ProgressBar playerProgress, ImageButton nextButton,
      ImageButton playButton, ImageButton previousButton, LinearLayout controlsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
    this.playerProgress = playerProgress;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.controlsContainer = controlsContainer;
  }
}
