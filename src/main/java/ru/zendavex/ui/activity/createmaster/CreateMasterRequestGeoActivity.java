/*
 * Registration screen that asks for coarse location and then hands the passed search filter to the
 * next step. If permission is already held, Allow starts location tracking at once. Otherwise
 * Allow shows the system dialog, and the flow continues from onRequestPermissionsResult. Skip
 * continues without asking. Every path ends in onDoneClick, which opens the gender screen when
 * gender is unknown; otherwise it sets maxHeight, jumps to the purpose screen and finishes this
 * one.
 */
package ru.zendavex.ui.activity.createmaster;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.DisplayUtil;

import app.geo2.LocationTracker;

import java.util.Arrays;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;

@AndroidEntryPoint
public class CreateMasterRequestGeoActivity extends RequestGeoActivityInjectBase {
	
	private View.OnClickListener onDone;
	private SearchFilter user;
	/**
	 * Started once coarse location is granted, either directly on Allow or from the permission
	 * result.
	 */
	@Inject public LocationTracker locationTracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics.track("scr_reg_geo");
		
		applySystemBarAppearance(false, false);
		
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
		setContentView(featureFlags.isNewDesign() ? R.layout.activity_create_master_request_geo_new : R.layout.activity_create_master_request_geo);
		
		// Any exception while setting the icon is swallowed, so the screen still opens with
		// whatever the layout shows.
		try {
			((ImageView) findViewById(R.id.geo_icon)).setImageResource(featureFlags.isNewDesign() ? R.drawable.ic_intro_screen_3_new : R.drawable.ic_intro_screen_3);
		} catch (Exception e){}
		
		setResult(Activity.RESULT_CANCELED);
		
		// Falls back to an empty filter when no "user" extra was passed, so onDoneClick always has
		// an object to fill.
		user = new SearchFilter();
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("user")) {
			user = (SearchFilter) getIntent().getExtras().get("user");
		}
		
		// Kept as a listener so the skip, allow and permission-result paths all end in the same
		// onDoneClick.
		onDone = this::onDoneClick;
		
		findViewById(R.id.skip_btn).setOnClickListener(this::onSkipClick);
		((Button)findViewById(R.id.next_btn)).setOnClickListener(this::onAllowClick);
		
		if (featureFlags.isNewDesign()) {
			ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.skip_btn), (v, insets)->{
				Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				((ViewGroup.MarginLayoutParams)v.getLayoutParams()).bottomMargin = systemBars.bottom + DisplayUtil.dpToPx(15);
				return insets;
			});
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Once any navigation has started, clickAllowed blocks further back presses.
		if (!clickAllowed) return;
		
		clickAllowed = false;
		
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
		
		analytics.track("scr_reg_geo_back_pressed");
	}
	
	private void onDoneClick(View view) {
		// The guard is shared with back, so a later permission result or second tap does nothing
		// once one path has navigated.
		if (!clickAllowed) return;
		
		clickAllowed = false;
		Intent intent = new Intent(CreateMasterRequestGeoActivity.this, CreateMasterGenderActivity.class);
		// With a known gender the gender step is skipped
		if (user.gender != 0) {
			// Gender 2 gives maxHeight 1, and any other nonzero gender gives 2. Gender 0 keeps the
			// gender screen as the next step.
			user.maxHeight = user.gender == 2 ? 1 : 2;
			intent = new Intent(CreateMasterRequestGeoActivity.this, CreateMasterPurposeVideoActivity.class);
		}
		intent.putExtra("user", user);
		// A failed start is reported to Crashlytics, and the screen still finishes.
		try {
			startActivity(intent);
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		// Removes this screen, so pressing back on the next step does not return to the permission
		// prompt.
		finish();
	}
	
	private void onSkipClick(View view) {
		analytics.track("reg_geo_skip");
		onDone.onClick(view);
	}
	
	private void onAllowClick(View view) {
		analytics.track("reg_geo_ok");
		// When permission is missing, the system dialog has already been shown, and navigation
		// waits for onRequestPermissionsResult.
		if (hasLocationPermission()) {
			locationTracker.startTracking(serverApi);
			onDone.onClick(view);
		}
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	public boolean hasLocationPermission() {
		// Request code 8002 must match the case handled in onRequestPermissionsResult.
		return requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 8002);
	}
	
	public boolean requestPermission(String permission, int requestCode) {
		// Returns true only when permission is already granted. Otherwise it asks, tracks the
		// dialog and returns false.
		if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
			analytics.track("scr_reg_geo_system");
			return false;
		}
		return true;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.v("TEST", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
		switch (requestCode) {
			case 8002:
				// An empty grantResults counts as refusal.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					analytics.track("reg_geo_sucess");
					locationTracker.startTracking(serverApi);
				} else {
					analytics.track("reg_geo_refusal");
				}
				// Both grant and refusal continue the flow. Passing null is fine because
				// onDoneClick ignores its view.
				onDone.onClick(null);
				break;
		}
	}
	
}
