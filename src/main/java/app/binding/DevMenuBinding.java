/*
 * Binds the views of the fragment_dev_menu layout to typed fields, so callers reach them without
 * their own findViewById calls. A caller either inflates the layout through inflate, which hands
 * the new root to bind, or passes an already inflated root straight to bind. bind looks up each
 * required child id in a fixed order. It builds the binding only when every one is found; the
 * first absent id stops the lookups and is reported in a NullPointerException. The resulting
 * object holds only final references, so its fields do not change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseEditText;
import ru.zendavex.view.BaseTextView;

/**
 * Instances come only from bind, through the private constructor, so each field of a binding
 * refers to a view that was found in the layout.
 */
public final class DevMenuBinding implements ViewBinding {
  /**
   * The layout root; bind casts the view it receives to ScrollView, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BaseEditText baseHost;

  @NonNull
  public final BaseTextView crcString;

  /**
   * Bound from R.id.defualt_value; the id keeps that spelling, so searching the layout for the
   * field's own name will not find it.
   */
  @NonNull
  public final BaseTextView defaultValue;

  /**
   * Uses R.id.enter_value, which EditBlockNumberBinding binds as a NumberPicker; each binding
   * searches only beneath its own root, so the shared id does not mix the two up.
   */
  @NonNull
  public final BaseEditText enterValue;

  @NonNull
  public final BaseTextView fbPseudoIdString;

  @NonNull
  public final PowerSpinnerView hostsList;

  @NonNull
  public final BaseTextView loginString;

  @NonNull
  public final BaseEditText otherUserLogin;

  @NonNull
  public final BaseTextView otherUserSearchTitle;

  /**
   * Bound from R.id.remote_congfig_list, whose spelling differs from this field's name.
   */
  @NonNull
  public final PowerSpinnerView remoteConfigList;

  @NonNull
  public final BaseButton resetOverridenParamsBtn;

  @NonNull
  public final BaseButton searchAndOpenProfileBtn;

  @NonNull
  public final BaseButton setBaseUrlBtn;

  @NonNull
  public final BaseButton setParameterValueBtn;

  @NonNull
  public final LinearLayoutCompat showRemoteConfigValueContainer;

  @NonNull
  public final LinearLayoutCompat togglePaysourceContainer;

  @NonNull
  public final SwitchCompat toggleShowInnerLog;

  @NonNull
  public final LinearLayoutCompat toggleShowInnerLogContainer;

  @NonNull
  public final SwitchCompat toggleShowLogin;

  @NonNull
  public final LinearLayoutCompat toggleShowLoginContainer;

  @NonNull
  public final SwitchCompat toggleShowPaysource;

  @NonNull
  public final SwitchCompat toggleShowRemoteConfig;

  @NonNull
  public final BaseTextView versionString;

  /**
   * Stores the views exactly as bind found them. The argument order in bind must match this
   * parameter list, because many neighbouring parameters share a type and a swapped pair would
   * still compile.
   */
  private DevMenuBinding(@NonNull ScrollView rootView, @NonNull BaseEditText baseHost,
      @NonNull BaseTextView crcString, @NonNull BaseTextView defaultValue,
      @NonNull BaseEditText enterValue, @NonNull BaseTextView fbPseudoIdString,
      @NonNull PowerSpinnerView hostsList, @NonNull BaseTextView loginString,
      @NonNull BaseEditText otherUserLogin, @NonNull BaseTextView otherUserSearchTitle,
      @NonNull PowerSpinnerView remoteConfigList, @NonNull BaseButton resetOverridenParamsBtn,
      @NonNull BaseButton searchAndOpenProfileBtn, @NonNull BaseButton setBaseUrlBtn,
      @NonNull BaseButton setParameterValueBtn,
      @NonNull LinearLayoutCompat showRemoteConfigValueContainer,
      @NonNull LinearLayoutCompat togglePaysourceContainer,
      @NonNull SwitchCompat toggleShowInnerLog,
      @NonNull LinearLayoutCompat toggleShowInnerLogContainer,
      @NonNull SwitchCompat toggleShowLogin,
      @NonNull LinearLayoutCompat toggleShowLoginContainer,
      @NonNull SwitchCompat toggleShowPaysource, @NonNull SwitchCompat toggleShowRemoteConfig,
      @NonNull BaseTextView versionString) {
    this.rootView = rootView;
    this.baseHost = baseHost;
    this.crcString = crcString;
    this.defaultValue = defaultValue;
    this.enterValue = enterValue;
    this.fbPseudoIdString = fbPseudoIdString;
    this.hostsList = hostsList;
    this.loginString = loginString;
    this.otherUserLogin = otherUserLogin;
    this.otherUserSearchTitle = otherUserSearchTitle;
    this.remoteConfigList = remoteConfigList;
    this.resetOverridenParamsBtn = resetOverridenParamsBtn;
    this.searchAndOpenProfileBtn = searchAndOpenProfileBtn;
    this.setBaseUrlBtn = setBaseUrlBtn;
    this.setParameterValueBtn = setParameterValueBtn;
    this.showRemoteConfigValueContainer = showRemoteConfigValueContainer;
    this.togglePaysourceContainer = togglePaysourceContainer;
    this.toggleShowInnerLog = toggleShowInnerLog;
    this.toggleShowInnerLogContainer = toggleShowInnerLogContainer;
    this.toggleShowLogin = toggleShowLogin;
    this.toggleShowLoginContainer = toggleShowLoginContainer;
    this.toggleShowPaysource = toggleShowPaysource;
    this.toggleShowRemoteConfig = toggleShowRemoteConfig;
    this.versionString = versionString;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters for the root; the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_dev_menu, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // Both paths end in bind, so a layout missing any required id fails here instead of later,
    // when a field is used.
    return bind(root);
  }

