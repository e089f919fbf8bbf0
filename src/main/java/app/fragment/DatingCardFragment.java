/*
 * Drives a swipeable stack of other users' cards. A fragment-scoped search view model feeds user
 * lists into a cards adapter bound to a fling-swipe view, and each left or right card exit records
 * the reaction, posts the user to a chat view model and reports analytics. A tutorial step
 * counter, restored from preferences and treated as finished at 4 or more, gates the menu, card
 * touch and later prompts; it moves forward through delayed main-thread callbacks into
 * showTutorialStep. onViewCreated creates the adapter and inflates the action buttons, so the
 * card, button and tutorial paths depend on it having run first.
 */
package app.fragment;

import app.util.AppHandlers;
import app.user.CurrentUser;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import analytics.PaywallSource;

import app.base.fragment.BaseFragment;
import app.binding.SwipeCardsBinding;
import app.catalog.AppPreferences;
import app.chat.ChatFragment;
import app.chat2.ChatViewModel;
import app.event.BottomNavigationController;
import app.event.ProfileNavigator;
import app.event.ScreenTag;
import app.event.SessionManager;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.profile.cards.CardBinder;
import app.profile.cards.CardsAdapter;
import app.push.DisplayUtil;
import app.push.SnackbarPresenter;
import app.sticker.viewmodel.StickerViewModel;
import app.ui.fragments.DefaultSortOrder;
import app.user.callbacks.UserActionListener;
import app.util.AppUtils;
import app.util.ScreenFactory;
import app.viewmodel3.OtherUserViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import factories.ComponentFactory;

import app.search2.SearchViewModel;

import java.util.ArrayList;

import mapping.ResultMapper;

import app.navigation.FragmentNavigator;

import notification.NotificationViewModel;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.customsnackbar.Snackbar;
import ru.zendavex.view.flingcard.flingswipe.SwipeFlingAdapterView;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.search.SearchFilterModel;

import stats.CounterStats;


/**
 * Card taps come back through the UserActionListener methods below because the adapter is created
 * with this fragment as its listener; several state fields are shared between those callbacks, the
 * fling listener and the tutorial chain.
 */
@AndroidEntryPoint
public class DatingCardFragment extends HiltFragment implements UserActionListener
{
    public ComponentFactory cardAdapterFactory;
    public ScreenFactory screenFactory;
    public SnackbarPresenter snackbarPresenter;
    ProfileNavigator profileRouter;
    public FragmentNavigator navigator;
    public PaymentManager paymentRouter;
    public BottomNavigationController bottomNavigation;
    public AppUtils appUtils;
    /**
     * Scoped to this fragment, unlike the activity-scoped view models. It owns the card list, the
     * loading flag, the reaction history used by the revert button and the match result observed
     * by onPurchaseResult.
     */
    private ui.search.SearchViewModel datingViewModel;
    private StickerViewModel sympathyViewModel;
    /**
     * Null until inflateActionButtons runs at the end of onViewCreated; the tutorial and
     * list-update paths read it without a null check.
     */
    private ViewDataBinding actionButtonsBinding;
    private CardsAdapter cardAdapter;
    /**
     * Shared with the activity; its results only raise filterChanged here, and the current filter
     * is read back from it whenever cards are reloaded.
     */
    private SearchViewModel searchFilterViewModel;
    private OtherUserViewModel userViewModel;
    private ChatViewModel userLikeViewModel;
    public SessionManager sessionManager;
    public BillingManager paymentContext;
    private NotificationViewModel notificationViewModel;
    public Context appContext;
    public ResultMapper cardStackConfig;

    /**
     * While true, the search menu item consumes its tap without opening the filter screen.
     */
    private boolean searchBlocked = false;

    /**
     * Kept at alpha 0.8 while there is nothing to undo; any card exit raises it to 1, and
     * onRevertClick lowers it again when the last history entry is used.
     */
    private View revertButton;

    /**
     * Copied from performSwipe's argument just before the swipe is triggered, so the exit
     * callbacks can forward it to onUserLiked.
     */
    private boolean swipeFromButton = false;

    /**
     * Raised by onSearchFilterChanged and consumed either by applyInsetPadding, which reloads with
     * the new filter, or by a non-tutorial list update. While it is raised, an empty result list
     * is not logged as an empty screen.
     */
    private boolean filterChanged;

    /**
     * Makes the delayed like-motivation snackbar scheduled only on the first non-empty list that
     * arrives outside tutorial step 0.
     */
    private boolean firstSwipeHint = true;

    /**
     * Source value sent with each like report: swipeCard sets 1 before a button swipe, and each
     * card exit resets it to 2, so drags and dismissUserCard swipes report 2.
     */
    private int likeSource = 2;

    // шаг обучения; 4 и больше - обучение пройдено
    private int tutorialStep = 0;

    /**
     * Set when the fragment is hidden because another bottom tab was picked; the next unhide
     * reloads the cards and clears it.
     */
    private boolean resumeFromHidden = false;

    /**
     * Static, so it is shared by every instance; onCreateView turns the promo flag off while it is
     * false.
     */
    public static boolean sTutorialShown;

    /**
     * Usable card height computed in onViewCreated; passed to the adapter and used to size the
     * step-three arrow animation.
     */
    private int cardStackHeight;

    /**
     * Limits the privacy-page check in onRightCardExit to one time per instance after the
     * tutorial. onScrollProgress may set it early at tutorial end, and showProfileFillPromo clears
     * it again when that promo is shown.
     */
    private boolean limitPromptShown = false;

    /**
     * Sets base-fragment layout flags that apply before the view exists; shadowColor is later
     * replaced when the new-layout tutorial finishes.
     */
    public DatingCardFragment()
    {
        useHeaderInset = true;
        useCustomPadding = true;
        applyBottomPaddingOnInsets = true;
        savedAnimationRes = 0xffffff;
        shadowColor = 0x01ffffff;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_dating_card;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The action bar is shared with other screens, so it is rebuilt on every unhide; cards are
     * reloaded only when the fragment was hidden by a tab switch.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        if (!hidden)
        {
            refreshActionBar();
            if (cardAdapter != null && resumeFromHidden)
            {
                refreshCards();
                resumeFromHidden = false;
            }
        }
        else
        {
            // Being hidden while the dating tab is still selected, for example under another
            // screen, keeps the current cards; hiding by a tab switch marks them for reload.
            if (bottomNavigation.selectedMenuItemId != R.id.action_datings)
                resumeFromHidden = true;
        }
    }

