/*
 * Shows a form that creates a group chat or, in mode 2, edits one, sends it with photoRepository,
 * and hands the new chat id back to the LanraVoFragment held in weakReference. onCreateView picks
 * or restores the cover index, the color index and the mode. onViewCreated binds the views, loads
 * the cover and builds the age slider. onCreateClicked checks the name, disables the controls and
 * hands createChat to taskRunner, which posts control, navigation and payment changes back through
 * AppHandlers.MainHandler. setMode and setChat must be called before the view is created, because
 * onViewCreated reads both to choose between the create and edit layouts.
 */
package app.lanravo.ui;

import app.util.AppHandlers;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import analytics.PaywallSource;
import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import app.blocks.BlockManager;
import app.blocks.ProfileSection;
import app.blocks.RangeIntField;
import app.cache.ImageEntry;
import app.catalog.CatalogLoader;
import app.solvedex.LanraVoAgreementPopup;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.KeyboardUtils;
import app.util.DelegatingTextWatcher;

import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.AgeRangeSlider;

import timber.log.Timber;

@AndroidEntryPoint
public class LanraVoCreateFragment extends HiltFragmentBase {
    /**
     * Injected by LanraVoCreateFragmentMembersInjector, which writes these public fields directly;
     * paymentSource and paymentRouter are passed to the payment calls in createChat.
     */
    public BillingManager paymentSource;

    public PaymentManager paymentRouter;
    public LanraVoAgreementPopup sessionStore;

    /**
     * Color slot 0 to 7, used with LanraVo.chatColors and sent on create; it follows coverIndex %
     * 8 whenever the cover changes, so cover 13 gives color 5.
     */
    private int colorIndex = 0;
    /**
     * Zero-based cover position; both the CatalogLoader.coverList lookups and the value sent to
     * the server use it plus one.
     */
    private int coverIndex = 0;
    private View changeColorButton;
    private Button createChatButton;
    private View attachPhotoButton;
    private View attachAlbumButton;
    private ImageView photoBackground;
    private ImageView photoBackgroundUnder;

    EditText nameInput;
    /**
     * Photo to attach: 0 for none, the uploaded id from onPhotoAdded, or -1 when editing a chat
     * that already has a custom cover; a cover change or hideLoading resets it to 0.
     */
    private int photoId = 0;
    // 0 - select, 1 - create, 2 - edit
    private int mode = 0;
    private LanraVo chat;
    /**
     * Starts at construction time, so a color click within 400 ms of the fragment being created is
     * ignored as well.
     */
    private long lastClickTime = System.currentTimeMillis();
    private final int defaultLimit = 20;

    /**
     * Copy of the previous cover, kept under the new one while it loads; this field owns it, and
     * it is recycled before being replaced.
     */
    Bitmap currentBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        analytics.logEvent("\u0421hats_new_Create_new_chat ");
        // Math.random() is below 1, so the index lands in 0 to size - 1; with 20 covers and a draw
        // of 0.66 it is 13, and colorIndex becomes 5.
        coverIndex = (int) (Math.random() * CatalogLoader.coverList.size());
        colorIndex = coverIndex % 8;

