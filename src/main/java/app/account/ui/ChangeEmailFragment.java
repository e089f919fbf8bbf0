/*
 * Screen where the current user sets or changes the account email, with their password when the
 * account's auth type is 8, and then waits for confirmation. onViewCreated wires the input
 * watchers and buttons. Submitting validates the input and hands the request to the task executor,
 * where sendEmailRequest calls the server and posts the check-your-mail view, a captcha form or an
 * error toast back through the main handler. The captcha form loops back through
 * submitEmailRequest using captchaServer and captchaCode, fields written on both the UI thread and
 * the worker. An activity-scoped EmailConfirmViewModel signals confirmation and switches the
 * screen to the return-to-app view.
 */
package app.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.common.base.Function;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import validation.EmailValidator;

import app.api2.OperationResult;
import app.blocks.BlockManager;
import app.blocks.StringField;
import app.event.SessionManager;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;

import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.EmailConfirmViewModel;
import ru.zendavex.viewmodels.Event;

import timber.log.Timber;

/**
 * Hilt injects sessionManager; serverApi, analytics, toastPresenter, taskExecutor,
 * mainHandlerHolder, rootView and the inset fields used below come from the superclass chain.
 */
@AndroidEntryPoint
public class ChangeEmailFragment extends HiltChangeEmailFragment {

  @Inject
  public SessionManager sessionManager;

  private View changeEmailRoot;
  private Button changeButton;
  private View captchaLayout;

  /**
   * Set once in onViewCreated from the user's auth type. Both text watchers and the submit
   * validation read it to decide whether the password counts.
   */
  private boolean passwordRequired;

  private EditText emailInput;
  private EditText passwordInput;

  /**
   * Filled from the capserv value of a captcha response and sent back with the answer. It is
   * written on the executor thread inside sendEmailRequest and read on the next submission.
   */
  protected String captchaServer;
  /**
   * Answer typed into the captcha form. Null means a plain request, and updateCaptcha clears it to
   * ask for a fresh image.
   */
  protected String captchaCode;

  private View.OnClickListener captchaRefreshListener;

  /**
   * Kept so showCaptchaForm can detach the previous round's watchers before attaching new ones, so
   * watchers don't stack and their one-time analytics events don't repeat.
   */
  private TextWatcher captchaEmailWatcher;
  private TextWatcher captchaCodeWatcher;

  /**
   * Lets the email field grab focus only the first time the keyboard appears, so later inset
   * passes don't pull focus back to it.
   */
  private boolean emailFocusRequested = false;

  private Bundle analyticsParams;
  private User user;

  /**
   * Turns off the inherited header inset and custom padding; the root's bottom padding is set in
   * onWindowInsetsApplied instead.
   */
  public ChangeEmailFragment() {
    useHeaderInset = false;
    useCustomPadding = false;

    savedAnimationRes = 0;
    shadowColor = 0x01000000;
    appearanceLightStatusBars = true;
    appearanceLightNavigationBars = true;
  }

  @Override
  public void releaseResources() {

  }

