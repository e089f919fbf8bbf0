/*
 * Builds a developer settings screen whose controls read and write AppPreferences: choosing the
 * API host, toggling debug displays, copying account identifiers, looking up another user, and
 * overriding remote config values. onCreateView wires the controls once, and afterwards each
 * listener calls one private handler. Remote config editing shares state across calls:
 * onRemoteConfigSelected fills remoteConfigKey, remoteConfigType and remoteConfigDefault, and
 * saveRemoteConfig then relies on them, so a key must be selected before a value is saved. User
 * lookups and override resets run on backgroundExecutor, and the reset posts its spinner refresh
 * back through the main handler.
 */
package app.base.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.binding.DevMenuBinding;

import app.push.KeyboardUtils;
import app.push.DisplayUtil;

import app.util.ScreenFactory;
import app.event.ProfileNavigator;
import app.di.TaskExecutor;
import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.logs.LogController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;

@AndroidEntryPoint
public class DevMenuFragment extends BaseBindingFragment<DevMenuBinding> {
    /**
     * Backing store for every setting on this screen; remote config overrides are written into its
     * SharedPreferences under the config entry text itself.
     */
    @Inject
    AppPreferences appPreferences;
    @Inject
    public LogController debugToggler;
    @Inject
    public ScreenFactory loginIntentFactory;
    @Inject
    public ServerApi serverApi;
    @Inject
    public ProfileNavigator navigator;
    @Inject
    public TaskExecutor backgroundExecutor;

    /**
     * Restored from the instance state in onCreateView and saved back in onSaveInstanceState, both
     * under the key other_user_login.
     */
    private String otherUserLogin;

    /**
     * These three are set together by onRemoteConfigSelected: the selected entry text, its parsed
     * type name ("String", "Long" and "Boolean" are handled) and its default as text. They stay
     * null until a key is selected.
     */
    private String remoteConfigKey;
    private String remoteConfigType;
    private String remoteConfigDefault;