    /**
     * Item ids come from onPrepareMenu: 1 search, 2 top-card profile dialog, 3 support chat, 4
     * sympathy, which is handled by its action view instead. During the new-layout tutorial no
     * item acts and false is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (AppFlags.isNewDatingLayout() && tutorialStep < 4)
            return false;

        Log.v("TEST", "MenuItem:" + menuItem);
        // With the avatar flag on, a tap while interaction is locked is swallowed. Any item other
        // than search locks interaction at once; search locks itself only when it actually opens.
        if (AppFlags.isAvatarEnabled())
        {
            if (!isInteractionEnabled())
                return true;
            if (menuItem.getItemId() != 1)
                setInteractionEnabled(false);
        }

        // The home button shows the avatar when the flag is on, so tapping it opens the start
        // screen under the profile tag.
        if (AppFlags.isAvatarEnabled() && isTopOfStack() && menuItem.getItemId() == android.R.id.home)
        {
            BaseFragment userListScreen = screenFactory.createStartScreen();
            userListScreen.useHeaderInset = false;
            router.openFragment(userListScreen, ScreenTag.MY_PROFILE_TAG);
            return true;
        }
        else if (menuItem.getItemId() == 1)
        {
            if (isInteractionEnabled() && !searchBlocked)
            {
                setInteractionEnabled(false);
                openSearchSettings();
                Bundle params = new Bundle();
                params.putString("from_section", "filter_dating");
                analytics.logEventAll("tap_icon", params);
            }
            return true;
        } else if (menuItem.getItemId() == 2)
        {
            // The dialog opens for the top card only; items 2 and 3 still fall through and return
            // false after acting.
            if (cardAdapter != null && cardAdapter.getCount()>0) {
                OtherUser topUser = cardAdapter.getItem(0);
                if (topUser != null) {
                    navigator.showUserDialog(this, topUser, 12);
                }
            }
        } else if (menuItem.getItemId() == 3)
        {
            appUtils.openSupportChat(router, "dating_game");
            Bundle params = new Bundle();
            params.putString("from_section", "support");
            analytics.logEventAll("tap_icon", params);
        }

        return false;
    }

    /**
     * After the tutorial, every resume reloads the stack from the current filter. During the
     * tutorial the cards are kept, so the card the tutorial is pointing at does not change.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (!isHidden())
            refreshActionBar();

        if (tutorialStep >= 4)
            refreshCards();
    }

    /**
     * Rebuilds the items on every prepare, with the ids that onOptionsItemSelected switches on.
     * The support item appears only for star users when its flag is on, and search always appears.
     * Either the sympathy badge item or the profile item is added.
     */
    @Override
    public boolean onPrepareMenu(Menu menu) {

        if (AppFlags.isSupportMenuEnabled() && CurrentUser.getUser() != null && CurrentUser.getUser().isStar)
            menu.add(0, 3, 0, getString(R.string.str_write_to_support)).setIcon(R.drawable.ic_support).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(0, 1, 0, getString(R.string.str_action_bar_menu_title_search)).setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_search_settings)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        if (!AppFlags.isAvatarEnabled() && AppFlags.isSympathyEnabled())
        {

            // The sympathy item uses an inflated action view, so its clicks go to
            // onSympathyMenuClick instead of onOptionsItemSelected.
            LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View menuArea = inflater.inflate(R.layout.action_bar_menu_item_sympathy, null);

            menu.add(0, 4, 0, getString(R.string.str_menu_sympathy)).setActionView(menuArea).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            TextView indexCirc = menuArea.findViewById(R.id.new_sympathy_badge);

            try
            {
                if (sympathyViewModel == null)
                    sympathyViewModel = new ViewModelProvider(requireActivity()).get(StickerViewModel.class);
                // Observers are removed before observing because prepare runs repeatedly; without
                // this, each call would add one more badge updater. Any failure is only recorded
                // to Crashlytics, and the item stays without live updates.
                sympathyViewModel.liveData.removeObservers(getViewLifecycleOwner());
                sympathyViewModel.liveData.observe(getViewLifecycleOwner(), counterResponse ->
                {
                    updateSympathyBadge(indexCirc, counterResponse);
                });

            } catch (Exception ex)
            {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            menuArea.setOnClickListener(this::onSympathyMenuClick);
        } else
            menu.add(0, 2, 0, getString(R.string.str_action_bar_menu_user_profile)).setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_profile_popup_menu_icon)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        // Loads the avatar with a circle crop into the action bar icon; nothing is loaded when the
        // URL is empty.
        if (AppFlags.isAvatarEnabled()) // заменяем лого на аватар
        {
            String url = CurrentUser.getUser().getAvatar();
            if (!TextUtils.isEmpty(url))
            {
                Glide.with(this).asDrawable().transform(new CircleCrop()).load(url).into(new CustomTarget<Drawable>()
                {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
                    {
                        ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();

                        actionBar.setIcon(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder)
                    {

                    }
                });
            }
        }
        return true;
    }


    /**
     * Non-star users see the largest of three counts; star users see only the new-like count.
     * Example: likeNewCount 3, likedMeCount 7, likeMeCount 5 shows 7 for a non-star and 3 for a
     * star. A value of 0 hides the badge but keeps its space, and 150 is shown as "99+".
     */
    private void updateSympathyBadge(TextView indexCirc, CounterStats counterResponse)
    {
        User user = CurrentUser.getUser();
        int counter = counterResponse.likeNewCount;
        if (!CurrentUser.getUser().isStar)
            counter = Math.max(counter, Math.max(user.likedMeCount, counterResponse.likeMeCount));
        if (counter > 0)
            indexCirc.setVisibility(View.VISIBLE);
        else
            indexCirc.setVisibility(View.INVISIBLE);

        indexCirc.setText(counter < 100 ? String.valueOf(counter) : "99+");
    }

    /**
     * Opens the sympathy screen from the action bar, logs it, and locks interaction so a second
     * tap cannot open it twice.
     */
    private void onSympathyMenuClick(View view)
    {
        if (isInteractionEnabled())
        {
            BaseFragment messageFragment = screenFactory.createSympathyScreen("dating_menu");
            router.openFragment(messageFragment, ScreenTag.SYMP_TAG);
            Bundle params = new Bundle();
            params.putString("from", "dating");
            analytics.logEventAll("show_likes", params);
            setInteractionEnabled(false);
        }
    }

    /**
     * The event value is cast to OtherUser, so this observer assumes the shared user-state stream
     * carries only that type.
     */
    private void onCurrentUserChanged(Event userEvent)
    {
        dismissUserCard((OtherUser) userEvent.getValue());
    }

    private void dismissUserCard(OtherUser user)
    {
        CardsAdapter adapter2 = cardAdapter;
        // Before the tutorial ends, every such event lets the top card be dragged again when one
        // exists, even if the event's user is not on the top card.
        if (tutorialStep < 4 && ((SwipeCardsBinding) binding).cardStack.getTopCardListener() != null)
            setControlsEnabled(false);

        // The tutorial touch change above runs even when there are no cards; only the swipe that
        // follows needs a card.
        if (adapter2 == null || adapter2.getCount() == 0)
            return;

        AbstractUser topCard = adapter2.getItem(0);

        // свайпаем карту, только если это верхняя карта стека
        if (user != null && topCard != null && topCard.uid == user.uid)
        {
            performSwipe(user, 2, false /*fromButton*/);
        }
    }

    /**
     * Receives each list from the dating view model. It replaces the adapter contents first, then
     * picks one branch: an empty list, the first tutorial start, or a normal update.
     */
    private void onCardListUpdated(ArrayList<OtherUser> users)
    {
        CardsAdapter adapter2 = cardAdapter;
        adapter2.setUsers(users);
        // Every list update lets the top card be dragged. Only the tutorial-start branch below
        // holds it here.
        setSwipeEnabled(false);
        if (users.isEmpty())
        {
            // The empty screen is logged only when the adapter is also empty and the empty result
            // did not come from a filter change.
            if (adapter2.getCount() == 0 && !filterChanged)
            {
                analytics.logEvent("scr_dating_empty");
            }
        } else if (tutorialStep == 0)
        {
            // A listener that returns true consumes every touch on the hint or like area, so the
            // user cannot act on the card until the scripted tutorial steps release it.
            if (!AppFlags.isNewDatingLayout())
                ((SwipeCardsBinding) binding).swipeHintView.setOnTouchListener((v, event) -> true);
            else
                ((SwipeCardsBinding) binding).likeTouchArea.setOnTouchListener((v, event) -> true);
            setControlsEnabled(true);
            // The 50 ms delay lets the new cards bind before step one reads the top card. The
            // early return leaves filterChanged untouched for this update.
            AppHandlers.mainHandler.postDelayed(this::showHintStepOne, 50);
            actionButtonsBinding.getRoot().setVisibility(AppFlags.isNewDatingLayout() ? View.VISIBLE : View.GONE);
            return;
        } else
        {
            // Schedules the motivation snackbar once, one second after the first real list.
            if (firstSwipeHint)
            {
                AppHandlers.mainHandler.postDelayed(this::showLikeMotivationLater, 1000);
                firstSwipeHint = false;
            }
            // Restores the button bar after the tutorial, because tutorial start and the
            // old-layout tutorial end both set it to GONE.
            if (tutorialStep >= 4 && actionButtonsBinding.getRoot().getVisibility() == View.GONE)
                actionButtonsBinding.getRoot().setVisibility(View.VISIBLE);
        }
        filterChanged = false; // сбрасываем флаг изменения фильтров
    }