  @Override
  public String getTitle() {
    // getString needs an attached activity, so a detached fragment reports no title.
    if (getActivity() != null) {
      return getString(R.string.str_settings_credentials_email_title);
    }
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflated without a parent and also stored in rootView, which every later view lookup in this
    // class goes through.
    return rootView = inflater.inflate(R.layout.fragment_change_email, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The current user drives the password requirement, the analytics parameters and which
    // description text is shown.
    user = serverApi.getCurrentUser();


    passwordRequired = user.authType == 8;

    // Built once here; later request bundles copy it, so every event shares the same base keys.
    analyticsParams = analytics.buildFromBundle(sessionManager.getSocialIdKey(user.authType));


    analytics.track("scr_settings_add_email", analyticsParams);

    changeEmailRoot = rootView.findViewById(R.id.change_email_root);
    captchaLayout = rootView.findViewById(R.id.captcha_layout);
    changeEmailRoot.setOnClickListener(v -> {
      // Block click-throw
    });

    changeButton = rootView.findViewById(R.id.change_email_btn);

    rootView.findViewById(R.id.enter_password_container).setVisibility(passwordRequired ? View.VISIBLE : View.GONE);

    passwordInput = rootView.findViewById(R.id.enter_password);

    // Starts at 1 so that, if the block lookup below throws for any reason, any non-empty password
    // counts and no length cap is set.
    int passwordMinLength = 1;

    try {
      passwordMinLength = ((StringField) BlockManager.getBlocks().get("const").getField("password")).minLength;

      int passwordMaxLength = ((StringField) BlockManager.getBlocks().get("const").getField("password")).maxLength;

      InputFilter[] filterArray = new InputFilter[1];
      filterArray[0] = new InputFilter.LengthFilter(passwordMaxLength);
      passwordInput.setFilters(filterArray);
    } catch (Exception ignored) {
    }

    // Effectively-final copy so the anonymous watchers can capture it.
    final int passwordMinLength2 = passwordMinLength;


    emailInput = rootView.findViewById(R.id.enter_email);

    emailInput.addTextChangedListener(new TextWatcher() {


      boolean startTracked = false;
      boolean buttonTracked = false;

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!startTracked && emailInput.length() >= 1) {
          analytics.track("add_email_start", analyticsParams);
          startTracked = true;
        }


        if (!passwordRequired && emailInput.length() >= 5 || emailInput.length() >= 5 && passwordRequired && passwordInput.length() >= passwordMinLength2) {
          changeButton.setEnabled(true);
          changeButton.setAlpha(1f);

          if (!buttonTracked) {
            analytics.track("add_email_active_button", analyticsParams);
            buttonTracked = true;
          }

        } else {
          changeButton.setEnabled(false);
          changeButton.setAlpha(0.5f);
        }


      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    // Re-evaluates the button from the password side. It skips the passwordRequired test because
    // it only sees edits to the password field, whose container is shown only when a password is
    // required.
    passwordInput.addTextChangedListener(new DelegatingTextWatcher() {

      protected boolean buttonTracked = false;

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        if (!tracked && passwordInput.length() >= passwordMinLength2) {
          analytics.track("add_email_password_start", analyticsParams);
          tracked = true;
        }

        if (emailInput.length() >= 5 && passwordInput.length() >= passwordMinLength2) {
          changeButton.setEnabled(true);
          changeButton.setAlpha(1f);

          if (!buttonTracked) {
            analytics.track("add_email_active_button", analyticsParams);
            buttonTracked = true;
          }

        } else {
          changeButton.setEnabled(false);
          changeButton.setAlpha(0.5f);
        }

      }


    });


    TextView emailDesc = rootView.findViewById(R.id.change_email_desc_2);
    // An existing address is interpolated into the HTML-formatted desc_2 text; without one, the
    // generic desc_1 text is revealed instead.
    if (!TextUtils.isEmpty(user.email)) {
      emailDesc.setText(Html.fromHtml(getString(R.string.str_settings_change_email_desc_2, user.email)));
      emailDesc.setVisibility(View.VISIBLE);
    } else {
      rootView.findViewById(R.id.change_email_desc_1).setVisibility(View.VISIBLE);
    }

    mainHandlerHolder.handler.postDelayed(this::showSoftKeyboard, 200);

    // The submit and resend buttons share this listener, so a resend goes through the same
    // validation and request path.
    View.OnClickListener submissionListener = this::onSubmitClick;
    changeButton.setOnClickListener(submissionListener::onClick);

    rootView.findViewById(R.id.enter_email_send_again_btn).setOnClickListener(v -> onResendClick(submissionListener, v));

    rootView.findViewById(R.id.enter_email_check_btn).setOnClickListener((v) -> onOpenMailClick(v));

    rootView.findViewById(R.id.enter_email_trouble_desc_2).setOnClickListener((v) -> onChangeEmailClick(v));

    rootView.findViewById(R.id.enter_email_logout_btn).setOnClickListener((v) -> onLogoutClick(v));
  }

  private void showSoftKeyboard() {
    KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
  }

  /**
   * Checks the trimmed email against EmailValidator's pattern and, when required, a non-empty
   * password before starting the request. Interaction is switched off before validation, so taps
   * made while it is off return at once.
   */
  private void onSubmitClick(View button) {
    KeyboardUtils.hideKeyboardForView(getActivity(), 0, rootView.findViewById(R.id.feedback_text));

    if (!isInteractionEnabled())
      return;

    setInteractionEnabled(false);

    String email = emailInput.getText().toString().trim();
    String password = passwordInput.getText().toString().trim();
    boolean emailOk = EmailValidator.emailPattern.matcher(email).matches();
    boolean passwordOk = !passwordRequired || passwordRequired && !TextUtils.isEmpty(password);

    if (!emailOk || !passwordOk) {
      toastPresenter.showResource(R.string.err_registration_email_not_valid);
      return;
    }

    KeyboardUtils.hideKeyboardForView(getActivity(), 0, emailInput);

    submitEmailRequest(email, password);

  }

  private void onResendClick(View.OnClickListener submissionListener, View v) {
    analytics.track("send_mail_again", analyticsParams);
    submissionListener.onClick(v);
  }

  /**
   * Opens whichever app handles the email category. If none does, the start failure is swallowed
   * and the redirect is still tracked.
   */
  private void onOpenMailClick(View v) {
    Intent emailAppIntent = new Intent(Intent.ACTION_MAIN);
    emailAppIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
    emailAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      startActivity(emailAppIntent);
    } catch (Exception ignored) {
    }
    analytics.track("redirect_to_mail", analyticsParams);
  }

