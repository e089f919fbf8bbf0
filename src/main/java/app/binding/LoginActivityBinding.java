/*
 * Gives the activity_login layout typed fields for the root and the 27 descendants that bind looks
 * up by id. An activity can call the one-argument inflate and use getRoot as its content view.
 * Code that already has an inflated tree calls bind directly. bind checks each id in a fixed order
 * and calls the private constructor only after every lookup succeeds, so no field of a returned
 * binding is null. The instance holds references only and is immutable; the views it points to
 * stay owned by their hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * This is the same object as coordinatorRoot; getRoot returns it under the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BaseTextView adviseTechSocialMain;

  @NonNull
  public final BaseButton googleAccountRestoreAuthGoogle;

  @NonNull
  public final FrameLayout googleAccountRestoreBtnContainer;

  @NonNull
  public final AppCompatImageView googleAccountRestoreCloseBtn;

  @NonNull
  public final ConstraintLayout googleAccountRestoreContainer;

  @NonNull
  public final BaseTextView googleAccountRestoreDesc;

  @NonNull
  public final BaseTextView googleAccountRestoreDesc2;

  @NonNull
  public final BaseTextView googleAccountRestoreTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BaseButton howToSignInGoogle;

  @NonNull
  public final BaseButton loginBtnAuth;

  @NonNull
  public final BaseButton loginBtnAuthGoogle;

  @NonNull
  public final BaseButton loginBtnAuthMr;

  @NonNull
  public final BaseButton loginBtnAuthOk;

  @NonNull
  public final BaseButton loginBtnAuthVk;

  @NonNull
  public final BaseButton loginBtnAuthYa;

  @NonNull
  public final FrameLayout loginButtonWrapper;

  @NonNull
  public final FrameLayout loginGoogleBtnContainer;

  @NonNull
  public final FrameLayout loginVkBtnContainer;

  @NonNull
  public final AppCompatImageView lpTextLogo;

  @NonNull
  public final RelativeLayout mainLoginRoot;

  /**
   * This field is not looked up by id: bind stores the root view here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final BaseTextView policyTvSocialMain;

  @NonNull
  public final BaseButton showMoreSocialBtn;

  @NonNull
  public final LinearLayout socialRegBottomPopupContainer;

  @NonNull
  public final BaseTextView socialRegBottomPopupTitle;

  @NonNull
  public final BaseButton startRegBtn;

  /**
   * This holds the ViewStub as it was at bind time. Once the stub is inflated, Android removes it
   * from its parent, so a later bind on the same tree would fail at this lookup.
   */
  @NonNull
  public final ViewStub stubBehaviorRules;

  /**
   * The constructor is private, so bind is its only caller and every argument has already been
   * checked for null. The arguments must follow the field order because many share a type.
   */
  private LoginActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BaseTextView adviseTechSocialMain,
      @NonNull BaseButton googleAccountRestoreAuthGoogle,
      @NonNull FrameLayout googleAccountRestoreBtnContainer,
      @NonNull AppCompatImageView googleAccountRestoreCloseBtn,
      @NonNull ConstraintLayout googleAccountRestoreContainer,
      @NonNull BaseTextView googleAccountRestoreDesc,
      @NonNull BaseTextView googleAccountRestoreDesc2,
      @NonNull BaseTextView googleAccountRestoreTitle, @NonNull Guideline guideline,
      @NonNull BaseButton howToSignInGoogle, @NonNull BaseButton loginBtnAuth,
      @NonNull BaseButton loginBtnAuthGoogle, @NonNull BaseButton loginBtnAuthMr,
      @NonNull BaseButton loginBtnAuthOk, @NonNull BaseButton loginBtnAuthVk,
      @NonNull BaseButton loginBtnAuthYa, @NonNull FrameLayout loginButtonWrapper,
      @NonNull FrameLayout loginGoogleBtnContainer, @NonNull FrameLayout loginVkBtnContainer,
      @NonNull AppCompatImageView lpTextLogo, @NonNull RelativeLayout mainLoginRoot,
      @NonNull CoordinatorLayout coordinatorRoot, @NonNull BaseTextView policyTvSocialMain,
      @NonNull BaseButton showMoreSocialBtn, @NonNull LinearLayout socialRegBottomPopupContainer,
      @NonNull BaseTextView socialRegBottomPopupTitle, @NonNull BaseButton startRegBtn,
      @NonNull ViewStub stubBehaviorRules) {
    this.rootView = rootView;
    this.adviseTechSocialMain = adviseTechSocialMain;
    this.googleAccountRestoreAuthGoogle = googleAccountRestoreAuthGoogle;
    this.googleAccountRestoreBtnContainer = googleAccountRestoreBtnContainer;
    this.googleAccountRestoreCloseBtn = googleAccountRestoreCloseBtn;
    this.googleAccountRestoreContainer = googleAccountRestoreContainer;
    this.googleAccountRestoreDesc = googleAccountRestoreDesc;
    this.googleAccountRestoreDesc2 = googleAccountRestoreDesc2;
    this.googleAccountRestoreTitle = googleAccountRestoreTitle;
    this.guideline = guideline;
    this.howToSignInGoogle = howToSignInGoogle;
    this.loginBtnAuth = loginBtnAuth;
    this.loginBtnAuthGoogle = loginBtnAuthGoogle;
    this.loginBtnAuthMr = loginBtnAuthMr;
    this.loginBtnAuthOk = loginBtnAuthOk;
    this.loginBtnAuthVk = loginBtnAuthVk;
    this.loginBtnAuthYa = loginBtnAuthYa;
    this.loginButtonWrapper = loginButtonWrapper;
    this.loginGoogleBtnContainer = loginGoogleBtnContainer;
    this.loginVkBtnContainer = loginVkBtnContainer;
    this.lpTextLogo = lpTextLogo;
    this.mainLoginRoot = mainLoginRoot;
    this.coordinatorRoot = coordinatorRoot;
    this.policyTvSocialMain = policyTvSocialMain;
    this.showMoreSocialBtn = showMoreSocialBtn;
    this.socialRegBottomPopupContainer = socialRegBottomPopupContainer;
    this.socialRegBottomPopupTitle = socialRegBottomPopupTitle;
    this.startRegBtn = startRegBtn;
    this.stubBehaviorRules = stubBehaviorRules;
  }

  /**
   * Returns the CoordinatorLayout root; it is the view to pass to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params come from its own XML alone, and nothing is attached.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the root as the returned view. If the
    // parent is null while attachToParent is true, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the top view of activity_login, or a tree with the same ids. Ids are checked
   * in the order written, and the first miss ends the search. The other lookups then do not run.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // For example, if both login_btn_auth_vk and start_reg_btn are missing, id still holds
      // login_btn_auth_vk when the break fires, so only that one is named.
      id = R.id.advise_tech_tv_social_main;
      // The generic lookup casts to the declared type. A view with this id but a different class
      // gives a ClassCastException here instead of the missing-view error.
      BaseTextView adviseTechSocialMain = ViewBindings.findChildViewById(rootView, id);
      if (adviseTechSocialMain == null) {
        break missingId;
      }

      id = R.id.google_account_restore_auth_google;
      BaseButton googleAccountRestoreAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountRestoreAuthGoogle == null) {
        break missingId;
      }

      id = R.id.google_account_restore_btn_container;
      FrameLayout googleAccountRestoreBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountRestoreBtnContainer == null) {
        break missingId;
      }

      id = R.id.google_account_restore_close_btn;
      AppCompatImageView googleAccountRestoreCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountRestoreCloseBtn == null) {
        break missingId;
      }

      id = R.id.google_account_restore_container;
      ConstraintLayout googleAccountRestoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountRestoreContainer == null) {
        break missingId;
      }

      id = R.id.google_account_restore_desc;
      BaseTextView googleAccountRestoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountRestoreDesc == null) {
        break missingId;
      }

      id = R.id.google_account_restore_desc_2;
      BaseTextView googleAccountRestoreDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountRestoreDesc2 == null) {
        break missingId;
      }

      id = R.id.google_account_restore_title;
      BaseTextView googleAccountRestoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountRestoreTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is looked up like any other child, so removing it from the layout fails the
      // whole bind, even if no screen code reads it.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.how_to_sign_in_google;
      BaseButton howToSignInGoogle = ViewBindings.findChildViewById(rootView, id);
      if (howToSignInGoogle == null) {
        break missingId;
      }

      id = R.id.login_btn_auth;
      BaseButton loginBtnAuth = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnAuth == null) {
        break missingId;
      }

      id = R.id.login_btn_auth_google;
      BaseButton loginBtnAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnAuthGoogle == null) {
        break missingId;
      }

      id = R.id.login_btn_auth_mr;
      BaseButton loginBtnAuthMr = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnAuthMr == null) {
        break missingId;
      }

      id = R.id.login_btn_auth_ok;
      BaseButton loginBtnAuthOk = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnAuthOk == null) {
        break missingId;
      }

      id = R.id.login_btn_auth_vk;
      BaseButton loginBtnAuthVk = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnAuthVk == null) {
        break missingId;
      }

      id = R.id.login_btn_auth_ya;
      BaseButton loginBtnAuthYa = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnAuthYa == null) {
        break missingId;
      }

      id = R.id.login_button_wrapper;
      FrameLayout loginButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonWrapper == null) {
        break missingId;
      }

      id = R.id.login_google_btn_container;
      FrameLayout loginGoogleBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleBtnContainer == null) {
        break missingId;
      }

      id = R.id.login_vk_btn_container;
      FrameLayout loginVkBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginVkBtnContainer == null) {
        break missingId;
      }

      id = R.id.lp_text_logo;
      AppCompatImageView lpTextLogo = ViewBindings.findChildViewById(rootView, id);
      if (lpTextLogo == null) {
        break missingId;
      }

      id = R.id.main_login_root;
      RelativeLayout mainLoginRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainLoginRoot == null) {
        break missingId;
      }

      // The root is taken by cast instead of a child lookup, so this step cannot fail with a
      // missing id. If the root is not a CoordinatorLayout, it throws ClassCastException.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.policy_tv_social_main;
      BaseTextView policyTvSocialMain = ViewBindings.findChildViewById(rootView, id);
      if (policyTvSocialMain == null) {
        break missingId;
      }

      id = R.id.show_more_social_btn;
      BaseButton showMoreSocialBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreSocialBtn == null) {
        break missingId;
      }

      id = R.id.social_reg_bottom_popup_container;
      LinearLayout socialRegBottomPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialRegBottomPopupContainer == null) {
        break missingId;
      }

      id = R.id.social_reg_bottom_popup_title;
      BaseTextView socialRegBottomPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialRegBottomPopupTitle == null) {
        break missingId;
      }

      id = R.id.start_reg_btn;
      BaseButton startRegBtn = ViewBindings.findChildViewById(rootView, id);
      if (startRegBtn == null) {
        break missingId;
      }

      id = R.id.stub_behavior_rules;
      // The stub is matched only while it is still in the hierarchy, which is before its inflate
      // is called.
      ViewStub stubBehaviorRules = ViewBindings.findChildViewById(rootView, id);
      if (stubBehaviorRules == null) {
        break missingId;
      }

      // The first and 23rd arguments are the same root view, and they fill rootView and
      // coordinatorRoot.
      return new LoginActivityBinding((CoordinatorLayout) rootView, adviseTechSocialMain,
          googleAccountRestoreAuthGoogle, googleAccountRestoreBtnContainer,
          googleAccountRestoreCloseBtn, googleAccountRestoreContainer, googleAccountRestoreDesc,
          googleAccountRestoreDesc2, googleAccountRestoreTitle, guideline, howToSignInGoogle,
          loginBtnAuth, loginBtnAuthGoogle, loginBtnAuthMr, loginBtnAuthOk, loginBtnAuthVk,
          loginBtnAuthYa, loginButtonWrapper, loginGoogleBtnContainer, loginVkBtnContainer,
          lpTextLogo, mainLoginRoot, coordinatorRoot, policyTvSocialMain, showMoreSocialBtn,
          socialRegBottomPopupContainer, socialRegBottomPopupTitle, startRegBtn, stubBehaviorRules);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with id/
    // and the missing entry, such as id/stub_behavior_rules.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException even though nothing was dereferenced. Callers catching a
    // layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
