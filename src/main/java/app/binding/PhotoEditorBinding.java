/*
 * Binds the views of the fragment_photo_editor layout, whose root is a CoordinatorLayout, to typed
 * fields. inflate creates the layout and hands its root to bind. bind looks up twelve child ids in
 * order and throws a NullPointerException naming the first absent one. container is not searched
 * for: it is the root itself, so container and getRoot() return the same view. A binding is built
 * only when every lookup succeeds, and its fields do not change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

public final class PhotoEditorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView closePhotoEditorBtn;

  /**
   * The same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this one
   * field shows or hides all of them together.
   */
  @NonNull
  public final Group editPhotoTutorialStep1Group;

  @NonNull
  public final Group editPhotoTutorialStep2Group;

  @NonNull
  public final AppCompatImageView photoCropOverlay;

  @NonNull
  public final ImageCropView photoCropView;

  @NonNull
  public final AppCompatImageView photoEditorDoneBtn;

  @NonNull
  public final AppCompatImageView photoEditorRotateBtn;

  @NonNull
  public final BaseTextView photoEditorTutorialStep1Desc;

  @NonNull
  public final AppCompatImageView photoEditorTutorialStep1LeftSpot;

  @NonNull
  public final AppCompatImageView photoEditorTutorialStep1RightSpot;

  @NonNull
  public final AppCompatImageView photoEditorTutorialStep2CenterSpot;

  @NonNull
  public final BaseTextView photoEditorTutorialStep2Desc;

  /**
   * Private and reached only from bind. Seven AppCompatImageView parameters sit in one list, so an
   * out-of-order argument would still compile and silently swap views.
   */
  private PhotoEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView closePhotoEditorBtn, @NonNull CoordinatorLayout container,
      @NonNull Group editPhotoTutorialStep1Group, @NonNull Group editPhotoTutorialStep2Group,
      @NonNull AppCompatImageView photoCropOverlay, @NonNull ImageCropView photoCropView,
      @NonNull AppCompatImageView photoEditorDoneBtn,
      @NonNull AppCompatImageView photoEditorRotateBtn,
      @NonNull BaseTextView photoEditorTutorialStep1Desc,
      @NonNull AppCompatImageView photoEditorTutorialStep1LeftSpot,
      @NonNull AppCompatImageView photoEditorTutorialStep1RightSpot,
      @NonNull AppCompatImageView photoEditorTutorialStep2CenterSpot,
      @NonNull BaseTextView photoEditorTutorialStep2Desc) {
    this.rootView = rootView;
    this.closePhotoEditorBtn = closePhotoEditorBtn;
    this.container = container;
    this.editPhotoTutorialStep1Group = editPhotoTutorialStep1Group;
    this.editPhotoTutorialStep2Group = editPhotoTutorialStep2Group;
    this.photoCropOverlay = photoCropOverlay;
    this.photoCropView = photoCropView;
    this.photoEditorDoneBtn = photoEditorDoneBtn;
    this.photoEditorRotateBtn = photoEditorRotateBtn;
    this.photoEditorTutorialStep1Desc = photoEditorTutorialStep1Desc;
    this.photoEditorTutorialStep1LeftSpot = photoEditorTutorialStep1LeftSpot;
    this.photoEditorTutorialStep1RightSpot = photoEditorTutorialStep1RightSpot;
    this.photoEditorTutorialStep2CenterSpot = photoEditorTutorialStep2CenterSpot;
    this.photoEditorTutorialStep2Desc = photoEditorTutorialStep2Desc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters; the root is added by
    // hand below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the missing id; only the return
    // inside the block skips the throw below.
    missingId: {
      id = R.id.close_photo_editor_btn;
      // findChildViewById yields null when no view beneath rootView has this id; the generic
      // result is cast at this assignment, so a view of another type throws ClassCastException.
      AppCompatImageView closePhotoEditorBtn = ViewBindings.findChildViewById(rootView, id);
      if (closePhotoEditorBtn == null) {
        break missingId;
      }

      // The cast happens after only one lookup, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException before the remaining ids are checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.edit_photo_tutorial_step_1_group;
      Group editPhotoTutorialStep1Group = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTutorialStep1Group == null) {
        break missingId;
      }

      id = R.id.edit_photo_tutorial_step_2_group;
      Group editPhotoTutorialStep2Group = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTutorialStep2Group == null) {
        break missingId;
      }

      id = R.id.photo_crop_overlay;
      AppCompatImageView photoCropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (photoCropOverlay == null) {
        break missingId;
      }

      id = R.id.photo_crop_view;
      ImageCropView photoCropView = ViewBindings.findChildViewById(rootView, id);
      if (photoCropView == null) {
        break missingId;
      }

      id = R.id.photo_editor_done_btn;
      AppCompatImageView photoEditorDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorDoneBtn == null) {
        break missingId;
      }

      id = R.id.photo_editor_rotate_btn;
      AppCompatImageView photoEditorRotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorRotateBtn == null) {
        break missingId;
      }

      id = R.id.photo_editor_tutorial_step_1_desc;
      BaseTextView photoEditorTutorialStep1Desc = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorTutorialStep1Desc == null) {
        break missingId;
      }

      id = R.id.photo_editor_tutorial_step_1_left_spot;
      AppCompatImageView photoEditorTutorialStep1LeftSpot = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorTutorialStep1LeftSpot == null) {
        break missingId;
      }

      id = R.id.photo_editor_tutorial_step_1_right_spot;
      AppCompatImageView photoEditorTutorialStep1RightSpot = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorTutorialStep1RightSpot == null) {
        break missingId;
      }

      id = R.id.photo_editor_tutorial_step_2_center_spot;
      AppCompatImageView photoEditorTutorialStep2CenterSpot = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorTutorialStep2CenterSpot == null) {
        break missingId;
      }

      id = R.id.photo_editor_tutorial_step_2_desc;
      BaseTextView photoEditorTutorialStep2Desc = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorTutorialStep2Desc == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored in
      // container.
      return new PhotoEditorBinding((CoordinatorLayout) rootView, closePhotoEditorBtn, container,
          editPhotoTutorialStep1Group, editPhotoTutorialStep2Group, photoCropOverlay, photoCropView,
          photoEditorDoneBtn, photoEditorRotateBtn, photoEditorTutorialStep1Desc,
          photoEditorTutorialStep1LeftSpot, photoEditorTutorialStep1RightSpot,
          photoEditorTutorialStep2CenterSpot, photoEditorTutorialStep2Desc);
    }
    // Converts the failing id to its full resource name for the message; an id with no name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, whatever else is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