  /**
   * Returns from the check view to the entry form so the user can edit the address.
   */
  private void onChangeEmailClick(View v) {
    rootView.findViewById(R.id.enter_email_container).setVisibility(View.VISIBLE);
    rootView.findViewById(R.id.enter_email_check_container).setVisibility(View.GONE);
    emailInput.requestFocus();
    analytics.track("resend_email", analyticsParams);
  }

  private void onLogoutClick(View v) {
    sessionManager.logoutOnce(getActivity(), UserHomeActivity.getInstance().getProfileRoot());
    analytics.track("email_logout", analyticsParams);
  }

  /**
   * Returns the trimmed address when it matches the pattern, or null after a toast. The Void
   * parameter only fits the Function shape the captcha form uses.
   */
  private String validateEmailField(EditText emailField, Void v) {
    String email = emailField.getText().toString().trim();
    boolean emailOk = EmailValidator.emailPattern.matcher(email).matches();
    if (!emailOk) {
      toastPresenter.showResourceWithDuration(R.string.err_registration_email_not_valid, 1);
      return null;
    }
    KeyboardUtils.hideKeyboardForView(getActivity(), 0, emailField);
    return email;
  }

  /**
   * Submits the captcha answer by storing it in captchaCode, so sendEmailRequest pairs it with the
   * stored captchaServer. It then shows the check view immediately, without waiting for the
   * server's reply.
   */
  private void onConfirmCodeClick(Function<Void, String> emailValidator, EditText codeField, View v) {
    analytics.track("click_send_mail", analyticsParams);

    String email = emailValidator.apply(null);
    String password = passwordInput.getText().toString().trim();

    // A null from the validator means the address was rejected and a toast has already been shown.
    if (TextUtils.isEmpty(email)) {
      return;
    }

    String code = codeField.getText().toString().trim();
    if (code.length() == 0) {
      toastPresenter.showResourceWithDuration(R.string.err_missed_code, 1);
      return;
    }

    captchaCode = code;

    submitEmailRequest(email, password);
    showEmailCheckView();
  }

