/*
 * Gives the fragment_upload_photo_after_like layout typed fields for its ConstraintLayout root and
 * five required descendants: one button, two image views and two text views. inflate builds the
 * tree and passes its root to bind; a caller with a tree already inflated can call bind directly.
 * bind resolves each id in turn and builds the binding through the private constructor only if
 * none is missing; otherwise it throws.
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

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class UploadPhotoAfterLikeBinding implements ViewBinding {
  /**
   * getRoot returns this root, which the caller adds to its container or returns from a fragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton uploadPhotoAfterLikeBtn;

  @NonNull
  public final AppCompatImageView uploadPhotoAfterLikeBtnClose;

  @NonNull
  public final BaseTextView uploadPhotoAfterLikeDesc;

  @NonNull
  public final AppCompatImageView uploadPhotoAfterLikeImage;

  @NonNull
  public final BaseTextView uploadPhotoAfterLikeTitle;

  private UploadPhotoAfterLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton uploadPhotoAfterLikeBtn,
      @NonNull AppCompatImageView uploadPhotoAfterLikeBtnClose,
      @NonNull BaseTextView uploadPhotoAfterLikeDesc,
      @NonNull AppCompatImageView uploadPhotoAfterLikeImage,
      @NonNull BaseTextView uploadPhotoAfterLikeTitle) {
    this.rootView = rootView;
    this.uploadPhotoAfterLikeBtn = uploadPhotoAfterLikeBtn;
    this.uploadPhotoAfterLikeBtnClose = uploadPhotoAfterLikeBtnClose;
    this.uploadPhotoAfterLikeDesc = uploadPhotoAfterLikeDesc;
    this.uploadPhotoAfterLikeImage = uploadPhotoAfterLikeImage;
    this.uploadPhotoAfterLikeTitle = uploadPhotoAfterLikeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPhotoAfterLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and the view is attached only in the branch
    // below. That branch needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_photo_after_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoAfterLikeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this order. If, say, the button and the title are both missing, the
      // message names upload_photo_after_like_btn only, because the first miss breaks out.
      id = R.id.upload_photo_after_like_btn;
      BaseButton uploadPhotoAfterLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoAfterLikeBtn == null) {
        break missingId;
      }

      id = R.id.upload_photo_after_like_btn_close;
      AppCompatImageView uploadPhotoAfterLikeBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoAfterLikeBtnClose == null) {
        break missingId;
      }

      id = R.id.upload_photo_after_like_desc;
      BaseTextView uploadPhotoAfterLikeDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoAfterLikeDesc == null) {
        break missingId;
      }

      id = R.id.upload_photo_after_like_image;
      AppCompatImageView uploadPhotoAfterLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoAfterLikeImage == null) {
        break missingId;
      }

      id = R.id.upload_photo_after_like_title;
      BaseTextView uploadPhotoAfterLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoAfterLikeTitle == null) {
        break missingId;
      }

      // This cast happens only after all five lookups succeed. A root of another class then throws
      // ClassCastException.
      return new UploadPhotoAfterLikeBinding((ConstraintLayout) rootView, uploadPhotoAfterLikeBtn,
          uploadPhotoAfterLikeBtnClose, uploadPhotoAfterLikeDesc, uploadPhotoAfterLikeImage,
          uploadPhotoAfterLikeTitle);
    }
    // The resource id of the failed lookup becomes a full package:type/entry name, which is added
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
