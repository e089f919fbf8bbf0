/*
 * Registration step where the user picks their own gender. Each of the two buttons writes gender
 * and maxHeight into the SearchFilter and then runs the shared next handler. That handler sends
 * the filter on to either the location-request screen or the purpose video screen. Back and up
 * share a guarded handler that also logs analytics.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.AppUtils;
import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;

@AndroidEntryPoint
public class CreateMasterGenderActivity extends GenderActivityInjectBase {

    private int currentStep;
    private SearchFilter user;

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void onNextClick(View view) {
        if (!clickAllowed) return;
        clickAllowed = false;
        Class<?> cls = CreateMasterPurposeVideoActivity.class;
        // The location request screen is inserted only when the filter is not online-only and
        // coarse location has not been granted; otherwise the flow goes straight to the purpose
        // video screen.
        if (!user.onlineOnly && ContextCompat.checkSelfPermission(CreateMasterGenderActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            cls = CreateMasterRequestGeoActivity.class;
        }
        Intent intent = new Intent(CreateMasterGenderActivity.this, cls);
        // The step counter passes one higher, so the next screen sees currentStep + 1.
        user.resultType = currentStep + 1;
        intent.putExtra("user", user);
        startActivity(intent);
        Bundle params = new Bundle();
        // Any value other than 1 is reported as "f"; both buttons set gender before this runs, so
        // here it is 1 or 2.
        params.putString("gender_self", user.gender == 1 ? "m" : "f");
        analytics.logEventAll("reg_gender_self_ok", params);
    }

    private void onMaleSelected(View.OnClickListener listener, View view) {
        // Male writes gender 1 with maxHeight 2, and female writes gender 2 with maxHeight 1; both
        // fields are set before the shared listener reads gender.
        user.gender = 1;
        user.maxHeight = 2;
        listener.onClick(view);
    }

    private void onFemaleSelected(View.OnClickListener listener, View view) {
        user.gender = 2;
        user.maxHeight = 1;
        listener.onClick(view);
    }

    @Override
    public void onBackPressed() {
        // Shares the clickAllowed guard with onNextClick, so back is ignored once a forward step
        // has started, until onResume.
        if (!clickAllowed) return;
        clickAllowed = false;
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
        analytics.logEvent("scr_reg_gender_self_back_pressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
        analytics.logEvent("scr_reg_gender_self");
        setContentView(R.layout.activity_create_master_gender);
        setResult(0);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackButtonClick(view));
        user = new SearchFilter();
        // currentStep is read from the newly built filter before any filter from the intent
        // replaces it. So it holds that constructor's value even when a filter is passed in, and
        // both the progress bar and the next step count from it.
        currentStep = user.resultType;
        // Unlike the birthday screen, a missing extra is tolerated and the fresh filter is kept.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("user")) {
            user = (SearchFilter) getIntent().getExtras().get("user");
        }
        View.OnClickListener nextClickListener = view -> onNextClick(view);
        findViewById(R.id.gender_btn_1).setOnClickListener(view -> onMaleSelected(nextClickListener, view));
        findViewById(R.id.gender_btn_2).setOnClickListener(view -> onFemaleSelected(nextClickListener, view));
        ((TextView) findViewById(R.id.gender_text_1)).setText(AppUtils.stripUnsupportedChars(getString(R.string.str_intro_screen_1_male_btn)));
        ((TextView) findViewById(R.id.gender_text_2)).setText(AppUtils.stripUnsupportedChars(getString(R.string.str_intro_screen_1_female_btn)));
        // Текущий прогресс
        scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, currentStep);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the guarded back handler, like the birthday screen.
        onBackPressed();
        return true;
    }

}
