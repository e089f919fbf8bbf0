/*
 * Runs the registration step where the user toggles interest buttons and then moves on to the next
 * screen. The SearchFilter passed in the "user" extra carries the step counter in resultType.
 * onCreate reads that counter and passes it with sortOrder to scheduleResize for the progress
 * views. onClick keeps selectedInterests in step with the checked toggles, and onNextClicked
 * copies that set into the filter, raises the counter and starts the next activity, while
 * onBackPressed lowers it.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.AppUtils;

import java.util.HashSet;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;

@AndroidEntryPoint
public class CreateMasterInterestsActivity extends InterestsActivityInjectBase {
    private Button nextButton;

    /**
     * Holds the cleaned on-text of every checked toggle; since it is a set, checking the same
     * label twice stores it once.
     */
    private HashSet selectedInterests = new HashSet();

    private SearchFilter user;
    /**
     * Step number this screen was opened with; the next screen receives step + 1 in resultType.
     */
    private int step;

    private void goBack(View view) {
        onBackPressed();
    }

    private void onNextClicked(View view) {
        // The first tap clears clickAllowed, so a quick double tap cannot start two next screens.
        if (!clickAllowed) return;
        clickAllowed = false;

        Intent intent = intentRouter.createCreateMasterIntent(this);

        // The router intent is replaced by the name screen when the photo step comes before
        // privacy or photo upload is off.
        if (featureFlags.isRegUploadPhotoStepBeforePrivacyEnabled() || !featureFlags.isRegPhotoUploadEnabled())
            intent = new Intent(this, CreateMasterNameActivity.class);

        user.resultType = step + 1;
        // A new set is stored so that toggles made after leaving, if the user comes back, do not
        // alter the set already attached to the filter.
        user.interests = new HashSet(selectedInterests);
        intent.putExtra("user", user);

        startActivity(intent);

        analytics.logEvent("reg_interest_ok");
    }

    @Override
    public void onBackPressed() {
        if (!clickAllowed) return;
        clickAllowed = false;

        // After the activity finishes, the shared step counter in the filter is lowered by one;
        // the null check covers a back press before onCreate has read the extra.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);

        // Счетчик шагов
        if (user != null)
            user.resultType--;

        analytics.logEvent("scr_reg_interest_back_pressed");
    }

    public void onClick(View view) {
        if (view instanceof ToggleButton) {
            ToggleButton button = ((ToggleButton) view);
            // Checked buttons get white text; unchecked buttons get the other colour.
            button.setTextColor(button.isChecked() ? Color.WHITE : -14405587);

            // The same cleaned on-text is used both to add and to remove, so unchecking removes
            // exactly the entry that checking added.
            String value = button.getTextOn().toString();
            value = AppUtils.stripUnsupportedChars(value);

            if (button.isChecked())
                selectedInterests.add(value);
            else
                selectedInterests.remove(value);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        analytics.logEvent("scr_reg_interest");

        setContentView(R.layout.activity_create_master_interests);

        // Canceled is the default result unless something later changes it.
        setResult(RESULT_CANCELED);

        findViewById(R.id.btn_back).setOnClickListener(view -> goBack(view));

        // Assumes the caller always supplies a "user" extra; without extras getExtras returns null
        // and this line throws.
        user = (SearchFilter) getIntent().getExtras().get("user");

        // Счетчик шагов
        step = user.resultType;

        View.OnClickListener nextListener = view -> onNextClicked(view);

        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextListener);

        scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, step);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
