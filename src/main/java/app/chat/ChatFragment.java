package app.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.query.Select;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.paginate.Paginate;
import com.readystatesoftware.viewbadger.BadgeView;

import dagger.hilt.android.AndroidEntryPoint;

import app.catalog.RemoteConfigManager;

import app.api.ServerApi;

import app.push.DisplayUtil;
import app.push.KeyboardUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import app.attachment.Attachment;
import app.attachment.ImageAttachment;
import app.attachment.QuoteAttachment;
import app.attachment.StickerAttachment;

import stickers.StickerSetFragment;
import stickers.StickerSetListFragment;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import app.hilt.fragments.VideoCallFragment;

import app.chatlist.ChatMessageAdapter;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import app.event.ProfileNavigator;
import app.event.ScreenTag;
import app.event.SessionManager;

import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;

import app.sticker.OnIndexChangedListener;

import app.solvedex.CaptchaController;
import app.solvedex.PhotoUploadPrompt;
import app.solvedex.UserHomePopups;

import app.sticker.ui.StickerSetAdapter;

import app.meeting.activity.MeetingTypes;

import app.chat2.ChatViewModel;
import app.chat2.FeedViewModel;

import app.paywall2.PremiumWarningFragment;
import app.paywall2.WalletFragment;

import notification.NotificationViewModel;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;

import app.navigation.FragmentNavigator;

import data.loader.ChatLoaderFactory;
import data.loader.ChatMessagesLoader;

import factories.TransformerFactory;

import app.payment.callback.BalanceCallback;

import app.api2.BalanceInfo;
import app.api2.OperationResult;

@AndroidEntryPoint
public class ChatFragment extends HiltFragmentBase2 implements Paginate.Callbacks, OnIndexChangedListener, StickerSetAdapter.StickerSetListener {

    /**
     * Only showMessageMenu logs with this tag, when building or showing the popup menu throws.
     */
    private static final String LOG_TAG = "j1";

    /**
     * Static, so every chat screen shares these thresholds; each onCreateView overwrites both.
     * With limit mode 1 they become 5 when the current user's sexId is 1 and 9 otherwise, in any
     * other mode the remote message limit, and the out threshold always copies the in threshold.
     * isMessagesLimitReached and fetchUserInfo's success check compare the in and out message
     * counts against them.
     */
    private static int minInMessageCount = 10;
    private static int minOutMessageCount = 10;

    @Inject public ChatLoaderFactory chatLoaderFactory;
    @Inject SessionManager sessionManager;
    @Inject ProfileNavigator profileOpener;
    @Inject public CaptchaController captchaController;
    @Inject public UserHomePopups homePopups;
    @Inject public ServerApi userSession;
    @Inject public MeetingTypes meetingTypeNamesProvider;
    @Inject public PaymentManager paymentService;
    @Inject public BillingManager billingManager;
    @Inject public AnalyticsTracker analytics;
    @Inject public PhotoUploadPrompt photoUploadPrompt;
    @Inject public FragmentNavigator router;
    @Inject public RemoteConfigManager featureFlags;
    @Inject public TransformerFactory adapterFactory;

    ChatViewModel chatViewModel;
    private FeedViewModel attachViewModel;
    private NotificationViewModel notificationViewModel;

    /**
     * Created in setupMessageList for the current partner. reloadData resets its loadedCount to 0
     * to restart paging from the newest page, and handleIncomingMessage raises it by one for each
     * message it adds live.
     */
    ChatMessagesLoader messageLoader;
    /**
     * Built in onCreateView and set to null by releaseResources, which is why most methods check
     * it before use.
     */
    public ChatMessageAdapter messageAdapter;

    SwipeRefreshLayoutBottom swipeRefresh;
    RecyclerView messagesList;
    private LinearLayoutManager linearLayoutManager;
    Paginate paginate;
    private BadgeView chatUnreadBadge;
    /**
     * True from the moment loadNextPage or reloadData starts a page load. reloadData ignores calls
     * while it is set, setupVipChat retries every 300 ms while it is set, and Paginate reads it
     * through isLoading.
     */
    boolean loading = false;
    /**
     * Count of messages that arrived while the list was scrolled away from the newest end.
     * scrollToNewMessage raises it or resets it to 0, the scroll listener lowers it as the user
     * scrolls back, and updateUnreadBadgeText shows it.
     */
    int unreadCounter;
    private int newMessageCount = 0;
    /**
     * Set by handleIncomingMessage when a message arrives while the user is scrolled away; the
     * scroll listener then marks the chat read once through chatViewModel.navigateToUser and
     * clears the flag.
     */
    boolean pendingMarkRead = false;

    private OtherUser otherUser;
    private boolean buyVipOnStart;

    private EditText messageInput;
    private int baseInputHeight = 0;
    private TextWatcher inputTextWatcher;
    private ImageButton sendButton;
    View inputSection;
    private int lineCount = 1;
    private ImageView keyboardToggleButton;
    private ViewGroup smilesRoot;
    StickerSetAdapter stickerAdapter;

    /**
     * Keyboard and stickers-panel state shared by toggleSmiles, toggleSmilesPanel,
     * onWindowInsetsApplied and the IME animation callback. softKeyboardHeight is loaded from
     * KeyboardUtils in setupInput and 0 means the height is not known yet.
     */
    public boolean softKeyboardVisible = false;
    public int softKeyboardHeight = 0;
    public boolean smilesActive = false;
    private boolean inputRaised = false;
    /**
     * Set by toggleSmiles when the panel is requested before the keyboard height is known; the IME
     * animation's onEnd clears it and opens the panel once the height has been measured.
     */
    public boolean pendingKeyboardHeightDetect = false;
    /**
     * True between the IME animation's onPrepare and onEnd; toggleSmiles does nothing while it is
     * set, so a tap during the animation cannot start a second transition.
     */
    public boolean keyboardAnimating = false;
    /**
     * Last IME bottom inset seen by onProgress, read by onEnd to pick the final translation.
     */
    private int imeBottomInset;
    /**
     * Captured in onPause and read in onResume to reopen the keyboard that was showing.
     */
    boolean keyboardWasOpen = false;

    /**
     * Set only through setFromContactList and saved state; onActionBarClicked opens the profile
     * only when it is true.
     */
    private boolean fromContactList = false;
    private boolean anonymousUser = false;
    /**
     * callRequested blocks a second call request until requestCall finishes. callPermissionPending
     * and callWithAudio remember a call that waits on a permission dialog so
     * onRequestPermissionsResult can retry it with the same audio or video choice.
     */
    private boolean callRequested = false;
    private boolean callPermissionPending = false;
    private boolean callWithAudio = false;
    // the other user has blocked this one
    boolean blockedByUser = false;
    // this user has blocked the other one
    private boolean blockedUser = false;
    public boolean questionsShown = false;

    public View questionBubble;
    public View meetingInfo;
    public int meetingInfoOffset;
    public View limitContainer;
    public boolean limitShown = false;
    public View botAbuseContainer;

    /**
     * When true, sendMessage adds the message locally with showRestrictions set instead of posting
     * a SendMessageTask, and onRefreshRequested refuses to reload.
     */
    private boolean messagesRestricted = false;
    int outMessageCount = 0;
    int inMessageCount = 0;
    boolean pageLoaded = false;
    /**
     * Ensures the messages_limit_over event is logged at most once per fragment instance,
     * whichever limit path triggers it first.
     */
    private boolean limitEventSent = false;

    /**
     * sourceSection can be set by the caller; sendChatOpenedEvent falls back to a section name
     * taken from the fragment stack when it is null and stores the result in fromSectionTag, which
     * later send, call and profile events report.
     */
    public String sourceSection = null;
    String fromSectionTag = "";
    /**
     * Makes the mutual-like branch of updateMessageLimits schedule resetRestrictions only once;
     * without it every count change would reload the list.
     */
    private boolean restrictionsReset = false;
    boolean vipChatActive = false;
    private View vipPromoStub;
    public View vipMessagesPromoSmall;
    private View vipChatActivatedContainer;
    private View quoteContainer;
    /**
     * Read only by sendMessage: when false, a user with no free chats left (chatleft 0) is stopped
     * by the free-chat limit.
     */
    boolean chatStartedToday;
    /**
     * Message the user chose to quote. A set quote switches the send button to message mode and is
     * sent as a QuoteAttachment; opening the stickers panel, sending photos or closing the quote
     * clears it.
     */
    ChatMessage quotedMessage = null;
    /**
     * Earliest time the next typing notification may go out. onTextChanged sends one through
     * chatViewModel.openUserLink and moves this 10 s ahead, so fast typing notifies at most once
     * per 10 s; sendMessage sets it to now so the next keystroke notifies at once.
     */
    private long typingNotifyTime;

    /**
     * Typing indicator state: showTyping sets typingActive and typingDuration, updateActionBar
     * starts one timer while typingStatusView is null, and the timer clears both when it ends.
     */
    private boolean typingActive = false;
    private int typingDuration = 0;
    private TextView typingStatusView = null;
    private boolean typingAnimationEnabled = true;

    /**
     * Single counter instance exposed to other classes; it reads the quota through featureFlags
     * and lowers it through the inherited appPreferences.
     */
    public final ContactCounter contactCounter = new ContactCounter();

    /** The contacts quota left, as RemoteConfigManager reads it from AppPreferences. */
    public class ContactCounter {
        public int getCount() { return featureFlags.getContactsLeft(); }
        public void decrement() { appPreferences.decrementContactsLimitCount(); }
    }

    public ChatFragment() {
        savedAnimationRes = 0;
        shadowColor = 0xFFFAFAFA;
    }

