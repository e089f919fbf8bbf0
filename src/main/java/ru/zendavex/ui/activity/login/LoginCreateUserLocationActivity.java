/*
 * The user picks a location from autocomplete suggestions, which sets the country, region and
 * city. The OK button rejects the click until all three have non-zero codes. A valid click
 * disables the button and passes submitRegistration to the executor, along with the click listener
 * itself, so confirming a captcha submits again. Error code 4 falls back to a logon with no
 * credentials, code 16 opens CaptchaDialogTask, and other failures show a toast. On success, the
 * settings are saved and the photo and tag requests start. Then the home or deep-link screen opens
 * and this screen finishes.
 */
package ru.zendavex.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.my.tracker.MyTracker;

import dagger.hilt.android.AndroidEntryPoint;

import app.users.actions.UserActionManager;
import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.category.Category;
import app.event.SessionManager;
import factories.IntFactory;
import app.fragment.DatingCardFragment;
import app.fragment.PeopleNearbyFragment;
import app.location.City;
import app.location.Country;
import app.location.Location2;
import app.location.Region;
import app.net.SessionCookieManager;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.push.KeyboardUtils;
import app.solvedex.PhotoUploadPrompt;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.zendavex.app.AfterPushLauncher;
import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.createmaster.CreateMasterSetupQuickMessagesActivity;
import ru.zendavex.view.DelayAutoCompleteTextView;

/**
 * Last registration screen: collects the location, then submits the registration built from the
 * previous screens' intent extras. Network work runs on taskExecutor, and UI updates are posted back
 * to the main handler.
 */
@AndroidEntryPoint
public class LoginCreateUserLocationActivity extends LoginCreateUserLocationActivityBase {
	private DelayAutoCompleteTextView	locationInput;
	private String						lookFor;
	/**
	 * Starts from extra c2, is replaced by capserv from a code 16 response, and is sent with every
	 * registration.
	 */
	private String captchaServer = null;
	/**
	 * Package-visible so that CaptchaDialogTask can store the confirmed code. It starts from extra
	 * c1, and when it is non-null the captcha analytics events are logged.
	 */
	String captchaCode = null;
	/**
	 * Set only when the intent carries a user extra; submitRegistration and uploadPhotos read its
	 * fields.
	 */
	private SearchFilter				searchFilter;

	@Inject
	public SessionManager sessionManager;
	@Inject
	public UserActionManager userActionManager;
	@Inject
	public CatalogLoader catalogLoader;
	@Inject
	public PaymentManager paymentManager;
	@Inject
	public BillingManager billingManager;
	@Inject
	public AppUtils appUtils;
	@Inject
	public IntFactory adapterFactory;
	@Inject
	public SessionCookieManager sessionCookieManager;
	@Inject
	public PhotoUploadPrompt photoUploadPrompt;
	
	/**
	 * onCreate replaces these with zero-code placeholders; any zero code means no location has
	 * been picked, and onClick rejects the click.
	 */
	private Country	country	= null;
	private Region	region	= null;
	private City	city	= null;
	
	/**
	 * When true, registerUser receives null for both login and password.
	 */
	private boolean		socialAuth	= false;
	private String		socialName	= "";
	private String		password;
	private String		login;
	private String		birthday;
	private String		nick;
	private String		sex;
	private String		email;
	private String		purpose;

	/**
	 * Set to this in onCreate and passed to the KeyboardUtils calls.
	 */
	private Activity hostActivity;

	/**
	 * Takes all three location parts from the chosen suggestion. Moving focus to the main layout
	 * takes it off the field, which lets onLocationFocusChanged write the joined location text.
	 */
	private void onLocationItemClick(AdapterView parent, View view, int position, long id) {
		final Location2 location2 = (Location2) parent.getItemAtPosition(position);
		city = location2.getCity();
		region = location2.getRegion();
		country = location2.getCountry();
		
		locationInput.performCompletion();
		KeyboardUtils.hideKeyboard(this.hostActivity, 0);
		
		findViewById(R.id.mainLayout).requestFocus();
	}

	/**
	 * Gaining focus clears the field so a new query can be typed. Losing focus shows the stored
	 * location, even when nothing was picked yet.
	 */
	private void onLocationFocusChanged(View view, boolean hasFocus) {
		if (!hasFocus) {
			Location2 location2 = new Location2(country, region, city);
			locationInput.setText(location2.toString());
		} else {
			locationInput.setText("");
		}
	}

