/*
 * Gives the activity_login_auth_user layout typed fields for the CoordinatorLayout root and 23
 * descendants, found by id. inflate creates the tree and passes the root to bind; bind can also
 * wrap a tree built elsewhere. Each descendant is required: bind resolves them one by one and
 * builds the private constructor's binding only when all 23 are found. Two of the fields are typed
 * as plain View, so any view class in the layout is accepted for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseEditText;
import ru.zendavex.view.BaseTextView;

public final class LoginAuthUserBinding implements ViewBinding {
  /**
   * This is the only reference to the root; unlike some other bindings, there is no separate
   * public root field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final BaseTextView actionbarTitle;

  @NonNull
  public final BaseEditText captchaCode;

  @NonNull
  public final AppCompatImageView captchaPicture;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CardView captchaContainer;

  @NonNull
  public final ProgressBar captchaImageLoaderProgress;

  @NonNull
  public final AppCompatImageView captchaPictureRefresh;

  @NonNull
  public final RelativeLayout captchaRow;

  @NonNull
  public final FragmentContainerView devRoot;

  @NonNull
  public final View dm;

  @NonNull
  public final LinearLayout enterCaptchaRow;

  @NonNull
  public final BaseButton loginAuthBtnOk;

  @NonNull
  public final BaseButton loginAuthBtnPwdRemind;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView socialIcon;

  /**
   * Its declared type is plain View, so the layout may use any view class with this id without
   * breaking the cast in bind.
   */
  @NonNull
  public final View statusBarOverlay;

  @NonNull
  public final BaseEditText userLogin;

  @NonNull
  public final LinearLayout userLoginRow;

  @NonNull
  public final BaseTextView userLoginSocialOrRow;

  @NonNull
  public final BaseTextView userLoginSocialRow;

  @NonNull
  public final BaseEditText userPassword;

  @NonNull
  public final TextInputLayout userPasswordTextLayout;

  /**
   * Only bind calls this constructor, after checking every view, so each public field is non-null
   * from construction on.
   */
  private LoginAuthUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull BaseTextView actionbarTitle,
      @NonNull BaseEditText captchaCode, @NonNull AppCompatImageView captchaPicture,
      @NonNull AppCompatImageView btnBack, @NonNull CardView captchaContainer,
      @NonNull ProgressBar captchaImageLoaderProgress,
      @NonNull AppCompatImageView captchaPictureRefresh, @NonNull RelativeLayout captchaRow,
      @NonNull FragmentContainerView devRoot, @NonNull View dm,
      @NonNull LinearLayout enterCaptchaRow, @NonNull BaseButton loginAuthBtnOk,
      @NonNull BaseButton loginAuthBtnPwdRemind, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView socialIcon, @NonNull View statusBarOverlay,
      @NonNull BaseEditText userLogin, @NonNull LinearLayout userLoginRow,
      @NonNull BaseTextView userLoginSocialOrRow, @NonNull BaseTextView userLoginSocialRow,
      @NonNull BaseEditText userPassword, @NonNull TextInputLayout userPasswordTextLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionbarTitle = actionbarTitle;
    this.captchaCode = captchaCode;
    this.captchaPicture = captchaPicture;
    this.btnBack = btnBack;
    this.captchaContainer = captchaContainer;
    this.captchaImageLoaderProgress = captchaImageLoaderProgress;
    this.captchaPictureRefresh = captchaPictureRefresh;
    this.captchaRow = captchaRow;
    this.devRoot = devRoot;
    this.dm = dm;
    this.enterCaptchaRow = enterCaptchaRow;
    this.loginAuthBtnOk = loginAuthBtnOk;
    this.loginAuthBtnPwdRemind = loginAuthBtnPwdRemind;
    this.mainLayout = mainLayout;
    this.socialIcon = socialIcon;
    this.statusBarOverlay = statusBarOverlay;
    this.userLogin = userLogin;
    this.userLoginRow = userLoginRow;
    this.userLoginSocialOrRow = userLoginSocialOrRow;
    this.userLoginSocialRow = userLoginSocialRow;
    this.userPassword = userPassword;
    this.userPasswordTextLayout = userPasswordTextLayout;
  }

  /**
   * Returns the root as a CoordinatorLayout, the view an activity sets as its content.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAuthUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAuthUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout params here. Attaching happens just below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_auth_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the top view of this layout, or a tree with the same ids. The lookups run in
   * order until the first miss, which makes the failure report predictable.
   */
  @NonNull
  public static LoginAuthUserBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Tracing a failure: if activity_captcha_picture and user_password are both absent, the
      // block breaks at activity_captcha_picture, and that name alone goes into the message.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      BaseTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.activity_captcha_code;
      // The declared local type forces a cast. A view found under this id that is not a
      // BaseEditText throws ClassCastException, not the missing-view NullPointerException.
      BaseEditText captchaCode = ViewBindings.findChildViewById(rootView, id);
      if (captchaCode == null) {
        break missingId;
      }

      id = R.id.activity_captcha_picture;
      AppCompatImageView captchaPicture = ViewBindings.findChildViewById(rootView, id);
      if (captchaPicture == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.captcha_container;
      CardView captchaContainer = ViewBindings.findChildViewById(rootView, id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.captcha_image_loader_progress;
      ProgressBar captchaImageLoaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (captchaImageLoaderProgress == null) {
        break missingId;
      }

      id = R.id.captcha_picture_refresh;
      AppCompatImageView captchaPictureRefresh = ViewBindings.findChildViewById(rootView, id);
      if (captchaPictureRefresh == null) {
        break missingId;
      }

      id = R.id.captcha_row;
      RelativeLayout captchaRow = ViewBindings.findChildViewById(rootView, id);
      if (captchaRow == null) {
        break missingId;
      }

      id = R.id.dev_root;
      FragmentContainerView devRoot = ViewBindings.findChildViewById(rootView, id);
      if (devRoot == null) {
        break missingId;
      }

      id = R.id.dm;
      View dm = ViewBindings.findChildViewById(rootView, id);
      if (dm == null) {
        break missingId;
      }

      id = R.id.enter_captcha_row;
      LinearLayout enterCaptchaRow = ViewBindings.findChildViewById(rootView, id);
      if (enterCaptchaRow == null) {
        break missingId;
      }

      id = R.id.login_auth_btn_ok;
      BaseButton loginAuthBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (loginAuthBtnOk == null) {
        break missingId;
      }

      id = R.id.login_auth_btn_pwd_remind;
      BaseButton loginAuthBtnPwdRemind = ViewBindings.findChildViewById(rootView, id);
      if (loginAuthBtnPwdRemind == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.social_icon;
      AppCompatImageView socialIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_overlay;
      // A View-typed lookup can fail only by absence, never by class, as every view matches.
      View statusBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOverlay == null) {
        break missingId;
      }

      id = R.id.user_login;
      BaseEditText userLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLogin == null) {
        break missingId;
      }

      id = R.id.user_login_row;
      LinearLayout userLoginRow = ViewBindings.findChildViewById(rootView, id);
      if (userLoginRow == null) {
        break missingId;
      }

      id = R.id.user_login_social_OR_row;
      BaseTextView userLoginSocialOrRow = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSocialOrRow == null) {
        break missingId;
      }

      id = R.id.user_login_social_row;
      BaseTextView userLoginSocialRow = ViewBindings.findChildViewById(rootView, id);
      if (userLoginSocialRow == null) {
        break missingId;
      }

      id = R.id.user_password;
      BaseEditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.user_password_text_layout;
      // This is the last check. Passing it means all 23 lookups succeeded and construction
      // follows.
      TextInputLayout userPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordTextLayout == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, the cast throws ClassCastException, even though
      // all 23 descendants were found.
      return new LoginAuthUserBinding((CoordinatorLayout) rootView, actionBar, actionbarTitle,
          captchaCode, captchaPicture, btnBack, captchaContainer, captchaImageLoaderProgress,
          captchaPictureRefresh, captchaRow, devRoot, dm, enterCaptchaRow, loginAuthBtnOk,
          loginAuthBtnPwdRemind, mainLayout, socialIcon, statusBarOverlay, userLogin, userLoginRow,
          userLoginSocialOrRow, userLoginSocialRow, userPassword, userPasswordTextLayout);
    }
    // id still holds the failed lookup's resource id, because each break skips the assignment that
    // would come next. The name is given as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