  /**
   * Clearing captchaCode makes sendEmailRequest also drop captchaServer, so a plain request goes
   * out. A new image appears only if the server again answers with code 16.
   */
  private void updateCaptcha(Function<Void, String> emailValidator, View v) {
    Timber.tag("TEST").v("updateCaptcha:" + captchaRefreshListener);

    String email = emailValidator.apply(null);
    String password = passwordInput.getText().toString().trim();

    if (TextUtils.isEmpty(email)) {
      return;
    }


    captchaCode = null;
    submitEmailRequest(email, password);
    showEmailCheckView();


  }

  private void showEmailCheckView() {
    // Guarded because Glide's failure callback can reach this after rootView is gone.
    if (rootView == null)
      return;
    rootView.findViewById(R.id.enter_email_check_container).setVisibility(View.VISIBLE);
    rootView.findViewById(R.id.captcha_layout).setVisibility(View.GONE);
    analytics.track("scr_settings_add_email_confirm", analyticsParams);
  }

  /**
   * Runs on the main thread after a successful request. It switches to the check view and fills in
   * the address shown there and in the trouble text.
   */
  private void showEmailConfirmation(String email) {
    if (!isAdded()) {
      // Check that our view still exists and we still have context
      return;
    }
    rootView.findViewById(R.id.enter_email_container).setVisibility(View.GONE);
    rootView.findViewById(R.id.enter_email_check_container).setVisibility(View.VISIBLE);
    analytics.track("scr_settings_add_email_confirm", analyticsParams);

    ((TextView)rootView.findViewById(R.id.enter_email_check)).setText(email);
    ((TextView) rootView.findViewById(R.id.enter_email_trouble_desc_2)).setText(Html.fromHtml(getString(R.string.str_settings_change_enter_email_trouble_desc_2, email)));

    // The ViewModel is scoped to the activity, so a confirmation posted by any component of that
    // activity reaches this observer. Each successful request registers another observer;
    // removeObservers clears all of them for this view owner after the first true event.
    EmailConfirmViewModel model = new ViewModelProvider(getActivity()).get(EmailConfirmViewModel.class);
    model.emailConfirmed.observe(getViewLifecycleOwner(), new Observer<Event>() {
      @Override
      public void onChanged(Event event) {
        Boolean confirmed = (Boolean) event.getContent();
        if (confirmed != null && confirmed) {
          analytics.track("scr_confirm_email_success", analyticsParams);
          // The user refresh runs off the main thread so that the stored user reflects the change.
          taskExecutor.execute(() -> serverApi.refreshCurrentUser());
          rootView.findViewById(R.id.enter_email_container).setVisibility(View.GONE);
          rootView.findViewById(R.id.enter_email_check_container).setVisibility(View.GONE);
          rootView.findViewById(R.id.return_to_app_container).setVisibility(View.VISIBLE);
          rootView.findViewById(R.id.go_app_check_btn).setOnClickListener((v) -> {
            analytics.track("back_to_app", analyticsParams);
            getActivity().onBackPressed();
          });
          model.emailConfirmed.removeObservers(getViewLifecycleOwner());
        }
      }
    });
  }

  private void showCaptchaStep(String authimage, String validatedEmail) {
    showCaptchaForm(authimage, validatedEmail);
  }