	private void focusLocationInput() {
		locationInput.requestFocus();
		// Called 100 ms after onCreate so the field has focus and the keyboard is open when the
		// screen appears.
		KeyboardUtils.toggleKeyboard(this.hostActivity, 1, 0);
	}

	/**
	 * Iterates a copy of searchFilter.interests and sends one request per tag. Runs on taskExecutor
	 * through addInterestTagsAsync.
	 */
	private void addInterestTags() {
		final ArrayList<Category> tagsList = new ArrayList<Category>();
		for(String tagName : new ArrayList<String>(searchFilter.interests)) {
			Category tag = new Category();			
			// Unsupported characters are stripped from each interest before it is sent as a tag
			// name.
			tag.name = AppUtils.stripUnsupportedChars(tagName);
			tagsList.add(tag);
		}
		
		for (Category tag : tagsList) {
			serverApi.addUserTag(tag);
		}
	}

    /**
     * Runs on taskExecutor. Every file is deleted once its upload has been tried, whether or not it
     * succeeded. An exception stops the remaining files and is recorded to Crashlytics.
     */
    private void uploadPhotos(ArrayList<File> files) {
         try {	
	            Album mainAlbum = serverApi.getCurrentUser().mainAlbum;
				
				// Only when files are given, the album exists and onlineOnly is set, every photo
				// already in the main album is deleted before the upload.
				if (files.size() > 0 && mainAlbum != null) {
					if (searchFilter.onlineOnly) {
						for (Photo albumPhoto : serverApi.getCurrentUser().mainAlbum.photos) {
							Log.v("TEST", "photo:" + albumPhoto.mUrl);
							serverApi.deletePhoto(serverApi.getCurrentUser().mainAlbum, albumPhoto);
						}
					}
				}
				
				for (File albumPhoto : files) {
					// The photo upload prompt is kept dismissed while uploads run. The flag is
					// reset after the loop ends, or when an upload throws.
					this.photoUploadPrompt.setPromptDismissed(true);
					// uploadPhoto runs for each file even if mainAlbum is null.
					OperationResult opResult = serverApi.uploadPhoto(mainAlbum, albumPhoto, "");
					
					if (opResult.success) {
						analytics.logEvent("reg_upload_photo_sucess");
						// A successful upload is recorded locally only when the response extras
						// carry an id. Without one, only the success event is logged.
						if (opResult.extras.has("id")) {
							Bundle params = new Bundle();
							params.putInt("photo_id", opResult.extras.optInt("id"));
							analytics.logEventWithParams("reg_upload_photo_sucess", params);
								
							Photo photo = new Photo();
							photo.id = opResult.extras.optInt("id");
							photo.intim = opResult.extras.optInt("intim");
							// With no name in the response, the fallback is " №" plus the photo
							// count before this photo is added; for example, an album with two
							// photos gives " №2".
							photo.name = opResult.extras.optString("name", " №" + (mainAlbum != null ? mainAlbum.photos.size() : ""));
							photo.state = 1;
							photo.setUrl(opResult.extras.optString("url"));
							mainAlbum.photos.add(photo);

							User user = serverApi.getCurrentUser();
							// The first uploaded photo becomes the avatar only if the user has
							// none yet, and the user is saved right away.
							if (user != null && user.avatarURL == null) {
								user.avatarURL = photo.getPhoto().mUrl;
								user.saveUser();
							}
						}
					} else {
						Bundle params = new Bundle();
						params.putString("code_error", String.valueOf(opResult.code));
						params.putString("description_error", opResult.message.toString());
						analytics.logEventWithParams("reg_upload_photo_failed", params);
					}

					albumPhoto.delete();
				}
					
				this.photoUploadPrompt.setPromptDismissed(false);
			} catch (Exception e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
				this.photoUploadPrompt.setPromptDismissed(false);
			}
    }

    /**
     * Called from submitRegistration on the executor, so clickAllowed is set first and the popup
     * is built on the UI thread.
     */
    public void showCaptchaDialog(String imageUrl, final View.OnClickListener confirmListener) {
        clickAllowed = true;
        runOnUiThread(new CaptchaDialogTask(this, imageUrl, confirmListener));
    }
    
	public void addInterestTagsAsync() {
		taskExecutor.execute(() -> { addInterestTags(); });
	}

