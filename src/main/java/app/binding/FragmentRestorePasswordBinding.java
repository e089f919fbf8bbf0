/*
 * Holds typed references to the views of the restore-password layout so callers do not repeat
 * lookups. A caller can inflate the layout through inflate, which hands the new tree to bind, or
 * can pass an existing tree straight to bind. bind looks up each of the eleven child views by id
 * in a fixed order and calls the private constructor only after all of them are found. If any
 * lookup fails, no instance is made and the id of the first missing view is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseEditText;
import ru.zendavex.view.BaseTextView;

public final class FragmentRestorePasswordBinding implements ViewBinding
{
    /**
     * The top view of the tree, returned by getRoot. It is the same object as rootContainer,
     * because bind passes the root view for both.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BaseButton captchaOkButton;

    @NonNull
    public final BaseEditText captchaCode;

    @NonNull
    public final AppCompatImageView captchaPicture;

    @NonNull
    public final ProgressBar captchaLoaderProgress;

    @NonNull
    public final RelativeLayout captchaLayout;

    @NonNull
    public final BaseButton continueChangePasswordButton;

    /**
     * This field is not looked up by id. bind fills it by casting the root itself, so it refers to
     * rootView and not to a nested frame.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final BaseEditText enterEmail;

    @NonNull
    public final ConstraintLayout enterEmailContainer;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final BaseTextView refreshCaptchaButton;

    @NonNull
    public final BaseEditText userEmailCaptcha;

    /**
     * Private, so bind is the only way to build an instance, and every reference passed in has
     * already been checked for null.
     */
    private FragmentRestorePasswordBinding(@NonNull FrameLayout rootView, @NonNull BaseButton captchaOkButton,
                                           @NonNull BaseEditText captchaCode,
                                           @NonNull AppCompatImageView captchaPicture, @NonNull ProgressBar captchaLoaderProgress,
                                           @NonNull RelativeLayout captchaLayout,
                                           @NonNull BaseButton continueChangePasswordButton, @NonNull FrameLayout rootContainer,
                                           @NonNull BaseEditText enterEmail, @NonNull ConstraintLayout enterEmailContainer,
                                           @NonNull AppCompatImageView closeButton, @NonNull BaseTextView refreshCaptchaButton,
                                           @NonNull BaseEditText userEmailCaptcha)
    {
        this.rootView = rootView;
        this.captchaOkButton = captchaOkButton;
        this.captchaCode = captchaCode;
        this.captchaPicture = captchaPicture;
        this.captchaLoaderProgress = captchaLoaderProgress;
        this.captchaLayout = captchaLayout;
        this.continueChangePasswordButton = continueChangePasswordButton;
        this.rootContainer = rootContainer;
        this.enterEmail = enterEmail;
        this.enterEmailContainer = enterEmailContainer;
        this.closeButton = closeButton;
        this.refreshCaptchaButton = refreshCaptchaButton;
        this.userEmailCaptcha = userEmailCaptcha;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent)
    {
        // Inflates with attach set to false even when attaching is requested, so the returned view
        // is the layout root and not the parent. parent is still passed so the root's layout
        // parameters are resolved against it.
        View root = inflater.inflate(R.layout.fragment_restore_password, parent, false);
        if (attachToParent)
        {
            // When attachToParent is true, parent must be non-null despite its @Nullable mark, or
            // this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRestorePasswordBinding bind(@NonNull View rootView)
    {
        int id;
        // The labeled block is the single failure exit. A failed lookup breaks out of it and skips
        // the return. Control then falls through to the error code below, with id still holding
        // the id of the lookup that failed.
        missingId:
        {
            // id is set before each lookup so the error below names whichever view broke out. The
            // lookup order decides which view is reported when several are absent.
            id = R.id.activity_captcha_btn_ok;
            BaseButton captchaOkButton = ViewBindings.findChildViewById(rootView, id);
            if (captchaOkButton == null)
            {
                break missingId;
            }

            id = R.id.activity_captcha_code;
            BaseEditText captchaCode = ViewBindings.findChildViewById(rootView, id);
            if (captchaCode == null)
            {
                break missingId;
            }

            id = R.id.activity_captcha_picture;
            AppCompatImageView captchaPicture = ViewBindings.findChildViewById(rootView, id);
            if (captchaPicture == null)
            {
                break missingId;
            }

            id = R.id.captcha_image_loader_progress;
            ProgressBar captchaLoaderProgress = ViewBindings.findChildViewById(rootView, id);
            if (captchaLoaderProgress == null)
            {
                break missingId;
            }

            id = R.id.captcha_layout;
            RelativeLayout captchaLayout = ViewBindings.findChildViewById(rootView, id);
            if (captchaLayout == null)
            {
                break missingId;
            }

            id = R.id.continue_change_password_btn;
            BaseButton continueChangePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (continueChangePasswordButton == null)
            {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, but only after the
            // six lookups above have succeeded.
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.enter_email;
            BaseEditText enterEmail = ViewBindings.findChildViewById(rootView, id);
            if (enterEmail == null)
            {
                break missingId;
            }

            id = R.id.enter_email_container;
            ConstraintLayout enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
            if (enterEmailContainer == null)
            {
                break missingId;
            }

            id = R.id.password_restore_enter_code_close_btn;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null)
            {
                break missingId;
            }

            id = R.id.refresh_captcha_btn;
            BaseTextView refreshCaptchaButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshCaptchaButton == null)
            {
                break missingId;
            }

            id = R.id.user_email_captcha;
            BaseEditText userEmailCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (userEmailCaptcha == null)
            {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. The root is cast again for
            // rootView, which gives the same object as rootContainer.
            return new FragmentRestorePasswordBinding((FrameLayout) rootView, captchaOkButton, captchaCode,
                                                      captchaPicture, captchaLoaderProgress, captchaLayout, continueChangePasswordButton,
                                                      rootContainer, enterEmail, enterEmailContainer, closeButton, refreshCaptchaButton,
                                                      userEmailCaptcha);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form. For
        // example, a layout lacking enter_email yields a name ending in id/enter_email.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout without a required view is caught at bind time, not at the
        // first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