        // Restores only when the color key exists, and a restored mode replaces whatever setMode
        // set earlier.
        if (savedInstanceState != null && savedInstanceState.containsKey("currentChatColorIndex")) {
            colorIndex = savedInstanceState.getInt("currentChatColorIndex", colorIndex);
            coverIndex = savedInstanceState.getInt("systemCoverId", coverIndex);
            mode = savedInstanceState.getInt("mode", mode);
        }
        // rootView is the base-class field from which onViewCreated reads all its views.
        rootView = inflater.inflate(R.layout.fragment_geo_chat_create, container, false);
        return rootView;
    }

    private void onChangeColorClicked(View v) {
        // Drops clicks that arrive less than 400 ms after the last accepted one.
        if (lastClickTime + 400L > System.currentTimeMillis()) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }

        // nameInput is disabled while a request is pending, so the cover stays fixed then; the
        // interaction call at the end still runs.
        if (nameInput.isEnabled()) {

            // Wraps to the first cover: with 10 covers, index 9 steps to 10 and becomes 0.
            coverIndex++;
            if (coverIndex >= CatalogLoader.coverList.size()) {
                coverIndex = 0;
            }
            ImageEntry imageModel = CatalogLoader.coverList.get(coverIndex + 1);
            if (imageModel != null) {

                // The under view is cleared before recycling so it never draws a recycled bitmap.
                if (currentBitmap != null) {
                    photoBackgroundUnder.setImageBitmap(null);
                    currentBitmap.recycle();
                    currentBitmap = null;
                }

                if (photoBackground.getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable drawable = (BitmapDrawable) photoBackground.getDrawable();
                    if (drawable != null) {

                        try {
                            // Copies the cover now on top so it stays visible underneath while the
                            // next one loads; if the copy runs out of memory, currentBitmap stays
                            // null and the under view is emptied.
                            currentBitmap = Bitmap.createBitmap(drawable.getBitmap());
                        } catch (OutOfMemoryError e) {
                            System.gc();
                        }
                    } else {
                        currentBitmap = null;
                    }
                } else {

                    currentBitmap = null;
                }
                photoBackgroundUnder.setImageBitmap(currentBitmap);
                photoBackgroundUnder.setVisibility(View.VISIBLE);
                imageLoader.loadImage(imageModel.toCacheKey(), photoBackground, 0, false, 300, null, null, 5);
            } else {
                // With no catalog entry, falls back to a flat color from the same index modulo 8.
                photoBackground.setBackgroundColor(LanraVo.chatColors[coverIndex % 8]);
            }
            colorIndex = coverIndex % 8;

            nameInput.invalidate();
            // Choosing a system cover drops any uploaded photo, so createChat sends photo 0.
            photoId = 0;
        }
        setInteractionEnabled(false);
    }

    /**
     * Both attach handlers hide the keyboard and set the pre-selected album before handing off to
     * the base class's camera or gallery flow.
     */
    private void onAttachPhotoClicked(View v) {

        KeyboardUtils.hideKeyboard(getActivity(), 0);
        preSelectedAlbum = new Album(true, 6);

        openCamera();
    }

    private void onAttachAlbumClicked(View v) {

        KeyboardUtils.hideKeyboard(getActivity(), 0);
        preSelectedAlbum = new Album(true, 6);

        openGallery();
    }

    private void onCreateClicked(AgeRangeSlider rangeSlider, View v) {

        String title = nameInput.getText().toString();

        // Names over 128 characters are rejected here with a toast and the controls stay enabled;
        // the text watcher alone does not block them.
        if (title.length() > 128) {
            toastPresenter.showTextWithDuration(getString(R.string.str_geo_chat_create_chat_name_too_long, String.valueOf(128)), 1);
            return;
        }

        // Disabled before the request so a second tap cannot start another one; each failure
        // branch in createChat, and the payment branch, turns them back on.
        postControlsEnabled(false);

        int minAge = 0;
        int maxAge = 0;
        int gender = 0;
        // Gender and age limits are read only in mode 1; otherwise all three go out as 0. With
        // neither box checked, gender comes out 2, the same as female only.
        if (mode == 1) {
            boolean isMale = ((CheckBox) rootView.findViewById(R.id.radio_male)).isChecked();
            boolean isFemale = ((CheckBox) rootView.findViewById(R.id.radio_female)).isChecked();
            // 3 - both, 1 - male only, 2 - otherwise
            gender = isMale && isFemale ? 3 : isMale ? 1 : 2;

            minAge = rangeSlider.getSelectedMinValue();
            maxAge = rangeSlider.getSelectedMaxValue();
        }

        // Effectively final copies for the lambda passed to taskRunner.
        int finalGender = gender;
        int finalMinAge = minAge;
        int finalMaxAge = maxAge;
        // createChat runs through taskRunner, so its results reach the UI through MainHandler
        // posts rather than directly.
        taskRunner.execute(() -> createChat(title, finalGender, finalMinAge, finalMaxAge));
        KeyboardUtils.hideKeyboard(UserHomeActivity.getInstance(), 0);
    }

    /**
     * Accessor that the anonymous text watcher in onViewCreated uses to reach the button.
     */
    static Button getCreateChatButton(LanraVoCreateFragment fragment) {
        return fragment.createChatButton;
    }

    /**
     * Lets createChat change the controls from taskRunner's context by posting the change to the
     * main handler.
     */
    private void postControlsEnabled(boolean isEnabled) {
        AppHandlers.MainHandler.post(() -> setControlsEnabled(isEnabled));
    }

    /**
     * Disabled controls are shown at half opacity; disabling nameInput also stops
     * onChangeColorClicked from changing the cover.
     */
    private void setControlsEnabled(boolean isEnabled) {
        createChatButton.setEnabled(isEnabled);
        createChatButton.setAlpha(isEnabled ? 1f : .5f);
        nameInput.setEnabled(isEnabled);
        nameInput.setAlpha(isEnabled ? 1f : .5f);
        attachPhotoButton.setEnabled(isEnabled);
        attachPhotoButton.setAlpha(isEnabled ? 1f : .5f);
        attachAlbumButton.setEnabled(isEnabled);
        attachAlbumButton.setAlpha(isEnabled ? 1f : .5f);
        changeColorButton.setEnabled(isEnabled);
        changeColorButton.setAlpha(isEnabled ? 1f : .5f);
    }

    /**
     * Mode 2 with a chat set by setChat edits it; otherwise a new one is created. The cover is sent as
     * coverIndex + 1, so index 0 goes out as cover 1. The result is acted on only while the
     * activity exists and the referenced fragment is a LanraVoFragment.
     */
    private void createChat(String title, int gender, int minAge, int maxAge) {

        OperationResult result;
        if (mode == 2 && chat != null) {
            result = photoRepository.editGroupChat(chat.chat_id, title,
                    photoId, coverIndex + 1);
        } else {
            result = photoRepository.createGroupChat(title, colorIndex, gender, minAge, maxAge,
                    photoId, false, coverIndex + 1);
        }


        // The base-class weak reference must point to a live LanraVoFragment and the activity must
        // exist; otherwise the result is dropped.
        BaseFragment f = (BaseFragment) weakReference.get();

        final UserHomeActivity userHomeActivity = UserHomeActivity.getInstance();

        if (userHomeActivity != null && f instanceof LanraVoFragment) {
            if (result.success) {
                if (mode == 2 && chat != null) {
                    AppHandlers.MainHandler.post(userHomeActivity::onBackPressed);
                } else {

                    // A successful create can still need payment: the controls come back and the
                    // geo-chat payment starts with the new chat id (0 if it is missing), skipping
                    // the handoff.
                    if (result.extras.optInt("needpay", 0) == 1) {
                        postControlsEnabled(true);

                        long chatId = result.extras.optLong("chat_id", 0);

                        ArrayList<NameValuePair> extras = new ArrayList<>();
                        extras.add(new BasicNameValuePair("id", String.valueOf(chatId)));

                        AppHandlers.MainHandler.post(() -> paymentRouter.startPaymentWithList(paymentSource, PaymentService.PAYMENT_SERVICE_GEO_CHAT, extras));
                        return;
                    }

                    LanraVoFragment lanraVoFragment = (LanraVoFragment) f;

                    // Runs on the main thread: stores the new id on the list fragment, switches
                    // that fragment to mode 2, then goes back to it.
                    AppHandlers.MainHandler.post(() -> {
                        lanraVoFragment.pendingChatId = result.extras.optLong("chat_id", 0);
                        lanraVoFragment.setMode(2);
                        userHomeActivity.onBackPressed();
                    });
                }
            } else {
                postControlsEnabled(true);
                // Code 8 reports the paywall source and opens the elite payment, code 4 shows a
                // fixed toast and leaves the screen, and any other failure shows the server
                // message when it is non-empty.
                if (result.code == 8) {
                    photoRepository.sendPaysourceNotify(PaywallSource.PREMIUM_TRY_CREATE_LANRAVO);
                    AppHandlers.MainHandler.post(() -> paymentRouter.startPayment(paymentSource, PaymentService.PAYMENT_SERVICE_ELITE));
                }  else if (result.code == 4) {
                    toastPresenter.showResourceWithDuration(R.string.str_geo_chat_cant_create_chat, 1);
                    AppHandlers.MainHandler.post(userHomeActivity::onBackPressed);
                }  else if (result.message != null && result.message.length() > 0) {
                    toastPresenter.showTextWithDuration(result.message.toString(), 1);
                }
            }
        }
    }

    /**
     * Same handoff as a successful create. It expects the referenced fragment to be a
     * LanraVoFragment.
     */
    public void onChatCreated(long chatId) {

        final LanraVoFragment lanraVoFragment = (LanraVoFragment) weakReference.get();

        // Nothing happens without an activity or a live referent; a referent of another type fails
        // at the cast above.
        if (UserHomeActivity.getInstance() != null && lanraVoFragment != null) {
            lanraVoFragment.pendingChatId = chatId;
            lanraVoFragment.setMode(2);

            UserHomeActivity.getInstance().onBackPressed();
        }
    }


    @Override
    public boolean onPrepareMenu(Menu menu) {
        return true;
    }

    @Override
    public String getTitle() {
        // Null while detached; otherwise the edit or create title, chosen by whether mode is 2.
        return getActivity() != null
                ? getString(mode == 2 ? R.string.str_geo_chat_edit_chat_title : R.string.str_geo_chat_create_chat_title)
                : null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys match those read in onCreateView, which restores them only when
        // currentChatColorIndex is present.
        outState.putInt("currentChatColorIndex", colorIndex);
        outState.putInt("systemCoverId", coverIndex);
        outState.putInt("mode", mode);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

        // Clears photoId back to 0, the no-photo value that createChat sends.
        photoId = 0;
    }

    @Override
    public void onPhotoAdded(Photo photo) {

        // A null photo is ignored; otherwise its id is kept for createChat, and selectedBitmap
        // from the base class becomes the background.
        if (photo != null) {
            Timber.tag("TEST").v("photo:%s", photo.id);
            photoId = photo.id;
            nameInput.setBackgroundColor(Color.TRANSPARENT);
            nameInput.requestFocus();

            KeyboardUtils.toggleKeyboard(getActivity(), InputMethodManager.SHOW_IMPLICIT, 0);

            photoBackground.setImageBitmap(selectedBitmap);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoBackground = (ImageView) rootView.findViewById(R.id.photo_background);
        photoBackgroundUnder = (ImageView) rootView.findViewById(R.id.photo_background_under);
        nameInput = (EditText) rootView.findViewById(R.id.geo_chat_name);

        // Shows the cover chosen in onCreateView on both layers, or a flat color when the catalog
        // has no entry at coverIndex + 1.
        ImageEntry initialModel = CatalogLoader.coverList.get(coverIndex + 1);

        if (initialModel != null) {
            imageLoader.loadImage(initialModel.toCacheKey(), photoBackground, 0, false, 300, null, null, 5);
            imageLoader.loadImage(initialModel.toCacheKey(), photoBackgroundUnder, 0, false, 0, null, null, 5);
        } else {
            photoBackground.setBackgroundColor(LanraVo.chatColors[colorIndex]);
        }

        final TextView nameLengthView = (TextView) rootView.findViewById(R.id.geo_chat_name_length);
        // The counter shows the remaining count; the watcher rewrites it as 128 minus the length,
        // so 130 characters read -2/128 in red.
        nameLengthView.setText("128/128");
        createChatButton = (Button) rootView.findViewById(R.id.create_chat_button);

        nameInput.addTextChangedListener(new DelegatingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 128) {
                    nameLengthView.setTextColor(getResources().getColor(R.color.red));
                } else {
                    nameLengthView.setTextColor(getResources().getColor(R.color.dark_gray));
                }

                // Any non-empty name enables the button, even one over the limit that
                // onCreateClicked will reject.
                if (s.length() > 0) {
                    getCreateChatButton(LanraVoCreateFragment.this).setEnabled(true);
                    getCreateChatButton(LanraVoCreateFragment.this).setAlpha(1f);
                } else {
                    getCreateChatButton(LanraVoCreateFragment.this).setEnabled(false);
                    getCreateChatButton(LanraVoCreateFragment.this).setAlpha(.5f);
                }

                nameLengthView.setText(128 - s.length() + "/128");
            }
        });

        attachPhotoButton = rootView.findViewById(R.id.btn_attach_from_photo);

        attachPhotoButton.setOnClickListener(this::onAttachPhotoClicked);

        attachAlbumButton = rootView.findViewById(R.id.btn_attach_from_album);

        attachAlbumButton.setOnClickListener(this::onAttachAlbumClicked);

        changeColorButton = rootView.findViewById(R.id.change_chat_color);
        changeColorButton.setOnClickListener(this::onChangeColorClicked);

        // Fallback bounds, kept when the meet block or either field is missing or of another type,
        // since any exception is swallowed.
        int minAge = 18;
        int maxAge = 79;

        try {
            minAge = ((RangeIntField) BlockManager.getBlocks().get("meet").getField("m_bage")).minAge;
            maxAge = ((RangeIntField) BlockManager.getBlocks().get("meet").getField("m_tage")).maxAge;
        } catch (Exception e) {
        }

        ((TextView) rootView.findViewById(R.id.txt_age_from_value)).setText(String.valueOf(minAge));
        ((TextView) rootView.findViewById(R.id.txt_age_to_value)).setText(String.valueOf(maxAge));

        // пикеры возраста
        RelativeLayout agePickersContainer = (RelativeLayout) rootView.findViewById(R.id.age_pickers_layout);

        final TextView txtMinAge = (TextView) rootView.findViewById(R.id.txt_age_from_value);
        final TextView txtMaxAge = (TextView) rootView.findViewById(R.id.txt_age_to_value);

        ((TextView) rootView.findViewById(R.id.txt_age_from_value)).setText(String.valueOf(minAge));
        ((TextView) rootView.findViewById(R.id.txt_age_to_value)).setText(String.valueOf(maxAge));

        // The slider starts with the full range selected and mirrors changes into the two labels;
        // onCreateClicked reads it at click time.
        AgeRangeSlider rangeSlider = new AgeRangeSlider(minAge, maxAge, getActivity(),
                R.drawable.emoji_khikay,
                R.drawable.emoji_khikay);
        rangeSlider.setMinimumHeight(12);
        rangeSlider.setSelectedMinValue(minAge);
        rangeSlider.setSelectedMaxValue(maxAge);
        rangeSlider.setContentDescription(getString(R.string.str_age));

        rangeSlider.setOnRangeSeekBarChangeListener((seekBar, minValue, maxValue) -> {
            txtMinAge.setText(String.valueOf(minValue));
            txtMaxAge.setText(String.valueOf(maxValue));
        });

        agePickersContainer.addView(rangeSlider);

        (rootView.findViewById(R.id.create_geo_chat_with_restrictions_container)).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

        // The button's lambda captures this slider; the restrictions container above is shown only
        // in mode 1, the same mode in which onCreateClicked reads it.
        createChatButton.setOnClickListener((v1) -> onCreateClicked(rangeSlider, v1));

        // Edit layout, used only when setMode(2) and setChat ran before the view was created; a
        // custom cover URL takes priority over the catalog cover at chat.coverId.
        if (mode == 2 && chat != null) {
            createChatButton.setText(R.string.str_enter_code_btn);
            nameInput.setText(chat.title);
            nameInput.setSelection(nameInput.getText().length());

            ImageEntry cover = CatalogLoader.coverList.get(chat.coverId);

            if (chat.coverUrl != null) {

                imageLoader.loadImage(chat.coverUrl, photoBackground, 0, true, 300, null, null, 5);

                photoBackground.setVisibility(View.VISIBLE);

                photoId = -1;// flag that we has cover already
            } else if (cover != null) {

                imageLoader.loadImage(cover.toCacheKey(), photoBackground, 0, false, 300, null, null, 5);
                imageLoader.loadImage(cover.toCacheKey(), photoBackgroundUnder, 0, false, 0, null, null, 5);

                photoBackground.setVisibility(View.VISIBLE);
                // Undoes the +1 offset used when sending: coverId 5 gives index 4, and coverId 0
                // gives -1, which wraps to the last cover.
                coverIndex = chat.coverId - 1;

                if (coverIndex < 0) {
                    coverIndex = CatalogLoader.coverList.size() - 1;
                }
            } else {
                photoBackground.setVisibility(View.INVISIBLE);
            }

            rootView.findViewById(R.id.get_chat_description).setVisibility(View.GONE);
        }

        // Forces the soft keyboard open on the home activity so the user can type the name.
        KeyboardUtils.toggleKeyboard(UserHomeActivity.getInstance(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Read in onViewCreated and createChat; a mode restored in onCreateView overrides this value.
     */
    public void setMode(int createChatMode) {
        mode = createChatMode;
    }

    /**
     * Only used when mode is 2; the edit paths in onViewCreated and createChat need it.
     */
    public void setChat(LanraVo chat) {
        this.chat = chat;
    }

    @Override
    public void releaseResources() {

    }
}