    /**
     * Null or empty input fails before the regex runs; otherwise matches() requires the whole
     * string to fit Android's WEB_URL pattern, not just a part of it.
     */
    public static final boolean isValidUrl(CharSequence url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public DevMenuFragment() {
        // Set in the constructor so the flag is already in place before any view is built.
        useHeaderInset = false;
    }

    /**
     * Only copies the chosen host into the editable field; nothing is saved until applyServerUrl
     * runs from the set button.
     */
    private void onServerSelected(int oldIndex, String oldText, int newIndex, String newText) {
        if (!isInteractionEnabled()) {
            return;
        }
        binding.baseHost.setText(newText);
        setInteractionEnabled(false);
    }

    /**
     * Puts the user's uid on the clipboard as plain text. Like the other copy handlers, it does
     * nothing while isInteractionEnabled() is false and calls setInteractionEnabled(false) after
     * copying.
     */
    private void copyCrc(ClipboardManager clipboard, User user, View view) {
        if (!isInteractionEnabled()) {
            return;
        }
        ClipData clip = ClipData.newPlainText("CRC", String.valueOf(user.uid));
        clipboard.setPrimaryClip(clip);
        toastPresenter.showTextWithDuration("CRC скопирован", Toast.LENGTH_SHORT);
        setInteractionEnabled(false);
    }

    private void onRemoteConfigSelected(int index, String oldText, int i, String newText) {
        if (!isInteractionEnabled()) {
            return;
        }
        // parseEntry splits the entry text into its type name (first) and default value (second);
        // the full entry text, not a stripped name, is kept as the preference key.
        final Pair<String, String> typeAndValue = remoteConfigManager.parseEntry(newText);
        this.remoteConfigKey = newText;
        this.remoteConfigType = typeAndValue.first;
        this.remoteConfigDefault = typeAndValue.second;
        binding.enterValue.setText(remoteConfigDefault);
        binding.defaultValue.setText("Тип:" + remoteConfigType + "\nДефолтное значение:" + remoteConfigDefault);
        binding.enterValue.setBackgroundResource(R.drawable.rounded_grey_stroke_bg);
        // Without a stored override the editor keeps the default with a grey border. With one, the
        // stored value is read by type; a default that fails to parse, such as a Long entry whose
        // default is not numeric, is logged to Crashlytics and val stays the default text.
        if (appPreferences.hasKey(remoteConfigKey)) {
            Object val = remoteConfigDefault;
            try {
                if ("String".equals(remoteConfigType)) {
                    val = appPreferences.getPreferences().getString(remoteConfigKey, remoteConfigDefault);
                } else if ("Long".equals(remoteConfigType)) {
                    final long defaultValue = Long.parseLong(remoteConfigDefault);
                    val = appPreferences.getPreferences().getLong(remoteConfigKey, defaultValue);
                } else if ("Boolean".equals(remoteConfigType)) {
                    final boolean defaultBool = Boolean.parseBoolean(remoteConfigDefault);
                    val = appPreferences.getPreferences().getBoolean(remoteConfigKey, defaultBool);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("rem cgf:" + remoteConfigKey + " val:" + val);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            binding.enterValue.setText(val.toString());
            // A red border marks an override that differs from the default. Example: with a Long
            // default of "10", a stored 25 shows "25" in red, while a stored 10 shows grey.
            binding.enterValue.setBackgroundResource(remoteConfigDefault.equals(val.toString()) ?
                    R.drawable.rounded_grey_stroke_bg : R.drawable.rouded_red_stroke_bg);
        }

        setInteractionEnabled(false);
    }

    /**
     * Writes the trimmed field text under remoteConfigKey using the selected type. Input that
     * Long.parseLong rejects throws before the key is recorded, so nothing is saved and the error
     * goes to Crashlytics; Boolean.parseBoolean never throws and turns anything but "true" (any
     * case) into false.
     */
    private void saveRemoteConfig(View view) {
        if (!isInteractionEnabled()) {
            return;
        }
        final String val = binding.enterValue.getText().toString().trim();
        try {
            if ("String".equals(remoteConfigType)) {
                appPreferences.getPreferences().edit().putString(remoteConfigKey, val).apply();
            } else if ("Long".equals(remoteConfigType)) {
                appPreferences.getPreferences().edit().putLong(remoteConfigKey, Long.parseLong(val)).apply();
            } else if ("Boolean".equals(remoteConfigType)) {
                appPreferences.getPreferences().edit().putBoolean(remoteConfigKey, Boolean.parseBoolean(val)).apply();
            }

            // The key joins the in-memory override set, and the whole set is persisted as a fresh
            // HashSet copy. A type other than the three handled ones writes no value but still
            // records the key.
            remoteConfigManager.overriddenKeys.add(remoteConfigKey);
            appPreferences.setRemoteConfigOverriddenList(new HashSet<>(remoteConfigManager.overriddenKeys));

            binding.enterValue.setBackgroundResource(remoteConfigDefault.equals(val) ?
                    R.drawable.rounded_grey_stroke_bg : R.drawable.rouded_red_stroke_bg);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("rem cgf:" + remoteConfigKey + " val:" + val);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Selects the first key again so the editor shows its value once the overrides are gone.
     */
    private void reloadRemoteConfigSpinner() {
        binding.remoteConfigList.selectItemByIndex(0);
    }

    /**
     * Runs on backgroundExecutor. The keys are copied first because the live set is cleared before
     * the loop removes each stored value; the spinner refresh is posted to the main handler
     * because it touches views.
     */
    private void clearRemoteConfigOverrides() {
        List<String> keysToClear = new ArrayList(remoteConfigManager.overriddenKeys);
        remoteConfigManager.overriddenKeys.clear();
        appPreferences.setRemoteConfigOverriddenList(new HashSet<>());
        for (String key : keysToClear) {
            appPreferences.getPreferences().edit().remove(key).apply();
        }
        mainHandlerHolder.mainHandler.post(() -> reloadRemoteConfigSpinner());
    }

    /**
     * Dismisses the dialog first, then clears the overrides off the main thread so the preference
     * writes do not run in the click callback.
     */
    private void onResetConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

        backgroundExecutor.execute(() -> clearRemoteConfigOverrides());
    }

    /**
     * The dialog is not cancelable, so only the two buttons close it, and only the positive one
     * resets.
     */
    private void showResetDialog(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.AlertDialogStyle);
        builder.setMessage("Сбросить значения параметров Remote Config до значений по умолчанию?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, (dialog, i) -> onResetConfirmed(dialog, i))
                .setNegativeButton(android.R.string.no, (dialog, i) -> dialog.cancel());
        builder.create().show();
    }

    private void enableInnerLogToggle() {
        binding.toggleShowInnerLog.setEnabled(true);
    }

    private void onDebugToggle(CompoundButton compoundButton, boolean checked) {
        // Briefly block the toggle so repeated taps don't stack sheet changes
        binding.toggleShowInnerLog.setEnabled(false);
        // Re-enables the toggle 500 ms later through the main handler; the sheet is then shown or
        // removed on the current activity and the choice persisted with setShowInnerLog.
        mainHandlerHolder.mainHandler.postDelayed(() -> enableInnerLogToggle(), 500);
        if (checked) {
            debugToggler.showSheet(getActivity());
        } else {
            debugToggler.removeSheet(getActivity());
        }
        appPreferences.setShowInnerLog(checked);
    }

    /**
     * This and the next two toggle handlers only persist their flag; nothing else on this screen
     * changes when they fire.
     */
    private void onFirstToggle(CompoundButton compoundButton, boolean checked) {
        appPreferences.setShowBroadcasterLogin(checked);
    }

    private void onSecondToggle(CompoundButton compoundButton, boolean checked) {
        appPreferences.setShowPaysourceSwitch(checked);
    }

    private void onThirdToggle(CompoundButton compoundButton, boolean checked) {
        appPreferences.setShowRemoteConfig(checked);
    }

    /**
     * When validation fails, a long toast is shown and the method returns without touching the
     * interaction flag.
     */
    private void applyServerUrl(View view) {
        if (!isInteractionEnabled()) {
            return;
        }
        final String newBaseUrl = binding.baseHost.getText().toString().trim();
        if (!isValidUrl(newBaseUrl)) {
            toastPresenter.showTextWithDuration("Неверный формат URL", Toast.LENGTH_LONG);
            return;
        }

        KeyboardUtils.hideKeyboard(getActivity(), 0);

        // The URL is persisted for later launches and also written into LPApplication.baseUrl for
        // the running process; the splash intent is then started and this activity finished, so
        // the flow starts over against the new host.
        appPreferences.setLastBaseUrl(newBaseUrl);
        LPApplication.baseUrl = newBaseUrl;
        final Activity activity = getActivity();
        activity.startActivity(loginIntentFactory.createSplashIntent(activity));
        activity.finish();
    }

    /**
     * Copies the version text passed in, which is the same literal shown in the version label.
     */
    private void copyAppVersion(ClipboardManager clipboard, String version, View view) {
        if (!isInteractionEnabled()) {
            return;
        }
        ClipData clip = ClipData.newPlainText("Версия приложения", version);
        clipboard.setPrimaryClip(clip);
        toastPresenter.showTextWithDuration("Версия приложения скопирована", Toast.LENGTH_SHORT);
        setInteractionEnabled(false);
    }

    /**
     * Copies the current user's login; the login line is hidden when that login is empty, so this
     * is only reachable with a login present.
     */
    private void copyLogin(ClipboardManager clipboard, User user, View view) {
        if (!isInteractionEnabled()) {
            return;
        }
        ClipData clip = ClipData.newPlainText("Логин", user.login);
        clipboard.setPrimaryClip(clip);
        toastPresenter.showTextWithDuration("Логин скопирован", Toast.LENGTH_SHORT);
        setInteractionEnabled(false);
    }

    @Override
    public DevMenuBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DevMenuBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public String getTitle() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity() != null ? "Dev menu" : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding and rootView are used after this call, so it must stay first.
        super.onCreateView(inflater, container, savedInstanceState);

        // Pans the window instead of resizing it, so the focused text field stays visible above
        // the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A value already in the field takes precedence over the saved one.
        if (savedInstanceState != null && otherUserLogin == null) {
            otherUserLogin = savedInstanceState.getString("other_user_login");
        }

        // Giving the root a click listener makes it consume taps, so they do not reach views
        // behind this fragment.
        binding.getRoot().setOnClickListener(view -> {
            //do nothing
        });
        // Starting text is the last saved URL, or the built-in URL when none is saved or it is
        // empty; the loop below can replace it with a matching list entry.
        binding.baseHost.setText(appPreferences.getLastBaseUrl() != null && !appPreferences.getLastBaseUrl().isEmpty()
                ? appPreferences.getLastBaseUrl() : getString(R.string.BASE_SERVER_API_URL));

        // The order is the built-in URL, then remoteConfigManager's dev servers, then the resource
        // array. deafultIndex counts positions in this order, so preparedServerList must be built
        // from the same list without skipping entries.
        List<String> servers = new ArrayList(Arrays.asList(getString(R.string.BASE_SERVER_API_URL)));
        servers.addAll(remoteConfigManager.getDevServers());
        servers.addAll(Arrays.asList(getResources().getStringArray(R.array.dev_server_list)));
        List<String> preparedServerList = new ArrayList<>();
        int index = 0;
        int deafultIndex = 0;
        // Normalize each entry to a full API URL and preselect the one currently in use
        for (final String prevServer : servers) {
            String server = prevServer.trim();
            server = !server.contains("http") ? "https://" + server : server;
            server = !server.contains("api") ? server + "/api/" : server;
            preparedServerList.add(server);
            // An entry is preselected when the current base URL contains it; if several entries
            // match, the last one wins because later matches overwrite deafultIndex.
            if (LPApplication.baseUrl.contains(server)) {
                binding.baseHost.setText(server);
                deafultIndex = index;
            }
            index++;
        }

        final ArrayAdapter<String> sansSpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.settings_text_spinner, servers);
        sansSpinnerArrayAdapter.setDropDownViewResource(R.layout.view_autocompletion);
        // The spinner shows the normalized URLs, which line up index for index with servers, so
        // deafultIndex picks the matching entry.
        binding.hostsList.setItems(preparedServerList);
        binding.hostsList.selectItemByIndex(deafultIndex);

        binding.hostsList.setOnSpinnerItemSelectedListener((int oldIndex, String oldText, int newIndex, String newText) -> {
            onServerSelected(oldIndex, oldText, newIndex, newText);
        });
        binding.hostsList.setLifecycleOwner(this);

        // Each toggle is set from preferences before its listener is attached, so restoring the
        // state does not run the handler, for example showSheet on open.
        binding.toggleShowInnerLog.setChecked(appPreferences.getShowInnerLog());
        binding.toggleShowInnerLog.setOnCheckedChangeListener((y, checked) -> onDebugToggle(y, checked));

        binding.toggleShowLogin.setChecked(appPreferences.getShowBroadcasterLogin());
        binding.toggleShowLogin.setOnCheckedChangeListener((y, checked) -> onFirstToggle(y, checked));

        binding.toggleShowPaysource.setChecked(appPreferences.getShowPaysourceSwitch());
        binding.toggleShowPaysource.setOnCheckedChangeListener((y, checked) -> onSecondToggle(y, checked));

        binding.toggleShowRemoteConfig.setChecked(appPreferences.getShowRemoteConfig());
        binding.toggleShowRemoteConfig.setOnCheckedChangeListener((y, checked) -> onThirdToggle(y, checked));

        binding.setBaseUrlBtn.setOnClickListener(view -> applyServerUrl(view));

        // The labels and the copy handlers both use this one user object, so they copy the values
        // shown when the view was created.
        final User user = serverApi.getCurrentUser();
        // The version text is a literal repeated in the copy handler below; both must change
        // together.
        binding.versionString.setText(getString(R.string.versionString, "2.99.410 (300010131)"));
        binding.loginString.setText(getString(R.string.str_login_login) + ":" + user.login);
        binding.crcString.setText("CRC:" + user.uid);

        final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        binding.versionString.setOnClickListener(view -> copyAppVersion(clipboard, "2.99.410 (300010131)", view));
        binding.loginString.setOnClickListener(view -> copyLogin(clipboard, user, view));
        binding.crcString.setOnClickListener(view -> copyCrc(clipboard, user, view));

        // The instance id arrives asynchronously; the label is made visible and clickable only
        // when the task succeeds, and otherwise keeps whatever the layout defines.
        FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            private void copyPseudoId(ClipboardManager clipboard, String fb, View view) {
                if (!isInteractionEnabled()) {
                    return;
                }
                ClipData clip = ClipData.newPlainText("Firebase Pseudo Id:", fb);
                clipboard.setPrimaryClip(clip);
                toastPresenter.showTextWithDuration("Firebase Pseudo Id скопирован", Toast.LENGTH_SHORT);
                setInteractionEnabled(false);
            }

            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    final String pseudoId = task.getResult();
                    binding.fbPseudoIdString.setText("Firebase Pseudo Id:\n" + pseudoId);
                    binding.fbPseudoIdString.setVisibility(View.VISIBLE);
                    binding.fbPseudoIdString.setOnClickListener(view -> copyPseudoId(clipboard, pseudoId, view));
                }
            }
        });

        // With no login, the other-user search and the login and CRC lines are hidden, and the
        // version line gets 50 dp of bottom padding instead.
        if (TextUtils.isEmpty(user.login)) {
            binding.otherUserSearchTitle.setVisibility(View.GONE);
            binding.otherUserLogin.setVisibility(View.GONE);
            binding.searchAndOpenProfileBtn.setVisibility(View.GONE);
            binding.loginString.setVisibility(View.GONE);
            binding.crcString.setVisibility(View.GONE);
            binding.versionString.setPadding(0, 0, 0, DisplayUtil.dpToPx(50));
        }

        ArrayList remoteConfigKeys = remoteConfigManager.getRemoteConfigKeys();
        // String.compareTo orders by char value, so uppercase names sort before lowercase ones.
        remoteConfigKeys.sort((Comparator<String>) String::compareTo);

        final ArrayAdapter<String> remoteConfigAdapter = new ArrayAdapter<>(getActivity(), R.layout.settings_text_spinner, servers);
        remoteConfigAdapter.setDropDownViewResource(R.layout.view_autocompletion);
        binding.remoteConfigList.setItems(remoteConfigKeys);
        // The listener is attached before index 0 is selected, so that first selection can fill in
        // the type, default and value of the first key.
        binding.remoteConfigList.setOnSpinnerItemSelectedListener((int oldIndex, String oldval, int newIndex, String newval) -> {
            onRemoteConfigSelected(oldIndex, oldval, newIndex, newval);
        });
        binding.remoteConfigList.selectItemByIndex(0);
        binding.remoteConfigList.setLifecycleOwner(this);

        binding.setParameterValueBtn.setOnClickListener(view -> saveRemoteConfig(view));

        binding.resetOverridenParamsBtn.setOnClickListener(view -> showResetDialog(view));

        binding.searchAndOpenProfileBtn.setOnClickListener(new View.OnClickListener() {
            // Drops taps while a lookup is running; searchUser clears it once the result has been
            // handled.
            boolean searching = false;

            private void searchUser(String otherUserLogin) {
                // Runs on backgroundExecutor. A returned user with an empty login counts as not
                // found and only shows a toast.
                OtherUser otherUser = serverApi.loadOtherUserByLogin(otherUserLogin);
                if (!TextUtils.isEmpty(otherUser.login)) {
                    navigator.openProfile(otherUser);
                } else {
                    toastPresenter.showText("Пользователь не найден");
                }
                searching = false;
            }

            @Override
            public void onClick(View view) {
                if (searching) {
                    return;
                }
                // Read fresh from the text field on each tap; empty input shows a toast and starts
                // no lookup.
                final String otherUserLogin = binding.otherUserLogin.getText().toString().trim();
                if (!TextUtils.isEmpty(otherUserLogin)) {
                    searching = true;
                    backgroundExecutor.execute(() -> searchUser(otherUserLogin));
                } else {
                    toastPresenter.showText("Укажите логин пользователя");
                }
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only when non-null, under the same key that onCreateView reads back.
        if (otherUserLogin != null) {
            outState.putString("other_user_login", otherUserLogin);
        }
    }
}
