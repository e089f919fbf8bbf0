/*
 * Shows video streams for one page type in a grid RecyclerView with pull-to-refresh,
 * Paginate-driven endless scrolling and three mutually exclusive filter toggles. requestLoad sets
 * loading and runs loadPage through taskRunner. VideoStreamLoadCallback and AppendVideosRunnable
 * then return the items on the UI thread and clear loading. Paginate consults isLoading and
 * hasLoadedAllItems before calling onLoadMore. Setting dataSource.page to 0 before requestLoad
 * makes the result replace the list rather than extend it, and onViewReady derives column count
 * and item width from device type and isWide.
 */
package app.hilt.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;

import factories.IndexedFactory;

import app.di.TaskExecutor;

import dagger.hilt.android.AndroidEntryPoint;

import app.streams.VideoStreamingLoader;

import app.provider.ItemProvider;

import app.provider.ItemSource;

import javax.inject.Inject;

import app.ui.streamers.VideoStreamAdapter;

import app.push.DisplayUtil;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class VideoStreamingFragment extends ProfileHiltBase
        implements Paginate.Callbacks {
    static final String TAG = "d4";
    @Inject
    public ItemProvider loaderFactory;
    @Inject
    public ItemSource dataSourceFactory;
    protected VideoStreamAdapter adapter;
    @Inject
    public Context appContext;
    /**
     * Pixel width of one grid cell, computed in onViewReady.
     */
    public int itemWidth;
    protected VideoStreamingLoader dataSource;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    @Inject
    public IndexedFactory adapterFactory;
    public boolean isWide = false;
    /**
     * Grid columns, recomputed by onViewReady; Paginate's loading row spans this many.
     */
    public int spanCount = 1;
    @Inject
    public TaskExecutor taskRunner;
    /**
     * Volatile because the filter wait thread polls it while the UI thread and the load callbacks
     * write it.
     */
    volatile boolean loading = false;
    /**
     * Chooses adapter, data source and title, so setPageNumber must be called before onCreateView.
     */
    private int pageNumber;
    private Paginate paginator;
    /**
     * Filter passed to dataSource.setFilter: 0 for sexButton0, 2 for sexButton1 and 1 for
     * sexButton2.
     */
    private int sortMode = 0;
    private ToggleButton sexButton0, sexButton1, sexButton2;
    private CompoundButton.OnCheckedChangeListener toggleListener;
    /**
     * True only while onSexChecked handles a tap, which lets onSortChecked start a reload.
     */
    private boolean isUpdatingToggles;

    @Inject
    public VideoStreamingFragment() {
        isFullscreen = true;
    }

    private void loadVideoStream(int page) {
        // page is the value read in requestLoad; page 0 makes AppendVideosRunnable empty the list
        // before adding.
        dataSource.loadPage(new VideoStreamLoadCallback(this, page));
    }

    private void onPullToRefresh() {
        Log.e(TAG, "about to pull to refresh");
        // Rewinding to page 0 makes the result replace the list.
        dataSource.page = 0;
        requestLoad();
    }

    private void onSexChecked(CompoundButton buttonView, boolean isChecked) {
        // The guard keeps a nested call from unchecking the buttons again; the flag is cleared
        // after onSortChecked in every case.
        if (!isUpdatingToggles) {
            isUpdatingToggles = true;
            uncheckOtherSex((ToggleButton) buttonView);
        }
        onSortChecked((ToggleButton) buttonView);
        isUpdatingToggles = false;
    }

    private void requestLoad() {
        loading = true;
        // The page is read on the calling thread before the task is queued, so the callback sees
        // the page that was asked for even if page changes later.
        int page = dataSource.page;
        taskRunner.execute(() -> loadVideoStream(page));
    }

    private void bindToggle(ToggleButton button, CompoundButton.OnCheckedChangeListener listener) {
        button.setOnCheckedChangeListener(listener);
    }

    private void uncheckOtherSex(ToggleButton buttonView) {
        // Does nothing once onDestroyView has cleared the buttons. Listeners are detached so that
        // unchecking does not re-enter onSexChecked.
        if (sexButton0 != null && sexButton1 != null && sexButton2 != null) {
            sexButton0.setOnCheckedChangeListener(null);
            sexButton1.setOnCheckedChangeListener(null);
            sexButton2.setOnCheckedChangeListener(null);
            if (buttonView != sexButton0) sexButton0.setChecked(false);
            if (buttonView != sexButton1) sexButton1.setChecked(false);
            if (buttonView != sexButton2) sexButton2.setChecked(false);
            sexButton0.setOnCheckedChangeListener(toggleListener);
            sexButton1.setOnCheckedChangeListener(toggleListener);
            sexButton2.setOnCheckedChangeListener(toggleListener);
        }
    }

    private void onSortChecked(ToggleButton buttonView) {
        if (sexButton0 != null && sexButton1 != null && sexButton2 != null) {
            if (buttonView == sexButton0) {
                // Tapping the active filter unchecks it. Here it is rechecked with its listener
                // detached and the method returns, so the filter stays selected and nothing
                // reloads. Example: sortMode 2 and sexButton1 tapped.
                if (!buttonView.isChecked() && sortMode == 0) {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(true);
                    buttonView.setOnCheckedChangeListener(toggleListener);
                    return;
                } else if (buttonView.isChecked()) {
                    sortMode = 0;
                    dataSource.setFilter(0);
                }
            } else if (buttonView == sexButton1) {
                if (!buttonView.isChecked() && sortMode == 2) {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(true);
                    buttonView.setOnCheckedChangeListener(toggleListener);
                    return;
                } else if (buttonView.isChecked()) {
                    sortMode = 2;
                    dataSource.setFilter(2);
                }
            } else if (buttonView == sexButton2) {
                if (!buttonView.isChecked() && sortMode == 1) {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(true);
                    buttonView.setOnCheckedChangeListener(toggleListener);
                    return;
                } else if (buttonView.isChecked()) {
                    sortMode = 1;
                    dataSource.setFilter(1);
                }
            }
            // Reloads only for a button checked during a tap.
            if (isUpdatingToggles && buttonView.isChecked()) {
                buttonView.invalidate();
                // The wait runs on its own thread so the one-second sleeps never block the UI
                // thread; interruptions are ignored and polling continues.
                new Thread() {
                    @Override
                    public void run() {
                        // wait until the running load has finished or the view is gone, then reload from the first page
                        while (loading && refreshLayout != null) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ignored) {
                            }
                        }
                        // The reset and request run on the UI thread, and only while the fragment
                        // still has an activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dataSource.page = 0;
                                    requestLoad();
                                }
                            });
                        }
                    }
                }.start();
            }
        }
    }

    public void resetAndReload() {
        Log.e(TAG, "about to update (reset) data");
        // Does nothing before onCreateView or after onDestroyView; otherwise it shows the spinner
        // and loads from page 0.
        if (refreshLayout != null && dataSource != null) {
            refreshLayout.setRefreshing(true);
            dataSource.page = 0;
            requestLoad();
        }
    }

    public void setPageNumber(int number) {
        this.pageNumber = number;
    }

    @Override
    public void releaseResources() {
        // An unbind failure is reported to Crashlytics instead of being thrown, and paginator then
        // stays set.
        if (paginator != null) {
            try {
                paginator.unbind();
                paginator = null;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (adapter != null) {
            adapter.clearState();
            // With adapter null, AppendVideosRunnable drops any later page.
            adapter = null;
        }
        toggleListener = null;
    }

    @Override
    public String getTitle() {
        // Only page numbers 1, 2 and 4 have a title; any other yields an empty string.
        switch (pageNumber) {
            case 1:
                return appContext.getString(R.string.str_video_streaming_type_title_1).toUpperCase();
            case 2:
                return appContext.getString(R.string.str_video_streaming_type_title_2).toUpperCase();
            case 4:
                return appContext.getString(R.string.str_video_streaming_type_title_4).toUpperCase();
            default:
                return "";
        }
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Paginate stops asking for more once the data source reports it cannot load more.
        return !dataSource.canLoadMore();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public void applyLayoutMode() {
        // onViewReady clears loading, so the flag is saved and restored to keep a running load
        // marked.
        boolean wasLoading = loading;
        onViewReady();
        loading = wasLoading;
    }

    @Override
    public void onViewReady() {
        // Returns early when detached, since getActivity and context are needed below.
        if (!isAdded()) return;
        if(recyclerView==null)
            recyclerView = rootView.findViewById(R.id.search_list);
        // Tablets use 3 columns when wide and 2 otherwise; phones use 2 and 1.
        if(DisplayUtil.isTablet) {
            if(isWide)
                spanCount = 3;
            else
                spanCount = 2;
        }else{
            if(isWide)
                spanCount = 2;
            else
                spanCount = 1;
        }
        GridLayoutManager layout = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layout);
        int paddings = context.getResources().getDimensionPixelSize(R.dimen.search_grid_small_padding);
        // The cast needs margin layout params from the parent of refreshLayout. That params object
        // gets a left margin of one padding and is then given to recyclerView as well.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)refreshLayout.getLayoutParams();
        params.setMargins(paddings, 0, 0, 0);
        recyclerView.setLayoutParams(params);
        // The screen width minus spanCount + 1 paddings is split evenly with integer division; for
        // example, 1080 px, padding 10 and 2 columns give (1080 - 30) / 2 = 525 px.
        int width = (DisplayUtil.realMetrics.widthPixels - (paddings * (spanCount + 1))) / spanCount;
        itemWidth = width;
        // Before the adapter exists, only itemWidth is stored.
        if (adapter != null) {
            adapter.setItemSize(width);
            adapter.setViewType(spanCount);
        }
        loading = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        System.currentTimeMillis();
        rootView = inflater.inflate(R.layout.fragment_video_streaming_page, null);
        setHasOptionsMenu(true);
        recyclerView = rootView.findViewById(R.id.search_list);
        refreshLayout = rootView.findViewById(R.id.search_list_container);
        // adapter and dataSource are both chosen by pageNumber.
        adapter = adapterFactory.create(pageNumber, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 21);
        recyclerView.setItemViewCacheSize(21);
        dataSource = dataSourceFactory.get(pageNumber);
        // The source starts on sortMode 0, matching sexButton0. That button is checked below
        // before any listener is attached, so it triggers no load.
        dataSource.setFilter(sortMode);
        refreshLayout.setOnRefreshListener(this::onPullToRefresh);
        sexButton0 = rootView.findViewById(R.id.radio_sex_type_0);
        sexButton1 = rootView.findViewById(R.id.radio_sex_type_1);
        sexButton2 = rootView.findViewById(R.id.radio_sex_type_2);
        sexButton0.setChecked(true);
        toggleListener = (buttonView, isChecked) -> onSexChecked(buttonView, isChecked);
        bindToggle(sexButton0, toggleListener);
        bindToggle(sexButton1, toggleListener);
        bindToggle(sexButton2, toggleListener);
        // onViewReady needs refreshLayout and recyclerView, both found above.
        onViewReady();

        // Paginate calls onLoadMore as the list nears its end, guided by isLoading and
        // hasLoadedAllItems. The loading row's span reads spanCount on every call, so it follows
        // layout changes.
        paginator = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(40)
                .addLoadingListItem(true)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        Log.v("TEST", "setLoadingListItemSpanSizeLookup:" + spanCount);
                        return spanCount;
                    }
                })
                .build();

        paginator.setHasMoreDataToLoad(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing refreshLayout and recyclerView tells the load callbacks and the filter wait
        // loop that the view is gone; detaching the listeners stops the buttons from calling back.
        refreshLayout = null;
        recyclerView = null;
        if (sexButton0 != null) {
            sexButton0.setOnCheckedChangeListener(null);
            sexButton0 = null;
        }
        if (sexButton1 != null) {
            sexButton1.setOnCheckedChangeListener(null);
            sexButton1 = null;
        }
        if (sexButton2 != null) {
            sexButton2.setOnCheckedChangeListener(null);
            sexButton2 = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page dataSource.page holds, without rewinding it.
        requestLoad();
    }
}
