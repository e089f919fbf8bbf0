/*
 * Holds direct references to the views of the password-assignment layout so callers reach them
 * without repeated lookups. inflate builds R.layout.fragment_assign_password, attaches it to the
 * parent if asked, and hands the root to bind. bind searches the root's children for each required
 * id and constructs the binding only when every one is found; otherwise it throws. The root must
 * be a ConstraintLayout and is exposed twice, through getRoot and through constraintRoot. All
 * references are final, so a binding points at the same views for its whole life.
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

import com.google.android.material.textfield.TextInputEditText;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

/**
 * Binding for the screen that assigns a password to an account.
 */
public final class AssignPasswordBinding implements ViewBinding {
  /**
   * Same object as constraintRoot; both come from the single root view passed to bind.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final BaseButton assignPasswordBtn;

  @NonNull public final AppCompatImageView assignPasswordCloseBtn;

  @NonNull public final LinearLayoutCompat assignPasswordContainer;

  @NonNull public final BaseTextView assignPasswordDesc;

  @NonNull public final BaseTextView assignPasswordError;

  @NonNull public final ConstraintLayout constraintRoot;

  @NonNull public final FrameLayout assignPasswordSuccessContainer;

  @NonNull public final BaseTextView assignPasswordTitle;

  @NonNull public final TextInputEditText enterPassword;

  @NonNull public final TextInputEditText repeatEnterPassword;

  @NonNull public final BaseButton returnToAppBtn;

  private AssignPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton assignPasswordBtn, @NonNull AppCompatImageView assignPasswordCloseBtn,
      @NonNull LinearLayoutCompat assignPasswordContainer,
      @NonNull BaseTextView assignPasswordDesc, @NonNull BaseTextView assignPasswordError,
      @NonNull ConstraintLayout constraintRoot,
      @NonNull FrameLayout assignPasswordSuccessContainer,
      @NonNull BaseTextView assignPasswordTitle, @NonNull TextInputEditText enterPassword,
      @NonNull TextInputEditText repeatEnterPassword, @NonNull BaseButton returnToAppBtn) {
    this.rootView = rootView;
    this.assignPasswordBtn = assignPasswordBtn;
    this.assignPasswordCloseBtn = assignPasswordCloseBtn;
    this.assignPasswordContainer = assignPasswordContainer;
    this.assignPasswordDesc = assignPasswordDesc;
    this.assignPasswordError = assignPasswordError;
    this.constraintRoot = constraintRoot;
    this.assignPasswordSuccessContainer = assignPasswordSuccessContainer;
    this.assignPasswordTitle = assignPasswordTitle;
    this.enterPassword = enterPassword;
    this.repeatEnterPassword = repeatEnterPassword;
    this.returnToAppBtn = returnToAppBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout parameters, then attaches
   * explicitly by addView when attachToParent is true. parent may therefore be null only when
   * attachToParent is false. A missing child view surfaces from bind as a NullPointerException.
   */
  @NonNull
  public static AssignPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assign_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in the shared local id just before its lookup, so when a lookup returns null
   * the labeled break leaves the block with id naming the first missing view. Example: if
   * assign_password_desc is absent, the first three lookups succeed and the fourth breaks out. The
   * resource name of R.id.assign_password_desc then goes into the message.
   */
  @NonNull
  public static AssignPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assign_password_btn;
      BaseButton assignPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordBtn == null) {
        break missingId;
      }

      id = R.id.assign_password_close_btn;
      AppCompatImageView assignPasswordCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordCloseBtn == null) {
        break missingId;
      }

      id = R.id.assign_password_container;
      LinearLayoutCompat assignPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordContainer == null) {
        break missingId;
      }

      id = R.id.assign_password_desc;
      BaseTextView assignPasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordDesc == null) {
        break missingId;
      }

      id = R.id.assign_password_error;
      BaseTextView assignPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordError == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root of another type throws
      // ClassCastException here, after the first five views were already found.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.assign_password_success_container;
      FrameLayout assignPasswordSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordSuccessContainer == null) {
        break missingId;
      }

      id = R.id.assign_password_title;
      BaseTextView assignPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordTitle == null) {
        break missingId;
      }

      id = R.id.enter_password;
      TextInputEditText enterPassword = ViewBindings.findChildViewById(rootView, id);
      if (enterPassword == null) {
        break missingId;
      }

      id = R.id.repeat_enter_password;
      TextInputEditText repeatEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatEnterPassword == null) {
        break missingId;
      }

      id = R.id.return_to_app_btn;
      BaseButton returnToAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnToAppBtn == null) {
        break missingId;
      }

      return new AssignPasswordBinding((ConstraintLayout) rootView, assignPasswordBtn,
          assignPasswordCloseBtn, assignPasswordContainer, assignPasswordDesc, assignPasswordError,
          constraintRoot, assignPasswordSuccessContainer, assignPasswordTitle, enterPassword,
          repeatEnterPassword, returnToAppBtn);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the exact
    // id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
