/*
 * Runs one chat screen. It shows up to 50 stored messages at once, then fetches pages through a
 * LanraVoMessageLoader on the task executor; Paginate asks for older pages and DataCallback
 * applies them on the main thread. Sending builds a pending message, shows it at once, sends it in
 * the background and then replaces or removes it. Keyboard height, sticker panel state and input
 * translation are shared by the inset callbacks, toggleSmiles and setSmilesPanelState, and change
 * together. Mode 1 uses the stream layout and a gift panel tied to a LiveRoomFragment; mode and
 * chat must be set before the view is created.
 */
package app.lanravo.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.query.From;
import com.activeandroid.sebbia.query.Select;
import com.activeandroid.sebbia.query.Update;
import com.paginate.Paginate;
import com.readystatesoftware.viewbadger.BadgeView;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.KeyboardUtils;
import app.push.DisplayUtil;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.util.MainHandlerHolder;
import app.util.AppUtils;
import app.catalog.CatalogLoader;
import app.api2.OperationResult;
import app.model.PhotoKey;
import app.attachment.Attachment;
import app.attachment.ImageAttachment;
import app.attachment.StickerAttachment;
import app.event.ScreenTag;
import app.event.BottomNavigationController;
import app.lanravo.LanraVoAdapter;
import app.solvedex.LanraVoAgreementPopup;
import app.dalmetia.LanraVoMessageLoader;
import app.factory2.LanraVoItemFactory;
import app.gift.GiftListener;
import app.sticker.OnIndexChangedListener;
import app.sticker.ui.StickerSetAdapter;
import stickers.StickerSetFragment;
import stickers.StickerSetListFragment;
import app.hilt.fragments.LiveRoomFragment;
import app.hilt.fragments.StreamGiftFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class LanraVoFragment2 extends HiltFragment implements
        Paginate.Callbacks,
        OnIndexChangedListener,
        StickerSetAdapter.StickerSetListener {
    private static final String logTag = "x";

    public interface ViewProvider {
        View getView();

    }

    public TaskExecutor taskExecutor;
    public ServerApi api;
    public MainHandlerHolder appHandlers;

    /**
     * Copies dependencies injected into HiltFragment fields into public fields, which
     * LeaveChatClickListener reads directly.
     */
    @Override
    protected void inject() {
        super.inject();
        taskExecutor = taskRunner;
        api = photoRepository;
        appHandlers = mainHandlerHolder;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        onAvatarUploadStarted();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        onAvatarUploadComplete();
    }

    @Override
    public void onPhotoAdded(Photo photo) {
        super.onPhotoAdded(photo);
        onPhotoSelected(photo);
    }

    public LanraVoFragment2() {
        // Default shadow for mode 0; onCreateView swaps it for stream mode.
        shadowColor = 0xFFFAFAFA;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Adjust-resize makes the window resize when the soft keyboard opens, instead of panning
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        applyStatusBarAppearance(); // настраиваем статус бар там, где нужно


        // The layout depends on mode, so setMode has to be called before the view is created.
        rootView = inflater.inflate(mode == 0 ? R.layout.fragment_geo_chat_send_message : R.layout.fragment_geo_chat_send_message_stream, null);
        if (mode == 1) {
            // Stream mode: no pending animation, an almost fully transparent shadow (alpha 0x01)
            // and a light status bar, applied a second time with these values.
            pendingAnimationRes = 0;
            shadowColor = 0x01000000;
            appearanceLightStatusBars = true;
            applyStatusBarAppearance(); // настраиваем статус бар там, где нужно
        }

        analytics.trackEvent("anonym_chat_open");

        // Remote config can override the karma limits. Math.abs turns a configured -20 into 20,
        // and absent keys keep the defaults 30 and 20.
        if (CatalogLoader.configJson != null && CatalogLoader.configJson.has("rulezconst")) {
            JSONObject etc = CatalogLoader.configJson.optJSONObject("rulezconst");
            if (etc != null) {
                minKarmaForPicture = etc.optInt("min_karma_pic_post", minKarmaForPicture);
                penaltyAvatarSet = Math.abs(etc.optInt("pen_ava_set", penaltyAvatarSet));
            }
        }

        // For the user's own chat, the chat row is saved, and every stored message of this chat by
        // its user gets the chat's current avatar URL, so cached messages match the header.
        if (chat != null && chat.isOwn) {
            chat.save();
            new Update(LanraVoMessage.class)
                    .set("avaurl = ?", chat.avaurl)
                    .where("parentLanraVo = ? and user_id = ?", chat.getId(), chat.user_id)
                    .execute();
        }


        // The agreement popup is offered outside stream mode when the current login is not yet
        // allowed in preferences.
        if (UserHomeActivity.getInstance() != null && mode != 1 && !appPreferences.isAllowedLogin(api.getCurrentUser().login)) {
            agreementPopup.showAgreementIfNeeded(UserHomeActivity.getInstance().foregroundTracker);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        clearClickListener(R.id.chat_send_btn_send);
        clearClickListener(R.id.btn_show_photo_attach);
        clearClickListener(R.id.btn_show_stickers);
        clearClickListener(R.id.more_stickers_button);
        if (rootView != null) {
            rootView.setOnClickListener(null);
        }
        if (messagesList != null) {
            messagesList.setOnScrollListener(null);
            messagesList.setOnLongClickListener(null);
            messagesList.setOnClickListener(null);
        }
        messagesList = null;


        if (messageInput != null) {
            messageInput.setOnFocusChangeListener(null);
            messageInput.setOnClickListener(null);
            messageInput.removeTextChangedListener(inputWatcher);
            inputWatcher = null;
            messageInput = null;
        }
        inputSection = null;
        sendButton = null;
        stickersIcon = null;
        unreadBadge = null;
        smilesRoot = null;

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        unreadBadge = null;
        if (sendButton != null) {
            sendButton.setOnClickListener(null);
            sendButton = null;
        }
        streamGiftContainer = null;
        super.onDestroyView();
    }

    /**
     * true shows the gift container and sets giftShown, which stops updateUnreadBadge from
     * changing the badge. false acts only after a show: it restores the input section for a viewer
     * who is not broadcasting, shows the list, the badge and the like button, hides the container
     * and closes the input panels.
     */
    public void setGiftVisible(boolean visible) {

        if (visible) {
            giftShown = true;
            streamGiftContainer.setVisibility(View.VISIBLE);
        } else {
            if (giftShown) {
                giftShown = false;
                LiveRoomFragment dialogPresenter = (LiveRoomFragment) presenterRef.get();
                if ((dialogPresenter != null && !dialogPresenter.isBroadcaster()) || (dialogPresenter != null && !dialogPresenter.isBroadcaster() && !dialogPresenter.isCoStreaming)) {
                    if (inputSection != null) {
                        inputSection.setVisibility(View.VISIBLE);
                    }
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                updateUnreadBadge();
                if (streamGiftContainer != null) {
                    streamGiftContainer.setVisibility(View.GONE);
                }
                if (dialogPresenter != null && !dialogPresenter.isBroadcaster()) {
                    dialogPresenter.likeButton.setVisibility(View.VISIBLE);
                }
                closeInputPanels();
            }
        }
    }

    /**
     * Read in onCreateView for the layout and in setupMessages for the loader and adapter;
     * onViewCreated restores it from saved state.
     */
    public int mode = 0; // 0 - это обычный экран, 1 - это стрим.

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Rebuilding the options menu lets onPrepareMenu swap between the avatar and the upload
     * spinner.
     */
    public void onAvatarUploadComplete() {
        if (attachTarget == 1) {
            avatarUploading = false;
            if (getActivity() != null) {
                getActivity().supportInvalidateOptionsMenu();
            }
        }
    }

    public void onAvatarUploadStarted() {
        if (attachTarget == 1) {
            avatarUploading = true;
            if (getActivity() != null) {
                getActivity().supportInvalidateOptionsMenu();
            }
        }
    }

    /**
     * attachTarget 0 sends the photo as an image message with an empty body; 1 makes it the chat
     * avatar. A null photo or any other target does nothing.
     */
    public void onPhotoSelected(Photo photo) {
        if (photo != null) {
            if (attachTarget == 0) {
                ArrayList<Attachment> attachments = new ArrayList<>();
                attachments.add(new ImageAttachment(photo.mUrl, photo.id));
                sendMessageWithAttachments("", attachments);
            }else if (attachTarget == 1) {
                updateAvatarAsync(photo.mUrl, photo.id);
            }
        }
    }

    @Override
    public void onPositionSelected(int stickerSetId) {
        StickerSetFragment stickerSetFragment;
        stickerSetFragment = (StickerSetFragment) getChildFragmentManager().findFragmentByTag(String.valueOf(stickerSetId));
        if (stickerSetFragment == null) {
            stickerSetFragment = new StickerSetFragment();
            stickerSetFragment.setStickerSetId(stickerSetId);
            stickerSetFragment.setMode(0);
            stickerSetFragment.setAdapterListener(this);
            stickerSetFragment.hasOptionsMenuDisabled = true;
        }


        final androidx.fragment.app.FragmentTransaction fragTran = getChildFragmentManager().beginTransaction();

        fragTran.replace(R.id.sticker_container, stickerSetFragment, String.valueOf(stickerSetId));

        if (stickerSetId > 0) {
            fragTran.addToBackStack(String.valueOf(stickerSetId));
        }

        fragTran.commit();

    }

    @Override
    public void onIndexChanged(int index) {
        ArrayList<Attachment> attachments = new ArrayList<>();
        attachments.add(new StickerAttachment(index));
        sendMessageWithAttachments("", attachments);
    }

    /**
     * The chat shown here. It is set through setChat before the view is created or reloaded by id
     * from saved state; onViewCreated leaves the screen when it is still null.
     */
    LanraVo chat;

    public void setChat(LanraVo chat) {
        this.chat = chat;

    }

    public LanraVo getChat() {
        return chat;
    }

    public LanraVoMessageLoader getDataLoader() {
        return dataLoader;
    }

    public View getInputSection() {
        return inputSection;
    }

    /**
     * Extra views that move with the keyboard in applyContentTranslation, such as the gift
     * container in stream mode.
     */
    public HashSet getTranslatedViews() {
        return translatedViews;
    }

    /**
     * active true hides the sticker panel: it slides down by keyboardHeight while fading out, and
     * with fullMode the input section and the list also drop back if they are lifted. active false
     * shows the panel at keyboard height and lifts the input section and the list by that height
     * if they are not lifted yet. The icon follows smilesActive, so callers update that flag
     * first.
     */
    public void setSmilesPanelState(boolean active, boolean fullMode) {
        if (smilesRoot == null || inputSection == null || swipeRefresh == null) {
            return;
        }

        if (active) {
            animateSlideFade(smilesRoot, -1);
            if (fullMode && inputSection.getTranslationY() != 0f) {
                animateSlide(inputSection, -1);
                animateSlide(swipeRefresh, -1);
                panelVisible = false;
            }
        } else {
            // Sizing the panel to the measured keyboard makes it take the keyboard's place; with a
            // height of 0 the layout height is left as it is.
            if (keyboardHeight > 0) {
                smilesRoot.getLayoutParams().height = keyboardHeight;
            }

            animateSlideFade(smilesRoot, 1);
            // If the keyboard has already lifted the content, translationY is not 0 and the
            // content stays where it is; the panel then fills the space the keyboard left.
            if (inputSection.getTranslationY() == 0f) {
                animateSlide(inputSection, 1);
                animateSlide(swipeRefresh, 1);
                panelVisible = true;
            }
            smilesRoot.setVisibility(View.VISIBLE);
        }

        stickersIcon.setImageResource(smilesActive ? R.drawable.ic_chat_show_keyboard : R.drawable.ic_chat_show_stickers);
    }

    /**
     * Worked example with keyboardHeight 780: direction 1 animates translationY from 0 to -780
     * with deceleration, any other direction from -780 back to 0 with acceleration, each over 300
     * ms. The start values are fixed, not read from the view.
     */
    private void animateSlide(View view, int direction) {
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY",
                direction == 1 ? 0f : -keyboardHeight,
                direction == 1 ? -keyboardHeight : 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translateY);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(direction == 1 ? new DecelerateInterpolator() : new AccelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Moves the input section, the list and every view in translatedViews by the same offset, so
     * they stay aligned while the keyboard animates.
     */
    private void applyContentTranslation(float translationY) {
        inputSection.setTranslationY(translationY);
        swipeRefresh.setTranslationY(translationY);
        for (View view : (HashSet<View>) translatedViews) {
            view.setTranslationY(translationY);
        }
    }


    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        appHandlers.mainHandler.postDelayed(LanraVoFragment2.this::clearHomeUnread, 150);
        if (ScreenTag.STICKERS_SET_TAG.className.equals(title)) {
            // определить какой стикер выбран и какие стикеры есть у пользователя и показать их вновь.
            List<StickerSet> stickerSetList = new Select().from(StickerSet.class).where("isOwned = ? and isVisibleOnPanel = ?", true, true).orderBy("sortPosition ASC").execute();

            int idCurrent;
            // Keeps the selected set if it is still visible on the panel; otherwise it falls back
            // to the first owned visible set, or to id 1 when there is none. Example: position 2
            // held set 40, which is now hidden, so the count is 0; the fallback set has id 12 and
            // sits at index 3, so the loop picks position 3. If no listed set matches, the old
            // position stays.
            int viewCurrent = stickerAdapter.getSelectedPosition();
            StickerSet current = stickerAdapter.getItem(viewCurrent);
            idCurrent = current.stickerSetId;
            long cnt = new Select().from(StickerSet.class).where("stickerSetId = ? and isVisibleOnPanel = ?", idCurrent, true).count();
            if (cnt == 0) {
                StickerSet stickerSet = new Select().from(StickerSet.class).where("isOwned = ? and isVisibleOnPanel = ?", true, true).executeSingle();
                if (stickerSet != null) {
                    idCurrent = stickerSet.stickerSetId;
                } else idCurrent = 1;
            }
            for (int i = 0; i < stickerSetList.size(); i++) {
                if (stickerSetList.get(i).stickerSetId == idCurrent) {
                    viewCurrent = i;
                }
            }

            stickerAdapter.addUsers(stickerSetList);
            stickerAdapter.setSelectedPosition(viewCurrent);
            onPositionSelected(idCurrent);
            stickerAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void releaseResources() {
        dataLoader = null;
        if (messagesAdapter != null) {
            messagesAdapter.clear();
            messagesAdapter = null;
        }
        if (stickerAdapter != null) {
            stickerAdapter.clearData();
            stickerAdapter = null;
        }
    }

    @Override
    public String getTitle() {
        if (getActivity() != null) {
            if (chat != null) {
                return chat.title;
            }
            return getString(R.string.str_geo_chat_messages_title);
        }
        return null;
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        if (getActivity() != null) {
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.geo_chat_action_bar_menu_view, null);
            menu.add(Menu.NONE, 1, 0, R.string.str_geo_chat_leave_chat_btn).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            final MenuItem item = menu.findItem(1);
            item.setActionView(view);

            final ImageView avatarImage = view.findViewById(R.id.lanraVoAvatar);
            final ProgressBar avatarSpinner = view.findViewById(R.id.lanraVoAvatarUploadProgress);
            final ImageView adminStatus = view.findViewById(R.id.adminStatusIcon);
            if (avatarUploading) {
                item.setEnabled(false);
                avatarImage.setVisibility(View.GONE);
                avatarSpinner.setVisibility(View.VISIBLE);
                return true;
            }
            // Own chats and moderators get an admin icon, with a separate drawable for the owner.
            if (chat.isOwn || chat.canModerate) {
                adminStatus.setVisibility(View.VISIBLE);
                adminStatus.setImageResource(chat.isOwn ? R.drawable.geo_chat_0 : R.drawable.geo_chat_21);
            } else {
                adminStatus.setVisibility(View.GONE);
            }
            // A stored avatar is loaded after its last "@" is replaced by "m_". Without one, a
            // built-in drawable named geo_chat_ plus an index derived from the user id is looked
            // up by name, and its round background is tinted with a color derived from the same
            // id.
            if (!chat.avaurl.isEmpty()) {
                final int iconSize = getResources()
                        .getDimensionPixelSize(R.dimen.geo_chat_message_user_icon_size);
                imageLoader.loadImageWithOptions(AppUtils.replaceLast(chat.avaurl, "@", "m_"), avatarImage, 0, null, true, iconSize, iconSize, null, 300, null);
                avatarImage.setBackgroundResource(0);
                item.getActionView().setAlpha(chat.subscr ? 1 : 0);
                item.setEnabled(chat.subscr ? true : false);
            } else {
                final String iconResourceName = "geo_chat_"
                        + LanraVoMessage.getIconResourceId(chat.user_id);
                final int iconResourceId = getActivity().getResources()
                        .getIdentifier(iconResourceName, "drawable", "ru.zendavex.app");
                avatarImage.setImageResource(iconResourceId);
                ((GradientDrawable) avatarImage.getBackground()).setColor(LanraVoMessage
                        .getIconColor(chat.user_id));
                item.getActionView().setAlpha(chat.subscr ? 1 : 0);
                item.setEnabled(chat.subscr ? true : false);

            }

            // The moderation marker shows while the avatar is on moderation; updateAvatarAsync
            // sets this after a successful upload.
            view.findViewById(R.id.avatar_on_moderation)
                    .setVisibility(chat.avaOnModeration ? View.VISIBLE : View.GONE);
            avatarImage.setOnClickListener(
                    v -> onAvatarClick(avatarImage, v)
            );
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Log.v("TEST", "onOptionsItemSelected");
        final int id = item.getItemId();
        if (id == 1) {

            return true;
        }

        return false;
    }


    private View inputSection;
    /**
     * Package-private so that DataCallback's runnables can read and reset the list state.
     */
    SwipeRefreshLayoutBottom swipeRefresh;
    RecyclerView messagesList;
    private BadgeView unreadBadge;
    private EditText messageInput;
    private TextWatcher inputWatcher;
    private ImageButton sendButton;
    private ImageView stickersIcon;
    private ViewGroup smilesRoot;
    Paginate paginate;
    private LanraVoMessageLoader dataLoader;
    public LanraVoAdapter messagesAdapter;
    public LanraVoItemFactory loaderFactory;
    private LinearLayoutManager layoutManager;

    /**
     * Shared guard behind Paginate's isLoading. It is set before a background page load and
     * cleared by ApplyListRunnable or by DataCallback.onLoadFailed; onResume starts a refresh only
     * while it is false.
     */
    boolean loading = false;
    /**
     * количество непрочитанных
     */
    public int unreadCount;
    /**
     * The last line count seen; afterTextChanged resizes the input section only when it changes.
     */
    private int lastLineCount = 1;
    /**
     * количество непрочитанных
     */
    public int homeUnreadCount = 0; // она аналогична той, что в домашнем
    public LanraVoAgreementPopup agreementPopup;


    /**
     * Weak reference to the LiveRoomFragment, set only in stream mode by setupStreamGift.
     */
    private WeakReference presenterRef;

    /**
     * Whether the sticker panel should be open. toggleSmiles flips it before any animation, and
     * setSmilesPanelState picks the icon from it.
     */
    public boolean smilesActive = false;

    /**
     * Whether the input section is currently lifted above a keyboard or the sticker panel.
     */
    private boolean panelVisible = false;
    /**
     * Set when stickers are asked for before the keyboard height is known. The keyboard is opened
     * to measure it, and onEnd completes the switch.
     */
    public boolean waitingForKeyboard = false;
    /**
     * While true, onPrepareMenu shows the upload spinner in place of the avatar.
     */
    private boolean avatarUploading = false;
    private String pendingAvatarUrl = "";
    private int pendingPhotoId = -1;
    /**
     * Target for the next picked photo: 0 sends it as a message, 1 sets it as the chat avatar. It
     * is set just before the gallery or camera opens.
     */
    int attachTarget = 0;
    private int registerAttempts = 0;
    private int minKarmaForPicture = 30;
    private int penaltyAvatarSet = 20;
    /**
     * While true, updateUnreadBadge leaves the badge alone.
     */
    private boolean giftShown = false;
    private HashSet translatedViews = new HashSet<>();

    /**
     * True from onPrepare to onEnd of a keyboard animation; toggleSmiles ignores taps in between.
     */
    public boolean animatingKeyboard = false;

     private View streamGiftContainer;
    /**
     * Adapter of the sticker set bar, rebuilt in applyInsetPadding.
     */
    StickerSetAdapter stickerAdapter;
    public BottomNavigationController bottomNavigation;

    private void setupMessages() {
        rootView.findViewById(R.id.chat_messages_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // перехватываем клики по фону списка
            }
        });
        swipeRefresh = rootView.findViewById(R.id.chat_messages_container);
        swipeRefresh.setOnRefreshListener(() -> {
            onSwipeRefresh();
        });
        messagesList = rootView.findViewById(R.id.current_geo_chat_list);
        // Up to the 50 newest stored messages of this chat are shown at once, before any network
        // page arrives; initORM runs on each one before it reaches the adapter.
        final From selectQuery = new Select()
                .from(LanraVoMessage.class)
                .where("parentLanraVo = ?", chat.getId())
                .limit(50)
                .orderBy("timestamp DESC");
        final List<LanraVoMessage> messages = selectQuery.execute();
        ArrayList<LanraVoMessage> model = new ArrayList<>();
        for (LanraVoMessage message : messages) {
            message.initORM();
            model.add(message);
        }
        // The loader is made per chat and mode. The adapter holds it only through a weak reference
        // and gets the menu anchor lazily through a lambda.
        dataLoader = loaderFactory.create(chat, mode);
        messagesAdapter.streamMode = mode;
        messagesAdapter.anchorProvider = () -> getMenuAnchor();
        messagesAdapter.contextRef = new java.lang.ref.WeakReference<>(dataLoader);
        messagesAdapter.setMessages(model, true);
        messagesList.setAdapter(messagesAdapter);
        // Reverse layout: position 0 is the newest message, at the bottom, so scrolling up moves
        // toward higher positions and older pages.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        messagesList.setLayoutManager(layoutManager);

        // Paginate calls onLoadMore when the list comes within 40 items of its far end, the oldest
        // loaded message.
        paginate = Paginate.with(messagesList, this)
                .setLoadingTriggerThreshold(40)
                .build();
        paginate.setHasMoreDataToLoad(true);
        messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Unread messages sit at positions 0 to unreadCount - 1, and once the first fully
                // visible position reaches them, the count drops to that position. Example:
                // unreadCount 5 and top 2 give delta 3, which leaves 2. The home counters drop by
                // the same delta.
                int top = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (unreadCount > 0 && top <= unreadCount) {
                    int delta = unreadCount - top;
                    unreadCount = unreadCount - delta;
                    if (homeUnreadCount > 0) {
                        UserHomeActivity.getInstance().newGeoMessages -= delta;
                        homeUnreadCount = homeUnreadCount - delta;
                        bottomNavigation.scheduleBadgeUpdate(UserHomeActivity.getInstance());
                    }
                    updateUnreadBadge();
                }
            }
        });
        unreadBadge = rootView.findViewById(R.id.unreaded_message_counter);
        updateUnreadBadge();
    }

    /**
     * Closes whichever input is open: an open sticker panel slides away together with the input
     * section; otherwise the field loses focus and the keyboard is hidden. The two branches never
     * run together.
     */
    public void closeInputPanels() {
        if (smilesActive) {
            smilesActive = false;
            setSmilesPanelState(true, true);
        } else {
            if (messageInput != null) {
                messageInput.clearFocus();
                KeyboardUtils.hideKeyboardForView(getActivity(), 0, messageInput);
            }
        }
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        int bottom = imeInsets.bottom - bottomInset;
        if (!imeVisible) {
            messageInput.clearFocus();
        }
        int prev = keyboardHeight;
        keyboardOpen = imeVisible;


        // A positive height is stored when it differs from the last value or from the persisted
        // one, so setupInput starts from it next time.
        if (bottom > 0 && (bottom != prev || prev != KeyboardUtils.loadKeyboardHeight(context))) {
            keyboardHeight = bottom;

            KeyboardUtils.saveKeyboardHeight(context, keyboardHeight);
        }
    }

    private void onInputClicked(View view) {
        // With the keyboard already up, a tap is left to the field itself; otherwise the line
        // count is recorded and the cursor moves to the end of the text.
        if (keyboardOpen) {
            return;
        }
        lastLineCount = messageInput.getLineCount();
        messageInput.setSelection(messageInput.getText().length());
    }

    public boolean keyboardOpen = false;

    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            lastLineCount = messageInput.getLineCount();
            messageInput.setSelection(messageInput.getText().length());
        }
    }

    private void onAvatarClick(ImageView view, View v) {
        // The avatar menu opens only for a subscribed chat, and is posted through the activity's
        // foregroundTracker instead of being run inside the click.
        if (UserHomeActivity.getInstance() != null) {
            if (chat != null && chat.subscr) {
                UserHomeActivity.getInstance().foregroundTracker.post(() -> {

                    showAvatarMenu(view);

                });
            }
        }
    }

    /**
     * Last measured keyboard height in pixels. 0 means unknown, and toggleSmiles then opens the
     * keyboard to measure it first.
     */
    public int keyboardHeight = 0;


    /**
     * Height of the input section at the first line-count change, used from then on as its minimum
     * height.
     */
    private int savedInputHeight = 0;


    private void loadNextBatch() {
        // Runs on the executor thread. The field is read once, so the null check and the call use
        // the same loader even if releaseResources clears the field.
        LanraVoMessageLoader loader = dataLoader;
        if (loader == null) {
            return;
        }

        loader.loadMessages(new DataCallback(this));
    }

    private void setupInput() {
        // Starts from the keyboard height that onWindowInsetsApplied persisted, so the sticker
        // panel can open at the right size before the keyboard has been shown.
        keyboardHeight = KeyboardUtils.loadKeyboardHeight(context);


        inputSection = rootView.findViewById(R.id.input_section);
        messageInput = rootView.findViewById(R.id.chat_send_te_message_send);
        smilesRoot = rootView.findViewById(R.id.smiles_root);

        messageInput.setOnFocusChangeListener(this::onInputFocusChanged);
        messageInput.setOnClickListener(this::onInputClicked);
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stream viewers who are not broadcasting see an active send button background
                // only while the field has text.
                if (mode == 1) {
                    LiveRoomFragment dialogPresenter = (LiveRoomFragment) presenterRef.get();
                    if (dialogPresenter != null && !dialogPresenter.isBroadcaster()) {
                        if (s.length() > 0) {
                            sendButton.setBackgroundResource(R.drawable.circle_blue_button_active);
                        } else {
                            sendButton.setBackgroundResource(0);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (messageInput == null) {
                    return;
                }
                int lineCount = messageInput.getLineCount();
                // Resizes only on a line-count change: lines are capped at 4 and one spare line is
                // added, with the first measured height as a floor. Example with line height 40
                // and a floor of 120: 6 lines give 5 x 40 = 200; 1 line gives 2 x 40 = 80, so 120
                // is used.
                if (lineCount != lastLineCount) {
                    lastLineCount = lineCount;
                    int lineCountCurrent = messageInput.getLineCount() <= 4 ? messageInput.getLineCount() : 4;

                    lineCountCurrent = lineCountCurrent + 1; // увеличиваем на одну строку больше
                    ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) inputSection.getLayoutParams());
                    int currentPadding = params.height;
                    if (savedInputHeight == 0) {
                        savedInputHeight = currentPadding;
                    }
                    int height = lineCountCurrent * messageInput.getLineHeight();
                    int totalHeight = height < savedInputHeight ? savedInputHeight : height;
                    params.height = totalHeight;
                }
            }
        };
        messageInput.addTextChangedListener(inputWatcher);
    }

    private void showAttachMenu(View view) {
        // Photo attachments require chat.canPostPictures; without it the button does nothing.
        if (!chat.canPostPictures) {
            return;
        }

        PopupMenu photoAttachPopupMenu = new PopupMenu(context, view);

        MenuInflater menuInflater = photoAttachPopupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.add_photo_popup_menu, photoAttachPopupMenu.getMenu());
        photoAttachPopupMenu.setOnMenuItemClickListener(item -> {
            final int id = item.getItemId();
            // Each choice resets attachTarget to 0, so the picked photo is sent as a message even
            // after an earlier avatar pick.
            preSelectedAlbum = new Album(true, 7);
            closeInputPanels();
            attachTarget = 0;
            if (id == R.id.take_camera_shot) {
                openCamera();
                return true;
            } else if (id == R.id.select_from_gallery) {
                openGallery();
                return true;
            }
            return true;
        });

        photoAttachPopupMenu.show();
    }

    private void setupAttachButton() {
        rootView.findViewById(R.id.btn_show_photo_attach).setOnClickListener(this::showAttachMenu);
    }


    private void onSendClicked(View view) {
        if (rootView == null || chat == null) {
            return;
        }

        // Whitespace-only text is ignored. The field is cleared right away while the send runs on
        // the executor.
        String message = messageInput.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            sendMessageWithAttachments(message, null);
            messageInput.setText("");
        }
    }

    private void setupSendButton() {
        sendButton = rootView.findViewById(R.id.chat_send_btn_send);
        sendButton.setOnClickListener(this::onSendClicked);
    }

    private void onStickersButtonClick(View view) {
        // toggleSmiles may return without a change during a keyboard animation, so the icon is set
        // from the flag afterwards.
        toggleSmiles();
        stickersIcon.setImageResource(smilesActive ? R.drawable.ic_chat_show_keyboard : R.drawable.ic_chat_show_stickers);
    }

    /**
     * There are four cases once smilesActive is flipped. Opening with the keyboard up hides the
     * keyboard and shows the panel in its place. Opening with the keyboard down shows the panel,
     * or first opens the keyboard to measure it when keyboardHeight is 0. Closing with the
     * keyboard down opens it and slides the panel out. Closing with the keyboard up only clears
     * the flag.
     */
    private void toggleSmiles() {
        if (animatingKeyboard) {
            return;
        }
        smilesActive = !smilesActive;
        Log.w("TEST", "switchSmileVisibility - smilesIsActive go " + smilesActive + " keyboardOpen:" + keyboardOpen + " currentSoftKeyboardHeight:" + keyboardHeight);
        if (smilesActive && keyboardOpen) {
            messageInput.clearFocus();
            KeyboardUtils.hideKeyboardForView(getActivity(), 0, messageInput);
            setSmilesPanelState(false, false);
        } else if (smilesActive) {
            if (keyboardHeight == 0) {
                // высота клавиатуры ещё неизвестна: открываем клавиатуру, чтобы её измерить
                waitingForKeyboard = true;
                messageInput.requestFocus();
                KeyboardUtils.toggleKeyboard(getActivity(), 2, 0);
                return;
            }
            setSmilesPanelState(false, false);
        } else if (!keyboardOpen) {
            messageInput.requestFocus();
            KeyboardUtils.toggleKeyboard(getActivity(), 2, 0);
            setSmilesPanelState(true, false);
        }
    }

    private void setupStickers() {
        // Fills the horizontal bar with owned sets that are visible on the panel, ordered by
        // sortPosition, and opens the first such set, or id 1 when there is none.
        final View showStickersButton = rootView.findViewById(R.id.btn_show_stickers);
        stickersIcon = rootView.findViewById(R.id.show_stickers_icon);
        showStickersButton.setOnClickListener(this::onStickersButtonClick);
        final StickerSetAdapter adapter;
        final RecyclerView setList = rootView.findViewById(R.id.sticker_set_list);
        setList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<StickerSet> stickerSetList = new Select()
                .from(StickerSet.class)
                .where("isOwned = ? and isVisibleOnPanel = ?", true, true)
                .orderBy("sortPosition ASC")
                .execute();

        adapter = new StickerSetAdapter(new ArrayList<>(stickerSetList), this, imageLoader);
        setList.setAdapter(adapter);
        stickerAdapter = adapter;
        StickerSet first = new Select()
                .from(StickerSet.class)
                .where("isOwned = ? and isVisibleOnPanel = ?", true, true)
                .orderBy("sortPosition ASC")
                .executeSingle();
        onPositionSelected(first != null ? first.stickerSetId : 1);
        rootView.findViewById(R.id.more_stickers_button).setOnClickListener(this::onMoreStickersClick);
    }


    private void onMoreStickersClick(View view) {
        // Interaction is turned off once the set list opens, so repeated taps do not stack
        // screens.
        if (!isInteractionEnabled()) {
            return;
        }

        router.showFragment(new StickerSetListFragment(), ScreenTag.STICKERS_SET_TAG);
        setInteractionEnabled(false);
    }

    private void setupStreamGift() {
        // Stream mode only. The live room comes from the base weakReference and is kept in
        // presenterRef. A broadcaster gets the send button with the input section hidden; a viewer
        // gets the gift panel. This needs inputSection and sendButton, so it runs after setupInput
        // and setupSendButton.
        if (mode == 1) {
            LiveRoomFragment dialogPresenter = (LiveRoomFragment) weakReference.get();
            presenterRef = new WeakReference(dialogPresenter);
            String translation = dialogPresenter.getTranslationId();
            streamGiftContainer = rootView.findViewById(R.id.stream_gift_container);
            if (dialogPresenter.isBroadcaster()) {
                sendButton.setVisibility(View.VISIBLE);
                inputSection.setVisibility(View.INVISIBLE);
            } else {
                setGiftVisible(true);
            }
            GiftListener listener = (photoKey, just1time) -> {
                onGiftVisibilityChanged(photoKey, just1time);
            };
            // The gift fragment gets the listener and the translation id. Its container joins
            // translatedViews, so it moves with the keyboard.
            StreamGiftFragment rootContainer = new StreamGiftFragment();
            rootContainer.giftListener = listener;
            rootContainer.translation = translation;
            androidx.fragment.app.FragmentTransaction fragTran = getChildFragmentManager().beginTransaction();
            fragTran.replace(R.id.stream_gift_container, rootContainer, StreamGiftFragment.class.getCanonicalName());
            fragTran.commit();
            translatedViews.add(rootView.findViewById(R.id.stream_gift_container));
        }
    }

    private void onGiftVisibilityChanged(PhotoKey photoKey, boolean just) {
        // When the listener reports just1time and the current user is not a star, the live room's
        // VIP element is hidden.
        if (just) {
            if (!api.getCurrentUser().isStar) {
                LiveRoomFragment dialogPresenter = (LiveRoomFragment) presenterRef.get();
                if (dialogPresenter != null) {
                    dialogPresenter.setVipVisible(false);
                }
            }
        }
    }

    /**
     * Slide plus fade for the sticker panel. With keyboardHeight 780, direction 1 moves it from
     * 780 to 0 while alpha goes from 0 to 1; any other direction moves it from 0 to 780 while
     * alpha goes from 1 to 0, each over 300 ms.
     */
    private void animateSlideFade(View view, int direction) {
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY",
                direction == 1 ? keyboardHeight : 0f,
                direction == 1 ? 0f : keyboardHeight);

        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha",
                direction == 1 ? 0f : 1f,
                direction == 1 ? 1f : 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translateY).with(fade);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(direction == 1 ? new DecelerateInterpolator() : new AccelerateInterpolator());
        animatorSet.start();
    }

    private void setupKeyboardAnimation() {
        // DISPATCH_MODE_STOP keeps the animation from being dispatched to the children of
        // input_section, where the callback is installed.
        WindowInsetsAnimationCompat.Callback callback = new WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

            @Override
            public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
                // Blocks toggleSmiles until onEnd.
                animatingKeyboard = true;
            }

            private void hideKeyboardNow() {
                KeyboardUtils.hideKeyboardForView(getActivity(), 0, messageInput);
            }

            @NonNull
            @Override
            public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
                if (inputSection == null || swipeRefresh == null) {
                    return insets;
                }
                Insets keyboard = insets.getInsets(WindowInsetsCompat.Type.ime());

                // Frames are skipped while stickers are active, or while the content is already
                // lifted for an open keyboard; && binds before ||.
                if (keyboardOpen && panelVisible || smilesActive) {
                    return insets;
                }
                // Otherwise the content follows the keyboard frame by frame: it is lifted by the
                // IME inset above bottomInset and drops to 0 once the keyboard is below that
                // inset.
                if (keyboard.bottom  > bottomInset) {
                    applyContentTranslation(-1 * (keyboard.bottom - bottomInset));
                } else {
                    applyContentTranslation(0);
                }
                return insets;
            }

            @NonNull
            @Override
            public WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation, @NonNull WindowInsetsAnimationCompat.BoundsCompat bounds) {
                return bounds;
            }

            @Override
            public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
                // Cleared first so that the toggleSmiles call below is not ignored.
                animatingKeyboard = false;
                if (inputSection == null || swipeRefresh == null) {
                    return;
                }
                Log.v("TEST", "detectKeyboardHeightMode:" + waitingForKeyboard + " smilesIsActive:" + smilesActive);
                // With no stickers, the end state is settled here: a closed keyboard puts the
                // content back at 0 with no top padding, and an open keyboard marks the content as
                // lifted.
                if (!smilesActive) {
                    if (!keyboardOpen) {
                        inputSection.setTranslationY(0);
                        swipeRefresh.setTranslationY(0);
                        swipeRefresh.setPadding(swipeRefresh.getPaddingLeft(), 0, swipeRefresh.getPaddingRight(), swipeRefresh.getPaddingBottom());
                        panelVisible = false;
                    } else {
                        panelVisible = true;
                    }
                } else if (waitingForKeyboard && smilesActive) {
                    waitingForKeyboard = false;
                    smilesActive = !smilesActive;
                    toggleSmiles();
                    appHandlers.mainHandler.postDelayed(this::hideKeyboardNow, 150);
                }
            }

        };

        ViewCompat.setWindowInsetsAnimationCallback(rootView.findViewById(R.id.input_section), callback);
    }

    private View getMenuAnchor() {
        // Anchor for the adapter's popup menus; null once the view is gone.
        if (rootView != null) {
            return rootView.findViewById(R.id.menu_anchor);
        }
        return null;
    }

    public void updateUnreadBadge() {
        // Example: unreadCount 3 shows "+ 3"; a count of 0 or less hides the badge.
        if (!giftShown && unreadBadge != null) {
            if (unreadCount <= 0) {
                unreadBadge.setVisibility(View.INVISIBLE);
            } else {
                unreadBadge.setText("+ " + String.valueOf(unreadCount));
                unreadBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the keyboard from staying up after the screen pauses.
        KeyboardUtils.hideKeyboardForView(getActivity(), 0, messageInput);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An unsaved chat is saved first so that it has a row id for onViewCreated to reload. mode
        // is stored as a long and cast back there.
        if (chat != null) {
            if (chat.getId() == null) {
                chat.save();
            }
            outState.putLong("lanraVo_id", chat.getId());
        }
        outState.putLong("mode", mode);
    }

    @Override
    public void hideSoftKeyboard() {
        UserHomeActivity instance = UserHomeActivity.getInstance();
        if (instance != null) {
            KeyboardUtils.hideKeyboard(instance, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chat and mode are restored only when no chat was set directly.
        if (chat == null) {
            if (savedInstanceState != null && savedInstanceState.containsKey("lanraVo_id")) {
                LanraVo lanraVo = Model.load(LanraVo.class, savedInstanceState.getLong("lanraVo_id", 0));
                if (lanraVo != null) {
                    chat = lanraVo;
                }
                mode = (int) savedInstanceState.getLong("mode", mode);
            }
        }
        // Without a chat, the screen closes itself through back navigation.
        if (chat == null) {
            getActivity().onBackPressed();
            return;
        }

        // Order matters: setupMessages creates swipeRefresh and the adapter link, setupStreamGift
        // needs the input section and the send button, and closeInputPanels needs messageInput.
        setupKeyboardAnimation(); // анимация клавы
        setupMessages(); // сообщения и кнопки к ним
        setupInput();
        setupSendButton();
        setupAttachButton();
        setupStickers();
        setupStreamGift();
        closeInputPanels();

    }

    @Override
    public void onResume() {
        super.onResume();
        // переключаем клавиатуру обратно
        if (keyboardOpen) {
            KeyboardUtils.toggleKeyboard(getActivity(), 1, 0);
        }

        if (mode == 1) {
            // Example: a 2000 px tall screen gives 400, so the list height is 800.
            int height = DisplayUtil.realMetrics.heightPixels / 5; // 2/5 экрана
            ViewGroup.LayoutParams params = swipeRefresh.getLayoutParams();
            params.height =  height * 2;
        }
        // A refresh starts on every resume unless a page load is already running.
        if (!loading) {
            swipeRefresh.setRefreshing(true);
            refreshData();
        }
    }

    private void showAvatarMenu(ImageView avatarImage) {
        PopupMenu avatarMenu = new PopupMenu(context, avatarImage);
        MenuInflater menuInflater = avatarMenu.getMenuInflater();
        menuInflater.inflate(R.menu.geo_chat_avatar_menu, avatarMenu.getMenu());
        avatarMenu.setOnMenuItemClickListener(new AvatarMenuListener(this, avatarImage));

        // The remove item is dropped when there is no avatar to remove.
        if (chat.avaurl.isEmpty()) {
            avatarMenu.getMenu().removeItem(R.id.geo_chat_remove_avatar);
        }
        avatarMenu.show();
    }

    void updateAvatarAsync(String url, int id) {
        // Runs on the executor. On success, unless needpay_karma is 1, the chat gets the new URL,
        // is marked as on moderation and is saved; stored messages by this user get the URL, and
        // the adapter is told on the main thread. A failure shows the server's message. Returning
        // for needpay_karma skips both the chat update and the flag reset at the end.
        taskExecutor.execute(() -> {
            final OperationResult result = api.setChatAvatar(chat.chat_id, id);
            if (result.success) {
                if (result.extras.optInt("needpay_karma", 0) == 1) {
                    return;
                }
                chat.avaurl = url;
                chat.avaOnModeration = true;
                chat.save();
                new Update(LanraVoMessage.class)
                        .set("avaurl = ?", chat.avaurl)
                        .where("parentLanraVo = ? and user_id = ?", chat.getId(), chat.user_id)
                        .execute();
                appHandlers.mainHandler.post(
                        () -> {
                            if (messagesAdapter != null) {
                                messagesAdapter.updateAvatar(chat.user_id, url);
                            }
                        }
                );
            } else {
                pendingAvatarUrl = "";
                pendingPhotoId = -1;
                toastPresenter.showTextWithDuration(result.message.toString(), 1);
            }
            // avatarUploading is cleared and the menu rebuilt only while the fragment is attached
            // to an activity.
            if (getActivity() != null) {
                avatarUploading = false;
                appHandlers.mainHandler.post(
                        () -> {
                            if (getActivity() != null) {
                                getActivity().invalidateOptionsMenu();
                            }
                        }
                );
            }
        });
    }

    private void onSwipeRefresh() {
        // Pull-to-refresh takes the same path as onResume.
        swipeRefresh.setRefreshing(true);
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Without a loader, Paginate is told that more items remain.
        if (dataLoader != null) {
            return !dataLoader.hasMoreMessages();
        }
        return false;
    }

    /**
     * In the reversed list, a first visible position below 10 means one of the ten newest messages
     * is on screen, at the list's visual bottom.
     */
    public boolean isListAtTop() {
        if (messagesAdapter != null && layoutManager != null) {
            return layoutManager.findFirstVisibleItemPosition() < 10;
        }
        return false;
    }

    /**
     * loading is set before the background call so Paginate does not start a second load.
     */
    private void loadNextPage() {
        Log.v("TEST", "loadNextPage:");
        // Skipped once the view or the loader is gone.
        if (rootView == null || dataLoader == null) {
            return;
        }

        loading = true;
        taskExecutor.execute(() -> {
            loadNextBatch();
        });
    }

    private void refreshData() {
        if (swipeRefresh == null || messagesList == null) {
            return;
        }

        // Acts only while the spinner is on. messageCount goes back to 0, so the next page is
        // counted from zero again.
        if (swipeRefresh.isRefreshing()) {
            Log.e(logTag, "about to update (reset) data");
            loading = true;
            dataLoader.messageCount = 0;
            loadNextPage();
        }
    }

    public void bumpUnreadCount() {
        // Near the newest messages, the list scrolls to the newest one and the count clears;
        // otherwise one more unread message is counted for the badge.
        if (isListAtTop()) {
            messagesList.smoothScrollToPosition(0);
            unreadCount = 0;
        } else {
            unreadCount++;
        }

        updateUnreadBadge();
    }

    private void clearHomeUnread() {
        // Once the newest messages are visible, the whole home unread share is taken off the
        // activity counter and the bottom navigation badge is refreshed.
        if (isListAtTop() && homeUnreadCount > 0) {
            UserHomeActivity.getInstance().newGeoMessages -= homeUnreadCount;
            homeUnreadCount = 0;
            bottomNavigation.scheduleBadgeUpdate(UserHomeActivity.getInstance());
        }
    }

    /**
     * An incoming message is prepended as the newest and counted by bumpUnreadCount.
     */
    private void insertMessage(LanraVoMessage message) {
        if (messagesAdapter == null) {
            return;
        }

        messagesAdapter.prependMessage(message);
        bumpUnreadCount();
    }

    /**
     * Shows the pending copy of a message being sent at the newest position.
     */
    private void addSentMessage(LanraVoMessage message) {
        if (messagesAdapter == null) {
            return;
        }

        messagesAdapter.prependMessage(message);
        bumpUnreadCount();
        updateUnreadBadge();
    }

    /**
     * Swaps in the server's version of a sent message and scrolls to the newest one. The menu is
     * rebuilt because sendMessage may have changed chat.subscr and avaurl.
     */
    private void replaceSentMessage(LanraVoMessage message) {
        if (messagesAdapter != null) {
            messagesAdapter.updateMessage(message);
            messagesList.scrollToPosition(0);
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * A failed send removes the pending copy by its muid; it is not kept as a failed entry.
     */
    private void markMessageFailed(LanraVoMessage message) {
        if (messagesAdapter == null) {
            return;
        }

        closeInputPanels();
        messagesAdapter.removeMessage(message.muid);
    }

    /**
     * Can be called from any thread; the insert is posted to the main handler.
     */
    public void addMessage(LanraVoMessage message) {
        Log.v("TEST", "addMessage:" + message.msg+" attachData:"+message.attachData);
        appHandlers.mainHandler.post(() -> {
            insertMessage(message);
        });
    }

    /**
     * Runs on the executor thread. It builds a pending message from the chat's current identity:
     * user_id is -1 until the user is subscribed, stream mode uses the current user's avatar, and
     * the timestamp is in seconds.
     */
    private void sendMessage(String body, ArrayList<Attachment> attachments) {
        final LanraVoMessage message = new LanraVoMessage();
        message.type = 1;
        message.timestamp = (System.currentTimeMillis()) / 1000;
        message.msg = body;
        message.parentLanraVo = chat;
        message.sent = false;
        message.sendInProgress = true;
        message.lastSendingTryTime = System.currentTimeMillis();
        message.userSubscribed = true;
        message.user_id = chat.subscr ? chat.user_id : -1;
        message.iconId = chat.userIconId;
        message.iconBackColorId = chat.userIconColorId;
        message.avaurl = mode == 1 ? api.getCurrentUser().avatarURL : chat.avaurl;
        message.isModerator = chat.canModerate;

        final From selectLast = new Select()
                .from(LanraVoMessage.class)
                .where("parentLanraVo = ?", chat.getId())
                .limit(1)
                .orderBy("timestamp DESC");
        final LanraVoMessage lastMessage = selectLast.executeSingle();
        if (lastMessage != null) {
            // The local muid is the last stored muid plus a random number below 1,000,000, or
            // 2,000,000,000 plus such a number when the chat has no stored messages. Example: last
            // 5000 and random 123456 give 128456. newMsgId keeps this value and is copied to the
            // server's version below.
            message.muid = (lastMessage.muid) + ((int) (Math.random() * 1000000));
        } else {
            message.muid = 2000000000 + ((int) (Math.random() * 1000000));
        }
        message.newMsgId = message.muid;
        if (attachments != null) {
            message.attachList = new CopyOnWriteArrayList<>(attachments);
            JSONArray attachArray = new JSONArray();
            try {
                // Type 2 is written as an image with url and photoId, type 3 as a sticker with id.
                // Other types are left out, and attachData stays unset when nothing was written.
                for (Attachment attach : attachments) {
                    JSONObject attachJson = new JSONObject();
                    if (attach.type == 2) {
                        attachJson.put("type", attach.typeName());
                        attachJson.put("url", attach.content());
                        attachJson.put("photoId", ((ImageAttachment) attach).getSize());
                        attachArray.put(attachJson);
                    }else if (attach.type == 3) {
                        attachJson.put("type", attach.typeName());
                        attachJson.put("id", ((StickerAttachment) attach).getStickerId());
                        attachArray.put(attachJson);
                    }
                }
                Log.v("TEST", "attachData:" + attachArray.toString());
                if (attachArray.length() > 0) {
                    message.attachData = attachArray.toString();
                }
            } catch (Exception e) {
                // Any exception here ends the send before the message is shown or sent.
                return;
            }
        }
        // Sending a message clears the unread count.
        unreadCount = 0;

        // Posted before the blocking server call, so the message appears at once.
        appHandlers.mainHandler.post(() -> {
            addSentMessage(message);
        });

        final OperationResult result = api.sendLanraVoMessage(
                message.parentLanraVo.chat_id,
                message,
                0);
        if (result.success) {
            // With needpay_karma set to 1, the pending copy is removed and no replacement is posted.
            if (result.extras.optInt("needpay_karma", 0) == 1) {
                appHandlers.mainHandler.post(() -> {
                    if (messagesAdapter != null) {
                        messagesAdapter.removeMessage(message.muid);
                    }
                });
                return;
            }

            // The server's version is built from the result extras, then takes the text,
            // attachments and newMsgId of the pending copy. The chat becomes subscribed and adopts
            // the server's user_id and avatar URL, which onPrepareMenu and later sends read.
            LanraVoMessage result2 = new LanraVoMessage();
            result2.initMessage(result.extras, this.chat);
            Log.v("TEST", "lanraVoMessageSended:" + result2.msg + " " + result2.muid + " " + result2.newMsgId);
            result2.msg = message.msg;
            result2.attachData = message.attachData;
            result2.attachList = message.attachList;
            result2.newMsgId = message.newMsgId;
            result2.sent = true;
            result2.type = 1;
            result2.sendInProgress = false;
            result2.userSubscribed = true;
            result2.avaurl = result.extras.optString("avaurl", mode == 1 ? api.getCurrentUser().avatarURL : chat.avaurl);
            chat.subscr = true;
            chat.user_id = result2.user_id;
            chat.avaurl = result.extras.optString("avaurl", chat.avaurl);

            analytics.trackEvent("anonym_send_message");

            appHandlers.mainHandler.post(() -> {
                replaceSentMessage(result2);
            });

        } else {
            // Codes 8, 12, 2, 9 and 11 show the server's error text or a fallback; other codes
            // show nothing. In every failure, the pending copy is then removed.
            if (result.code == 8) {
                toastPresenter.showTextWithDuration(result.extras.optString("error", getString(R.string.err_message_user_not_found)), 1);
            } else if (result.code == 12) {
                toastPresenter.showTextWithDuration(result.extras.optString("error", getString(R.string.err_message_user_not_found)), 1);
            }else if (result.code == 2) {
                toastPresenter.showTextWithDuration(result.extras.optString("error", getString(R.string.err_message_user_not_found)), 1);
            } else if (result.code == 9) {
                toastPresenter.showTextWithDuration(result.extras.optString("error", getString(R.string.err_message_user_not_found)), 1);
            } else if (result.code == 11) {
                toastPresenter.showTextWithDuration(result.extras.optString("error", getString(R.string.err_message_user_not_found)), 1);
            }

            appHandlers.mainHandler.post(() -> {
                markMessageFailed(message);
            });
        }
    }

    /**
     * UI entry point for sending. All the work moves to the executor because sendMessage queries
     * the database and calls the server synchronously.
     */
    public void sendMessageWithAttachments(String body, ArrayList<Attachment> attachments) {
        taskExecutor.execute(() ->{
            sendMessage(body, attachments);
        });
    }

}
