/*
 * Posts one of the user's photos to trends, with an optional greeting and one of two package
 * sizes, and then starts a payment. Eligible photos come from the main album and fill a horizontal
 * list that ends with an upload cell. The greeting is edited in EnterGreetsFragment, which writes
 * it back through setGreetText, and it is also kept in app preferences. Tapping buy logs analytics
 * and calls postToTrends on taskExecutor. On success it requests the payment with a
 * GoTrendPurchaseListener; on failure it re-enables the button and shows a toast. setMode must be
 * called before the view is created, because the mode sets the analytics prefix, the paywall
 * source and, for mode 4, hides the greeting and option views.
 */
package app.trends.fragments;

import app.util.AppHandlers;
import app.user.CurrentUser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.PaywallSource;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.DisplayUtil;
import app.push.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.menu.UserListUpdater;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import app.api2.OperationResult;

import org.apache.http.message.BasicNameValuePair;

import app.event.SessionManager;
import app.event.ScreenTag;

import app.myprofile.MyProfileFragment;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;

import app.solvedex.PhotoUploadPrompt;

@AndroidEntryPoint
public class GoTrendFragment extends FragmentInjectionBaseR {
    private User currentUser;
    /**
     * -1 means no photo has been chosen yet; collectPhotos then selects the first eligible one.
     */
    private int selectedPhotoId = -1;
    private TextView greetField;
    private PhotoAdapter photoAdapter;
    private Button buyButton;

    private int selectedPhotoPosition;
    private int defaultItemCount = 1;
    /**
     * 0 is the standard option (one photo, item "1") and 1 is the improved option (five, item
     * "5").
     */
    private int selectedOption = 0;

    /**
     * Computed once when the class loads and shared by all thumbnail requests.
     */
    private static int thumbSize;

    /**
     * 1 keeps the "in_trend_" prefix and the GO_TO_TRENDS source; only 2, 3 and 4 change them in
     * applySourceMode.
     */
    private int mode = 1;

    private String eventPrefix = "in_trend_";
    private PaywallSource goTrendSource = PaywallSource.GO_TO_TRENDS;

    public PhotoUploadPrompt photoUploadPrompt;

    public SessionManager sessionManager;

    public PaymentManager paymentManager;

    public BillingManager billingManager;

    static {
        thumbSize = DisplayUtil.dpToPx(85);
    }

    /**
     * Keeps photos with state 0 and intim not equal to 1, in album order. If there is no selection
     * yet, it selects the first kept photo at position 0. For example, an album of [state 1, state
     * 0 with intim 1, state 0 with intim 0 and id 42] yields [42], and the selection becomes id 42
     * at position 0. An existing selection is left as it is on later refreshes.
     */
    private List collectPhotos(User user) {
        List filteredPhotos = new ArrayList<>();

        for (Photo photo : user.mainAlbum.photos) {
            if (photo.state == 0 && photo.intim != 1) {
                filteredPhotos.add(photo);

                if (selectedPhotoId < 0) {
                    selectedPhotoId = photo.id;
                    selectedPhotoPosition = 0;
                }
            }
        }

        return filteredPhotos;
    }

    public GoTrendFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        hasOptionsMenuDisabled = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = -1;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void scheduleRefresh() {
        refreshPhotos();
    }

    private void onGreetClicked(View view) {
        if (isInteractionEnabled()) {
            // The editor starts from the text currently shown, and interaction stays off until
            // this screen is usable again.
            router.show(new EnterGreetsFragment(greetField.getText().toString()), ScreenTag.GO_TREND_ENTER_GREETS_TAG);
            setInteractionEnabled(false);
        }
    }

    private void onSendClicked(View view) {
        onBuyClicked();
    }

    private void onOptionOneClicked(View view) {
        selectedOption = 0;

        view.setBackgroundResource(R.drawable.rounded_wallet_selected_item);
        // Passing 0 removes the other option's background, so only one option looks selected.
        rootView.findViewById(R.id.go_trend_option_2).setBackgroundResource(0);
    }