    /**
     * Posted 5 s after activateVipChat. It resets the list's bottom margin that activateVipChat
     * set to the banner height; the null checks matter because onDestroyView sets
     * vipChatActivatedContainer to null and the delay may fire after it.
     */
    private void hideVipActivated() {
        if (vipChatActivatedContainer != null && swipeRefresh != null) {
            ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = 0;
            vipChatActivatedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Observer of chatViewModel.chatMessages; every pushed message goes through
     * handleIncomingMessage, which drops those not from this partner.
     */
    private void onNewMessage(ChatMessage message) {
        handleIncomingMessage(message);
    }

    /**
     * Observer of chatViewModel.time. The pair carries the message id first and the partner login
     * second, and only a login equal to this partner's removes the message; the first value is
     * cast to Long.
     */
    private void onMessageRemoved(Pair pair) {
        AbstractUser user = otherUser;
        if (user != null) {
            String login = user.login;
            if (login != null && login.equals(pair.second)) {
                removeChatMessage((Long) pair.first);
            }
        }
    }

    /**
     * Observer of attachViewModel.refresh; the presence of content, not its Boolean value, opens
     * the photo album.
     */
    private void onPhotoPickRequested(Event event) {
        if ((Boolean) event.getContent() != null) {
            openPhotoAlbum();
        }
    }

    /**
     * Shows one of two overlays in place of the input when either block flag is set, and refreshes
     * the options menu before and after so the call and profile items follow the flags. Callers
     * pass photoRequired false, which leads to the block overlay; true with blockedByUser leads to
     * the upload-photo overlay. With neither flag set only the menu is refreshed.
     */
    void updateBlockedOverlay(boolean photoRequired) {
        if (getActivity() != null && isAdded() && UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().invalidateOptionsMenu();
            if (blockedByUser || blockedUser) {
                hideKeyboard();
                inputSection.setVisibility(View.GONE);
                // The upload-photo overlay picks its image from the current user's sexId and turns
                // the shared block_user_btn into a photo upload button.
                if (blockedByUser && photoRequired) {
                    View photoOverlayStub = rootView.findViewById(R.id.stub_block_upload_photo);
                    if (photoOverlayStub != null) {
                        photoOverlayStub.setVisibility(View.VISIBLE);
                    }
                    ((ImageView) rootView.findViewById(R.id.overlay_contact_is_blocked_image))
                            .setImageResource(userSession.getCurrentUser().sexId == 1 ? R.drawable.ic_chat_block_male
                            : R.drawable.ic_chat_block_female);
                    rootView.findViewById(R.id.block_user_btn).setOnClickListener(this::onUploadPhotoClicked);
                } else {
                    View blockOverlayStub = rootView.findViewById(R.id.stub_block);
                    if (blockOverlayStub != null) {
                        blockOverlayStub.setVisibility(View.VISIBLE);
                    }
                    rootView.findViewById(R.id.block_user_btn).setOnClickListener(this::onBlockClicked);
                    TextView absentText = (TextView) rootView.findViewById(R.id.overlay_contact_is_absent_text);
                    String blockText;
                    // This condition is true exactly when blockedUser is set, so any block by this
                    // user shows the mutual text and the by-me image; only a one-way block by the
                    // partner shows the gendered text with the partner's name.
                    if (blockedByUser && blockedUser || blockedUser) {
                        blockText = getString(R.string.str_chat_block_mutual);
                    } else {
                        blockText = context.getString(otherUser.sexId == 1
                                ? R.string.str_chat_block_he_blocked_you
                                : R.string.str_chat_block_she_blocked_you, otherUser.name);
                    }
                    absentText.setText(blockText);
                    ((TextView) rootView.findViewById(R.id.block_user_btn))
                            .setText(context.getString(otherUser.sexId == 1 ? R.string.str_chat_block_him
                            : R.string.str_chat_block_her));
                    // The block button stays visible only while this user has not blocked the
                    // partner, since onBlockClicked would have nothing left to do.
                    rootView.findViewById(R.id.block_user_btn).setVisibility(!blockedUser ? View.VISIBLE : View.GONE);
                    ((ImageView) rootView.findViewById(R.id.overlay_contact_is_blocked_image))
                            .setImageResource(blockedByUser && blockedUser || blockedUser ? R.drawable.ic_chat_blocked_by_me : R.drawable.ic_chat_blocked_by_user);
                }
                UserHomeActivity.getInstance().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Observer of attachViewModel.unread; as with photos, any non-null content opens the camera
     * for a video.
     */
    private void onVideoPickRequested(Event event) {
        if ((Boolean) event.getContent() != null) {
            openVideoAlbum();
        }
    }

    /**
     * Needs rootView and otherUser, so it does nothing before the partner is known. It binds the
     * adapter to a reversed vertical list, attaches Paginate for older pages, tracks unread
     * messages while scrolling, and finds the badge, question bubble, meeting info and VIP views
     * that later methods move and show.
     */
    private void setupMessageList() {
        if (rootView != null && otherUser != null) {
            rootView.findViewById(R.id.chat_messages_root).setOnClickListener(view -> {});
            swipeRefresh = (SwipeRefreshLayoutBottom) rootView.findViewById(R.id.chat_messages_container);
            swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
            messagesList = (RecyclerView) rootView.findViewById(R.id.current_chat_list);
            // Through taskExecutor, for partners that are neither support nor mailing chats, it
            // goes over the 50 newest stored messages and, when the current user is premium
            // (isStar), deletes those still marked showRestrictions, so a premium user no longer
            // sees restricted placeholders.
            taskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!otherUser.isChatSupport() && !otherUser.isMailingService()) {
                        for (ChatMessage chatMessage : new Select().from(ChatMessage.class)
                                .where("otherUser = ?", otherUser.getId()).limit(50).orderBy("timestamp DESC")
                                .<ChatMessage>execute()) {
                            chatMessage.initORM();
                            if (userSession.getCurrentUser().isStar && chatMessage.showRestrictions) {
                                chatMessage.showRestrictions = false;
                                chatMessage.delete();
                            }
                        }
                    }
                }
            });
            OtherUser user = otherUser;
            if (user.isFakeUser) {
                // A fake partner's login is kept in a static field of PremiumWarningFragment,
                // where another screen can read it.
                PremiumWarningFragment.botLogin = user.login;
            }
            // The loader is per partner; the second argument is passed as null here.
            messageLoader = chatLoaderFactory.create(user, null);
            boolean quickMessagesAvailable = featureFlags.isQuickMessagesAvailable(currentUser.age, currentUser.sexId);
            messageAdapter.chatPartner = otherUser;
            messageAdapter.activityRef = new WeakReference<>(this);
            messageAdapter.answeredQuickMessage = quickMessagesAvailable;
            messagesList.setAdapter(messageAdapter);
            // reverseLayout is true, so position 0 sits at the bottom and holds the newest
            // message. That is why prependMessage inserts at 0, scrollToPosition(0) shows the
            // latest message, and isScrolledToLatest tests for a small first visible position.
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
            messagesList.setLayoutManager(linearLayoutManager);
            // Paginate calls onLoadMore when the user is within 30 items of the far end, which in
            // this reversed list is the oldest message; hasLoadedAllItems asks the loader whether
            // more pages remain.
            paginate = Paginate.with(messagesList, this).setLoadingTriggerThreshold(30).build();
            paginate.setHasMoreDataToLoad(true);
            messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // As the user scrolls toward the newest end, the counter drops to the index of
                    // the first fully visible item. Example: unreadCounter 5 with item 2 first
                    // fully visible gives toDecrease 3 and a counter of 2; item 0 gives 0. With no
                    // fully visible item the position is -1 and the counter becomes -1, which the
                    // badge treats like 0.
                    int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (unreadCounter > 0 && firstVisibleItem <= unreadCounter) {
                        int toDecrease = unreadCounter - firstVisibleItem;
                        unreadCounter -= toDecrease;
                        if (newMessageCount > 0) {
                            newMessageCount -= toDecrease;
                        }
                        updateUnreadBadgeText();
                        if (pendingMarkRead) {
                            chatViewModel.navigateToUser(otherUser);
                            pendingMarkRead = false;
                        }
                    }
                }
            });
            chatUnreadBadge = (BadgeView) rootView.findViewById(R.id.unreaded_message_counter);
            updateUnreadBadgeText();
            questionBubble = rootView.findViewById(R.id.show_question_bubble);
            meetingInfo = rootView.findViewById(R.id.meetings_question_info);
            // Baseline vertical offset of the meeting info view; translateInput adds the keyboard
            // offset to it and onEnd restores it instead of 0.
            meetingInfoOffset = DisplayUtil.dpToPx(14);
            vipMessagesPromoSmall = rootView.findViewById(R.id.vip_messages_promo_small);
            vipChatActivatedContainer = rootView.findViewById(R.id.vip_chat_activated_container);
        }
    }

    private void onPhotosPicked(Event event) {
        ArrayList photos = (ArrayList) event.getContent();
        if (photos != null) {
            sendPhotos(photos);
        }
    }

    /**
     * Registers focus, click and text listeners on the input. onTextChanged dereferences
     * sendButton, which setupSendButton sets right after this in onViewCreated.
     */
    private void setupInput() {
        // Height saved on an earlier keyboard show, or 0 when none was saved, which makes
        // toggleSmiles measure it first.
        softKeyboardHeight = KeyboardUtils.loadKeyboardHeight(context);
        inputSection = rootView.findViewById(R.id.input_section);
        messageInput = (EditText) rootView.findViewById(R.id.chat_send_te_message_send);
        smilesRoot = (ViewGroup) rootView.findViewById(R.id.smiles_root);
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    lineCount = messageInput.getLineCount();
                }
            }
        });
        // A tap with the keyboard hidden moves the cursor to the end of the text; with the
        // keyboard already visible it leaves the cursor where the tap placed it.
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (softKeyboardVisible) {
                    return;
                }
                lineCount = messageInput.getLineCount();
                messageInput.setSelection(messageInput.getText().length());
            }
        });
        // Resizes the input section only when the line count changed. The height is (min(lines, 4)
        // + 1) times the line height, never below the height the layout had at the first change.
        // Example: line height 40 and a base of 120 give 120 for two lines (3 × 40) and 200 for
        // six lines (capped at 4, so 5 × 40).
        inputTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (messageInput != null) {
                    int newLineCount = messageInput.getLineCount();
                    if (newLineCount != lineCount) {
                        lineCount = newLineCount;
                        // input grows with the text, up to 4 lines plus one line of padding
                        int lines = 4;
                        if (messageInput.getLineCount() <= 4) {
                            lines = messageInput.getLineCount();
                        }
                        lines++;
                        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) inputSection.getLayoutParams();
                        int height = params.height;
                        if (baseInputHeight == 0) {
                            baseInputHeight = height;
                        }
                        int newHeight = lines * messageInput.getLineHeight();
                        params.height = newHeight < baseInputHeight ? baseInputHeight : newHeight;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            // Switches the send button between gift and message mode on every change; the tag it
            // sets decides which branch the send button's click takes.
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Gift mode needs an empty input, a partner that is not the support chat, and no
                // quoted message with text; a quote keeps message mode even with an empty input.
                if (sequence.length() <= 0 && !otherUser.isChatSupport()
                        && (quotedMessage == null || TextUtils.isEmpty(quotedMessage.message))) {
                    sendButton.setImageResource(R.drawable.ic_chat_send_gift);
                    sendButton.setTag("gift");
                    return;
                }
                sendButton.setImageResource(R.drawable.ic_chat_send_message);
                sendButton.setTag("message");
                if (System.currentTimeMillis() > typingNotifyTime) {
                    chatViewModel.openUserLink(otherUser);
                    typingNotifyTime = System.currentTimeMillis() + 10000L;
                }
            }
        };
        messageInput.addTextChangedListener(inputTextWatcher);
    }

    /**
     * Posted by reloadAfterLimitLater after a limit changes: reloads the list, hides a limit
     * banner that is showing and recomputes the VIP promo.
     */
    private void reloadAfterLimitChange() {
        reloadData();
        if (limitShown) {
            View limit = limitContainer;
            if (limit != null) {
                limit.setVisibility(View.GONE);
            }
        }
        updateVipPromo();
    }

    private void setupAttachButton() {
        rootView.findViewById(R.id.btn_show_photo_attach).setOnClickListener(this::onAttachClicked);
    }

    /**
     * Dropping the quote returns the button to gift mode only when the input is empty as well,
     * matching the rule in onTextChanged.
     */
    private void onQuoteClose(View view) {
        quoteContainer.setVisibility(View.GONE);
        quotedMessage = null;
        if (TextUtils.isEmpty(messageInput.getText())) {
            sendButton.setImageResource(R.drawable.ic_chat_send_gift);
            sendButton.setTag("gift");
        }
        analytics.logEvent("quote_cancel");
    }

    /**
     * The click is ignored while the captcha is showing, and a locked fake partner gets the lock
     * screen before anything else. Message mode sends the trimmed text with an optional quote and
     * empties the input; gift mode sets the gifts paywall source, hides the keyboard and opens the
     * gifts screen for this partner.
     */
    private void setupSendButton() {
        sendButton = (ImageButton) rootView.findViewById(R.id.chat_send_btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending is blocked while the captcha is showing. An input that is empty after
                // trimming sends nothing and keeps its text.
                if (UserHomeActivity.getInstance() == null || !captchaController.isShowing()) {
                    if (otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()) {
                        showFakeUserLock();
                        return;
                    }
                    if (rootView != null && otherUser != null) {
                        if ("message".equals(sendButton.getTag())) {
                            String text = messageInput.getText().toString().trim();
                            if (!TextUtils.isEmpty(text)) {
                                ArrayList attachments;
                                // A quoted message travels as a QuoteAttachment with its text and
                                // muid; the quote box is hidden here while quotedMessage stays set
                                // until sendMessage or another path clears it.
                                if (quotedMessage != null) {
                                    attachments = new ArrayList<>();
                                    attachments.add(new QuoteAttachment(quotedMessage.message, quotedMessage.muid));
                                    quoteContainer.setVisibility(View.GONE);
                                } else {
                                    attachments = null;
                                }
                                sendMessage(text, attachments, false);
                                messageInput.setText("");
                                return;
                            }
                        } else if (UserHomeActivity.getInstance() != null) {
                            // The paywall source is set before opening gifts so a purchase started
                            // from there is attributed to the chat gift button.
                            userSession.setPaywallSource(PaywallSource.PURSE_TRY_SEND_GIFT_FROM_CHAT);
                            hideKeyboard();
                            if (otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()) {
                                showFakeUserLock();
                                return;
                            }
                            router.openGifts(router.fragmentStack.getCurrentFragment(), otherUser);
                        }
                    }
                }
            }
        });
        // The support chat never offers gifts. A non-premium user there sees a disabled notice,
        // and the list gets 70 dp of bottom padding so the notice does not cover it; premium users
        // get the padding reset to 0.
        if (otherUser.isChatSupport()) {
            sendButton.setImageResource(R.drawable.ic_chat_send_message);
            sendButton.setTag("message");
            if (!currentUser.isStar) {
                rootView.findViewById(R.id.support_chat_disabled).setVisibility(View.VISIBLE);
                swipeRefresh.setPadding(0, 0, 0, DisplayUtil.dpToPx(70));
                return;
            }
            swipeRefresh.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Posted 400 ms after view creation for a deleted partner; isAdded guards against the fragment
     * having left the screen meanwhile.
     */
    private void showDeletedUser() {
        if (isAdded()) {
            router.showUserDeleted(this, otherUser);
        }
    }

    /**
     * Fills the horizontal sticker set strip with owned sets marked visible on the panel, ordered
     * by sortPosition, and shows the first of them. With no such set it selects set id 1. The
     * support chat hides the stickers button.
     */
    private void setupStickers() {
        View stickersButton = rootView.findViewById(R.id.btn_show_stickers);
        keyboardToggleButton = (ImageView) rootView.findViewById(R.id.show_stickers_icon);
        stickersButton.setOnClickListener(this::onStickersButtonClicked);
        RecyclerView stickerSetList = (RecyclerView) rootView.findViewById(R.id.sticker_set_list);
        stickerSetList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The list and the single row below use the same query, so the selected set is the first
        // entry of the strip.
        List<StickerSet> stickerSets = new Select().from(StickerSet.class)
                .where("isOwned = ? and isVisibleOnPanel = ?", Boolean.TRUE, Boolean.TRUE)
                .orderBy("sortPosition ASC").execute();
        stickerSetList.setAdapter(stickerAdapter = new StickerSetAdapter(new ArrayList<>(stickerSets), this, imageLoader));
        StickerSet set = (StickerSet) new Select().from(StickerSet.class)
                .where("isOwned = ? and isVisibleOnPanel = ?", Boolean.TRUE, Boolean.TRUE)
                .orderBy("sortPosition ASC").executeSingle();
        onPositionSelected(set != null ? set.stickerSetId : 1);
        rootView.findViewById(R.id.more_stickers_button).setOnClickListener(this::onMoreStickersClicked);
        if (otherUser.isChatSupport()) {
            stickersButton.setVisibility(View.GONE);
        }
    }

    private void scrollAfterRefresh() {
        scrollToNewMessage();
    }

    /**
     * Shows the VIP chat button only when VIP chat is enabled and the partner is a real,
     * non-anonymous, non-service, non-deleted user; otherwise it just nudges the stickers button 5
     * dp left. The input gets 85 dp right padding so text does not run under the button.
     */
    private void setupVipChat() {
        if (rootView != null && isAdded()) {
            if (featureFlags.isVipChatEnabled()) {
                OtherUser user = otherUser;
                if (user != null && !anonymousUser && !user.isService && !user.isDeleted()) {
                    View vipChatButton = rootView.findViewById(R.id.btn_vip_chat);
                    vipChatButton.setVisibility(View.VISIBLE);
                    messageInput.setPadding(messageInput.getPaddingLeft(), messageInput.getPaddingTop(), DisplayUtil.dpToPx(85),
                            messageInput.getPaddingBottom());
                    // An active VIP chat only shows the active icon, header and send button tint;
                    // the button's click does nothing and no purchase observers are registered.
                    if (vipChatActive) {
                        vipChatButton.setOnClickListener(view -> {});
                        ((ImageView) rootView.findViewById(R.id.vip_chat_icon))
                                .setImageResource(R.drawable.ic_vip_chat_active);
                        rootView.findViewById(R.id.vip_chat_header_container).setVisibility(View.VISIBLE);
                        ViewCompat.setBackgroundTintList(sendButton, ColorStateList.valueOf(-481213));
                        return;
                    }
                    // While a page is loading the item count is not final, so the promo choice is
                    // retried every 300 ms until loading is false.
                    if (loading) {
                        mainHandlerHolder.handler.postDelayed(this::retrySetupVipChat, 300L);
                        return;
                    }
                    // The confirm and decline actions are built once and shared by the header
                    // button and the empty-chat promo, so onVipActivateClicked can tell by
                    // identity which view was clicked.
                    Runnable onConfirm = this::onVipActivateConfirmed;
                    Runnable onDecline = this::onVipActivateDeclined;
                    View.OnClickListener listener = clicked -> onVipActivateClicked(vipChatButton, onConfirm, onDecline, clicked);
                    // An empty chat shows the large promo stub with activate and about buttons; a
                    // chat with messages uses the small promo rule in updateVipPromo.
                    if (messageAdapter.getItemCount() == 0) {
                        View promoStub = rootView.findViewById(R.id.stub_vip_messages_promo);
                        if (promoStub != null) {
                            promoStub.setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.btn_stub_activate).setOnClickListener(listener);
                            rootView.findViewById(R.id.btn_stub_show_more)
                                    .setOnClickListener(this::onVipShowMoreClicked);
                        }
                        vipPromoStub = rootView.findViewById(R.id.stub_vip_messages_promo_container);
                    } else {
                        updateVipPromo();
                    }
                    vipChatButton.setOnClickListener(listener);
                    // When the screen was opened to buy VIP chat right away, the purchase starts
                    // 150 ms later without the confirm dialog; onVipActivateConfirmed clears the
                    // flag so it happens once.
                    if (buyVipOnStart) {
                        mainHandlerHolder.handler.postDelayed(() -> onConfirm.run(), 150L);
                    }
                    // Purchase requests from attachViewModel.feed go to buyVipChat, and a status
                    // event carrying this partner's login activates the VIP chat on screen.
                    attachViewModel.feed.observe(getViewLifecycleOwner(),
                            (Observer<Event>) event -> onBuyVipRequested(event));
                    chatViewModel.status.observe(getViewLifecycleOwner(), new Observer<Event>() {
                        @Override
                        public void onChanged(Event event) {
                            String login = (String) event.getContentIfNotHandled(this);
                            if (login != null && login.equals(otherUser.login)) {
                                activateVipChat();
                            }
                        }
                    });
                    return;
                }
            }
            rootView.findViewById(R.id.btn_show_stickers).setTranslationX(-DisplayUtil.dpToPx(5));
        }
    }

    /**
     * Logs scr_chat with where the chat was opened from, whether it already had messages, whether
     * it reached the success threshold, the partner uid, fake and quick-message flags and the
     * contacts quota. It runs through taskExecutor from trackChatOpened.
     */
    private void sendChatOpenedEvent(boolean hasMessages, boolean success, long toUid) {
        Bundle bundle = new Bundle();
        // The resolved section is kept in fromSectionTag because later call and message events
        // report the same section.
        String section = sourceSection;
        if (section == null) {
            fromSectionTag = analytics.getSectionName(router.fragmentStack);
        } else {
            fromSectionTag = section;
        }
        bundle.putString("from_section", fromSectionTag);
        bundle.putString("is_new", hasMessages ? "false" : "true");
        bundle.putString("is_success", success ? "true" : "false");
        bundle.putString("to_crc", String.valueOf(toUid));
        bundle.putString("is_fake", String.valueOf(otherUser.isFakeUser ? 1 : 0));
        // is_contact is "true" only when the contacts limit is enabled, the user is not premium
        // and the chat has no messages yet, that is when opening it would use a contact.
        bundle.putString("is_contact", !featureFlags.isContactsLimitEnabled() || currentUser.isStar || hasMessages ? "false" : "true");
        bundle.putString("contacts_count", String.valueOf(remoteConfigManager.getContactsLeft()));
        bundle.putString("is_quick", featureFlags.isQuickMessagesAvailable(currentUser.age, currentUser.sexId) ? "1" : "0");
        OtherUser user = otherUser;
        if (user.fakeType == -1002) {
            bundle.putString("type", analytics.getFakeType(user));
        }
        analytics.logEvent("scr_chat", bundle);
    }

    private void showFakeUserLock() {
        hideKeyboard();
        router.showFakeUserLock(this);
    }

    /**
     * Picked questions are sent with fromHelp true, so a first message logs type_by "help"; the
     * picker and bubble are then closed and questions mode turned off.
     */
    private void onQuestionChosen(String question, View view) {
        sendMessage(question, null, true);
        questionsShown = false;
        rootView.findViewById(R.id.question_stub_container).setVisibility(View.GONE);
        DisplayUtil.setQuestionsMode(getActivity(), false);
        questionBubble.setVisibility(View.GONE);
        analytics.logEvent("select_question_ok");
    }

    /**
     * Opens the question picker and fills the views tagged chat_question_1 onward. A partner with
     * meetingType 0 gets five distinct random questions from the chat_questions array; any other
     * type gets three questions built from the meeting type name at index meetingType - 1, so type
     * 2 uses name index 1.
     */
    private void onShowQuestionsClicked(View view) {
        hideKeyboard();
        int index = 1;
        questionsShown = true;
        analytics.logEvent("choose_question");
        View questionStub = rootView.findViewById(R.id.stub_question);
        if (questionStub != null) {
            questionStub.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.question_stub_container).setVisibility(View.VISIBLE);
        }
        DisplayUtil.setQuestionsMode(getActivity(), true);
        HashSet<String> questions = new HashSet<>();
        if (otherUser.meetingType == 0) {
            String[] stringArray = getResources().getStringArray(R.array.chat_questions);
            Random random = new Random();
            // The loop stops only once the set holds five distinct strings, so chat_questions must
            // hold at least five distinct entries.
            while (questions.size() < 5) {
                questions.add(stringArray[random.nextInt(stringArray.length)]);
            }
        } else {
            // An index outside the names array throws here; the exception is recorded and the
            // picker shows only the questions added before it.
            try {
                String[] meetingTypeNames = meetingTypeNamesProvider.getMeetingTypeNames();
                questions.add(getString(R.string.str_meetings_chat_questions_1, meetingTypeNames[otherUser.meetingType - 1]));
                questions.add(getString(R.string.str_meetings_chat_questions_2, meetingTypeNames[otherUser.meetingType - 1]));
                questions.add(getString(R.string.str_meetings_chat_questions_3, meetingTypeNames[otherUser.meetingType - 1]));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Questions fill the tagged views in HashSet iteration order, not array order, and each
        // view's click sends its own text.
        Iterator<String> iterator = questions.iterator();
        while (iterator.hasNext()) {
            TextView questionView = (TextView) rootView.findViewWithTag("chat_question_" + index);
            questionView.setVisibility(View.VISIBLE);
            String question = iterator.next();
            questionView.setText(question);
            questionView.setOnClickListener(clicked -> onQuestionChosen(question, clicked));
            index++;
        }
    }

    /**
     * The action bar opens the partner's profile only for a chat opened from the contact list with
     * an unblocked, non-anonymous, non-service, non-deleted partner.
     */
    private void onActionBarClicked(View view) {
        if (isInteractionEnabled() && UserHomeActivity.getInstance() != null) {
            OtherUser user = otherUser;
            if (user != null) {
                if (!blockedByUser && !blockedUser && !anonymousUser && fromContactList && !user.isService && !user.isDeleted()) {
                    hideKeyboard();
                    profileOpener.openProfileWithMode(otherUser, 1);
                }
            }
        }
    }

    private void onUploadPhotoClicked(View view) {
        if (isInteractionEnabled()) {
            photoUploadPrompt.show();
            setInteractionEnabled(false);
        }
    }

    /**
     * Runs through taskExecutor. Only after the server accepts the block are the local flags
     * changed; folder 3 is the same value fetchUserInfo reads back from fid to set blockedUser.
     */
    private void blockUserInBackground() {
        if (userSession.sendMapiParam(otherUser.login, "blk").success) {
            OtherUser user = otherUser;
            user.isBlocked = true;
            user.isFavourite = false;
            user.folderID = 3;
            chatViewModel.postBlockedUser(user);
        }
    }

    /**
     * The overlay switches to the blocked state at once and the server call follows through
     * taskExecutor; interaction is disabled so a second tap cannot send the block again.
     */
    private void onBlockClicked(View view) {
        if (isInteractionEnabled()) {
            view.setVisibility(View.GONE);
            blockedUser = true;
            updateBlockedOverlay(false);
            taskExecutor.execute(this::blockUserInBackground);
            setInteractionEnabled(false);
        }
    }

    /**
     * Pull-to-refresh is refused while messages are restricted, or when a non-premium user has any
     * stored message for this partner still marked showRestrictions; the spinner is stopped in
     * both cases because the layout started it on the swipe.
     */
    private void onRefreshRequested() {
        if (messagesRestricted) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        AbstractUser user = userSession.getCurrentUser();
        if (user != null && !user.isStar && new Select().from(ChatMessage.class)
                .where("otherUser = ? and showRestrictions = ?", otherUser.getId(), Boolean.TRUE).count() > 0) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        reloadData();
    }

    /**
     * Called with the seconds value from the chatViewModel.messageCount pair; updateActionBar
     * turns it into the dotted typing animation.
     */
    private void showTyping(int duration) {
        typingDuration = duration;
        typingActive = true;
        updateActionBar();
    }

    private void onAttachClicked(View view) {
        openAttachments();
    }

    /**
     * Asks the payment service to buy VIP chat for this partner's login and reports the given
     * paywall source if the user must top up. A completed payment activates VIP chat on screen.
     */
    private void buyVipChat(PaywallSource source) {
        ArrayList<org.apache.http.NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("login", otherUser.login));
        paymentService.requestPayment(billingManager, PaymentService.PAYMENT_SERVICE_VIP_CHAT, params, new BalanceCallback() {
            @Override
            public void onPaymentDeclined(BalanceInfo result) {
                // Error 17 opens the purchase screen with the given paywall source. Error 12
                // shows the server message. Other errors are silent.
                int errorCode = result.errorCode;
                if (errorCode == 17) {
                    userSession.setPaywallSource(source);
                    paymentService.openWallet(billingManager);
                    return;
                }
                if (errorCode == 12) {
                    toastPresenter.showTextWithDuration(result.errorMessage, 1);
                }
            }

            @Override
            public void onPaymentCompleted(BalanceInfo result) {
                // A completed result with approved 0 repeats the same purchase request with the
                // same source, and keeps doing so until a result is approved or declined.
                if (result.approved == 0) {
                    buyVipChat(source);
                    return;
                }
                activateVipChat();
            }
        });
    }

    /**
     * A locked fake partner gets the lock screen instead of the panel; otherwise the panel is
     * toggled and the icon shows the keyboard while the panel is active.
     */
    private void onStickersButtonClicked(View view) {
        if (otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()) {
            showFakeUserLock();
            return;
        }
        toggleSmiles();
        keyboardToggleButton.setImageResource(smilesActive ? R.drawable.ic_chat_show_keyboard
                : R.drawable.ic_chat_show_stickers);
    }

    /**
     * Moves a view between its rest position and one keyboard height up over 300 ms. Direction 1
     * raises it, for example from 0 to -780 with a 780 px keyboard, with a decelerating curve; any
     * other direction lowers it back with an accelerating curve.
     */
    private void animateShift(View view, int direction) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                direction == 1 ? 0.0F : -softKeyboardHeight, direction == 1 ? -softKeyboardHeight : 0.0F);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(300L);
        set.setInterpolator(direction == 1 ? new DecelerateInterpolator() : new AccelerateInterpolator());
        set.start();
    }

    private void onMoreStickersClicked(View view) {
        if (isInteractionEnabled()) {
            StickerSetListFragment fragment = new StickerSetListFragment();
            router.fragmentStack.showFragment(fragment, ScreenTag.STICKERS_SET_TAG);
            setInteractionEnabled(false);
        }
    }

    private void retrySetupVipChat() {
        setupVipChat();
    }

    /**
     * From the confirm dialog it closes the dialog with a back press and logs "yes"; on the
     * automatic start path there is no dialog, so both steps are skipped. The paywall source
     * depends on whether the partner is fake and of which fake type.
     */
    private void onVipActivateConfirmed() {
        if (!buyVipOnStart && UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
        }
        if (!buyVipOnStart) {
            Bundle bundle = new Bundle();
            bundle.putString("text", "yes");
            analytics.logEvent("is_vip_chat_activate", bundle);
        }
        buyVipOnStart = false;
        OtherUser user = otherUser;
        buyVipChat(user.isFakeUser
                ? user.fakeType == -1002 ? PaywallSource.BUY_VIP_CHAT_FROM_POTENTIAL_PAIRS : PaywallSource.BUY_VIP_CHAT_FROM_FAKE
                : PaywallSource.BUY_VIP_CHAT);
    }

    /**
     * Slides the panel up from one keyboard height below while fading it in (direction 1), or the
     * reverse, over 300 ms.
     */
    private void animateSmilesPanel(View view, int direction) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY",
                direction == 1 ? softKeyboardHeight : 0.0F, direction == 1 ? 0.0F : softKeyboardHeight);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha",
                direction == 1 ? 0.0F : 1.0F, direction == 1 ? 1.0F : 0.0F);
        AnimatorSet set = new AnimatorSet();
        set.play(translation).with(alpha);
        set.setDuration(300L);
        set.setInterpolator(direction == 1 ? new DecelerateInterpolator() : new AccelerateInterpolator());
        set.start();
    }

    /**
     * Logs "no" and closes the confirm dialog with a back press.
     */
    private void onVipActivateDeclined() {
        Bundle bundle = new Bundle();
        bundle.putString("text", "no");
        analytics.logEvent("is_vip_chat_activate", bundle);
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
        }
    }

    /**
     * The audio flag and the pending flag are stored before the permission check so that
     * onRequestPermissionsResult can retry the same kind of call after the dialogs. The request
     * goes through taskExecutor only when all permissions are granted and no request is already
     * running.
     */
    private void startCall(boolean audioOnly) {
        callWithAudio = audioOnly;
        callPermissionPending = true;
        hideKeyboard();
        if (hasCallPermissions() && !callRequested && otherUser != null) {
            callPermissionPending = false;
            callRequested = true;
            taskExecutor.execute(() -> requestCall(audioOnly));
        }
    }

    /**
     * Logs whether the header button or the promo started activation and whether the user has VIP
     * chats left, then shows the confirm dialog on the current fragment with the shared confirm
     * and decline actions.
     */
    private void onVipActivateClicked(View vipChatButton, Runnable onConfirm, Runnable onDecline, View clicked) {
        if (otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()) {
            showFakeUserLock();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from_section", clicked == vipChatButton ? "icon" : "popup");
        bundle.putString("is_active", currentUser.vipchatleft > 0 ? "true" : "false");
        analytics.logEvent("vip_chat_activate", bundle);
        router.showConfirmDialogFromResources(router.fragmentStack.getCurrentFragment(), R.string.str_messages_vip_activate_title, 0,
                R.string.str_messages_vip_activate_yes_btn,
                R.string.str_messages_vip_activate_no_btn, onConfirm, onDecline);
    }

    /**
     * Flips smilesActive and acts on the combination with the keyboard. Panel on with the keyboard
     * up: the keyboard goes down and the panel takes its place. Panel on with the keyboard down:
     * it is shown at once when the height is known, or else the keyboard is opened first to
     * measure it. Panel off with the keyboard down: the keyboard opens and the panel hides without
     * lowering the views, since the keyboard takes the same space. Panel off with the keyboard up
     * changes nothing else.
     */
    private void toggleSmiles() {
        if (!keyboardAnimating) {
            smilesActive ^= true;
            Log.w("TEST",
                    "switchSmileVisibility - smilesIsActive go " + smilesActive + " keyboardOpen:" + softKeyboardVisible
                    + " currentSoftKeyboardHeight:" + softKeyboardHeight);
            boolean active = smilesActive;
            if (active && softKeyboardVisible) {
                messageInput.clearFocus();
                KeyboardUtils.hideKeyboardForView(getActivity(), 0, messageInput);
                toggleSmilesPanel(false, false);
                return;
            }
            if (active && !softKeyboardVisible) {
                if (softKeyboardHeight == 0) {
                    // keyboard height is unknown yet: open the keyboard first to measure it
                    pendingKeyboardHeightDetect = true;
                    messageInput.requestFocus();
                    openKeyboard();
                    return;
                }
                toggleSmilesPanel(false, false);
                return;
            }
            if (!active && !softKeyboardVisible) {
                messageInput.requestFocus();
                openKeyboard();
                toggleSmilesPanel(true, false);
            }
        }
    }

    private void onVipShowMoreClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("from_section", "chat");
        analytics.logEvent("vip_chat_section_about", bundle);
        router.openVipChatAbout(this, "chat");
    }

    /**
     * Observer of attachViewModel.feed; the content is the paywall source to buy VIP chat with.
     */
    private void onBuyVipRequested(Event event) {
        PaywallSource source = (PaywallSource) event.getContent();
        if (source != null) {
            buyVipChat(source);
        }
    }

    private void onNotBotClicked(View view) {
        hideBotAbuse();
    }

    /**
     * Sends complaint code 8 for the partner's login, with the user's text after a fixed prefix.
     */
    private void reportBot(String text) {
        userSession.sendComplaint(otherUser.login, 8, "\u0416\u0430\u043b\u043e\u0431\u0430 \u043d\u0430 \u0431\u043e\u0442\u0430:" + text);
    }

    /**
     * The complaint goes out through taskExecutor and the banner closes at once.
     */
    private void onReportBotClicked(String text, View view) {
        taskExecutor.execute(() -> reportBot(text));
        hideBotAbuse();
    }

    /**
     * Sets up the question bubble, hides it and the meeting info, then clicks it programmatically
     * so the question picker opens straight from the contacts limit banner.
     */
    private void onContactsLimitQuestionClicked(View view) {
        showQuestionBubble();
        questionBubble.setVisibility(View.GONE);
        meetingInfo.setVisibility(View.GONE);
        questionBubble.performClick();
    }

    /**
     * Handles a message pushed by the ViewModel. Only messages from this partner whose type is not
     * 1, the type sendMessage gives local outgoing messages, are considered. Counters, limits and
     * read state change only when the adapter reports the message as added; the scroll and promo
     * updates run either way.
     */
    private void handleIncomingMessage(ChatMessage message) {
        if (message != null) {
            AbstractUser sender = message.otherUser;
            if (sender != null) {
                AbstractUser user = otherUser;
                if (user != null && sender.login.equals(user.login) && message.type != 1) {
                    ChatMessageAdapter adapter = messageAdapter;
                    if (adapter != null) {
                        if (adapter.prependMessage(message)) {
                            // Type 0 counts as incoming and also ends the typing indicator; any
                            // other type counts as outgoing. The new totals go through
                            // updateMessageLimits so the limit state follows each message.
                            if (message.type == 0) {
                                inMessageCount++;
                                typingActive = false;
                                updateActionBar();
                            } else {
                                outMessageCount++;
                            }
                            updateMessageLimits(inMessageCount, outMessageCount);
                            if (messagesRestricted && message.type == 1) {
                                analytics.setPremiumSource(PaywallSource.PREMIUM_AFTER_SEND_MESSAGE);
                                message.showRestrictions = true;
                                message.sendInProgress = false;
                            }
                            messageLoader.loadedCount++;
                            newMessageCount++;
                            // A user near the newest end has the chat marked read at once;
                            // otherwise the partner's unread count grows and the read mark waits
                            // for the scroll listener.
                            if (isScrolledToLatest()) {
                                chatViewModel.navigateToUser(otherUser);
                            } else {
                                otherUser.inMessageCount++;
                                pendingMarkRead = true;
                            }
                        }
                        scrollToNewMessage();
                        updateVipPromo();
                    }
                }
            }
        }
    }

    /**
     * Handles the long-press menu. Quote focuses the input, opens the keyboard, switches to
     * message mode and shows the quote box in place of the VIP banners. Copy puts the text on the
     * clipboard. Every item is reported as handled.
     */
    private boolean onMessageMenuItemClicked(ChatMessage message, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.cite_message) {
            if (itemId == R.id.copy_message) {
                try {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(getText(R.string.app_name), message.message));
                    // From Android 13 (API 33) the system shows its own copy confirmation, so the
                    // toast appears only on older versions.
                    if (Build.VERSION.SDK_INT < 33) {
                        toastPresenter.showResourceWithDuration(R.string.str_chat_message_is_copied, 1);
                    }
                } catch (Exception e) {}
            }
        } else {
            analytics.logEvent("quote_try");
            messageInput.requestFocus();
            openKeyboard();
            sendButton.setImageResource(R.drawable.ic_chat_send_message);
            sendButton.setTag("message");
            quoteContainer.setVisibility(View.VISIBLE);
            quotedMessage = message;
            vipMessagesPromoSmall.setVisibility(View.GONE);
            vipChatActivatedContainer.setVisibility(View.GONE);
            ((TextView) quoteContainer.findViewById(R.id.quote_value)).setText(message.message);
        }
        return true;
    }

    /**
     * Runs through taskExecutor. On success it opens the call screen as an outgoing call
     * (direction 2) with the server result and logs call_try; on failure it shows the server's
     * error text, or a default message when there is none.
     */
    private void requestCall(boolean audioOnly) {
        OperationResult result = userSession.requestCall(otherUser.login, audioOnly);
        if (result.success) {
            VideoCallFragment fragment = new VideoCallFragment();
            fragment.setCallResult(result);
            fragment.setAudioOnly(audioOnly);
            fragment.setFromSection(fromSectionTag);
            fragment.setDirection(2);
            fragment.setOtherUser(otherUser);
            if (UserHomeActivity.getInstance() != null) {
                router.fragmentStack.showFragment(fragment, ScreenTag.VIDEO_CALL_TAG);
            }
            Bundle bundle = new Bundle();
            bundle.putString("is_call_available", "1");
            bundle.putString("from_section", fromSectionTag);
            bundle.putString("to_crc", String.valueOf(otherUser.uid));
            bundle.putString("type", audioOnly ? "audio" : "video");
            analytics.logEvent("call_try", bundle);
        } else {
            toastPresenter.showTextWithDuration(result.extras.optString("error", context.getString(R.string.err_message_user_not_found)), 1);
        }
        // Cleared on both outcomes so the next call attempt is allowed.
        callRequested = false;
    }

    /**
     * Decides between the small VIP promo and nothing, when VIP chat is enabled and the small
     * promo view exists. With VIP inactive and at most two items the large stub is hidden and, for
     * a non-service partner that is not a locked fake, the small promo shows for 5 s; otherwise
     * both promos are hidden and the list margin reset.
     */
    void updateVipPromo() {
        if (featureFlags.isVipChatEnabled() && vipMessagesPromoSmall != null) {
            if (!vipChatActive && messageAdapter.getItemCount() <= 2) {
                View promoStub = vipPromoStub;
                if (promoStub != null) {
                    promoStub.setVisibility(View.GONE);
                }
                OtherUser user = otherUser;
                if (!user.isService && (!user.isFakeUser || !featureFlags.isFakeUserChatLocked())) {
                    // The layout listener is added only when the promo was hidden, so the list's
                    // bottom margin is set once to the promo's measured height and the listener
                    // removes itself after the first layout.
                    if (vipMessagesPromoSmall.getVisibility() == View.GONE) {
                        vipMessagesPromoSmall.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = vipMessagesPromoSmall
                                            .getHeight();
                                    vipMessagesPromoSmall.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    swipeRefresh.requestLayout();
                                } catch (Exception e) {}
                            }
                        });
                        rootView.findViewById(R.id.vip_messages_about)
                                .setOnClickListener(this::onVipAboutClicked);
                    }
                    vipMessagesPromoSmall.setVisibility(View.VISIBLE);
                    // Each call that shows the promo schedules another hide 5 s later.
                    mainHandlerHolder.handler.postDelayed(this::hideVipPromoSmall, 5000L);
                }
            } else {
                View promoStub = vipPromoStub;
                if (promoStub != null) {
                    promoStub.setVisibility(View.GONE);
                }
                if (vipMessagesPromoSmall.getVisibility() == View.VISIBLE) {
                    ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = 0;
                    vipMessagesPromoSmall.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lifts the restriction, reloads the list when an adapter exists and hides the limit banner.
     * It runs from the main handler through resetRestrictionsLater.
     */
    private void resetRestrictions() {
        messagesRestricted = false;
        if (messageAdapter != null) {
            reloadData();
        }
        View limit = limitContainer;
        if (limit != null) {
            limit.setVisibility(View.GONE);
        }
    }

    private void scheduleListRefresh(int delay) {
        mainHandlerHolder.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messagesList != null) {
                    ChatMessageAdapter adapter = messageAdapter;
                }
            }
        }, delay);
    }

    /**
     * Stores the counts and recomputes messagesRestricted. Service partners are skipped. With
     * mutual likes required the restriction depends on the counts as traced below; otherwise the
     * free-chat rule, the message-count limit and the one-time rate dialog apply.
     */
    void updateMessageLimits(int inCount, int outCount) {
        OtherUser user = otherUser;
        if (user != null && !user.isService) {
            inMessageCount = inCount;
            outMessageCount = outCount;
            // For a non-premium user without mutual like or VIP, whose partner is not premium or
            // has sent nothing, chatting stays restricted unless the partner has written (inCount
            // > 0) and the user has sent at least two (outCount ≥ 2). Example: in 3 out 1
            // restricts and logs the limit event; in 3 out 0 is let through this check and
            // restricted by the next one without an event; in 3 out 2 passes both.
            if (featureFlags.isMutualLikeRequired()) {
                OtherUser partner = otherUser;
                if (!partner.mutualLike && (!partner.isStar || inCount <= 0) && !userSession.getCurrentUser().isStar && !vipChatActive) {
                    ChatMessageAdapter adapter = messageAdapter;
                    if (adapter == null || adapter.hasRestrictions() || (inCount <= 0 || outCount != 0) && (inCount <= 0 || outCount <= 1)) {
                        messagesRestricted = true;
                        sendLimitEvent(false);
                        return;
                    }
                }
                partner = otherUser;
                if (!partner.mutualLike && (!partner.isStar || inCount <= 0) && !userSession.getCurrentUser().isStar && !vipChatActive
                        && inCount > 0 && outCount == 0) {
                    messagesRestricted = true;
                    return;
                }
                // Reached only when neither check restricts; the first time it schedules
                // resetRestrictions to reload the list without the restriction.
                if (!restrictionsReset) {
                    resetRestrictionsLater(false);
                    restrictionsReset = true;
                }
            } else {
                // In free-chat mode, which applies to users from Russia or when the flag is on, a
                // mutual like or an active VIP chat lifts the restriction and hides the limit
                // banner.
                if (currentUser.isFromRussia() || featureFlags.isFreeChatsLimitEnabled()) {
                    OtherUser partner = otherUser;
                    if (partner != null && partner.mutualLike || vipChatActive) {
                        messagesRestricted = false;
                        View limit = limitContainer;
                        if (limit != null) {
                            limit.setVisibility(View.GONE);
                        }
                        limitShown = false;
                    }
                }
                // Reaching the message-count limit restricts further sending, logs the limit event
                // and starts the discount offer.
                if (isMessagesLimitReached()) {
                    messagesRestricted = true;
                    sendLimitEvent(true);
                    startDiscountOffer();
                }
                // Once both sides have sent more than one message, the rate dialog is shown 500 ms
                // later, and the shown flag is stored right away so it is shown once.
                if (inCount > 1 && outCount > 1 && !remoteConfigManager.isRateDialogShown()) {
                    mainHandlerHolder.handler.postDelayed(this::showRateDialog, 500L);
                    remoteConfigManager.setRateDialogShown();
                }
            }
        }
    }

    /**
     * Marks the load as running and lets taskExecutor run loadPageInBackground; with no view or
     * loader nothing happens and loading stays unchanged.
     */
    private void loadNextPage() {
        Log.v("TEST", "loadNextPage:");
        if (rootView != null && messageLoader != null) {
            loading = true;
            taskExecutor.execute(this::loadPageInBackground);
        }
    }

    /**
     * Non-premium users see an invisible list until the partner info arrives and onUserInfoLoaded
     * shows it, so messages are not shown before the block state is known.
     */
    private void loadUserInfo(OtherUser user) {
        if (!userSession.getCurrentUser().isStar) {
            messagesList.setVisibility(View.INVISIBLE);
        }
        taskExecutor.execute(() -> fetchUserInfo(user));
    }

    /**
     * Never reached with VIP chat or a premium user, or with the limit disabled. Mode 1 needs
     * either count to reach its threshold; other modes need both. Example with both thresholds 10:
     * in 10 out 9 is false in mode 0 and true in mode 1.
     */
    private boolean isMessagesLimitReached() {
        return !vipChatActive && !userSession.getCurrentUser().isStar && featureFlags.isMessagesLimitEnabled()
                && (featureFlags.getMessagesLimitMode() != 1 && inMessageCount >= minInMessageCount && outMessageCount >= minOutMessageCount
                || featureFlags.getMessagesLimitMode() == 1 && (inMessageCount >= minInMessageCount || outMessageCount >= minOutMessageCount));
    }

    /**
     * vipChatActive is set before setupVipChat so that call takes the active branch. The list's
     * bottom margin follows the banner's measured height once it has been laid out, the other
     * promos are hidden, and the banner auto-hides after 5 s.
     */
    public void activateVipChat() {
        if (isAdded() && vipChatActivatedContainer != null) {
            vipChatActive = true;
            setupVipChat();
            vipChatActivatedContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = vipChatActivatedContainer
                                .getHeight();
                        vipChatActivatedContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        swipeRefresh.requestLayout();
                    } catch (Exception e) {}
                }
            });
            // Posted so other screens that observe chatViewModel learn about this partner's VIP
            // chat.
            chatViewModel.postMatchUser(otherUser);
            rootView.findViewById(R.id.vip_chat_header_container).setVisibility(View.VISIBLE);
            vipChatActivatedContainer.setVisibility(View.VISIBLE);
            analytics.logEvent("vip_chat_activate_ok");
            View promoStub = vipPromoStub;
            if (promoStub != null) {
                promoStub.setVisibility(View.GONE);
            }
            vipMessagesPromoSmall.setVisibility(View.GONE);
            rootView.findViewById(R.id.vip_chat_activated_close_btn)
                    .setOnClickListener(this::onVipActivatedClose);
            mainHandlerHolder.handler.postDelayed(this::hideVipActivated, 5000L);
            // With vipChatActive now true, recomputing the limits lifts the restrictions, and the
            // list is reloaded through resetRestrictionsLater.
            refreshMessageLimits();
            resetRestrictionsLater(false);
        }
    }

    /**
     * When KeyboardUtils reports the keyboard could not be shown, focus is dropped and requested
     * again to trigger it.
     */
    private void openKeyboard() {
        Log.v("TEST", "openKeyboard");
        if (!KeyboardUtils.showKeyboard(messageInput)) {
            View input = messageInput;
            if (input != null) {
                input.clearFocus();
                messageInput.requestFocus();
            }
        }
    }

    /**
     * Closes the bot complaint banner and resets the list margin it added. The field is set to
     * null so translateInput stops moving the view, and the status of the newest message (position
     * 0) is set back to 0.
     */
    private void hideBotAbuse() {
        if (featureFlags.isBotAbuseEnabled()) {
            View container = botAbuseContainer;
            if (container != null) {
                container.setVisibility(View.GONE);
                ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = 0;
            }
            botAbuseContainer = null;
            ChatMessageAdapter adapter = messageAdapter;
            if (adapter != null && adapter.getItemCount() >= 1) {
                messageAdapter.getMessage(0).status = 0;
            }
        }
    }

    /**
     * Starts the discount offer once, guarded by the stored started flag. The start time is set
     * 85,800,000 ms (23 h 50 min) in the past, and the offer screen is shown 601,000 ms (10 min 1
     * s) later if the activity still exists.
     */
    private void startDiscountOffer() {
        if (!remoteConfigManager.isOfferStarted()) {
            remoteConfigManager.setOfferValue(50000);
            remoteConfigManager.setOfferStartTime(System.currentTimeMillis() - 85800000L);
            remoteConfigManager.markOfferStarted();
            mainHandlerHolder.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UserHomeActivity.getInstance() != null) {
                        router.showOffer();
                    }
                }
            }, 601000L);
        }
    }

    private void onVipAboutClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("from_section", "hint_from_chat");
        analytics.logEvent("vip_chat_section_about", bundle);
        router.openVipChatAbout(this, "hint_from_chat");
    }

    private void hideVipPromoSmall() {
        if (vipMessagesPromoSmall != null && swipeRefresh != null) {
            ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = 0;
            vipMessagesPromoSmall.setVisibility(View.GONE);
        }
    }

    private void showRateDialog() {
        router.showRateDialog(this);
    }

    /**
     * Reads the field once into a local so a concurrent releaseResources or view change cannot
     * null it between the check and the call; results come back through MessageListCallback.
     */
    private void loadPageInBackground() {
        ChatMessagesLoader loader = messageLoader;
        if (loader == null) {
            return;
        }
        loader.loadMessages(new MessageListCallback(this));
    }

    /**
     * Posted to the main handler by fetchUserInfo whether or not the request succeeded, so the
     * list is made visible and the overlay refreshed in both cases.
     */
    private void onUserInfoLoaded() {
        View list = messagesList;
        if (list != null) {
            list.setVisibility(View.VISIBLE);
        }
        updateBlockedOverlay(false);
    }

    /**
     * is_limit is 1 for the message-count limit and 0 for the mutual-like restriction; both paths
     * share the one-time guard.
     */
    private void sendLimitEvent(boolean limitReached) {
        if (limitEventSent) {
            return;
        }
        limitEventSent = true;
        Bundle bundle = new Bundle();
        bundle.putString("to_crc", String.valueOf(otherUser.uid));
        bundle.putInt("is_limit", limitReached ? 1 : 0);
        bundle.putInt("is_mutual_like", featureFlags.isMutualLikeRequired() ? 1 : 0);
        analytics.logEvent("messages_limit_over", bundle);
    }

    /**
     * Runs through taskExecutor. It reads the first entry of the "user" array in the server JSON:
     * fid 3 marks the partner as blocked by this user, and the new, incoming and outgoing message
     * counts feed the chat-opened event. A user value that is not an array throws inside the try
     * and is recorded.
     */
    private void fetchUserInfo(OtherUser user) {
        OperationResult result = userSession.fetchGuiData(user.login);
        if (result.success) {
            try {
                JSONObject object = new JSONObject(result.detail);
                if (object.has("user") && object.optJSONArray("user").length() > 0) {
                    JSONArray array = object.optJSONArray("user");
                    JSONObject contact = array.getJSONObject(0);
                    blockedUser = contact.optInt("fid", 0) == 3;
                    int newMessages = contact.optInt("newmess");
                    int inMessages = contact.optInt("inmess");
                    int outMessages = contact.optInt("outmess");
                    // The chat counts as successful once both counts reach the thresholds; with
                    // thresholds of 10, in 12 out 10 logs chat_success while in 12 out 9 does not.
                    boolean success = inMessages >= minInMessageCount && outMessages >= minOutMessageCount;
                    AbstractUser partner = otherUser;
                    if (partner != null) {
                        trackChatOpened(partner.uid, inMessages > 0 || outMessages > 0, success);
                        otherUser.newmessage = newMessages;
                    }
                    if (success) {
                        Bundle bundle = new Bundle();
                        bundle.putString("to_crc", String.valueOf(otherUser.uid));
                        analytics.logEvent("chat_success", bundle);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // An unblocked chat is marked read now that its info is known.
        OtherUser partner = otherUser;
        if (partner != null && !blockedByUser && !blockedUser) {
            chatViewModel.navigateToUser(partner);
        }
        mainHandlerHolder.handler.post(this::onUserInfoLoaded);
    }

    /**
     * Moves the analytics work onto taskExecutor so the JSON thread only queues it.
     */
    private void trackChatOpened(long uid, boolean hasMessages, boolean success) {
        taskExecutor.execute(() -> sendChatOpenedEvent(hasMessages, success, uid));
    }

    private void reloadMessages() {
        reloadData();
    }

    /**
     * Runs after the user is refreshed on return from the VIP chat purchase screen and buys only
     * if the refreshed user has VIP chats left.
     */
    private void buyVipIfAvailable() {
        if (userSession.getCurrentUser().vipchatleft > 0) {
            OtherUser user = otherUser;
            buyVipChat(user.isFakeUser
                    ? user.fakeType == -1002 ? PaywallSource.BUY_VIP_CHAT_FROM_POTENTIAL_PAIRS : PaywallSource.BUY_VIP_CHAT_FROM_FAKE
                    : PaywallSource.BUY_VIP_CHAT);
        }
    }

    private void onVipActivatedClose(View view) {
        ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = 0;
        vipChatActivatedContainer.setVisibility(View.GONE);
    }

    /**
     * Moves every bottom-anchored view by the same offset, negative meaning up. The list is
     * translated too, and its top padding grows by the same amount so the older messages at the
     * top stay below the toolbar; for example offset -780 gives 780 px of top padding. The meeting
     * info keeps its baseline offset on top of the shift.
     */
    void translateInput(float offset) {
        inputSection.setTranslationY(offset);
        quoteContainer.setTranslationY(offset);
        swipeRefresh.setTranslationY(offset);
        swipeRefresh.setPadding(swipeRefresh.getPaddingLeft(), (int) offset * -1, swipeRefresh.getPaddingRight(),
                swipeRefresh.getPaddingBottom());
        questionBubble.setTranslationY(offset);
        meetingInfo.setTranslationY(meetingInfoOffset + offset);
        chatUnreadBadge.setTranslationY(offset);
        View limit = limitContainer;
        if (limit != null) {
            limit.setTranslationY(offset);
        }
        View botAbuse = botAbuseContainer;
        if (botAbuse != null) {
            botAbuse.setTranslationY(offset);
        }
        View promoStub = vipPromoStub;
        if (promoStub != null) {
            promoStub.setTranslationY(offset);
        }
        vipMessagesPromoSmall.setTranslationY(offset);
        vipChatActivatedContainer.setTranslationY(offset);
    }

    /**
     * A sticker tap in the child sticker fragment sends a message with empty text and one sticker
     * attachment.
     */
    @Override
    public void onIndexChanged(int stickerId) {
        ArrayList attachments = new ArrayList<>();
        attachments.add(new StickerAttachment(stickerId));
        sendMessage("", attachments, false);
    }

    /**
     * Prefers the stored row for this uid so local data such as ids and counters carries over, but
     * copies the fake flag and the video-call receive flag from the passed object. A partner with
     * no stored row is saved and used as given. Must be called before the view is created.
     */
    public void setOtherUser(OtherUser user) {
        anonymousUser = user.isAnonymousUser;
        OtherUser savedUser = (OtherUser) new Select().from(OtherUser.class).where("uid = ?", Long.valueOf(user.uid))
                .executeSingle();
        boolean isFakeUser = user.isFakeUser;
        boolean isVideoCallRecieveEnabled = user.isVideoCallRecieveEnabled;
        if (savedUser != null) {
            savedUser.initORMData();
            otherUser = savedUser;
            savedUser.isFakeUser = isFakeUser;
            savedUser.isVideoCallRecieveEnabled = isVideoCallRecieveEnabled;
            return;
        }
        otherUser = user;
        user.saveUser();
    }

    /**
     * Shows the question bubble for a real, non-anonymous, non-service, non-deleted partner; a
     * partner with a meeting type also gets the meeting icon and title at index meetingType - 1,
     * and an index outside the arrays is recorded.
     */
    public void showQuestionBubble() {
        if (questionBubble != null && meetingInfo != null) {
            OtherUser user = otherUser;
            if (user != null && !anonymousUser && !user.isService && !user.isDeleted()) {
                questionBubble.setVisibility(View.VISIBLE);
                questionBubble.setOnClickListener(this::onShowQuestionsClicked);
                if (otherUser.meetingType > 0) {
                    meetingInfo.setVisibility(View.VISIBLE);
                    try {
                        String[] icons = context.getResources().getStringArray(R.array.activity_icons_list);
                        String[] meetingTypeNames = meetingTypeNamesProvider.getMeetingTypeNames();
                        ((TextView) rootView.findViewById(R.id.meeting_type_icon))
                                .setText(icons[otherUser.meetingType - 1]);
                        ((TextView) rootView.findViewById(R.id.meeting_type_title))
                                .setText(meetingTypeNames[otherUser.meetingType - 1]);
                        questionBubble.setPadding(questionBubble.getPaddingStart(), DisplayUtil.dpToPx(16),
                                questionBubble.getPaddingEnd(), questionBubble.getPaddingBottom());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the custom action bar from scratch on each call, only while this fragment is added,
     * on top of the stack and has a partner. The status line shows the typing animation, the
     * online status or the deleted notice.
     */
    public void updateActionBar() {
        if (isAdded() && UserHomeActivity.getInstance() != null && isTopOfStack() && otherUser != null) {
            View actionBarView = LayoutInflater.from(getContext()).inflate(R.layout.action_bar_chat, null);
            ActionBar supportActionBar = UserHomeActivity.getInstance().getSupportActionBar();
            supportActionBar.show();
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setCustomView(actionBarView);
            ((TextView) actionBarView.findViewById(R.id.user_name)).setText(otherUser.name);
            ImageView avatar = (ImageView) actionBarView.findViewById(R.id.user_avatar);
            avatar.setVisibility(View.VISIBLE);
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.action_bar_user_avatar_size);
            if (!otherUser.isChatSupport() && !otherUser.isModerationService()) {
                if (otherUser.isMailingService()) {
                    avatar.setImageResource(R.drawable.ic_mailing_service_chat);
                } else {
                    imageLoader.loadAvatar(otherUser, avatar, true, avatarSize, avatarSize, null, true, 300, null, null);
                }
            } else {
                avatar.setImageResource(R.drawable.ic_support_chat);
            }
            TextView statusView = (TextView) actionBarView.findViewById(R.id.user_online_status);
            if (!otherUser.isDeleted()) {
                if (typingActive) {
                    // A timer starts only while typingStatusView is null, so repeated calls during
                    // one typing period do not start a second timer.
                    if (typingStatusView == null) {
                        typingStatusView = statusView;
                        String typingText = getString(R.string.str_chat_typing);
                        // animates "typing..." dots every 500 ms for the reported duration
                        Timer typingTimer = new Timer(false);
                        typingTimer.schedule(new TimerTask() {
                            int ticks = 0;
                            int dots = 0;
                            // The timer ticks every 500 ms, so twice the duration gives the number
                            // of ticks; a duration of 3 s gives 6 ticks.
                            int maxTicks = typingDuration * 2;
                            StringBuilder text = new StringBuilder(typingText);

                            @Override
                            public void run() {
                                if (typingAnimationEnabled && ticks++ < maxTicks) {
                                    text.append(".");
                                    // Text shows one, two, then three dots; the fourth tick resets
                                    // it to the bare text before the post reads it.
                                    if (dots++ == 3) {
                                        dots = 0;
                                        text = new StringBuilder(typingText);
                                    }
                                    // The timer runs on its own thread, so every text change is
                                    // posted to the main handler.
                                    mainHandlerHolder.handler.post(() -> {
                                        if (typingStatusView != null) {
                                            typingStatusView.setText(text);
                                        }
                                    });
                                    return;
                                }
                                // When the ticks run out the timer stops, clears the typing state
                                // and posts updateActionBar to bring back the online status.
                                typingTimer.cancel();
                                typingActive = false;
                                typingStatusView = null;
                                mainHandlerHolder.handler.post(() -> updateActionBar());
                            }
                        }, 0L, 500L);
                    }
                } else if (sessionManager.getOnlineStatusRes(otherUser) != 0) {
                    statusView.setText(sessionManager.getOnlineStatusRes(otherUser));
                } else {
                    statusView.setText(null);
                }
            } else {
                statusView.setText(R.string.str_chat_action_bar_user_deleted);
            }
            actionBarView.findViewById(R.id.action_bar_root).setOnClickListener(this::onActionBarClicked);
        }
    }

    @Override
    public void onPhotoAdded(Photo photo) {
        if (photo != null) {
            ArrayList attachments = new ArrayList<>();
            attachments.add(new ImageAttachment(photo.mUrl, photo.id));
            sendMessage("", attachments, false);
        }
    }

    /**
     * Reuses the child fragment tagged with the set id, or creates one for that set, then swaps it
     * into the sticker container; only ids above 0 go on the child back stack.
     */
    @Override
    public void onPositionSelected(int stickerSetId) {
        StickerSetFragment fragment = (StickerSetFragment) getChildFragmentManager().findFragmentByTag(String.valueOf(stickerSetId));
        if (fragment == null) {
            fragment = new StickerSetFragment();
            fragment.setStickerSetId(stickerSetId);
            fragment.setMode(0);
            fragment.setAdapterListener(this);
            fragment.hasOptionsMenuDisabled = true;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.sticker_container, fragment, String.valueOf(stickerSetId));
        if (stickerSetId > 0) {
            transaction.addToBackStack(String.valueOf(stickerSetId));
        }
        transaction.commit();
    }

    /**
     * Shows the bot complaint banner, with the list's bottom margin set to the banner's measured
     * height after layout. Buttons either dismiss it or send the complaint with the given text.
     * Nothing happens once the stub id no longer resolves.
     */
    public void showBotAbuse(String text) {
        View stub = rootView.findViewById(R.id.stub_bot_abuse);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
            (botAbuseContainer = rootView.findViewById(R.id.bot_abuse_container)).setVisibility(View.VISIBLE);
            botAbuseContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        ((ConstraintLayout.LayoutParams) swipeRefresh.getLayoutParams()).bottomMargin = botAbuseContainer.getHeight();
                        botAbuseContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        swipeRefresh.requestLayout();
                    } catch (Exception e) {}
                }
            });
            rootView.findViewById(R.id.not_bot_btn).setOnClickListener(this::onNotBotClicked);
            rootView.findViewById(R.id.abuse_bot_btn).setOnClickListener(view -> onReportBotClicked(text, view));
        }
    }

    /**
     * Shows the free-chats banner; limitContainer is found only when the stub is first shown, so
     * later calls reuse the field. Text follows currentUser.chatleft: 1 uses the singular string,
     * more uses the count string with the number, for example "3", and 0 or less uses the zero
     * string plus the second description.
     */
    public void showFreeChatsLimit() {
        View stub = rootView.findViewById(R.id.stub_free_chats_per_day_limit);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
            (limitContainer = rootView.findViewById(R.id.free_chats_per_day_container)).setOnClickListener(view -> {});
        }
        limitContainer.setVisibility(View.VISIBLE);
        limitShown = true;
        int chatsLeft = currentUser.chatleft;
        Log.v("TEST", "freeChatsCount:" + chatsLeft);
        String countText = getString(R.string.str_chat_free_chats_per_day_count_0);
        if (chatsLeft == 1) {
            countText = getString(R.string.str_chat_free_chats_per_day_count_1);
        } else if (chatsLeft > 1) {
            countText = getString(R.string.str_chat_free_chats_per_day_count_few, String.valueOf(chatsLeft));
        } else {
            ((TextView) rootView.findViewById(R.id.free_chats_limit_desc))
                    .setText(getString(R.string.str_chat_free_chats_per_day_desc_2));
        }
        ((TextView) rootView.findViewById(R.id.free_chats_limit_count)).setText(countText);
    }

    /**
     * Shows the contacts limit banner with the quota left and the partner's avatar and name; its
     * question button leads to the question picker. An exhausted quota logs contacts_limit_over
     * and starts the discount offer.
     */
    public void showContactsLimit() {
        View stub = rootView.findViewById(R.id.stub_contacts_limit);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
            (limitContainer = rootView.findViewById(R.id.contacts_limit_container)).setOnClickListener(view -> {});
        }
        limitContainer.setVisibility(View.VISIBLE);
        limitShown = true;
        ((TextView) rootView.findViewById(R.id.contacts_limit_count))
                .setText(getString(R.string.str_contact_limit_count, String.valueOf(remoteConfigManager.getContactsLeft())));
        int avatarSize = DisplayUtil.dpToPx(140);
        imageLoader.loadAvatar(otherUser, (ImageView) rootView.findViewById(R.id.contacts_limit_user_avatar), true,
                avatarSize, avatarSize, null, false, 300, null, null);
        ((TextView) rootView.findViewById(R.id.contacts_limit_user_name))
                .setText(getString(R.string.str_contact_limit_title_with_name, otherUser.name));
        rootView.findViewById(R.id.contacts_limit_show_question).setOnClickListener(this::onContactsLimitQuestionClicked);
        if (remoteConfigManager.getContactsLeft() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("to_crc", String.valueOf(otherUser.uid));
            analytics.logEvent("contacts_limit_over", bundle);
            startDiscountOffer();
        }
    }

    /**
     * Reuses the free-chats banner container with the potential pair texts instead of the counts.
     */
    public void showPotentialPairPromo() {
        View stub = rootView.findViewById(R.id.stub_free_chats_per_day_limit);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
            (limitContainer = rootView.findViewById(R.id.free_chats_per_day_container)).setOnClickListener(view -> {});
        }
        limitContainer.setVisibility(View.VISIBLE);
        limitShown = true;
        ((TextView) rootView.findViewById(R.id.free_chats_limit_count))
                .setText(R.string.str_potential_pair_promo_title);
        ((TextView) rootView.findViewById(R.id.free_chats_limit_desc))
                .setText(R.string.str_potential_pair_promo_desc);
    }

    /**
     * Returns false, leaving the long press unhandled, for support, mailing and moderation chats,
     * a locked fake partner, or a message without text. Otherwise the copy and quote menu is shown
     * and true is returned, even if showing it threw.
     */
    public boolean showMessageMenu(ChatMessage message, View view) {
        try {
            if (otherUser.isChatSupport() || otherUser.isMailingService() || otherUser.isModerationService()
                    || otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()
                    || message == null || TextUtils.isEmpty(message.message)) {
                return false;
            }
            PopupMenu menu = new PopupMenu(view.getContext(), view);
            menu.getMenuInflater().inflate(R.menu.copy_cite_message_popup_menu, menu.getMenu());
            menu.setOnMenuItemClickListener(item -> onMessageMenuItemClicked(message, item));
            menu.show();
        } catch (Exception e) {
            Log.e(LOG_TAG, "", e);
        }
        return true;
    }

    /**
     * Needs the activity; a locked fake partner gets the lock screen, otherwise the keyboard is
     * hidden before the attachment screen opens.
     */
    public void openAttachments() {
        if (UserHomeActivity.getInstance() == null) {
            return;
        }
        if (otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()) {
            showFakeUserLock();
            return;
        }
        hideKeyboard();
        router.openAttachments(this);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat compat) {
        if (!captchaController.isShowing()) {
            Insets insets = compat.getInsets(WindowInsetsCompat.Type.ime());
            boolean visible = compat.isVisible(WindowInsetsCompat.Type.ime());
            // The keyboard height excludes bottomInset. It is persisted through
            // KeyboardUtils so the smiles panel can open at keyboard size later without showing
            // the keyboard first.
            int keyboardHeight = insets.bottom - bottomInset;
            if (!visible) {
                View input = messageInput;
                if (input != null) {
                    input.clearFocus();
                }
            }
            // A visible keyboard whose height differs from the known one moves the views at once,
            // for example after a keyboard resize with no IME animation: an IME inset of 900 with
            // bottomInset 120 gives -780.
            if (visible && keyboardHeight != softKeyboardHeight) {
                translateInput(keyboardHeight * -1);
            }
            softKeyboardVisible = visible;
            // A hidden keyboard reports 0, which is never saved, so the last real height survives
            // for the stickers panel.
            if (keyboardHeight > 0) {
                int currentHeight = softKeyboardHeight;
                if (keyboardHeight != currentHeight || currentHeight != KeyboardUtils.loadKeyboardHeight(context)) {
                    softKeyboardHeight = keyboardHeight;
                    KeyboardUtils.saveKeyboardHeight(context, keyboardHeight);
                }
            }
        }
    }

    /**
     * Clears both adapters' data and drops the references; later calls check for null before using
     * either adapter.
     */
    @Override
    public void releaseResources() {
        ChatMessageAdapter adapter = messageAdapter;
        if (adapter != null) {
            adapter.clear();
            messageAdapter = null;
        }
        StickerSetAdapter setAdapter = stickerAdapter;
        if (setAdapter != null) {
            setAdapter.clearData();
            stickerAdapter = null;
        }
    }

    /**
     * Closes the current top screen with a back press, preselects a chat album whose type depends
     * on whether the partner is the support chat, and opens the gallery.
     */
    public void openPhotoAlbum() {
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
            preSelectedAlbum = new Album(true, otherUser.isChatSupport() ? 5 : 4);
            openGallery();
        }
    }

    public void openVideoAlbum() {
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().onBackPressed();
            preSelectedAlbum = new Album(true, otherUser.isChatSupport() ? 5 : 4);
            openCamera();
        }
    }

    /**
     * Returns "name, age" for a non-anonymous partner aged 18 or more, and only the name
     * otherwise; the same title labels the quote box.
     */
    @Override
    public String getTitle() {
        if (getActivity() != null && otherUser != null) {
            return new StringBuilder().append(otherUser.name).append(!anonymousUser && otherUser.age >= 18 ? ", " + otherUser.age : "").toString();
        }
        return null;
    }

    public void removeChatMessage(long messageId) {
        ChatMessageAdapter adapter = messageAdapter;
        if (adapter != null) {
            adapter.removeMessage(messageId);
            messageAdapter.notifyDataSetChanged();
        }
    }

    public void scheduleStateUpdate(boolean unused) {
        resetRestrictionsLater(unused);
    }

    public void notifyAdapterChanged() {
        if (messageAdapter != null) messageAdapter.notifyDataSetChanged();
    }

    public void refreshVipState() {
        refreshMessageLimits();
    }

    public void onUserBlocked(String login) {
        onBlockedBy(login);
    }

    public void setBuyVip(boolean buyVip) {
        buyVipOnStart = buyVip;
    }

    public void reloadChat() {
        reloadMessages();
    }

    public void updateUserInChats() {
        chatViewModel.postGiftUser(otherUser);
    }

    /**
     * Posts resetRestrictions to the main handler so it runs after the current work; the argument
     * is not used.
     */
    public void resetRestrictionsLater(boolean unused) {
        mainHandlerHolder.handler.post(this::resetRestrictions);
    }

    /**
     * Hides the badge for 0 or less and shows, for example, "+ 3" for three unread messages.
     */
    public void updateUnreadBadgeText() {
        BadgeView badge = chatUnreadBadge;
        if (badge != null) {
            if (unreadCounter <= 0) {
                badge.setVisibility(View.INVISIBLE);
                return;
            }
            badge.setText("+ " + String.valueOf(unreadCounter));
            chatUnreadBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the base inset handling and refreshes the action bar. The inherited title, compared
     * with screen tag class names, tells which screen the user came back from: after a call the
     * list reloads, after the sticker store the strip is rebuilt, and after the VIP chat purchase
     * screen the user is refreshed and VIP chat bought when available.
     */
    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        updateActionBar();
        if (ScreenTag.VIDEO_CALL_TAG.className.equals(title)) {
            mainHandlerHolder.handler.post(this::reloadMessages);
        }
        if (ScreenTag.STICKERS_SET_TAG.className.equals(title)) {
            List<StickerSet> stickerSets = new Select().from(StickerSet.class)
                    .where("isOwned = ? and isVisibleOnPanel = ?", Boolean.TRUE, Boolean.TRUE)
                    .orderBy("sortPosition ASC").execute();
            // The old index stays selected unless the new list contains the chosen set id, in
            // which case the loop below picks its index.
            int position = stickerAdapter.getSelectedPosition();
            // An empty strip (no set owned as the chat opened) selects set 1, as setupStickers does.
            StickerSet selected = stickerAdapter.getItem(position);
            int stickerSetId = selected != null ? selected.stickerSetId : 1;
            // the selected set may have been removed from the panel meanwhile
            if (new Select().from(StickerSet.class)
                    .where("stickerSetId = ? and isVisibleOnPanel = ?", stickerSetId, Boolean.TRUE).count() == 0) {
                StickerSet set = (StickerSet) new Select().from(StickerSet.class)
                        .where("isOwned = ? and isVisibleOnPanel = ?", Boolean.TRUE, Boolean.TRUE).executeSingle();
                if (set != null) {
                    stickerSetId = set.stickerSetId;
                } else {
                    stickerSetId = 1;
                }
            }
            for (int i = 0; i < stickerSets.size(); i++) {
                if (stickerSets.get(i).stickerSetId == stickerSetId) {
                    position = i;
                }
            }
            // The strip gets the fresh list, the selection and the shown set, in that order,
            // before the adapter redraws.
            stickerAdapter.addUsers(stickerSets);
            stickerAdapter.setSelectedPosition(position);
            onPositionSelected(stickerSetId);
            stickerAdapter.notifyDataSetChanged();
        }
        if (ScreenTag.BUY_VIP_CHAT_TAG.className.equals(title)) {
            sessionManager.refreshUser(this::buyVipIfAvailable);
        }
    }

    /**
     * Builds the chat menu for a real, non-anonymous, non-service, non-deleted partner with no
     * block in either direction: audio (id 1) and video (id 2) call items when calls are enabled
     * on both sides, plus the profile item (id 3). onOptionsItemSelected acts on the same ids.
     */
    @Override
    public boolean onPrepareMenu(Menu menu) {
        if (getActivity() != null) {
            OtherUser user = otherUser;
            if (user != null && !anonymousUser && !user.isService && !user.isDeleted()) {
                Log.v("TEST",
                        "chat:login:" + otherUser.login + " otherUser.isVideoCallRecieveEnabled:"
                        + otherUser.isVideoCallRecieveEnabled + " otherUser.isVideoCallEnabled:" + otherUser.isVideoCallEnabled);
                if (!blockedUser && !blockedByUser) {
                    if (featureFlags.isVideoCallEnabled()) {
                        OtherUser partner = otherUser;
                        if (partner.isVideoCallEnabled && partner.isVideoCallRecieveEnabled) {
                            menu.add(0, 1, 0, getString(R.string.str_outgoing_audio_call))
                                    .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_audio_call_new_call))
                                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                            menu.add(0, 2, 1, getString(R.string.str_outgoing_video_call))
                                    .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_video_call_new_call))
                                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                        }
                    }
                    menu.add(0, 3, 2, getString(R.string.str_action_bar_menu_user_profile))
                            .setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_profile_popup_menu_icon))
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
        }
        return true;
    }

    /**
     * Shows or hides the stickers panel. Hiding slides it away, and with restoreInput also lowers
     * the raised views if they are up. Showing sizes it to the known keyboard height, clears any
     * quote, and raises the views only when they are at rest, so switching from the keyboard to
     * the panel does not move them twice.
     */
    public void toggleSmilesPanel(boolean hide, boolean restoreInput) {
        View smiles = smilesRoot;
        if (smiles != null && inputSection != null && swipeRefresh != null && quoteContainer != null) {
            if (hide) {
                animateSmilesPanel(smiles, -1);
                if (restoreInput && inputSection.getTranslationY() != 0.0F) {
                    animateShift(inputSection, -1);
                    animateShift(quoteContainer, -1);
                    animateShift(swipeRefresh, -1);
                    animateShift(questionBubble, -1);
                    animateShift(meetingInfo, -1);
                    View limit = limitContainer;
                    if (limit != null) {
                        animateShift(limit, -1);
                    }
                    View promoStub = vipPromoStub;
                    if (promoStub != null) {
                        animateShift(promoStub, -1);
                    }
                    animateShift(vipMessagesPromoSmall, -1);
                    animateShift(vipChatActivatedContainer, -1);
                    inputRaised = false;
                }
            } else {
                if (softKeyboardHeight > 0) {
                    smiles.getLayoutParams().height = softKeyboardHeight;
                }
                animateSmilesPanel(smilesRoot, 1);
                quoteContainer.setVisibility(View.GONE);
                quotedMessage = null;
                if (inputSection.getTranslationY() == 0.0F) {
                    animateShift(inputSection, 1);
                    animateShift(quoteContainer, 1);
                    animateShift(swipeRefresh, 1);
                    animateShift(questionBubble, 1);
                    animateShift(meetingInfo, 1);
                    View limit = limitContainer;
                    if (limit != null) {
                        animateShift(limit, 1);
                    }
                    View promoStub = vipPromoStub;
                    if (promoStub != null) {
                        animateShift(promoStub, 1);
                    }
                    animateShift(vipMessagesPromoSmall, 1);
                    animateShift(vipChatActivatedContainer, 1);
                    inputRaised = true;
                }
                smilesRoot.setVisibility(View.VISIBLE);
            }
            keyboardToggleButton.setImageResource(smilesActive ? R.drawable.ic_chat_show_keyboard
                    : R.drawable.ic_chat_show_stickers);
        }
    }

    @Override
    public void hideSoftKeyboard() {
        UserHomeActivity activity = UserHomeActivity.getInstance();
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity, 0);
        }
    }

    /**
     * A missing loader counts as not finished, so Paginate may keep asking for pages.
     */
    @Override
    public boolean hasLoadedAllItems() {
        ChatMessagesLoader loader = messageLoader;
        return loader != null && !loader.hasMorePages();
    }

    public void refreshMessageLimits() {
        updateMessageLimits(inMessageCount, outMessageCount);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * In the reversed list a first visible position below 10 counts as being at the newest
     * messages; for example position 9 is true and 10 is false.
     */
    public boolean isScrolledToLatest() {
        if (messageAdapter != null) {
            LinearLayoutManager manager = linearLayoutManager;
            if (manager != null && manager.findFirstVisibleItemPosition() < 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the picker with a back press, then sends all photos as image attachments with the
     * current input text, trimmed, as the caption; any quote is dropped and the input text is left
     * in place.
     */
    public void sendPhotos(ArrayList photos) {
        if (UserHomeActivity.getInstance() != null && isAdded()) {
            UserHomeActivity.getInstance().onBackPressed();
            if (photos != null && photos.size() > 0) {
                ArrayList attachments = new ArrayList<>();
                int size = photos.size();
                for (int i = 0; i < size; i++) {
                    Photo photo = (Photo) photos.get(i);
                    attachments.add(new ImageAttachment(photo.mUrl, photo.id));
                }
                quoteContainer.setVisibility(View.GONE);
                quotedMessage = null;
                sendMessage(messageInput.getText().toString().trim(), attachments, false);
            }
        }
    }

    /**
     * Called when the server reports the partner blocked this user; the matching login replaces
     * the input with the small blocked overlay and refreshes the menu.
     */
    public void onBlockedBy(String login) {
        AbstractUser user = otherUser;
        if (user != null && user.login.equals(login)) {
            inputSection.setVisibility(View.GONE);
            rootView.findViewById(R.id.mini_overlay_contact_is_blocked).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.mini_overlay_contact_is_blocked_image))
                    .setImageResource(R.drawable.ic_chat_blocked_mini);
            TextView absentText = (TextView) rootView.findViewById(R.id.mini_overlay_contact_is_absent_text);
            AbstractUser partner = otherUser;
            absentText.setText(getString(partner.sexId == 1 ? R.string.str_chat_block_he_blocked_you
                    : R.string.str_chat_block_she_blocked_you, partner.name));
            blockedByUser = true;
            UserHomeActivity.getInstance().invalidateOptionsMenu();
        }
    }

    /**
     * && short-circuits, so a later permission is checked only after the earlier ones return true.
     * Bluetooth is needed only from API 31 and only until it has been asked once, since
     * checkPermission records that request.
     */
    public boolean hasCallPermissions() {
        return checkPermission("android.permission.CAMERA", 4) && checkPermission("android.permission.RECORD_AUDIO", 2)
                && (Build.VERSION.SDK_INT < 31 || remoteConfigManager.isBluetoothPermissionAsked()
                || checkPermission("android.permission.BLUETOOTH_CONNECT", 5));
    }

    public void reloadAfterLimitLater() {
        mainHandlerHolder.handler.post(this::reloadAfterLimitChange);
    }

    /**
     * The input appears for premium users and disappears otherwise.
     */
    public void onStarStatusChanged() {
        boolean isStar = userSession.getCurrentUser().isStar;
        rootView.findViewById(R.id.input_section).setVisibility(isStar ? View.VISIBLE : View.GONE);
        if (isStar) {
            View container = rootView.findViewById(R.id.chat_messages_container);
            new ConstraintLayout.LayoutParams(container.getLayoutParams());
            scheduleListRefresh(100);
        }
    }

    public OtherUser getOtherUser() {
        return otherUser;
    }

    /**
     * Sets the window to resize for the keyboard, takes the ViewModels from the activity so other
     * screens share them, creates the adapter, and registers the message, removal, typing,
     * attachment and partner-removed observers. The partner is restored from saved state only when
     * none was set, and the message thresholds are recomputed before the layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // adjust resize
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        attachViewModel = new ViewModelProvider(requireActivity()).get(FeedViewModel.class);
        notificationViewModel = new ViewModelProvider(requireActivity()).get(NotificationViewModel.class);
        currentUser = userSession.getCurrentUser();
        messageAdapter = adapterFactory.create(attachViewModel);
        // New messages and removals go to their handlers; the typing pair (login, seconds) starts
        // the typing indicator only for this partner's login.
        chatViewModel.chatMessages.observe(getViewLifecycleOwner(), (Observer<ChatMessage>) message -> onNewMessage(message));
        chatViewModel.time.observe(getViewLifecycleOwner(), (Observer<Pair>) pair -> onMessageRemoved(pair));
        chatViewModel.messageCount.observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                Pair pair = (Pair) event.getContentIfNotHandled(this);
                if (pair != null && otherUser != null && otherUser.login != null
                        && otherUser.login.equals(pair.first)) {
                    showTyping((Integer) pair.second);
                }
            }
        });
        attachViewModel.refresh.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onPhotoPickRequested(event));
        attachViewModel.unread.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onVideoPickRequested(event));
        attachViewModel.count.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onPhotosPicked(event));
        // When the partner is removed elsewhere, the screen closes with a back press 300 ms later
        // if it is still attached.
        chatViewModel.otherUser.observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                AbstractUser removedUser = (OtherUser) event.getContent();
                if (removedUser != null && otherUser != null && removedUser.uid == otherUser.uid) {
                    mainHandlerHolder.handler.postDelayed(() -> {
                        if (isAdded() && getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }, 300L);
                }
            }
        });
        if (savedInstanceState != null && savedInstanceState.containsKey("other_user_id") && otherUser == null) {
            OtherUser user = Model.load(OtherUser.class, savedInstanceState.getLong("other_user_id", 0L));
            if (user != null) {
                user.initORMData();
                otherUser = user;
            }
            buyVipOnStart = savedInstanceState.getBoolean("buy_vip_on_start");
            fromContactList = savedInstanceState.getBoolean("from_contact_list");
        }
        // The static thresholds are overwritten on every creation, as described at their
        // declaration.
        if (featureFlags.getMessagesLimitMode() == 1) {
            minInMessageCount = userSession.getCurrentUser().sexId == 1 ? 5 : 9;
        } else {
            minInMessageCount = featureFlags.getMessagesLimit();
        }
        minOutMessageCount = minInMessageCount;
        rootView = inflater.inflate(R.layout.fragment_chat_send_message, null);
        captchaController.setShowing(false);
        return rootView;
    }

    /**
     * Removes observers and listeners and sets the view fields to null. Delayed callbacks that run
     * after this check those fields for null before using them.
     */
    @Override
    public void onDestroyView() {
        chatViewModel.chatMessages.removeObservers(getViewLifecycleOwner());
        chatViewModel.time.removeObservers(getViewLifecycleOwner());
        userSession.getUserLiveData().removeObservers(getViewLifecycleOwner());
        clearClickListener(R.id.chat_send_btn_send);
        clearClickListener(R.id.btn_show_photo_attach);
        clearClickListener(R.id.btn_show_stickers);
        clearClickListener(R.id.more_stickers_button);
        clearClickListener(R.id.block_user_btn);
        View root = rootView;
        if (root != null) {
            root.setOnClickListener(null);
        }
        RecyclerView list = messagesList;
        if (list != null) {
            list.setOnScrollListener(null);
            messagesList.setOnLongClickListener(null);
            messagesList.setOnClickListener(null);
        }
        messagesList = null;
        View input = messageInput;
        if (input != null) {
            input.setOnFocusChangeListener(null);
            messageInput.setOnClickListener(null);
            messageInput.removeTextChangedListener(inputTextWatcher);
            inputTextWatcher = null;
            messageInput = null;
        }
        inputSection = null;
        sendButton = null;
        keyboardToggleButton = null;
        chatUnreadBadge = null;
        smilesRoot = null;
        View bubble = questionBubble;
        if (bubble != null) {
            bubble.setOnClickListener(null);
            questionBubble = null;
        }
        meetingInfo = null;
        limitContainer = null;
        botAbuseContainer = null;
        vipPromoStub = null;
        vipMessagesPromoSmall = null;
        vipChatActivatedContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Items 1 and 2 start an audio or a video call from the chat icon and log tap_icon; a locked
     * fake partner gets the lock screen instead. Item 3 opens the partner's profile, and any other
     * item is left unhandled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            if (otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()) {
                showFakeUserLock();
                return true;
            }
            fromSectionTag = "chat_icon";
            startCall(true);
            Bundle bundle = new Bundle();
            bundle.putString("from_section", "chat_audiocalls");
            analytics.logEvent("tap_icon", bundle);
            return true;
        }
        if (item.getItemId() == 2) {
            if (otherUser.isFakeUser && featureFlags.isFakeUserChatLocked()) {
                showFakeUserLock();
                return true;
            }
            fromSectionTag = "chat_icon";
            startCall(false);
            Bundle bundle = new Bundle();
            bundle.putString("from_section", "chat_videocalls");
            analytics.logEvent("tap_icon", bundle);
            return true;
        }
        if (item.getItemId() == 3) {
            router.openProfile(this, otherUser, 28);
        }
        return false;
    }

    /**
     * Remembers whether the keyboard was up so onResume can reopen it, then drops focus from the
     * input.
     */
    @Override
    public void onPause() {
        super.onPause();
        keyboardWasOpen = softKeyboardVisible;
        View input = messageInput;
        if (input != null) {
            input.clearFocus();
        }
    }

    /**
     * Each call permission result continues the chain: when the first permission was granted
     * (result 0), or for the bluetooth request whatever the result, a pending call is retried, and
     * startCall's check requests the next missing permission. Any other result cancels the pending
     * call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserHomeActivity.getInstance().permissionsHandled = true;
        Log.v("TEST",
                "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults) + " this:" + this);
        if (grantResults.length > 0 && grantResults[0] == 0 || requestCode == 5) {
            Log.v("TEST",
                    " CAMERA:" + String.valueOf(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA"))
                    + " AUDIO:"
                    + String.valueOf(ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO")));
            if (requestCode == 2 || requestCode == 4 || requestCode == 5) {
                if (callPermissionPending && hasCallPermissions()) {
                    startCall(callWithAudio);
                }
                return;
            }
        }
        callPermissionPending = false;
    }

    /**
     * Refreshes the action bar and reopens the keyboard if it was up before the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
        if (keyboardWasOpen) {
            View input = messageInput;
            if (input != null) {
                input.requestFocus();
            }
            openKeyboard();
        }
    }

    /**
     * A partner without a row id is saved first so the id can be written; onCreateView reloads the
     * partner by that id.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Model model = otherUser;
        if (model != null) {
            if (model.getId() == null) {
                otherUser.saveUser();
            }
            outState.putLong("other_user_id", otherUser.getId());
        }
        outState.putBoolean("from_contact_list", fromContactList);
        outState.putBoolean("buy_vip_on_start", buyVipOnStart);
    }

    /**
     * Without a partner or a current user the screen pops itself after 100 ms. Otherwise it logs
     * the open event, consumes system window insets on the root, installs the IME animation
     * callback, runs the setup methods in order, loads partner info, decides whether the input is
     * shown and finishes with the VIP chat setup.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (otherUser != null && userSession.getCurrentUser() != null) {
            OtherUser user = otherUser;
            if (user.isFakeUser && user.fakeType == -1002) {
                analytics.type = analytics.getFakeType(user);
            }
            analytics.logEvent(otherUser != null && otherUser.isFakeUser ? "message_from_bot" : "message_open");
            updateActionBar();
            // Consuming the system window insets here stops the root's children from receiving
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (insetsView, compat) -> {
                Log.v("TEST", "insets:chat:" + compat.getSystemWindowInsetBottom());
                return compat.consumeSystemWindowInsets();
            });
            // Dispatch mode 0 is DISPATCH_MODE_STOP, so the IME animation is not passed on to the
            // input section's children.
            WindowInsetsAnimationCompat.Callback imeAnimationCallback = new WindowInsetsAnimationCompat.Callback(0) {
                @Override
                public void onEnd(WindowInsetsAnimationCompat animation) {
                    // Cleared first so the toggleSmiles call below is not ignored.
                    keyboardAnimating = false;
                    // Nothing moves while the wallet screen is on top, after the views are gone,
                    // or while the captcha shows.
                    if (!(router.fragmentStack.getCurrentFragment() instanceof WalletFragment) && inputSection != null && swipeRefresh != null) {
                        if (questionBubble != null && meetingInfo != null && !captchaController.isShowing()) {
                            Log.v("TEST",
                                    "detectKeyboardHeightMode:" + pendingKeyboardHeightDetect + " smilesIsActive:" + smilesActive
                                    + " isSoftKeyboardVisible:" + softKeyboardVisible);
                            // A keyboard that finished opening while the panel is active replaces
                            // the panel, which is hidden without moving the views.
                            if (softKeyboardVisible && smilesActive) {
                                toggleSmilesPanel(true, false);
                            }
                            boolean active = smilesActive;
                            if (!active) {
                                if (softKeyboardVisible) {
                                    // When the last progress frame reported less than the known
                                    // keyboard height, the known height plus bottomInset is
                                    // used instead, so the input ends fully above the keyboard.
                                    // Example: softKeyboardHeight 780 with an inset of 600 gives
                                    // 780 + offset, and the translation becomes -780.
                                    if (imeBottomInset < softKeyboardHeight) {
                                        imeBottomInset = softKeyboardHeight + bottomInset;
                                    }
                                    translateInput((imeBottomInset - bottomInset) * -1);
                                    inputRaised = true;
                                    return;
                                }
                                // With the keyboard down and the panel closed, every shifted view
                                // goes back to rest, the meeting info to its baseline offset.
                                inputSection.setTranslationY(0.0F);
                                quoteContainer.setTranslationY(0.0F);
                                swipeRefresh.setTranslationY(0.0F);
                                swipeRefresh.setPadding(swipeRefresh.getPaddingLeft(), 0,
                                        swipeRefresh.getPaddingRight(), swipeRefresh.getPaddingBottom());
                                questionBubble.setTranslationY(0.0F);
                                meetingInfo.setTranslationY(meetingInfoOffset);
                                chatUnreadBadge.setTranslationY(0.0F);
                                View limit = limitContainer;
                                if (limit != null) {
                                    limit.setTranslationY(0.0F);
                                }
                                if (vipPromoStub != null) {
                                    vipPromoStub.setTranslationY(0.0F);
                                }
                                vipMessagesPromoSmall.setTranslationY(0.0F);
                                vipChatActivatedContainer.setTranslationY(0.0F);
                                inputRaised = false;
                                if (quotedMessage != null && TextUtils.isEmpty(quotedMessage.message)
                                        && TextUtils.isEmpty(messageInput.getText())) {
                                    sendButton.setImageResource(R.drawable.ic_chat_send_gift);
                                    sendButton.setTag("gift");
                                }
                            } else if (pendingKeyboardHeightDetect && active) {
                                // keyboard height is known now: switch from the keyboard to the smiles panel
                                pendingKeyboardHeightDetect = false;
                                // smilesActive is reset so toggleSmiles flips it back on and takes
                                // the keyboard-visible path, swapping the keyboard for the panel
                                // at the measured height; the keyboard is also hidden again 150 ms
                                // later.
                                smilesActive = !active;
                                toggleSmiles();
                                mainHandlerHolder.handler.postDelayed(
                                        () -> KeyboardUtils.hideKeyboardForView(getActivity(), 0, messageInput), 150L);
                            }
                        }
                    }
                }

                @Override
                public void onPrepare(WindowInsetsAnimationCompat animation) {
                    // Marks the animation as running so toggleSmiles ignores taps until onEnd.
                    keyboardAnimating = true;
                }

                @Override
                public WindowInsetsCompat onProgress(WindowInsetsCompat compat, List<WindowInsetsAnimationCompat> runningAnimations) {
                    if (!(router.fragmentStack.getCurrentFragment() instanceof WalletFragment) && inputSection != null && swipeRefresh != null) {
                        if (questionBubble != null && meetingInfo != null && quoteContainer != null && !captchaController.isShowing()) {
                            Insets insets = compat.getInsets(WindowInsetsCompat.Type.ime());
                            imeBottomInset = insets.bottom;
                            // Views follow the keyboard frame by frame only while the keyboard is
                            // not known to be up and raised, and never while the panel is active,
                            // because the panel already holds them at keyboard height.
                            if (!softKeyboardVisible || !inputRaised) {
                                if (!smilesActive) {
                                    int bottom = insets.bottom;
                                    int offset = bottomInset;
                                    // Only the part of the IME inset above bottomInset moves
                                    // the views. Example: inset 900 with offset 120 translates by
                                    // -120 - 780 = -900 + 120, that is -780; an inset at or below
                                    // the offset resets to 0.
                                    if (bottom > offset) {
                                        translateInput((bottom - offset) * -1);
                                        return compat;
                                    }
                                    translateInput(0.0F);
                                }
                            }
                        }
                    }
                    return compat;
                }

                @Override
                public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation,
                        WindowInsetsAnimationCompat.BoundsCompat bounds) {
                    return bounds;
                }
            };
            // The callback is set on the input section, so it receives the IME animations that
            // reach that view.
            ViewCompat.setWindowInsetsAnimationCallback(rootView.findViewById(R.id.input_section), imeAnimationCallback);
            // The order matters: setupMessageList finds swipeRefresh, which setupSendButton pads;
            // setupInput finds inputSection and messageInput; setupSendButton finds sendButton,
            // which the text watcher and setupVipChat use.
            setupMessageList();
            setupInput();
            setupSendButton();
            setupAttachButton();
            setupStickers();
            OtherUser partner = otherUser;
            if (partner != null) {
                loadUserInfo(partner);
                partner = otherUser;
                // Service partners get no input except uid 3, and uid 3 keeps it only for premium
                // users; a deleted partner also gets no input.
                if ((!partner.isService || partner.uid == 3L) && !partner.isDeleted()) {
                    partner = otherUser;
                    if (partner.isService && partner.uid == 3L && !currentUser.isStar) {
                        inputSection.setVisibility(View.GONE);
                    }
                } else {
                    inputSection.setVisibility(View.GONE);
                }
            } else {
                inputSection.setVisibility(View.GONE);
            }
            ((TextView) (quoteContainer = rootView.findViewById(R.id.quote_container))
                    .findViewById(R.id.quote_name)).setText(getTitle());
            // The quote box is found here, after the setup methods, so until then
            // toggleSmilesPanel's null check skips its work.
            quoteContainer.findViewById(R.id.quote_close_btn).setOnClickListener(this::onQuoteClose);
            hideKeyboard();
            if (otherUser.isDeleted()) {
                mainHandlerHolder.handler.postDelayed(this::showDeletedUser, 400L);
            }
            // The stored VIP flag decides whether setupVipChat shows the active state or the
            // offer.
            vipChatActive = otherUser.isVipChat;
            setupVipChat();
            return;
        }
        mainHandlerHolder.handler.postDelayed(() -> {
            if (UserHomeActivity.getInstance() != null) {
                UserHomeActivity.getInstance().onBackPressed();
            }
        }, 100L);
    }

    /**
     * Redraws all items and scrolls to the newest 100 ms later, after the redraw.
     */
    public void refreshMessages() {
        RecyclerView.Adapter adapter = messageAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            mainHandlerHolder.handler.postDelayed(this::scrollAfterRefresh, 100L);
        }
    }

    /**
     * An open stickers panel counts as the keyboard: it is closed, the views are lowered, and
     * nothing else happens. Otherwise the keyboard is hidden and an open question picker is
     * closed.
     */
    public void hideKeyboard() {
        if (isAdded() && getActivity() != null) {
            View input = messageInput;
            if (input != null) {
                if (smilesActive) {
                    smilesActive = false;
                    toggleSmilesPanel(true, true);
                    return;
                }
                input.clearFocus();
                KeyboardUtils.hideKeyboardForView(getActivity(), 0, messageInput);
                if (questionsShown) {
                    rootView.findViewById(R.id.question_stub_container).setVisibility(View.GONE);
                    DisplayUtil.setQuestionsMode(getActivity(), false);
                    questionsShown = false;
                }
            }
        }
    }

    public void markMessagesRead() {
        chatViewModel.navigateToUser(otherUser);
    }

    /**
     * Ignored while a load is running or the list is missing; otherwise it shows the spinner and
     * restarts paging from the newest page by resetting loadedCount.
     */
    public void reloadData() {
        Log.e("TEST", "about to update (reset) data");
        SwipeRefreshLayoutBottom refreshLayout = swipeRefresh;
        if (refreshLayout != null && messagesList != null && !loading) {
            refreshLayout.setRefreshing(true);
            loading = true;
            messageLoader.loadedCount = 0;
            loadNextPage();
        }
    }

    /**
     * Near the newest end it jumps to position 0, clears the unread count and marks the messages
     * read; otherwise it adds one unread message for the badge.
     */
    public void scrollToNewMessage() {
        if (isScrolledToLatest()) {
            messagesList.scrollToPosition(0);
            unreadCounter = 0;
            messageLoader.markReadInBackground();
        } else {
            unreadCounter++;
        }
        updateUnreadBadgeText();
    }

    /**
     * Sends one message from this user. It hides the helper bubbles, applies the non-premium send
     * limits, logs analytics, builds a local ChatMessage with a temporary id and attachment JSON,
     * and then either adds it locally as restricted or posts a SendMessageTask for the real send.
     */
    public void sendMessage(String text, ArrayList attachments, boolean fromHelp) {
        if (isAdded() && getActivity() != null) {
            // Setting this to now lets the next keystroke send a typing notification at once.
            typingNotifyTime = System.currentTimeMillis();
            questionBubble.setVisibility(View.GONE);
            meetingInfo.setVisibility(View.GONE);
            hideBotAbuse();
            // A non-premium user without mutual like or VIP, writing to a non-service partner, is
            // limited when the partner has fakeType -1002, the contacts quota is 0, or in
            // free-chat mode no chats are left on a chat not started today.
            if (!userSession.getCurrentUser().isStar) {
                OtherUser user = otherUser;
                if (!user.mutualLike && !vipChatActive && !user.isService && (user.fakeType == -1002
                        || featureFlags.isContactsLimitEnabled() && remoteConfigManager.getContactsLeft() == 0
                        || !chatStartedToday && (currentUser.isFromRussia() || featureFlags.isFreeChatsLimitEnabled()) && currentUser.chatleft == 0)) {
                    // A partner with fakeType -1002, or free-chat mode without sending under
                    // restriction, leads to the paywall and stops here; in any other limited case
                    // the message is kept locally as restricted.
                    if (otherUser.fakeType == -1002 || !featureFlags.isSendWithRestrictionEnabled()
                            && (currentUser.isFromRussia() || featureFlags.isFreeChatsLimitEnabled())) {
                        hideKeyboard();
                        router.showMessagesLimitPaywall(this, otherUser);
                        // For the -1002 type the same message is resent as soon as the user
                        // becomes premium or paying for this contact is reported, and each
                        // observer removes itself after the resend.
                        if (otherUser.fakeType == -1002) {
                            // resend once the user becomes premium or pays for this contact
                            userSession.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<User>() {
                                @Override
                                public void onChanged(User me) {
                                    if (me.isStar) {
                                        sendMessage(text, attachments, fromHelp);
                                        UserHomeActivity.getInstance().invalidateOptionsMenu();
                                        userSession.getUserLiveData().removeObserver(this);
                                    }
                                }
                            });
                            chatViewModel.favoriteUser.observe(getViewLifecycleOwner(), new Observer<OtherUser>() {
                                @Override
                                public void onChanged(OtherUser paidUser) {
                                    if (paidUser != null) {
                                        sendMessage(text, attachments, fromHelp);
                                        chatViewModel.favoriteUser.removeObserver(this);
                                    }
                                }
                            });
                        }
                        return;
                    }
                    // The limited message is stored locally with the restriction flag, so the
                    // limit banner is hidden to avoid showing the limit twice.
                    messagesRestricted = true;
                    View limit = limitContainer;
                    if (limit != null) {
                        limit.setVisibility(View.GONE);
                    }
                    limitShown = false;
                }
            }
            // An empty adapter means this is the chat's first message, logged with whether a
            // suggested question sent it.
            if (messageAdapter.getItemCount() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("type_by", fromHelp ? "help" : "self");
                analytics.logEvent("send_first_message", bundle);
            }
            Bundle bundle = new Bundle();
            bundle.putString("from_section", fromSectionTag);
            bundle.putString("is_fake", String.valueOf(otherUser.isFakeUser ? 1 : 0));
            bundle.putString("is_quick", featureFlags.isQuickMessagesAvailable(currentUser.age, currentUser.sexId) ? "1" : "0");
            OtherUser user = otherUser;
            if (user.fakeType == -1002) {
                bundle.putString("type", analytics.getFakeType(user));
            }
            analytics.logEvent(quotedMessage == null ? "send_message_try" : "send_message_quote_try", bundle);
            ChatMessage message = new ChatMessage();
            message.type = 1;
            message.isRead = 1;
            // time and timestamp are whole Unix seconds, the form the stored-message queries sort
            // by.
            message.time = String.valueOf(System.currentTimeMillis() / 1000L);
            message.timestamp = System.currentTimeMillis() / 1000L;
            message.message = text;
            message.sent = false;
            message.sendInProgress = true;
            message.lastSendingTryTime = System.currentTimeMillis();
            // The temporary id is the newest stored muid plus a random value from 0 to 999,999,
            // for example 5,000 + 250,000 = 255,000. Without stored messages it is that random
            // value plus 2,000,000,000, which stays below Integer.MAX_VALUE (2,147,483,647). mid,
            // muid and newMsgId all get the same value.
            ChatMessage lastMessage = (ChatMessage) new Select().from(ChatMessage.class).where("otherUser = ?", otherUser.getId())
                    .limit(1).orderBy("timestamp DESC").executeSingle();
            // temporary local id until the server assigns one
            if (lastMessage != null) {
                message.mid = message.muid = lastMessage.muid + (int) (Math.random() * 1E06);
            } else {
                message.mid = message.muid = (int) (Math.random() * 1E06) + 2000000000;
            }
            message.newMsgId = message.mid;
            // Attachments are kept as a list and also serialised to attachData: type 2 images
            // write their type name, url and photoId, type 3 stickers write their type name and
            // id, and other types are left out. An empty array leaves attachData unset.
            if (attachments != null) {
                message.attachList = new CopyOnWriteArrayList<>(attachments);
                try {
                    JSONArray array = new JSONArray();
                    int size = attachments.size();
                    for (int i = 0; i < size; i++) {
                        Attachment attachment = (Attachment) attachments.get(i);
                        JSONObject object = new JSONObject();
                        int type = attachment.type;
                        if (type == 2) {
                            object.put("type", attachment.typeName());
                            object.put("url", attachment.content());
                            // photoId takes the value of getSize() on the image attachment, as
                            // written here.
                            object.put("photoId", ((ImageAttachment) attachment).getSize());
                            array.put(object);
                            analytics.logEvent("Personal_message_Send_photo");
                            continue;
                        }
                        if (type == 3) {
                            object.put("type", attachment.typeName());
                            object.put("id", ((StickerAttachment) attachment).getStickerId());
                            array.put(object);
                        }
                    }
                    Log.v("ActiveAndroid", "attachData:" + array.toString());
                    if (array.length() > 0) {
                        message.attachData = array.toString();
                    }
                } catch (Exception e) {
                    // A JSON error drops the whole send without a message or error shown.
                    return;
                }
            }
            if (getActivity() != null) {
                AbstractUser partner = otherUser;
                if (partner != null) {
                    String login = partner.login;
                    // A restricted message gets restrictionType 1 when sending under restriction
                    // is enabled, which hides both VIP promos; otherwise the promo is recomputed.
                    // Either way it is added to the list with showRestrictions, marked not in
                    // progress and never posted to the server.
                    if (messagesRestricted) {
                        if (featureFlags.isSendWithRestrictionEnabled()) {
                            message.restrictionType = 1;
                            View promoStub = vipPromoStub;
                            if (promoStub != null) {
                                promoStub.setVisibility(View.GONE);
                            }
                            View promoSmall = vipMessagesPromoSmall;
                            if (promoSmall != null) {
                                promoSmall.setVisibility(View.GONE);
                            }
                        } else {
                            updateVipPromo();
                        }
                        message.showRestrictions = true;
                        message.sendInProgress = false;
                        message.otherUser = otherUser;
                        analytics.setPremiumSource(PaywallSource.PREMIUM_AFTER_SEND_MESSAGE);
                        messageAdapter.prependMessage(message);
                        messagesList.scrollToPosition(0);
                        quotedMessage = null;
                        return;
                    }
                    // The real send is posted to the main handler with everything SendMessageTask
                    // needs to send the message or retry it.
                    mainHandlerHolder.handler.post(new SendMessageTask(this, message, login, fromHelp, text, attachments));
                }
            }
        }
    }

    /**
     * The bluetooth request (code 5) is recorded as asked before the base class checks it, which
     * lets hasCallPermissions stop requiring bluetooth afterwards.
     */
    @Override
    public boolean checkPermission(String permission, int requestCode) {
        if (requestCode == 5) {
            remoteConfigManager.setBluetoothPermissionAsked();
        }
        return super.checkPermission(permission, requestCode);
    }

    /**
     * Disables interaction as well, before the VIP purchase flag is stored.
     */
    public void setBuyVipOnStart(boolean buyVipOnStart) {
        setInteractionEnabled(false);
        this.buyVipOnStart = buyVipOnStart;
    }

    public void setFromContactList(boolean fromContactList) {
        this.fromContactList = fromContactList;
    }
}