    private void showLikeMotivationLater()
    {
        showLikeMotivation();
    }

    /**
     * result.first is required for anything to happen: the stack is cleared and redrawn and the
     * view model steps back. When result.second is also true, the likes-limit paywall is tracked
     * and the elite payment flow starts. Without an adapter, nothing happens.
     */
    private void onPurchaseResult(Pair<Boolean, Boolean> result)
    {
        if (result.first)
        {
            CardsAdapter adapter2 = cardAdapter;
            if (adapter2 != null)
            {
                adapter2.clear();
                ((SwipeCardsBinding) binding).cardStack.refresh();
                datingViewModel.goBack();
                if (result.second)
                {
                    CurrentUser.trackPaywall(PaywallSource.PREMIUM_LIKES_LIMIT_REACHED);
                    paymentRouter.startPayment(paymentContext, PaymentService.PAYMENT_SERVICE_ELITE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // AppFlags reads from remoteConfigManager, so it is assigned before any of the flag checks
        // that follow.
        AppFlags.config = remoteConfigManager;
        if (AppFlags.isAvatarEnabled())
            isSplitScreen = true;

        if (!sTutorialShown)
            AppFlagsExtra.promoEnabled = false;

        // These view models come from the activity and are shared with other screens, so events
        // raised elsewhere, such as a user state change or a filter change, reach this fragment.
        userViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        userViewModel.userStateALive.observe(getViewLifecycleOwner(), this::onCurrentUserChanged);

        searchFilterViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        searchFilterViewModel.results.observe(getViewLifecycleOwner(), this::onSearchFilterChanged);

        userLikeViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);

        notificationViewModel = new ViewModelProvider(requireActivity()).get(NotificationViewModel.class);


        // Runs even while hidden; onResume and onHiddenChanged call it again so the bar matches
        // whichever screen is visible.
        refreshActionBar();
        return rootView;
    }

    /**
     * Returns quietly when no activity instance exists. Otherwise it inflates a fresh logo layout
     * on each call and sets it as the custom view, choosing the new-year variant by flag.
     */
    public void refreshActionBar()
    {
        UserHomeActivity activity = UserHomeActivity.getInstance();
        if (activity != null)
        {
            ActionBar actionBar = UserHomeActivity.getInstance().getSupportActionBar();
            actionBar.show();

            ViewGroup actionbarLayout = (ViewGroup) LayoutInflater.from(appContext).inflate(AppFlags.isNewYearTheme()?R.layout.action_bar_with_new_year_logo:R.layout.action_bar_with_logo, null);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(actionbarLayout);


            // With the avatar flag on, the up indicator first shows a tinted profile icon, then is
            // replaced by the user's avatar at 30 dp with a circle crop once Glide delivers it.
            if (AppFlags.isAvatarEnabled()) // заменяем лого на аватар
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                String url = CurrentUser.getUser().getAvatar();
                actionBar.setHomeAsUpIndicator(viewUtil.getTintedDrawable(activity, R.drawable.ic_menu_my_profile));
                if (!TextUtils.isEmpty(url))
                {
                    int size = viewUtil.toPixels(activity, 30);
                    Glide.with(this).asDrawable().transform(new CircleCrop()).override(size, size).load(url).into(new CustomTarget<Drawable>()
                    {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
                        {
                            // The load finishes later, so the activity instance is checked again
                            // before the indicator is changed.
                            if (UserHomeActivity.getInstance() != null)
                                actionBar.setHomeAsUpIndicator(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder)
                        {

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets)
    {
        // Top margin of the card stack is the system-bar top inset, or the activity default when
        // that inset is 0, plus the status bar height. Example: an inset of 0 with a default of 24
        // and a status bar of 63 gives 87. The layout params are changed in place.
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) ((SwipeCardsBinding) binding).cardStack.getLayoutParams();
        cardLayoutParams.topMargin = (statusBars.top > 0 ? statusBars.top : UserHomeActivity.defaultTopInset) + systemBarHelper.getStatusBarHeight(getActivity());
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Used here to apply a pending filter change: the adapter is emptied and the view model
     * reloads with the shared filter, then the flag is cleared and the change logged. With the
     * avatar flag on, interaction is locked first.
     */
    @Override
    public void applyInsetPadding()
    {
        if (AppFlags.isAvatarEnabled())
            setInteractionEnabled(false);

        if (filterChanged)
        {
            cardAdapter.clear();
            datingViewModel.applyFilter(searchFilterViewModel.getFilter());
            filterChanged = false;
            analytics.logEvent("dating_filter_change");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);


        // Created here, after the view exists, because the binding, the adapter and the observers
        // below all read from it.
        datingViewModel = new ViewModelProvider(this).get(ui.search.SearchViewModel.class);
        ((SwipeCardsBinding) binding).setIndex(datingViewModel.getPeopleCountValue());
        ((SwipeCardsBinding) binding).setBusy(datingViewModel.getLoadingFlag());

        if (AppFlags.isExtraButtonEnabled())
        {
            ((SwipeCardsBinding) binding).vipChatButton.setVisibility(View.VISIBLE);
            ((SwipeCardsBinding) binding).vipChatButton.setOnClickListener(this::onVipChatClick);
        }

        // The saved step decides whether the first list starts the tutorial (0) or shows cards
        // normally (4 or more).
        tutorialStep = appPreferences.getCardGameTutorialStep(); //берем сохраненное значение

        // Profile updates redraw the stack only when the updated user is on one of the two top
        // cards, since those are the ones that are laid out. Other users' updates are ignored.
        datingViewModel.profile.observe(getViewLifecycleOwner(), new Observer<Event>()
        {
            @Override
            public void onChanged(Event userEvent)
            {
                OtherUser user = (OtherUser) userEvent.getData();
                if (user != null)
                {
                    if (cardAdapter != null)
                    {
                        // обновляем стек, если пользователь - одна из двух верхних карт
                        boolean userUpdated = false;
                        if (cardAdapter.getCount() > 0)
                        {
                            AbstractUser adapterUser = cardAdapter.getItem(0);
                            if (adapterUser != null && user.uid == adapterUser.uid)
                                userUpdated = true;
                        }

                        if (cardAdapter.getCount() > 1)
                        {
                            AbstractUser adapterUser = cardAdapter.getItem(1);
                            if (adapterUser != null && user.uid == adapterUser.uid)
                                userUpdated = true;
                        }

                        if (userUpdated)
                        {
                            ((SwipeCardsBinding) binding).cardStack.refresh();
                            ((SwipeCardsBinding) binding).cardStack.requestLayout();
                        }
                    }
                }
            }
        });


        datingViewModel.usersData.observe(getViewLifecycleOwner(), this::onCardListUpdated);

        ((SwipeCardsBinding) binding).cardStack.setFlingListener(new SwipeFlingAdapterView.FlingListener()
        {
            @Override
            public void removeFirstObjectInAdapter()
            {

            }

            // Left exit is a dislike (action 2): the user is removed, recorded and posted, and the
            // report carries the current likeSource before it is reset. Overlays are cleared,
            // tutorial step 1 moves to step 2, and onReactionChanged runs even during the
            // tutorial.
            @Override
            public void onLeftCardExit(Object o)
            {
                if (o instanceof OtherUser)
                {
                    OtherUser user = (OtherUser) o;

                    cardAdapter.removeUser(user);
                    datingViewModel.onUserLiked(user, 2, swipeFromButton);
                    user.ownLike = 2;
                    userLikeViewModel.postFriendUser(user);

                    analytics.reportLikeEvent(2, likeSource, user.uid, "dating", router);
                    likeSource = 2;

                    if (revertButton != null)
                        revertButton.setAlpha(1f);
                }

                updateCardAlpha(0.0F);
                if (tutorialStep == 1)
                    showTutorialStep(2);
                onReactionChanged();
            }

            // Right exit is a like (action 1) and follows the same recording steps as the left
            // exit. It also decides on one follow-up prompt, and it counts the reaction only after
            // the tutorial.
            @Override
            public void onRightCardExit(Object o)
            {
                if (o instanceof OtherUser)
                {
                    OtherUser user = (OtherUser) o;
                    cardAdapter.removeUser(user);
                    datingViewModel.onUserLiked(user, 1, swipeFromButton);
                    user.ownLike = 1;
                    userLikeViewModel.postFriendUser(user);
                    analytics.reportLikeEvent(1, likeSource, user.uid, "dating", router);
                    likeSource = 2;
                    if (revertButton != null)
                        revertButton.setAlpha(1f);

                    // страница приватности показывается один раз после обучения, если у пользователя нет фото
                    boolean privacyPageShown = false;
                    // At most one privacy page per instance, and only after the tutorial: users
                    // without photos see it on their first like after the tutorial.
                    if (tutorialStep >= 4 && !limitPromptShown)
                    {
                        limitPromptShown = true;
                        if (!sessionManager.hasPhotos(CurrentUser.getUser()))
                        {
                            navigator.showPrivacyPage(DatingCardFragment.this);
                            privacyPageShown = true;
                        }
                    }

                    // The notification prompt is skipped when the privacy page was just shown, and
                    // otherwise appears only if both the dating and the general notification
                    // checks report off and the promo flag is on. Dating notifications are enabled
                    // right after it is shown.
                    if (!privacyPageShown && !notificationViewModel.isDatingNotificationEnabled() && !notificationViewModel.isNotificationsEnabled(getActivity()))
                    {
                        if (AppFlags.isPromoEnabled())
                        {
                            notificationViewModel.trackEvent("like");
                            navigator.showNotificationsSettings(DatingCardFragment.this, user);
                            notificationViewModel.enableDatingNotifications();
                        }
                    }
                }

                updateCardAlpha(0.0F);
                if (tutorialStep == 1)
                    showTutorialStep(2);

                // Tutorial likes are neither counted nor passed to onReactionChanged, unlike
                // dislikes.
                if (tutorialStep >= 4)
                {
                    swipeCount++;
                    onReactionChanged();
                }
            }

            // Loads more users only when the loader's moreCount is 1 and no search is already
            // running, so repeated calls while a load is in progress do nothing.
            @Override
            public void onAdapterAboutToEmpty(int i)
            {
                Log.v("TEST", "onAdapterAboutToEmpty:" + i);
                // догружаем карты, если поиск не идет
                if (datingViewModel.getSearchLoader().moreCount == 1 && !datingViewModel.getLoadingFlag().get())
                {
                    datingViewModel.tryRunSearch();
                }
            }

            // Drag progress drives the like and dislike overlays through updateCardAlpha.
            @Override
            public void onScroll(float v)
            {
                updateCardAlpha(v);
            }

            @Override
            public void onSwipeStarted()
            {
                // On the new layout, the first drag during step one ends the scripted hint: it
                // reveals the revert and chat buttons, plays their tutorial animations and hides
                // the like hint and the bubble.
                if (tutorialStep == 1 && AppFlags.isNewDatingLayout())
                {
                    View revertButton = actionButtonsBinding.getRoot().findViewById(R.id.revert_btn_container);
                    View chatButton = actionButtonsBinding.getRoot().findViewById(R.id.chat_btn_container);
                    revertButton.setVisibility(View.VISIBLE);
                    chatButton.setVisibility(View.VISIBLE);
                    viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadein_anim, ((SwipeCardsBinding) binding).likeHintView, 0, View.GONE);
                    actionButtonsBinding.getRoot().findViewById(R.id.vote_yes_btn_container).startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_scale_down_and_fade_in));
                    actionButtonsBinding.getRoot().findViewById(R.id.vote_no_btn_container).startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_fade_in));
                    revertButton.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_fade_out));
                    chatButton.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_fade_out));
                    viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadein_anim, ((SwipeCardsBinding) binding).tutorialBubbleNew, 0, View.GONE);
                }
            }
        });