    public void uploadPhotosAsync(ArrayList<File> albumPhotos) {
        taskExecutor.execute(() -> { uploadPhotos(albumPhotos); });
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_enter_location);
		applySystemBarAppearance(false, false);
		View statusBarOverlay = findViewById(R.id.status_bar_overlay);
		// The status bar overlay takes the bar's height so the content starts below it.
		statusBarOverlay.getLayoutParams().height = systemBarHelper.getStatusBarHeight(this);

		hostActivity = this;
		
		// The result stays cancelled unless registration completes, where setResult(1) replaces
		// it.
		setResult(Activity.RESULT_CANCELED);
		
		Bundle extras = getIntent().getExtras();
		// Without extras there is no registration data, so the screen closes at once.
		if (extras == null) {
			finish();
			return;
		}

		this.login = extras.getString("login");
		this.password = extras.getString("pwd");
		this.nick = extras.getString("nick");
		this.birthday = extras.getString("birthday");
		this.sex = extras.getString("sex");
		this.lookFor = extras.getString("lookfor");
		this.email = extras.getString("email");
		this.socialAuth = extras.getBoolean("social_auth");
		this.purpose = extras.getString("m_purp");
		this.socialName = extras.getString("social_name");
        // Extras c1 and c2 seed the captcha code and captcha server sent with the first attempt.
        this.captchaCode = extras.getString("c1");
        this.captchaServer = extras.getString("c2");
								
		// Zero-code placeholders keep the OK button rejecting clicks until a suggestion is picked.
		this.city = new City(0, "");
		this.region = new Region(0, "");
		this.country = new Country(0, "");
		
		if (getIntent().getExtras().containsKey("user")) {
			searchFilter = (SearchFilter) getIntent().getExtras().get("user");
		}

		locationInput = (DelayAutoCompleteTextView) findViewById(R.id.location);
		locationInput.setAdapter(adapterFactory.create(5));
		locationInput.setLoadingIndicator((ProgressBar) findViewById(R.id.progress_bar));
		// The lambdas forward to private methods so that those methods can use the activity's
		// fields.
		locationInput.setOnItemClickListener((parent, view, position, id) -> { onLocationItemClick(parent, view, position, id); });
		locationInput.setOnFocusChangeListener((view, hasFocus) -> { onLocationFocusChanged(view, hasFocus); });
		
		locationInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		findViewById(R.id.login_enter_location_btn_ok).setOnClickListener(new View.OnClickListener() {
			// Runs on taskExecutor. Local data and the session cookie are cleared first, so
			// registration is not sent under an earlier session.
			private void submitRegistration(Bundle logParams, View btnOk, View.OnClickListener confirmCaptcha) {
				sessionManager.clearLocalData();
				
                sessionCookieManager.previousSessionId = null;
                sessionCookieManager.sessionId = null;
                sessionCookieManager.lastSessionTime = 0L;
				
                // captcha_send is logged only when a captcha code goes out with this attempt.
                if (captchaCode != null) {
                	analytics.logEventWithParams("captcha_send", logParams);
				}
                
				// Coordinates are sent as 0.0; the location goes only as country, region and city.
				OperationResult result = serverApi.registerUser(
						socialAuth ? null : login,
						socialAuth ? null : password,
						nick, 
						birthday, 
						sex, 
						lookFor, 
						country, 
						region, 
						city, 
						socialAuth, 
						purpose,
						0.0,
						0.0,
						captchaServer,
						captchaCode,
						email,
                        featureFlags.isFDelayDisabled());
				
				OperationResult loginResult = null;
				// On success, the settings, profile details and photo uploads follow. result is
				// then replaced by the refresh result, so a failed refresh leads to the error
				// branch below.
				if (result.success) {
                    if (captchaCode != null) {
                        analytics.logEventWithParams("captcha_ok", logParams);
                    }

                    if (!searchFilter.onlineOnly) {
                        analytics.setUserProperty("deviceid", taskExecutor);
                    }

					settings.setRegistered(true);
					
					// The profile is visible exactly when onlineOnly is false.
					settings.setProfileVisible(!searchFilter.onlineOnly);
					
					billingManager.processPendingPurchase();

					serverApi.saveMeetProfile(searchFilter.income, searchFilter.maritalStatus, searchFilter.education, searchFilter.maxWeight, searchFilter.smoking);
					
					result = serverApi.refreshCurrentUser();

					settings.setLastLoginTime(System.currentTimeMillis());					
					analytics.setUserIdentity(serverApi.getCurrentUser(), billingManager);
					// The upload runs as its own executor task, so this thread continues without
					// waiting.
					uploadPhotosAsync(searchFilter.selectedTags);
				} else if (result.code == 4) {
					loginResult = serverApi.logonWithParams(null, null, false, false, false, null, null);
					if (loginResult.success || (!loginResult.success && loginResult.code == 4)) {
						User user = serverApi.getCurrentUser();
						user.name = searchFilter.nickname;
						// Slashes in searchFilter.region become dots before it is stored as birth;
						// for example, 01/02/2000 becomes 01.02.2000. If region is null, birth
						// keeps its value.
						user.birth = searchFilter.region != null ? searchFilter.region.replaceAll("\\/","\\.") : user.birth;
						user.sexId = searchFilter.gender;
						
						sessionManager.markSynced(true);
						user.mainBlockIsChanged = true;
						user.saveUser();
						
						userActionManager.refreshBlockedUsers();
					}
				}
				
				// This is the failure branch unless registration failed with code 4 and the
				// fallback logon passed. A direct success and that fallback both go to the
				// completion branch.
				if (!result.success && !(result.code == 4 && loginResult != null && (loginResult.success || loginResult.code == 4))) {
					if (btnOk != null) {
						mainHandlerHolder.mainHandler.post(() -> btnOk.setEnabled(true));
					}
					
					Bundle bundle = new Bundle();
					bundle.putString("code_error", String.valueOf(result.code));
					bundle.putString("err_desc", result.message.toString());
					
	 				// Code 3 and code 5 errors are told apart by which field name appears in
	 				// detail. Each case logs its own events and shows its own toast.
	 				if (result.code == 3 && result.detail.indexOf("byear") != -1) {
	 					analytics.logEvent("reg_geo_manual_error_other");
	 					analytics.logEvent("reg_geo_manual_invalid_age");
						bundle.putString("birth", searchFilter.region);
						analytics.logEventWithParams("reg_server_error", bundle);
						
						toaster.showTextWithDuration(getString(R.string.err_registration_wrong_year), Toast.LENGTH_SHORT);
					} else if (result.code == 3 && result.detail.indexOf("iphonecrc") != -1) {
	 					analytics.logEvent("reg_geo_manual_error_other");
	 					analytics.logEvent("reg_geo_manual_invalid_checksum");
						analytics.logEventWithParams("reg_server_error", bundle);
						
						toaster.showTextWithDuration(getString(R.string.err_registration_wrong_iphonerc), Toast.LENGTH_SHORT);
					} else if (result.code == 5 && result.detail.indexOf("name") != -1) {
	 					analytics.logEvent("reg_geo_manual_reg_invalid_name");
						toaster.showTextWithDuration(getString(R.string.err_registration_wrong_name), Toast.LENGTH_SHORT);
						analytics.logEventWithParams("reg_server_error", bundle);
					} else if (result.code == 5 && result.detail.indexOf("password") != -1) {
	 					analytics.logEvent("reg_geo_manual_error_other");
	 					analytics.logEvent("reg_geo_manual_reg_invalid_password");
						toaster.showTextWithDuration(getString(R.string.err_registration_wrong_pass), Toast.LENGTH_SHORT);
						analytics.logEventWithParams("reg_server_error", bundle);
					} else if (result.code == 16) {
						// captcha required: show it and resend the registration on confirm
						JSONObject jsonObject = result.extras.optJSONObject("detail");
						if (jsonObject != null) {
							String imageUrl = jsonObject.optString("cappic");
							// The new capserv value overwrites captchaServer, so the resubmit
							// after a confirm sends it together with the code typed in the popup.
							captchaServer = jsonObject.optString("capserv");
							
							if (captchaCode != null) {
								analytics.logEventWithParams("captcha_ok", logParams);
							}

							// confirmCaptcha is the OK click listener, so confirming calls onClick
							// again with a null view and runs validation and submission once more.
							showCaptchaDialog(imageUrl, confirmCaptcha);
						}
						analytics.logEventWithParams("reg_server_error", bundle);
						
						if (btnOk != null) {
							mainHandlerHolder.mainHandler.post(() -> btnOk.setEnabled(true));
						}
					} else {
	 					analytics.logEvent("reg_geo_manual_error_other");
						analytics.logEventWithParams("reg_server_error", bundle);
						
						// Shows the server message if it is non-empty, and otherwise the detail
						// text.
						toaster.showTextWithDuration((result.message != null && result.message.length() > 0) ? result.message.toString() : result.detail, Toast.LENGTH_SHORT);
					}
				} else {
					catalogLoader.refreshConfig(serverApi);

                    // Any exception in this block is ignored, and the steps after it still run.
                    try {
                        Bundle params = new Bundle();
                        if (ServerApi.campaignTerm != null && !ServerApi.campaignTerm.isEmpty()) {
                            params.putString("referrer", ServerApi.campaignTerm);
                        }

                        analytics.setUserIdentity(serverApi.getCurrentUser(), billingManager);

                        analytics.logEventWithParams("registration_send", params);
                        analytics.clearPendingRegistration(null);

                        // Interest tags are sent in a separate executor task.
                        addInterestTagsAsync();

                        MyTracker.trackRegistrationEvent(String.valueOf(serverApi.getCurrentUser().uid), null);
                        analytics.logEventCompleted("registration_send");
                    } catch (Exception exc) {
                    }
                    
                    if (featureFlags.needsOnboarding()) {
                    	settings.setPushEnabled(false);
					}

					LPApplication.initDone = true;
					DatingCardFragment.sTutorialShown = true;
					PeopleNearbyFragment.justRegistered = true;

					analytics.setUser(serverApi.getCurrentUser());
					
					settings.setRegistrationStep(2);
					
					Intent intent = intentRouter.createUserHomeIntent(getBaseContext());
					// A campaign medium replaces the home intent with an AfterPushLauncher intent
					// that carries the value as its deeplink extra.
					if (!TextUtils.isEmpty(ServerApi.campaignMedium) && ServerApi.campaignMedium != null) {
						intent = new Intent(getBaseContext(), AfterPushLauncher.class).putExtra("isStartedFromNotification", true).putExtra("deeplink",ServerApi.campaignMedium).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					}
					startActivity(intent);
					// Result 1 replaces the cancelled result set in onCreate.
					setResult(1);

					// The quick message setup screen opens after the home screen only when the
					// current user's age and sexId make it eligible.
					if (featureFlags.isQuickMessageEligible(serverApi.getCurrentUser().age, serverApi.getCurrentUser().sexId)) {
						startActivity(new Intent(getBaseContext(), CreateMasterSetupQuickMessagesActivity.class));
					}

					finish();
				}

				// The button is enabled again on the main thread on every path, including after a
				// captcha prompt or finish.
				if (btnOk != null) {
					mainHandlerHolder.mainHandler.post(() -> btnOk.setEnabled(true));
				}
			}

			@Override
			public void onClick(View v) {
				// The button is disabled at once to block repeat submits. It is enabled again here
				// when validation fails, or later by submitRegistration. A captcha confirm passes
				// a null view, so there is no button to disable.
				final View btnOk = v;
				if (btnOk != null) {
					btnOk.setEnabled(false);
				}

				// Every location part must be non-null and have a non-zero code, so the
				// placeholders from onCreate fail this check.
				if (country == null || region == null || city == null || city.cityCode == 0 || region.regionCode == 0 || country.countryCode == 0) {
					toaster.showTextWithDuration(getString(R.string.err_registration_location_not_specified), Toast.LENGTH_SHORT);

					if (btnOk != null) {
						btnOk.setEnabled(true);
					}
					return;
				}
				
				// The listener passes itself as the captcha confirm action, so a confirmed captcha
				// comes back through this onClick.
				final View.OnClickListener confirmCaptcha = this;
				
				Bundle params = new Bundle();
				params.putString("source", "registration_geo_manual");
				analytics.logEvent("reg_geo_manual_send");

				Location2 location2 = new Location2(country, region, city);
				// The field shows the chosen location before the request starts.
				locationInput.setText(location2.toString());
				
				taskExecutor.execute(() -> { submitRegistration(params, v, confirmCaptcha); });
			}
		});
		
		// Focusing the location field waits 100 ms after setup; focusLocationInput also toggles
		// the keyboard.
		mainHandlerHolder.mainHandler.postDelayed(() -> { focusLocationInput(); }, 100);
		
		TextView terms = (TextView)findViewById(R.id.terms_and_conditions);
		terms.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