  @NonNull
  public static DevMenuBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds exactly the id that was not
    // found.
    int id;
    // A labeled block used as a forward jump: any failed lookup breaks out to the throw below,
    // while full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.base_host;
      // findChildViewById searches the views beneath rootView and yields null when none has this
      // id; the generic result is cast to the variable's type here, so a view of another type with
      // this id throws ClassCastException.
      BaseEditText baseHost = ViewBindings.findChildViewById(rootView, id);
      if (baseHost == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent: the earliest one in
      // this sequence wins.
      id = R.id.crc_string;
      BaseTextView crcString = ViewBindings.findChildViewById(rootView, id);
      if (crcString == null) {
        break missingId;
      }

      id = R.id.defualt_value;
      BaseTextView defaultValue = ViewBindings.findChildViewById(rootView, id);
      if (defaultValue == null) {
        break missingId;
      }

      id = R.id.enter_value;
      BaseEditText enterValue = ViewBindings.findChildViewById(rootView, id);
      if (enterValue == null) {
        break missingId;
      }

      id = R.id.fb_pseudo_id_string;
      BaseTextView fbPseudoIdString = ViewBindings.findChildViewById(rootView, id);
      if (fbPseudoIdString == null) {
        break missingId;
      }

      id = R.id.hosts_list;
      PowerSpinnerView hostsList = ViewBindings.findChildViewById(rootView, id);
      if (hostsList == null) {
        break missingId;
      }

      id = R.id.login_string;
      BaseTextView loginString = ViewBindings.findChildViewById(rootView, id);
      if (loginString == null) {
        break missingId;
      }

      id = R.id.other_user_login;
      BaseEditText otherUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherUserLogin == null) {
        break missingId;
      }

      id = R.id.other_user_search_title;
      BaseTextView otherUserSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherUserSearchTitle == null) {
        break missingId;
      }

      id = R.id.remote_congfig_list;
      PowerSpinnerView remoteConfigList = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigList == null) {
        break missingId;
      }

      id = R.id.reset_overriden_params_btn;
      BaseButton resetOverridenParamsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetOverridenParamsBtn == null) {
        break missingId;
      }

      id = R.id.search_and_open_profile_btn;
      BaseButton searchAndOpenProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAndOpenProfileBtn == null) {
        break missingId;
      }

      id = R.id.set_base_url_btn;
      BaseButton setBaseUrlBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBaseUrlBtn == null) {
        break missingId;
      }

      id = R.id.set_parameter_value_btn;
      BaseButton setParameterValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (setParameterValueBtn == null) {
        break missingId;
      }

      id = R.id.show_remote_config_value_container;
      LinearLayoutCompat showRemoteConfigValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (showRemoteConfigValueContainer == null) {
        break missingId;
      }

      id = R.id.toggle_paysource_container;
      LinearLayoutCompat togglePaysourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (togglePaysourceContainer == null) {
        break missingId;
      }

      id = R.id.toggle_show_inner_log;
      SwitchCompat toggleShowInnerLog = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowInnerLog == null) {
        break missingId;
      }

      id = R.id.toggle_show_inner_log_container;
      LinearLayoutCompat toggleShowInnerLogContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowInnerLogContainer == null) {
        break missingId;
      }

      id = R.id.toggle_show_login;
      SwitchCompat toggleShowLogin = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowLogin == null) {
        break missingId;
      }

      id = R.id.toggle_show_login_container;
      LinearLayoutCompat toggleShowLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowLoginContainer == null) {
        break missingId;
      }

      id = R.id.toggle_show_paysource;
      SwitchCompat toggleShowPaysource = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowPaysource == null) {
        break missingId;
      }

      id = R.id.toggle_show_remote_config;
      SwitchCompat toggleShowRemoteConfig = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowRemoteConfig == null) {
        break missingId;
      }

      id = R.id.version_string;
      BaseTextView versionString = ViewBindings.findChildViewById(rootView, id);
      if (versionString == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView to ScrollView can still fail
      // here if the root has another type.
      return new DevMenuBinding((ScrollView) rootView, baseHost, crcString, defaultValue,
          enterValue, fbPseudoIdString, hostsList, loginString, otherUserLogin,
          otherUserSearchTitle, remoteConfigList, resetOverridenParamsBtn, searchAndOpenProfileBtn,
          setBaseUrlBtn, setParameterValueBtn, showRemoteConfigValueContainer,
          togglePaysourceContainer, toggleShowInnerLog, toggleShowInnerLogContainer,
          toggleShowLogin, toggleShowLoginContainer, toggleShowPaysource, toggleShowRemoteConfig,
          versionString);
    }
    // Turns the failing id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers learn only the first missing id, even when later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