        ((SwipeCardsBinding) binding).cardStack.setScreenWidth(viewUtil.getRealMetrics(getActivity()).widthPixels);
        ((SwipeCardsBinding) binding).cardStack.setScreenHeight(viewUtil.getRealMetrics(getActivity()).heightPixels);

        // Screen height minus the navigation bar, the status bar, the bottom menu and, when the
        // extra button is on, 56 dp. Example at density 3: 2340 − (126 + 63 + 168 + 168) = 1815
        // px.
        cardStackHeight = DisplayUtil.realMetrics.heightPixels - (viewUtil.getNavigationBarHeight(getActivity()) + systemBarHelper.getStatusBarHeight(getActivity()) + bottomNavigation.getBottomMenuHeight() + (AppFlags.isExtraButtonEnabled() ? DisplayUtil.dpToPx(56) : 0));

        // Seeds the adapter with any list the view model already holds, so a recreated view shows
        // the cards that were loaded before without a new search.
        cardAdapter = cardAdapterFactory.createCardsAdapter(datingViewModel.usersData.getValue() != null ? datingViewModel.usersData.getValue() : new ArrayList<>(), ((SwipeCardsBinding) binding).cardStack, cardStackHeight, this, cardStackConfig);

        ((SwipeCardsBinding) binding).cardStack.setAdapter(cardAdapter);

        // Tells the view model the stack's minimum count so its paging matches what the view keeps
        // in the adapter.
        datingViewModel.setPageIndex(((SwipeCardsBinding) binding).cardStack.getMinStackInAdapter());