  /**
   * Runs on the task executor thread and makes the blocking changeEmail call; every UI change is
   * posted back through the main handler.
   */
  private void sendEmailRequest(Bundle params, String validatedEmail, String password) {
    // A captcha answer is sent only as a pair: if the code or the server is missing, both are
    // cleared and the request carries no captcha.
    if (captchaCode == null || captchaServer == null) {
      captchaCode = captchaServer = null;
    };
    if (captchaCode != null) analytics.track("captcha_send", params);

    OperationResult opResult = serverApi.changeEmail(validatedEmail, password, false, captchaServer, captchaCode);

    if (opResult.success) {
      if (captchaCode != null) analytics.track("captcha_ok", params);
      analytics.track("add_email_success", analyticsParams);

      mainHandlerHolder.handler.post(() -> showEmailConfirmation(validatedEmail));
    } else if (opResult.code == 16) {
      JSONObject detail = opResult.extras.optJSONObject("detail");
      if (detail != null) {
        String cappic = detail.optString("cappic");
        captchaServer = detail.optString("capserv");
        analytics.track(captchaCode != null ? "captcha_error" : "captcha_shown", params);
        mainHandlerHolder.handler.post(() -> showCaptchaStep(cappic, validatedEmail));
      }
    } else {
      // The error event copies the base params and adds the result code prefixed with lp_, so code
      // 7 becomes lp_7.
      Bundle err = new Bundle(analyticsParams);
      err.putString("code_error", "lp_" + opResult.code);
      err.putString("description_error", opResult.message.toString());
      analytics.track("add_email_error", err);

      if (opResult.code == 18) { // Wrong password
        toastPresenter.showResource(R.string.err_wrong_album_password);
      } else {
        toastPresenter.showText(opResult.message.toString());
      }
    }
  }

  /**
   * Looks up the captcha views now and defers the image load to a main-thread post.
   */
  private void postCaptchaLoad(ImageView captchaImage, String authimage, View.OnClickListener listener) {

    ProgressBar captchaProgress = rootView.findViewById(R.id.captcha_image_loader_progress);
    EditText captchaCode = rootView.findViewById(R.id.activity_captcha_code);
    Button btnSend = rootView.findViewById(R.id.activity_captcha_btn_ok);

    mainHandlerHolder.handler.post(() -> loadCaptchaImage(captchaProgress, captchaImage, captchaCode, btnSend, authimage, listener));
  }

