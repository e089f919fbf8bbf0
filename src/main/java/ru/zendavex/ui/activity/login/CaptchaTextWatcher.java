package ru.zendavex.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/** Greys the captcha confirm button out while no code is typed; a tap then only shows a toast. */
class CaptchaTextWatcher implements TextWatcher {
    private final Button confirmBtn;

    CaptchaTextWatcher(CaptchaDialogTask task, Button confirmBtn) {
        this.confirmBtn = confirmBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        confirmBtn.setAlpha(s.toString().trim().length() > 0 ? 1.0f : 0.5f);
    }
}