    private void onOptionTwoClicked(View view) {
        selectedOption = 1;

        view.setBackgroundResource(R.drawable.rounded_wallet_selected_item);
        rootView.findViewById(R.id.go_trend_option_1).setBackgroundResource(0);
    }

    private void enableBuyButton() {
        if (buyButton != null) {
            buyButton.setEnabled(true);
            buyButton.setAlpha(1.0f);
        }
    }

    /**
     * Runs on taskExecutor, so the button is re-enabled through the main handler. The button stays
     * disabled after success, and GoTrendPurchaseListener.onCancel re-enables it.
     */
    private void requestPurchase(String greet) {
        OperationResult result = CurrentUser.postToTrends(selectedPhotoId, greet);
        if (result.success) {
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("origin", "gotrends"));
            // Example: selectedOption 1 sends item "5", and selectedOption 0 sends item "1".
            params.add(new BasicNameValuePair("item", String.valueOf(selectedOption != 0 ? 5 : 1)));
            CurrentUser.setPaywallSource(goTrendSource);
            // The callback is set before the request so the payment result reaches
            // GoTrendPurchaseListener.
            paymentManager.setCallback(new GoTrendPurchaseListener(this));
            paymentManager.requestPayment(billingManager, PaymentService.PAYMENT_SERVICE_UP, new ArrayList(params), null);
            analytics.logEvent(eventPrefix + "go_trend_success");
            return;
        }
        AppHandlers.mainHandler.post(this::enableBuyButton);
        toastPresenter.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
    }

    private void onPhotoUploaded() {
        refreshPhotos();
    }

    private void refreshPhotos() {
        // Called with a delay and after syncs, so the view or the activity may already be gone.
        if (rootView == null) {
            return;
        }

        if (UserHomeActivity.getInstance() == null) {
            return;
        }

        User user = CurrentUser.getUser();

        if (user != null && photoAdapter != null) {
            photoAdapter.addUsers(collectPhotos(user));
        }

        // The item count includes the upload cell, so more than 1 means at least one photo. With
        // no eligible photos the count is 1: the upload note shows, and the buy button and
        // greeting are disabled at half opacity.
        rootView.findViewById(R.id.upload_photo_note).setVisibility(photoAdapter.getItemCount() > 1 ? View.GONE : View.VISIBLE);
        photoAdapter.notifyDataSetChanged();

        buyButton.setEnabled(photoAdapter.getItemCount() > 1);
        buyButton.setAlpha(photoAdapter.getItemCount() > 1 ? 1.0f : 0.5f);
        greetField.setEnabled(photoAdapter.getItemCount() > 1);
        greetField.setAlpha(photoAdapter.getItemCount() > 1 ? 1.0f : 0.5f);
    }

    // The opening mode decides the analytics prefix and the paywall source.
    private void applySourceMode() {
        switch (mode) {
            case 2:
                eventPrefix = "people_nearby_";
                goTrendSource = PaywallSource.GO_TO_TRENDS_FROM_SEARCH;
                break;
            case 3:
                eventPrefix = "my_profile_";
                goTrendSource = PaywallSource.GO_TO_TRENDS_FROM_PROFILE;
                break;
            case 4:
                eventPrefix = "trends_promo_";
                goTrendSource = PaywallSource.GO_TO_TRENDS_FROM_PROMO_POPUP;
                break;
        }
    }

    private void onBuyClicked() {
        KeyboardUtils.hideKeyboard(getActivity(), 0);

        if (!isInteractionEnabled()) {
            return;
        }

        // Without an avatar the purchase is not started; the upload prompt is shown instead.
        if (!sessionManager.hasAvatar()) {
            photoUploadPrompt.shouldPrompt(UserHomeActivity.getInstance());
            return;
        }

        String greet = greetField.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("type_by", selectedOption == 0 ? "standard" : "improved");
        bundle.putString("photo_count", selectedOption == 0 ? "1" : "5");
        bundle.putString("text", (greet != null && !greet.isEmpty()) ? "true" : "false");
        analytics.logPurchaseItem(selectedOption == 0 ? "80_units" : "400_units");
        analytics.logEventWithParams(eventPrefix + "photo_ok", bundle);

        // The button is disabled before the background call so that repeated taps cannot send
        // several posts.
        buyButton.setEnabled(false);
        buyButton.setAlpha(0.5f);

        // The greeting is read on the UI thread and captured, so the worker never touches the
        // view.
        taskExecutor.execute(() -> requestPurchase(greet));
    }

    private void subscribeChanges() {
        // Hands onPhotoUploaded to sessionManager.syncThen, so that the photo list is rebuilt
        // through refreshPhotos. It is called from both onViewCreated and applyInsetPadding.
        sessionManager.syncThen(this::onPhotoUploaded);
    }

    public void setGreetText(String text) {
        if (text == null || rootView == null || greetField == null) {
            return;
        }

        String rawText = text.trim();
        // The text is cut to 120 characters. A 130-character entry keeps its first 120 and the
        // counter shows 0, while "hi" shows 118.
        if (rawText.length() > 120) {
            rawText = rawText.substring(0, 120);
        }

        greetField.setText(rawText);
        // Persisted so that onViewCreated can restore it the next time the screen opens.
        appPreferences.setTrendGreet(rawText);
        ((TextView) rootView.findViewById(R.id.greet_text_count)).setText(String.valueOf(120 - rawText.length()));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());

        ConstraintLayout.LayoutParams buttonBuy = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.go_trend_btn).getLayoutParams();
        // Lifts the buy button above the system bars: the bottom inset plus 15 converted by
        // viewUtil.
        buttonBuy.bottomMargin = insets.bottom + viewUtil.toPixels(getActivity(), 15);
    }

    @Override
    public void releaseResources() {
        photoAdapter = null;
    }

    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();

        subscribeChanges();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_go_trend, container, false);

        rootView.findViewById(R.id.go_trends_root).setOnClickListener(v -> {
            // Consume taps so they don't reach the views underneath.
        });

        rootView.findViewById(R.id.btn_back).setOnClickListener(this::onBackClicked);

        if (savedInstanceState != null && savedInstanceState.containsKey("mode")) {
            // The mode is restored before applySourceMode, so the prefix and source match the
            // original opening.
            mode = savedInstanceState.getInt("mode", mode);
        }

        applySourceMode();
        analytics.logEvent("scr_" + eventPrefix + "post_photo");
        // Captured once here; onViewCreated builds the first photo list from it and thumbnails use
        // it for URLs.
        currentUser = CurrentUser.getUser();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        greetField = null;

        if (buyButton != null) {
            buyButton.setOnClickListener(null);
            buyButton = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes 3 seconds after each resume; refreshPhotos returns early if the view is gone
        // by then.
        AppHandlers.mainHandler.postDelayed(this::scheduleRefresh, 3000L);
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        outBundle.putInt("mode", mode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        greetField = rootView.findViewById(R.id.gallery_notice);
        // Starts from the greeting last saved by setGreetText.
        greetField.setText(appPreferences.getTrendGreet());
        greetField.setOnClickListener(this::onGreetClicked);

        buyButton = rootView.findViewById(R.id.go_trend_btn);
        buyButton.setOnClickListener(this::onSendClicked);

        rootView.findViewById(R.id.go_trend_option_1).setOnClickListener(this::onOptionOneClicked);
        rootView.findViewById(R.id.go_trend_option_2).setOnClickListener(this::onOptionTwoClicked);

        RecyclerView photos = rootView.findViewById(R.id.photos_list);
        // Fills the list from the user taken in onCreateView, which also sets the initial
        // selection.
        photoAdapter = new PhotoAdapter(collectPhotos(currentUser));
        photos.setAdapter(photoAdapter);
        photos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        subscribeChanges();

        // Mode 4, opened from the trends promo, hides the greeting and option sections.
        rootView.findViewById(R.id.greet_text_container).setVisibility(mode != 4 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.gallery_notice).setVisibility(mode != 4 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.gallery_notice_seperator).setVisibility(mode != 4 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.buttons_container_title).setVisibility(mode != 4 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.buttons_container).setVisibility(mode != 4 ? View.VISIBLE : View.GONE);
    }

    // Used by GoTrendPurchaseListener.
    Button getBuyButton() {
        return buyButton;
    }

    String getEventPrefix() {
        return eventPrefix;
    }

    /**
     * Shows the filtered photos followed by one upload cell, and shares the selection fields with
     * the fragment.
     */
    private class PhotoAdapter extends RecyclerView.Adapter implements UserListUpdater {
        private List photos = new ArrayList<>();

        public PhotoAdapter(List items) {
            photos = items;
        }

        private void onPhotoClicked(int position, Photo photo, View view) {
            // Tapping the already selected photo does nothing. Any other photo updates both the id
            // and the position, and then rebinds all rows to move the selector.
            if (position != selectedPhotoPosition) {
                selectedPhotoPosition = position;
                selectedPhotoId = photo.id;
                notifyDataSetChanged();
                analytics.logEvent(eventPrefix + "photo_select");
            }
        }

        private void onUploadClicked(View view) {
            if (UserHomeActivity.getInstance() != null && isInteractionEnabled()) {
                analytics.logEvent(eventPrefix + "photo_icon");
                MyProfileFragment profileFragment = new MyProfileFragment();
                // The profile screen is opened in mode 1 with this screen's prefix, so its events
                // continue the same analytics chain.
                profileFragment.setMode(1);
                profileFragment.setEventPrefix(eventPrefix);
                analytics.logEvent(eventPrefix + "upload_photo_open_camera");
                router.show(profileFragment, ScreenTag.MY_PROFILE_TAG);
                setInteractionEnabled(false);
            }
        }

        @Override
        public int addUsers(Collection collection) {
            // It replaces the list with a copy and does not notify; refreshPhotos calls
            // notifyDataSetChanged afterwards.
            photos = new ArrayList<>(collection);
            return collection.size();
        }

        // The last cell is the upload button, so it has no photo.
        public Photo getPhoto(int position) {
            // The last position, and the only one when the list is empty, is the upload cell. For
            // example, 3 photos give a count of 4: positions 0 to 2 are photos and 3 is upload.
            if (getItemCount() == 1) {
                return null;
            }
            if (position >= getItemCount() - 1) {
                return null;
            }
            return (Photo) photos.get(position);
        }

        public void bindPhoto(PhotoViewHolder holder, int position) {
            // The current binding position is used instead of the passed position, and it is
            // captured in the click handler.
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            Photo photo = getPhoto(bindingAdapterPosition);
            if (photo != null) {
                holder.cardView.setCardBackgroundColor(-1);
                holder.photoView.setPadding(0, 0, 0, 0);
                String url = imageLoader.buildThumbnailUrl(currentUser, photo.mUrl, thumbSize, thumbSize);
                imageLoader.loadImage(url, holder.photoView, R.drawable.no_photo, true, 300, null, null, 5);
                // The selector shows only on the row whose position matches selectedPhotoPosition.
                holder.selectorView.setVisibility(selectedPhotoPosition == bindingAdapterPosition ? View.VISIBLE : View.INVISIBLE);
                holder.photoView.setOnClickListener(view -> onPhotoClicked(bindingAdapterPosition, photo, view));
                return;
            }
            holder.cardView.setCardBackgroundColor(-1644826);
            int padding = DisplayUtil.dpToPx(18);
            holder.photoView.setPadding(padding, padding, padding, padding);
            holder.photoView.setImageResource(R.drawable.ic_go_trend_upload_photo);
            holder.selectorView.setVisibility(View.INVISIBLE);
            holder.photoView.setOnClickListener(view -> onUploadClicked(view));
        }

        @Override
        public int getItemCount() {
            // One extra row for the upload cell.
            return photos.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            View view = LayoutInflater.from(group.getContext())
                    .inflate(R.layout.view_row_trends_select_photo, group, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPhoto((PhotoViewHolder) holder, position);
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView photoView;
            View selectorView;
            CardView cardView;

            public PhotoViewHolder(View view) {
                super(view);
                photoView = view.findViewById(R.id.go_trend_photo);
                selectorView = view.findViewById(R.id.go_trend_photo_selector);
                cardView = view.findViewById(R.id.go_trend_container);
            }
        }
    }
}