        datingViewModel.getMatchResult().observe(getViewLifecycleOwner(), this::onPurchaseResult);
        ((SwipeCardsBinding) binding).filterButton.setOnClickListener(this::onFilterClick);
        // actionButtonsBinding and revertButton stay null until this inflates the stub, and a ViewStub can be
        // inflated only once per view.
        inflateActionButtons();
    }

    /**
     * Opens the filter screen and locks interaction, but only while interaction is enabled.
     */
    private void onFilterClick(View view)
    {
        if (isInteractionEnabled())
        {
            openSearchSettings();
            setInteractionEnabled(false);
        }
    }

    /**
     * Only raises the flag; the reload happens later in applyInsetPadding, so several filter
     * changes lead to a single reload.
     */
    public void onSearchFilterChanged(SearchFilterModel filter)
    {
        filterChanged = true;
    }


    private int swipeCount = 0;

    // вызывается на каждую оценку или свайп
    private void onReactionChanged()
    {
        if (tutorialStep >= 4)
        {
            int requestCount = appPreferences.getLikeFeedRequestCount(false);
            if (requestCount == 0)
                navigator.showFeedbackRequest(this);
            else
                showLikeMotivation();
        }
        // The total is incremented on every call and logged at the first reaction and every fifth
        // one. Example: counts 1, 5 and 10 send an event, while 7 does not.
        int counter = appPreferences.incrementVoteTotalCounter();
        if (counter == 1 || counter % 5 == 0)
        {
            Bundle params = new Bundle();
            params.putString("reaction_count", String.valueOf(counter));
            analytics.logEventAll("dating_reaction", params);
        }
    }

    /**
     * Reached from the last motivation snackbar; opens the sympathy screen and locks interaction.
     */
    private void onSympathyClick(View view)
    {
        if (isInteractionEnabled())
        {
            router.openFragment(screenFactory.createSympathyScreen("dating_like_motivation"), ScreenTag.SYMP_TAG);
            setInteractionEnabled(false);
        }
    }

    /**
     * Does nothing without a root view or a live activity. When another screen is on top, it
     * retries every second, and the stored count is decremented only when this screen is on top.
     */
    private void showLikeMotivation()
    {
        if (rootView != null && UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing())
        {
            if (!isTopOfStack())
            {
                AppHandlers.mainHandler.postDelayed(this::showLikeMotivationDelayed, 1000);
                return;
            }

            int count = appPreferences.decrementLikeMotivationCount();
            Log.v("TEST", "showLikeMotivation:" + count);

            // Only the counts listed in the switch have a message, so the other values simply use
            // up one decrement. Example: 45 shows text 2, 44 shows nothing, and a negative count
            // skips the switch.
            if (count >= 0)
            {
                int messageRes = 0;
                switch (count)
                {

                    case 50:
                        analytics.logEvent("scr_first_in_likes");
                        messageRes = R.string.str_like_motivation_text_1;
                        break;
                    case 45:
                        messageRes = R.string.str_like_motivation_text_2;
                        break;
                    case 35:
                        messageRes = R.string.str_like_motivation_text_3;
                        break;
                    case 25:
                        messageRes = R.string.str_like_motivation_text_4;
                        break;
                    case 15:
                        messageRes = R.string.str_like_motivation_text_5;
                        break;
                    case 5:
                        messageRes = R.string.str_like_motivation_text_6;
                        break;
                    case 0:
                        messageRes = R.string.str_like_motivation_text_7;
                        break;
                }
                if (messageRes != 0 && UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing() && !UserHomeActivity.getInstance().isDestroyed())
                {
                    Snackbar snackbar = snackbarPresenter.createSnackbar(UserHomeActivity.getInstance(), rootView, R.layout.layout_snackbar, R.drawable.ic_push, getString(messageRes), -1);
                    // Only the snackbar shown at count 0 opens the sympathy screen when tapped.
                    if (count == 0)
                        snackbar.setClickListener(this::onSympathyClick);
                    Bundle params = new Bundle();
                    params.putInt("reach_likes", count);
                    analytics.logEventAll("scr_motiv_likes", params);
                }
            }
        }
    }

    private void showLikeMotivationDelayed()
    {
        showLikeMotivation();
    }

    private void openChat(ChatFragment chatFragment, OtherUser user, boolean vipChat)
    {
        chatFragment.setOtherUser(user);
        chatFragment.setBuyVip(vipChat);
        router.openFragment(chatFragment, ScreenTag.CHAT_TAG);
    }

    /**
     * Despite the name, it opens a chat with the user, as a VIP chat when vipChat is true.
     * Interaction is locked at once, while the navigation itself runs through taskExecutor.
     */
    public void openUserProfile(OtherUser user, boolean vipChat)
    {
        if (isInteractionEnabled() && user != null)
        {
            if (UserHomeActivity.getInstance() != null)
            {
                final ChatFragment chatFragment = new ChatFragment();
                taskExecutor.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        openChat(chatFragment, user, vipChat);
                    }
                });

                setInteractionEnabled(false);
            }
        }
    }

    private void onVipChatClick(View view)
    {
        // Works only after the tutorial and only for the top card. Analytics failures, such as
        // those caused by a missing current user, are swallowed so the chat still opens.
        if (cardAdapter != null && cardAdapter.getCount() > 0 && tutorialStep >= 4)
        {
            OtherUser user = cardAdapter.getItem(0);

            if (user != null)
            {
                try
                {
                    Bundle params = new Bundle();
                    params.putString("from_section", "dating");
                    params.putString("is_active", CurrentUser.getUser().vipchatleft > 0 ? "true" : "false");
                    analytics.logEventAll("vip_chat_activate", params);
                } catch (Exception ignore)
                {
                }

                openUserProfile(user, true);
            }
        }
    }

    // action type 1 - right ,  2 - left
    public void performSwipe(OtherUser user, int action, boolean swipeFromButton)
    {
        // Acts only when the given user is on the top card and the stack has a top-card listener;
        // otherwise the call is dropped. The user must not be null because its uid is read.
        if (cardAdapter != null)
        {
            AbstractUser topUser = cardAdapter.getItem(0);
            if (topUser != null && topUser.uid == user.uid)
            {
                // Stored before the swipe is triggered because the exit callback runs from it and
                // reads the flag.
                this.swipeFromButton = swipeFromButton;
                if (cardAdapter.getCount() > 0 && ((SwipeCardsBinding) binding).cardStack != null && ((SwipeCardsBinding) binding).cardStack.getTopCardListener() != null)
                {
                    if (1 == action)
                        ((SwipeCardsBinding) binding).cardStack.getTopCardListener().swipeRight();
                    else if (2 == action)
                        ((SwipeCardsBinding) binding).cardStack.getTopCardListener().swipeLeft();
                }
            }
        }
    }

    /**
     * Marks the swipe as coming from the like or dislike buttons, so the report carries source 1.
     */
    public void swipeCard(OtherUser person, int action)
    {
        likeSource = 1;
        performSwipe(person, action, false);
    }

    /**
     * The sign chooses the overlay: negative shows dislike, positive shows like, and zero hides
     * both. Example: -0.4 gives dislike 0.4 and like 0.
     */
    public void updateCardAlpha(float alpha)
    {
        if (alpha == 0.0f)
        {
            // полностью убираем обе накладки с карточки
            ((SwipeCardsBinding) binding).likeOverlay.setAlpha(0.0f);
            ((SwipeCardsBinding) binding).dislikeOverlay.setAlpha(0.0f);
        } else if (alpha < 0.0f)
        {
            ((SwipeCardsBinding) binding).likeOverlay.setAlpha(0.0f);
            ((SwipeCardsBinding) binding).dislikeOverlay.setAlpha(Math.abs(alpha));
        } else if (alpha > 0.0f)
        {
            ((SwipeCardsBinding) binding).likeOverlay.setAlpha(alpha);
            ((SwipeCardsBinding) binding).dislikeOverlay.setAlpha(0.0f);
        }

        // During old-layout step one, the swipe hint fades by half the drag. Example: 0.6 gives 1
        // − 0.3 = 0.7.
        if (tutorialStep == 1 && !AppFlags.isNewDatingLayout())
            ((SwipeCardsBinding) binding).swipeHintView.setAlpha(1 - Math.abs(alpha / 2));
    }


    /**
     * Passes animator values to updateCardAlpha unchanged; null values are skipped.
     */
    private ValueAnimator.AnimatorUpdateListener onLikeProgress = valueAnimator -> {
        Float alpha = (Float) valueAnimator.getAnimatedValue();
        if (alpha != null)
            updateCardAlpha(alpha);
    };

    /**
     * Runs 3 s after the new-layout card animation starts. It locks the card and makes the like
     * area let touches through again (its listener returns false). Exceptions from a late call are
     * ignored.
     */
    private void disableLikeTouch()
    {
        try
        {
            setControlsEnabled(false);
            ((SwipeCardsBinding) binding).likeTouchArea.setOnTouchListener((v, e) -> false);
        } catch (Exception ignore)
        {
        }
    }

    /**
     * Inverts the animated value before applying it. Example: 0.25 becomes 0.75.
     */
    private ValueAnimator.AnimatorUpdateListener onDislikeProgress = valueAnimator -> {
        Float alpha = (Float) valueAnimator.getAnimatedValue();
        if (alpha != null)
            updateCardAlpha(1 - alpha);
    };

    /**
     * Plays the scripted one-second card animation with the like hint and scales up the like
     * button. It needs a top-card listener, and without one nothing is scheduled.
     */
    private void startTutorialAnimation()
    {
        if (((SwipeCardsBinding) binding).cardStack.getTopCardListener() != null)
        {
            ((SwipeCardsBinding) binding).cardStack.getTopCardListener().startAnimation(false, onLikeProgress, onDislikeProgress, 1000, ((SwipeCardsBinding) binding).likeHintView);
            actionButtonsBinding.getRoot().findViewById(R.id.vote_yes_btn_container).startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_scale_up));
            AppHandlers.mainHandler.postDelayed(this::disableLikeTouch, 3000);
        }
    }

    private void showGiftTutorialOverlay()
    {
        // The no-op click listener makes the dimmed action bar area swallow taps during the
        // tutorial.
        View dimBackground = viewUtil.getActionBarContainer(getActivity());
        dimBackground.setOnClickListener(v -> {
        });
        dimBackground.setBackgroundColor(0x66000000);
        viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadeout_anim, ((SwipeCardsBinding) binding).likeTouchArea, 0, 0);
        viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadeout_anim, ((SwipeCardsBinding) binding).dimOverlay, 0, 0);
        viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadeout_anim, dimBackground, 0, 0);
        viewUtil.animateVisibility(appContext, R.anim.tutorial_bubble_slide_down, ((SwipeCardsBinding) binding).tutorialBubbleNew, 0, 0);
        viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadein_anim, actionButtonsBinding.getRoot().findViewById(R.id.revert_btn_container), 0, View.GONE);
        viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadein_anim, actionButtonsBinding.getRoot().findViewById(R.id.chat_btn_container), 0, View.GONE);
        // The card animation waits 750 ms, so the overlay and bubble animations start first.
        AppHandlers.mainHandler.postDelayed(this::startTutorialAnimation, 750);

    }

    /**
     * Method-reference target for the delayed post in onCardListUpdated.
     */
    private void showHintStepOne()
    {
        showTutorialStep(1);
    }

    private void showTutorialStep(int step)
    {
        // Leaves the step unchanged when the fragment, adapter or binding is gone.
        if (UserHomeActivity.getInstance() == null || !isAdded() || cardAdapter == null || binding == null)
            return;

        // The step is stored before the top-card check, so an empty stack keeps the new step
        // without running its visuals.
        tutorialStep = step;

        if (cardAdapter.getItem(0) == null)
            return;

        if (!AppFlags.isNewDatingLayout())
        {
            if (tutorialStep == 1)
            {
                logDatingEvent("scr_swipe_hints");
                ((SwipeCardsBinding) binding).tutorialBubble.setText(cardAdapter.getItem(0).sexId == 2 ? R.string.str_dating_game_tutorial_1 : R.string.str_dating_game_tutorial_1_1);
                setControlsEnabled(true);
                AppHandlers.mainHandler.postDelayed(this::animateDislikeTutorial, 300);
            } else if (tutorialStep == 2)
            {
                // A swipe that empties the stack resets the tutorial to 0, so the next list starts
                // it again from the beginning.
                if (cardAdapter.getCount() == 0)
                {
                    tutorialStep = 0;
                    return;
                }
                ((SwipeCardsBinding) binding).swipeHintView.setVisibility(View.GONE);
                setControlsEnabled(true);
                AppHandlers.mainHandler.postDelayed(this::showProfileHintFromRevert, 250);
            } else if (tutorialStep == 3)
            {
                logDatingEvent("scr_profile_info_hint");
                setControlsEnabled(true);
                ((SwipeCardsBinding) binding).tutorialBubble.setText(R.string.str_dating_game_tutorial_3);
                ((SwipeCardsBinding) binding).dislikeHintView.setVisibility(View.INVISIBLE);
                ((SwipeCardsBinding) binding).tutorialArrow.setImageResource(R.drawable.ic_dating_tutorial_up_arrow_with_hand);
                ((ViewGroup.MarginLayoutParams) ((SwipeCardsBinding) binding).tutorialArrow.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(24);
                // The offset reduces to 24 dp minus the arrow's y. Example: y 1500 px at density 3
                // gives 72 − 1500 = −1428 px, moving the arrow up over 2 s while it fades out
                // after 1 s.
                ObjectAnimator animator = ObjectAnimator.ofFloat(((SwipeCardsBinding) binding).tutorialArrow, "translationY", -1 * (cardStackHeight - (cardStackHeight - ((SwipeCardsBinding) binding).tutorialArrow.getY() + DisplayUtil.dpToPx(24))));
                animator.setDuration(2000);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(((SwipeCardsBinding) binding).tutorialArrow, "alpha", 0);
                alphaAnimator.setDuration(1000);
                alphaAnimator.setInterpolator(new LinearInterpolator());
                alphaAnimator.setStartDelay(1000);
                alphaAnimator.start();
                viewUtil.animateVisibility(appContext, R.anim.fadeout, ((SwipeCardsBinding) binding).swipeHintView, 0, 0);
                AppHandlers.mainHandler.postDelayed(this::hideRevertHint, 2000);
                // Stored as 4 so the next launch skips the tutorial, while the in-memory step
                // stays 3 until onScrollProgress finishes it.
                appPreferences.setCardGameTutorialStep(4);
            }
        } else
        {
            if (tutorialStep == 1)
            {
                logDatingEvent("scr_swipe_hints");
                ((SwipeCardsBinding) binding).tutorialBubbleNew.setText(cardAdapter.getItem(0).sexId == 2 ? R.string.str_dating_game_tutorial_new_male : R.string.str_dating_game_tutorial_new_female);
                // New layout step one shows the overlay after 300 ms, which then chains into the
                // scripted card animation.
                AppHandlers.mainHandler.postDelayed(this::showGiftTutorialOverlay, 300);
            } else if (tutorialStep == 2)
            {
                if (cardAdapter.getCount() == 0)
                {
                    tutorialStep = 0;
                    return;
                }
                setControlsEnabled(true);
                // This branch is only reached on the new layout, so the delay is 700 ms.
                AppHandlers.mainHandler.postDelayed(this::showProfileHintFromVote, AppFlags.isNewDatingLayout() ? 700 : 250);
            } else if (tutorialStep == 3)
            {
                logDatingEvent("scr_profile_info_hint");
                setControlsEnabled(true);
                ((SwipeCardsBinding) binding).tutorialBubbleNew.setText(R.string.str_dating_game_tutorial_3);
                ((SwipeCardsBinding) binding).tutorialArrowNew.setImageResource(AppFlags.isNewDatingLayout() ? R.drawable.ic_dating_tutorial_up_arrow : R.drawable.ic_dating_tutorial_up_arrow_with_hand);
                if (AppFlags.isNewDatingLayout())
                {
                    ((SwipeCardsBinding) binding).tutorialBubbleNew.setPadding(((SwipeCardsBinding) binding).tutorialBubbleNew.getPaddingLeft(), viewUtil.toPixels(getActivity(), 21), ((SwipeCardsBinding) binding).tutorialBubbleNew.getPaddingRight(), viewUtil.toPixels(getActivity(), 10));
                    ((SwipeCardsBinding) binding).tutorialBubbleNew.setBackgroundResource(R.drawable.blue_bubble_bg);
                    viewUtil.animateVisibility(appContext, R.anim.tutorial_bubble_slide_up_and_fade_out, ((SwipeCardsBinding) binding).tutorialBubbleNew, 0, 0);
                } else
                    ((SwipeCardsBinding) binding).likeHintView.setVisibility(View.INVISIBLE);
                ((ViewGroup.MarginLayoutParams) ((SwipeCardsBinding) binding).tutorialArrowNew.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(24);
                // Same arrow offset as the old layout (24 dp minus y), but it runs over 4 s here,
                // with the fade starting after 300 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(((SwipeCardsBinding) binding).tutorialArrowNew, "translationY", -1 * (cardStackHeight - (cardStackHeight - ((SwipeCardsBinding) binding).tutorialArrowNew.getY() + DisplayUtil.dpToPx(24))));
                animator.setDuration(AppFlags.isNewDatingLayout() ? 4000 : 2000);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(((SwipeCardsBinding) binding).tutorialArrowNew, "alpha", 0);
                alphaAnimator.setDuration(1000);
                alphaAnimator.setInterpolator(new LinearInterpolator());
                alphaAnimator.setStartDelay(AppFlags.isNewDatingLayout() ? 300 : 1000);
                alphaAnimator.start();
                AppHandlers.mainHandler.postDelayed(this::hideProfileHint, 2000);
                appPreferences.setCardGameTutorialStep(4);
            }
        }

    }

    /**
     * Logs the event with the dating section as its source.
     */
    public void logDatingEvent(String eventName)
    {
        Bundle params = new Bundle();
        params.putString("from_section", "dating");
        analytics.logEventAll(eventName, params);
    }

    private void showProfileHintFromRevert()
    {
        showTutorialStep(3);
    }

    /**
     * Locks the card 2 s after old-layout step three starts; exceptions from a late call are
     * ignored.
     */
    private void hideRevertHint()
    {
        try
        {
            setControlsEnabled(false);
        } catch (Exception e)
        {
        }
    }

    private void showProfileHintFromVote()
    {
        showTutorialStep(3);
    }

    /**
     * New-layout counterpart of hideRevertHint, with the same 2 s lock.
     */
    private void hideProfileHint()
    {
        try
        {
            setControlsEnabled(false);
        } catch (Exception e)
        {
        }
    }

    /**
     * Fades the swipe hint, then starts the dislike hint animation 500 ms later.
     */
    private void animateDislikeTutorial()
    {
        viewUtil.animateVisibility(appContext, R.anim.fadeout, ((SwipeCardsBinding) binding).swipeHintView, 0, 0);
        AppHandlers.mainHandler.postDelayed(this::animateDislikeHint, 500);
    }

    /**
     * Plays a 3 s hint animation on the top card, then lets the swipe hint pass touches again.
     * Without a top-card listener, the chain stops here.
     */
    private void animateDislikeHint()
    {
        if (((SwipeCardsBinding) binding).cardStack.getTopCardListener() != null)
        {
            ((SwipeCardsBinding) binding).cardStack.getTopCardListener().animateHint(true, 0, 3000, ((SwipeCardsBinding) binding).dislikeHintView);
            AppHandlers.mainHandler.postDelayed(this::disableRightTouch, 3000);
        }
    }

    private void disableRightTouch()
    {
        try
        {
            setControlsEnabled(false);
            ((SwipeCardsBinding) binding).swipeHintView.setOnTouchListener((v, e) -> false);
        } catch (Exception e)
        {
        }
    }

    /**
     * Shows the user's sorted photos, or only the avatar when there are none. position is compared
     * with photo ids, not indexes, and falls back to 0. Example: ids [11, 42, 57] with position 42
     * open at index 1.
     */
    private void openPhotoViewer(DefaultSortOrder photoFragment, OtherUser user, int position)
    {
        photoFragment.setUser(user);
        Album album = new Album();
        album.photos.addAll(user.getSortedPhotoList(0));
        if (album.photos.size() == 0) // без фото показываем аватар
        {
            Photo avatar = new Photo();
            avatar.setUrl(user.avatarURL);
            album.photos.add(avatar);
        }
        photoFragment.setAlbum(album);
        photoFragment.setMode(2);
        int index = 0;
        for (int i = 0; i < album.photos.size(); i++)
        {
            if (album.photos.get(i).id == position)
            {
                index = i;
                break;
            }
        }
        photoFragment.setCurrentPosition(index);

        router.openFragment(photoFragment, ScreenTag.VIEW_USER_PHOTO_TAG);
    }

    @Override
    public void onUserFolderChanged(OtherUser user, int position)
    {
        // Taps are ignored until the profile data has loaded, and the viewer opens only after the
        // tutorial.
        if (!user.profileDataIsLoaded)
            return;
        if (isInteractionEnabled() && UserHomeActivity.getInstance() != null && tutorialStep > 3)
        {
            DefaultSortOrder photoFragment = new DefaultSortOrder();

            taskExecutor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    openPhotoViewer(photoFragment, user, position);
                }
            });

            setInteractionEnabled(false);
        }
    }

    @Override
    public void onUserDeleted(OtherUser user)
    {
        // Opens the profile edit screen for the user and locks interaction.
        if (isInteractionEnabled() && user != null && UserHomeActivity.getInstance() != null)
        {
            navigator.showProfileEdit(this, user);
            setInteractionEnabled(false);
        }
    }

    @Override
    public void onUserUpdated(OtherUser user)
    {
        // Only the top card opens the user dialog, in the same mode as menu item 2.
        if (isInteractionEnabled() && user != null && cardAdapter != null && cardAdapter.getCount() > 0)
        {
            AbstractUser topUser = cardAdapter.getItem(0);
            if (topUser != null && topUser.uid == user.uid)
            {
                navigator.showUserDialog(this, user, 12);
                setInteractionEnabled(false);
            }
        }
    }

    @Override
    public void onUserHidden(OtherUser user)
    {
        // Shares the user's profile by login and locks interaction.
        if (isInteractionEnabled())
        {
            profileRouter.shareProfile(getActivity(), user.login);
            setInteractionEnabled(false);
        }
    }

    @Override
    public void onScrollProgress(float progress)
    {
        // на третьем шаге обучения прокрутка карты завершает обучение
        if (tutorialStep == 3 && Math.abs(progress / 100) > 0.2)
        {
            if (AppFlags.isNewDatingLayout())
            {
                View dimBackground = viewUtil.getActionBarContainer(getActivity());
                dimBackground.setOnClickListener(null);
                viewUtil.animateVisibility(appContext, R.anim.fadein, ((SwipeCardsBinding) binding).likeTouchArea, 0, View.GONE);
                viewUtil.animateVisibility(appContext, R.anim.fadein, ((SwipeCardsBinding) binding).dimOverlay, 0, View.GONE);

                viewUtil.animateVisibility(appContext, R.anim.fadein, dimBackground, 0, View.GONE);

                actionButtonsBinding.getRoot().findViewById(R.id.vote_yes_btn_container).startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_fade_out_full));
                actionButtonsBinding.getRoot().findViewById(R.id.vote_no_btn_container).startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_fade_out_full));
                actionButtonsBinding.getRoot().findViewById(R.id.revert_btn_container).startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_fade_out_full));
                actionButtonsBinding.getRoot().findViewById(R.id.chat_btn_container).startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.tutorial_button_fade_out_full));
                viewUtil.animateVisibility(appContext, R.anim.stream_gift_fadein_anim, ((SwipeCardsBinding) binding).tutorialBubbleNew, 0, View.GONE);
                // The dim color and status bar shadow change after the 300 ms fade; the check
                // skips this if the fragment was removed in the meantime.
                AppHandlers.mainHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!isAdded())
                            return;
                        dimBackground.setBackgroundColor(0x5f000000);
                        shadowColor = 0x19000000;
                        applyStatusBarAppearance();
                    }
                }, 300);
            } else
            {
                viewUtil.animateVisibility(appContext, R.anim.fadeout, actionButtonsBinding.getRoot(), View.GONE, 0);
                viewUtil.animateVisibility(appContext, R.anim.fadein, ((SwipeCardsBinding) binding).swipeHintView, 0, View.GONE);
            }
            // In-memory step reaches 4 here, which enables reaction counting, the like motivation
            // and resume reloads.
            tutorialStep = 4;
            logDatingEvent("swipe_up");
            // Suppresses the privacy page when the tutorial flag is on; showProfileFillPromo lifts
            // that again if it shows its promo now.
            if (LPApplication.initDone && AppFlags.isTutorialEnabled())
                limitPromptShown = true;
            showProfileFillPromo();
        }
    }

    /**
     * Shows the fill-profile promo once, tracked by a preference mark, and re-allows the privacy
     * check on the next like.
     */
    private void showProfileFillPromo()
    {
        if (LPApplication.initDone && AppFlags.isTutorialEnabled() && !appPreferences.isPropertyShown(AppPreferences.PropertyPromoType.PROPERTY_FILL_PROFILE_AFTER_REG_PROMO))
        {
            navigator.showDefaultPromoDelayed();
            limitPromptShown = false;
            appPreferences.markPropertyShown(AppPreferences.PropertyPromoType.PROPERTY_FILL_PROFILE_AFTER_REG_PROMO);
        }
    }

    /**
     * Both the view model list and the adapter are emptied before the reload, so old cards do not
     * mix with the new results.
     */
    private void refreshCards()
    {
        datingViewModel.clearUsers();
        cardAdapter.clear();
        datingViewModel.applyFilter(searchFilterViewModel.getFilter()); // повторная загрузка
    }

    /**
     * Picks the layout with a revert button, binds it with data binding and wires the four
     * buttons. The revert button starts at alpha 0.8 until a card exits.
     */
    private void inflateActionButtons()
    {
        ViewStub actionBarStub = ((SwipeCardsBinding) binding).cardButtonsStub.getViewStub();
        actionBarStub.setLayoutResource(R.layout.view_dating_card_buttons_with_revert);
        View actionBar = actionBarStub.inflate();
        actionButtonsBinding = DataBindingUtil.bind(actionBar);

        actionBar.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_yes).setOnClickListener(this::onLikeClick);
        actionBar.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_no).setOnClickListener(this::onDislikeClick);
        actionBar.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_chat).setOnClickListener(this::onChatClick);
        revertButton = actionBar.findViewById(R.id.otheruser_photoalbum_fullscreen_btn_revert);
        revertButton.setOnClickListener(this::onRevertClick);
        revertButton.setAlpha(0.8f);
    }

    private void onChatClick(View view)
    {
        // Opens a regular (non-VIP) chat with the top card's user.
        if (cardAdapter != null && cardAdapter.getCount() > 0)
        {
            OtherUser user = cardAdapter.getItem(0);

            if (user != null)
            {
                openUserProfile(user, false);
            }
        }
    }

    private void onRevertClick(View view)
    {
        // Acts only when there is history to undo. Star users undo directly, and the button dims
        // when the last entry is used. Other users instead see the second-chance promo for the
        // most recent entry.
        if (datingViewModel.historySize() > 0)
        {
            analytics.logEvent("click_on_return_button");
            if (CurrentUser.getUser().isStar)
            {
                if (datingViewModel.historySize() == 1)
                    view.setAlpha(0.8f);
                datingViewModel.setMatchResult(false);
            } else
                navigator.showSecondChancePromo(this, datingViewModel.peekHistory());
        }
    }

    private void onDislikeClick(View view)
    {
        // Interaction is turned off with a 300 ms delay, then the top card is swiped left as a
        // button swipe.
        if (isInteractionEnabled() && cardAdapter != null && cardAdapter.getCount() > 0)
        {
            OtherUser user = cardAdapter.getItem(0);
            if (user != null)
            {
                setInteractionEnabledWithDelay(false, 300);
                swipeCard(user, 2);
            }
        }
    }

    private void onLikeClick(View view)
    {
        // Same as the dislike button, but swipes the top card right.
        if (isInteractionEnabled() && cardAdapter != null && cardAdapter.getCount() > 0)
        {
            OtherUser user = cardAdapter.getItem(0);
            if (user != null)
            {
                setInteractionEnabledWithDelay(false, 300);
                swipeCard(user, 1);
            }
        }
    }

    /**
     * Retry target for setSwipeEnabled.
     */
    private void applyTopCardStateLater(boolean enabled)
    {
        setSwipeEnabled(enabled);
    }

    /**
     * When the top card has no listener yet, it retries every 100 ms until one exists, so the
     * request is applied once the card is laid out.
     */
    private void setSwipeEnabled(boolean enabled)
    {
        if (((SwipeCardsBinding) binding).cardStack.getTopCardListener() != null)
            ((SwipeCardsBinding) binding).cardStack.getTopCardListener().setTouchEnabled(enabled);
        else
            AppHandlers.mainHandler.postDelayed(() -> applyTopCardStateLater(enabled), 100);
    }

    /**
     * Applies the same value to the card's touch interception and to drag swiping.
     */
    private void setControlsEnabled(boolean enabled)
    {
        setCardInteractive(enabled);
        setSwipeEnabled(enabled);
    }

    private void applyCardStateLater(boolean enabled)
    {
        setCardInteractive(enabled);
    }

    /**
     * With no cards, it returns without retrying. When the top card's binder is not ready, it
     * retries every 100 ms.
     */
    private void setCardInteractive(boolean enabled)
    {
        if (cardAdapter != null && cardAdapter.getCount() > 0)
        {
            CardBinder binder = cardAdapter.getBinderAt(0);
            if (binder != null)
                binder.setInterceptTouch(enabled);
            else
                AppHandlers.mainHandler.postDelayed(() -> applyCardStateLater(enabled), 100);
        }
    }

    /**
     * Opens the filter screen; changes made there come back through onSearchFilterChanged.
     */
    private void openSearchSettings()
    {
        router.openFragment(new SearchFilterFragment(), ScreenTag.SEARCH_SETTINGS_TAG);
        analytics.logEvent("filter_dating");
    }
}
