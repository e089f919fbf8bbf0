/*
 * Binds a code entry screen: four edit fields numbered 0 to 3, a continue button, a close button
 * and an inner ConstraintLayout, all under a FrameLayout root that is also exposed as container.
 * inflate builds the tree and passes it to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first one missing. Otherwise it returns a holder whose view
 * references are final.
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
import ru.zendavex.view.BaseEditText;

public final class FragmentEnterCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseButton continueChangePasswordBtn;

  /**
   * The four edit fields are separate fields, not an array. Code that walks them must name each of
   * enterCodeNumber0 to enterCodeNumber3.
   */
  @NonNull
  public final BaseEditText enterCodeNumber0;

  @NonNull
  public final BaseEditText enterCodeNumber1;

  @NonNull
  public final BaseEditText enterCodeNumber2;

  @NonNull
  public final BaseEditText enterCodeNumber3;

  /**
   * The same FrameLayout as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout child found by id, distinct from the FrameLayout root held in container.
   */
  @NonNull
  public final ConstraintLayout enterEmailContainer;

  @NonNull
  public final AppCompatImageView passwordRestoreEnterCodeCloseBtn;

  private FragmentEnterCodeBinding(@NonNull FrameLayout rootView,
      @NonNull BaseButton continueChangePasswordBtn, @NonNull BaseEditText enterCodeNumber0,
      @NonNull BaseEditText enterCodeNumber1, @NonNull BaseEditText enterCodeNumber2,
      @NonNull BaseEditText enterCodeNumber3, @NonNull FrameLayout container,
      @NonNull ConstraintLayout enterEmailContainer,
      @NonNull AppCompatImageView passwordRestoreEnterCodeCloseBtn) {
    this.rootView = rootView;
    this.continueChangePasswordBtn = continueChangePasswordBtn;
    this.enterCodeNumber0 = enterCodeNumber0;
    this.enterCodeNumber1 = enterCodeNumber1;
    this.enterCodeNumber2 = enterCodeNumber2;
    this.enterCodeNumber3 = enterCodeNumber3;
    this.container = container;
    this.enterEmailContainer = enterEmailContainer;
    this.passwordRestoreEnterCodeCloseBtn = passwordRestoreEnterCodeCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind needs. Attaching happens afterwards through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; id then holds that lookup's id.
    missingId: {
      id = R.id.continue_change_password_btn;
      BaseButton continueChangePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueChangePasswordBtn == null) {
        break missingId;
      }

      // The edit fields are looked up in index order 0 to 3; the first one missing is the one
      // reported.
      id = R.id.enter_code_number_0;
      BaseEditText enterCodeNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeNumber0 == null) {
        break missingId;
      }

      id = R.id.enter_code_number_1;
      BaseEditText enterCodeNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeNumber1 == null) {
        break missingId;
      }

      id = R.id.enter_code_number_2;
      BaseEditText enterCodeNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeNumber2 == null) {
        break missingId;
      }

      id = R.id.enter_code_number_3;
      BaseEditText enterCodeNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeNumber3 == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before enter_email_container is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.enter_email_container;
      ConstraintLayout enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContainer == null) {
        break missingId;
      }

      id = R.id.password_restore_enter_code_close_btn;
      AppCompatImageView passwordRestoreEnterCodeCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordRestoreEnterCodeCloseBtn == null) {
        break missingId;
      }

      return new FragmentEnterCodeBinding((FrameLayout) rootView, continueChangePasswordBtn,
          enterCodeNumber0, enterCodeNumber1, enterCodeNumber2, enterCodeNumber3, container,
          enterEmailContainer, passwordRestoreEnterCodeCloseBtn);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
