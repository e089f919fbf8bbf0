/*
 * Full-screen popup that shows the injected activity items in a horizontal slider that loops,
 * snaps one item at a time and ignores touches. The slider moves only through a timer chain posted
 * on the shared main handler. onViewCreated sets up the slider, starts that chain and wires the
 * two buttons, and onDestroyView removes it. The close button just leaves the screen, while the
 * main button switches bottom navigation to the meetings list and then leaves.
 */
package activitylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bekawestberg.loopinglayout.library.LoopingLayoutManager;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.event.ScreenTag;

import app.event.BottomNavigationController;

import app.meeting.activity.ActivityAdapter;

import ru.zendavex.app.R;

import spacing.SpacingDecoration;

/**
 * Попап с промо активностей и автопрокручиваемым слайдером.
 */
@AndroidEntryPoint
public class PromoPopupFragment extends ContextAwareFragmentB
{
    /**
     * Feeds the slider; its item count bounds every auto-scroll target.
     */
    @Inject
    public ActivityAdapter adapter;
    @Inject
    public BottomNavigationController navigationController;

    /**
     * Held so onDestroyView can remove the self-reposting timer, which captures the RecyclerView
     * and adapter.
     */
    private Runnable autoScrollRunnable;

    // -------------------------------------------------------------------------

    public PromoPopupFragment()
    {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        appearanceLightNavigationBars = false;
        appearanceLightStatusBars = false;
    }

    // -------------------------------------------------------------------------

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat windowInsets)
    {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

        // getView() is dereferenced without a check, so this must only run while the view exists.
        View cancelBtn = getView().findViewById(R.id.activity_promo_cancel_btn);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cancelBtn.getLayoutParams();
        // The margin is the navigation bar inset plus a 15-unit gap from viewUtil.toPixels; the
        // list's top margin below is built the same way from the status bar inset.
        layoutParams.bottomMargin = insets.bottom + viewUtil.toPixels(getActivity(), 15);
        
        View promoList = getView().findViewById(R.id.activity_promo_list);
        layoutParams = (ConstraintLayout.LayoutParams) promoList.getLayoutParams();
        layoutParams.topMargin = insets.top + viewUtil.toPixels(getActivity(), 15);
    }

    // -------------------------------------------------------------------------

    @Override
    public void releaseResources()
    {
    }

    @Override
    public void onDestroyView()
    {
        // Removes the pending auto-scroll tick so the chain, which reposts itself every 2000 ms,
        // stops with the view.
        mainHandlerHolder.mainHandler.removeCallbacks(autoScrollRunnable);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_activity_promo, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final PromoPopupFragment self = this;
        final RecyclerView recyclerView = rootView.findViewById(R.id.activity_promo_list);

        rootView.findViewById(R.id.activity_promo_cancel_btn).setOnClickListener(this::onCloseClicked);

        // ---------------------------------------------------------------------
        // Slider

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration(viewUtil.toPixels(getActivity(), 12)));
        recyclerView.setHasFixedSize(true);
        // касания поглощаются, ручная прокрутка отключена
        recyclerView.setOnTouchListener((v, event)->
        {
            // Returning true consumes every touch, so only the timer moves the slider.
            return true;
        });

        LoopingLayoutManager layoutManager = new LoopingLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper(); // чтобы элементы листались по одному
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);

        // Автопрокрутка каждые 2 секунды; после последней страницы переход на страницу 1
        Runnable runnable = new Runnable()
        {
            // Traced with 3 items: currentPage is pre-incremented before scrolling, so the first
            // tick goes to 2. The next tick finds the last index, resets to 0 and scrolls to 1,
            // and then 2 follows, so ticks alternate 2, 1, 2, 1.
            int currentPage = 1;
            boolean forward = true;

            @Override
            public void run()
            {
                // With fewer than two items this fails on the first tick and the chain ends
                // without reposting.
                if(currentPage < adapter.getItemCount())
                {
                    if(currentPage == adapter.getItemCount() - 1)
                    {
                        forward = false;
                        currentPage = 0;
                    }

                    recyclerView.smoothScrollToPosition(++currentPage);
                    mainHandlerHolder.mainHandler.postDelayed(this, 2000);
                }
            }
        };

        // Jumps straight to the last item, then 50 ms later animates to position 0, so the popup
        // opens with motion onto the first item. The first timer tick comes 2000 ms after this.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        mainHandlerHolder.mainHandler.postDelayed(()-> recyclerView.smoothScrollToPosition(0), 50);
        mainHandlerHolder.mainHandler.postDelayed(runnable, 2000);
        autoScrollRunnable = runnable;

        // ---------------------------------------------------------------------

        rootView.findViewById(R.id.activity_promo_btn).setOnClickListener(this::onPopupButtonClicked);
        setInteractionEnabled(false);

        // ---------------------------------------------------------------------

        mainHandlerHolder.mainHandler.postDelayed(()-> self.refreshPromoList(), 200);

        // ---------------------------------------------------------------------

        analytics.logEvent("scr_popup_activity");

        appPreferences.onScreenShown();
    }

    // -------------------------------------------------------------------------

    private void refreshPromoList()
    {
        // Runs from a post 200 ms after view creation and repeats the call already made during
        // setup.
        setInteractionEnabled(false);
    }

    // -------------------------------------------------------------------------
    // Привязка событий

    private void onCloseClicked(View view)
    {
        analytics.logEvent("popup_activity_close");

        // FLAG_SECURE is cleared from the host window only on this close path, before the popup is
        // popped with a back press.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getActivity().onBackPressed();
    }

    /**
     * Selects the meetings tab and creates the list fragment if the controller holds none. It
     * marks that fragment's source as "popup" and shows it through the router, and only then pops
     * the popup.
     */
    private void onPopupButtonClicked(View view)
    {
        analytics.logEvent("try_activity_popup");

        navigationController.selectMenuItem(R.id.action_meetings_list);
        if(navigationController.getMeetingsFragment() == null)
            navigationController.setMeetingsFragment(new ActivityListFragment());
        navigationController.getMeetingsFragment().setSource("popup");
        router.show(navigationController.getMeetingsFragment(), ScreenTag.MEETINGS_LIST_TAG);

        getActivity().onBackPressed();
    }
}
