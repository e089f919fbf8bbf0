/*
 * Runs the registration step that takes the user's display name. By default it leads to the
 * birthday screen. When the filter has onlineOnly set and a non-null region, it leads to privacy
 * instead, or to the router screen when both photo flags are on. The minimum and maximum name
 * lengths come from the "name" field of the "main" block in BlockManager, and a text watcher
 * enables the next button once the minimum is reached. The activity also listens for the keyboard
 * and saves its height for later use.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dagger.hilt.android.AndroidEntryPoint;

import app.blocks.BlockManager;
import app.blocks.StringField;
import app.push.KeyboardUtils;
import app.push.KeyboardWatcher;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;

@AndroidEntryPoint
public class CreateMasterNameActivity extends NameActivityInjectBase implements KeyboardWatcher.KeyboardListener {
    private Button nextButton;

    private SearchFilter user;

    // Счетчик шагов
    private int step;

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * name is the EditText captured in onCreate; its text is stored as-is in nickname, without
     * trimming.
     */
    private void onNameNext(EditText name, View view) {
        if (!clickAllowed) return;
        clickAllowed = false;

        Intent intent = new Intent(this, CreateMasterBirthdayActivity.class);

        // For example, onlineOnly true with region set skips birthday; onlineOnly true with region
        // null still goes to birthday.
        if (user.onlineOnly && user.region != null) {
            intent = new Intent(this, CreateMasterPrivacyActivity.class);
            if (featureFlags.isRegUploadPhotoStepBeforePrivacyEnabled() && featureFlags.isRegPhotoUploadEnabled())
                intent = intentRouter.createCreateMasterIntent(this);
        }
        user.resultType = step + 1;
        user.nickname = name.getText().toString();
        intent.putExtra("user", user);

        startActivity(intent);

        analytics.logEvent("reg_name");
    }

    @Override
    public void onKeyboardChanged(boolean visible, int keyboardHeight) {
        // A height is saved only if it differs from the stored one and is above a fifth of the
        // screen height; on a 2000 px screen it must exceed 400 px, which screens out small or
        // hidden keyboard reports.
        int lastHeight = KeyboardUtils.loadKeyboardHeight(this);

        // Запоминаем высоту только когда она больше пятой части высоты экрана
        if (lastHeight != keyboardHeight && keyboardHeight > getResources().getDisplayMetrics().heightPixels / 5)
            KeyboardUtils.saveKeyboardHeight(this, keyboardHeight);
    }

    @Override
    public void onBackPressed() {
        if (!clickAllowed) return;
        clickAllowed = false;

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);

        analytics.logEvent("scr_reg_name_back_pressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.logEvent("scr_reg_name");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setContentView(R.layout.activity_create_master_name);

        setResult(RESULT_CANCELED);

        findViewById(R.id.btn_back).setOnClickListener(view -> goBack(view));

        // Отслеживание появления клавиатуры
        KeyboardWatcher.watchKeyboard(this, this);

        // Assumes the caller always supplies a "user" extra; without it this line throws.
        user = (SearchFilter) getIntent().getExtras().get("user");

        // Счетчик шагов
        step = user.resultType;

        EditText name = (EditText) findViewById(R.id.user_name);

        View.OnClickListener nextListener = view -> onNameNext(name, view);

        // Starts at 1. If the block lookup throws, for a missing block, a missing field or a field
        // that is not a StringField, the minimum stays 1 and no length filter is set. If only the
        // maximum read fails, the minimum already read is kept.
        int minLength = 1;
        try {
            minLength = ((StringField) BlockManager.getBlocks().get("main").getField("name")).minLength;
            int maxLength = ((StringField) BlockManager.getBlocks().get("main").getField("name")).maxLength;
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } catch (Exception ex) {
            // Остается длина по умолчанию
        }
        // A final copy is needed because the anonymous watcher below cannot use the reassigned
        // local.
        final int finalMinLength = minLength;
        name.addTextChangedListener(new TextWatcher() {
            // One-shot flags, so each analytics event fires at most once per screen instance even
            // as the user types and deletes.
            boolean nameStarted = false;
            boolean buttonActivated = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!nameStarted) {
                    if (name.length() >= 1) {
                        analytics.logEvent("reg_name_start");
                        nameStarted = true;
                    }
                }

                // With a minimum of 2, "A" keeps the button disabled at half alpha and "An"
                // enables it.
                if (name.length() >= finalMinLength) {
                    nextButton.setEnabled(true);
                    nextButton.setAlpha(1.0f);

                    if (!buttonActivated) {
                        analytics.logEvent("reg_name_active_button");
                        buttonActivated = true;
                    }
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        name.requestFocus();

        // The button is found before the name is prefilled below, because setText runs the
        // watcher, which reads nextButton.
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextListener);

        // Подставляем ранее заданное имя
        if (user.onlineOnly && !TextUtils.isEmpty(user.nickname)) {
            // Setting the text runs the watcher, so the button state matches the restored name;
            // the selection then puts the cursor at the end.
            name.setText(user.nickname);
            name.setSelection(name.getText().length());
        }

        // Draws the progress bar from sortOrder and the current step number.
        scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, step);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