  /**
   * Resets the form to a loading state. Clearing the code text also fires the code watcher, which
   * keeps the send button disabled until exactly 4 characters are typed.
   */
  private void loadCaptchaImage(ProgressBar captchaProgress, ImageView captchaImage, EditText captchaCode, Button btnSend, String authimage, View.OnClickListener listener) {
    captchaProgress.setVisibility(View.VISIBLE);
    captchaImage.setVisibility(View.INVISIBLE);
    captchaCode.setEnabled(false);
    btnSend.setEnabled(false);
    btnSend.setAlpha(.5f);
    captchaCode.setText("");

    Glide.with(context).asBitmap().load(authimage).listener(new RequestListener() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        showEmailCheckView();
        return true;
      }

      @Override
      public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide hand the bitmap on to the SimpleTarget below.
        return false;
      }

    }).into(new SimpleTarget<Bitmap>() {
      @Override
      public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        captchaImage.setImageBitmap(bitmap);
        captchaImage.setOnClickListener(listener);
        // Everything after this point needs rootView, so the reveal stops here if the view was
        // destroyed while the image loaded.
        if (rootView == null)
          return;

        rootView.findViewById(R.id.refresh_captcha_btn).setOnClickListener(listener);
        captchaProgress.setVisibility(View.INVISIBLE);
        captchaImage.setVisibility(View.VISIBLE);
        captchaCode.setEnabled(true);
        captchaCode.requestFocus();

        mainHandlerHolder.handler.postDelayed(() -> KeyboardUtils.showKeyboard(captchaCode), 300);
      }
    });
  }

  /**
   * Builds the per-request analytics bundle with source enter_email on the calling thread, then
   * runs the network call on the task executor. The add_email event itself uses the base params
   * without the source key.
   */
  private void submitEmailRequest(String email, String password) {
    Bundle params = new Bundle(analyticsParams);
    params.putString("source", "enter_email");

    analytics.track("add_email", analyticsParams);

    taskExecutor.execute(() -> sendEmailRequest(params, email, password));

  }

  @Override
  public void onWindowInsetsApplied(WindowInsetsCompat insets) {
    Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
    boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
    int imeHeight = ime.bottom;

    boolean isCaptchaVisible = captchaLayout.getVisibility() == View.VISIBLE;

    View captchaField = rootView.findViewById(R.id.activity_captcha_code);

    // While the keyboard is up, focus goes to the captcha field if the form is visible, otherwise
    // to the email field on the first occasion only.
    if (imeVisible) {
      if (isCaptchaVisible) {
        captchaField.requestFocus();
      } else if (!emailFocusRequested) {

        emailInput.requestFocus();
        emailFocusRequested = true;
      }
    } else {
      if (isCaptchaVisible) {
        captchaField.clearFocus();
      } else {
        emailInput.clearFocus();
      }
    }

    // With the captcha visible or the keyboard hidden, the inherited bottomInset is used;
    // otherwise the keyboard height is used. For example, an IME bottom of 800 with no captcha
    // pads the root by 800 so the form sits above the keyboard.
    int totalBottomInset = isCaptchaVisible || !imeVisible ? bottomInset: imeHeight;

    changeEmailRoot.setPadding(0, 0, 0, totalBottomInset);
  }

  /**
   * Called on the main thread from showCaptchaStep, once for each captcha round, so the same views
   * are rewired on every call.
   */
  public void showCaptchaForm(String authimage, String validatedEmail) {
    if (rootView == null)
      return;

    rootView.findViewById(R.id.enter_email_check_container).setVisibility(View.GONE);
    rootView.findViewById(R.id.enter_email_container).setVisibility(View.GONE);
    rootView.findViewById(R.id.captcha_layout).setVisibility(View.VISIBLE);

    analytics.track("scr_confirm_email", analyticsParams);

    // регистрируем основные стандартные события для сбора статистики
    final EditText captchaCode = rootView.findViewById(R.id.activity_captcha_code);
    final EditText captchaEmail = rootView.findViewById(R.id.user_email_captcha);
    final Button btnSend = rootView.findViewById(R.id.activity_captcha_btn_ok);
    final ImageView captchaImage = rootView.findViewById(R.id.activity_captcha_picture);


    // The old watcher is removed before setText, so pre-filling the validated email neither fires
    // a stale watcher nor counts as a user edit for the new one.
    if (captchaEmailWatcher != null) captchaEmail.removeTextChangedListener(captchaEmailWatcher);
    captchaEmail.setText(validatedEmail);

    captchaEmail.addTextChangedListener(captchaEmailWatcher = new TextWatcher() {

      boolean emailChanged = false;

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() >= 1 && !emailChanged) {
          analytics.track("email_change", analyticsParams);
          emailChanged = true;
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    KeyboardUtils.toggleKeyboard(getActivity(), 1, 1);
    mainHandlerHolder.handler.postDelayed(captchaCode::requestFocus, 100);

    // Captcha submissions validate the address in the captcha form's own email field, not the
    // original email input.
    Function<Void, String> emailValidator = (v) -> validateEmailField(captchaEmail, v);
    btnSend.setOnClickListener((v) -> onConfirmCodeClick(emailValidator, captchaCode, v));

    if (captchaCodeWatcher != null) captchaCode.removeTextChangedListener(captchaCodeWatcher);
    captchaCode.addTextChangedListener(captchaCodeWatcher = new TextWatcher() {

      boolean codeEntered = false;

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Exactly 4 characters enable sending; any other length disables it.
        if (charSequence.length() == 4) {
          btnSend.setEnabled(true);
          btnSend.setAlpha(1f);

          if (!codeEntered) {
            analytics.track("email_code", analyticsParams);
            codeEntered = true;
          }

        } else {
          btnSend.setEnabled(false);
          btnSend.setAlpha(0.5f);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    // Image taps and the refresh button share this listener once the image loads; each tap
    // requests a new captcha.
    captchaRefreshListener = (v) -> updateCaptcha(emailValidator, v);

    postCaptchaLoad(captchaImage, authimage, captchaRefreshListener);

  }
}
