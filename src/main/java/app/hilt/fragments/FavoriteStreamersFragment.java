/*
 * Shows the current user's favorite streamers as a paged vertical list in a full-screen dialog.
 * requestLoad runs the loader's next page on the TaskExecutor. FavoritesLoadCallback then posts
 * the rows to the adapter on the main handler and clears the loading flag through the static
 * accessors here. Pull-to-refresh and the shared TopStreamersFragment2.favoritesChanged flag both
 * start a reset load from page 0. A left swipe removes a favorite on the server from a background
 * thread. Users that arrive through the activity-scoped OtherUserViewModel are removed from the
 * adapter.
 */
package app.hilt.fragments;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.menu.FavoriteStreamersAdapter;
import app.push.DisplayUtil;
import app.streams.FavoritesStreamersLoader;
import app.viewmodel3.OtherUserViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.view.EndlessRecyclerOnScrollListener;
import ru.zendavex.viewmodels.Event;

@AndroidEntryPoint
public class FavoriteStreamersFragment extends DialogHiltBase {

    @Inject
    public ServerApi serverApi;
    @Inject
    public FavoriteStreamersAdapter favoritesAdapter;
    private LinearLayoutManager layoutManager;
    private ItemTouchHelper swipeTouchHelper;
    @Inject
    public TaskExecutor actionRunner;
    /**
     * Set to true by requestLoad and set back to false by FavoritesLoadCallback through
     * setLoading, on both success and failure.
     */
    private boolean loading = false;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List items = new ArrayList<>();
    /**
     * Read once in onCreateView, before setupSwipeToDelete installs the drawing code that needs
     * it.
     */
    private String deleteLabel;

    @Inject
    public FavoritesStreamersLoader favoritesLoader;

    private OtherUserViewModel sharedViewModel;
    /**
     * Reused on every swipe frame for the red background, so no Paint is allocated per frame for
     * it.
     */
    private Paint paint = new Paint();
    private EndlessRecyclerOnScrollListener scrollListener;

    public FavoriteStreamersFragment() {
        isFullscreen = true;
    }

    /**
     * The page number goes into the arguments bundle under arg_page_number, which Android keeps
     * when it recreates the fragment.
     */
    public static FavoriteStreamersFragment newInstance(int page) {

        Bundle args = new Bundle();
        args.putInt("arg_page_number", page);
        FavoriteStreamersFragment fragment = new FavoriteStreamersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupSwipeToDelete(){
        // Drag flags of 0 disable dragging; only a left swipe is allowed.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false means an attempted move never reorders rows.
                return false;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read when the swipe ends and passed to deleteFavoriteAt, which
                // looks up the user on this main thread.
                int position = viewHolder.getAdapterPosition();

                if (direction == ItemTouchHelper.LEFT) {
                    deleteFavoriteAt(position);
                }
            }
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;
                    // Draws only while the row moves left. The rectangle runs from right + dX to
                    // the right edge, so it grows with the swipe: with right 1080 and dX -300 it
                    // spans 780 to 1080.
                    if (dX < 0) {
                        paint.setColor(getResources().getColor(R.color.badge_color));

                        RectF background = new RectF((float) itemView.getRight() + dX,
                                (float) itemView.getTop(), (float) itemView.getRight(),
                                (float) itemView.getBottom());
                        c.drawRect(background, paint);

                        int textSize = DisplayUtil.dpToPx(getResources().getDimensionPixelSize(R.dimen.swipe_item_text_size));

                        Paint textPaint = new Paint();
                        textPaint.setTextSize(textSize);
                        textPaint.setColor(getResources().getColor(R.color.white));
                        textPaint.setTextAlign(Paint.Align.CENTER);

                        // breakText counts how many label characters fit in the current background
                        // width, and start centres that slice. For a 6-character label where 4
                        // fit, start = 1 and end = 5, so the middle four characters are drawn
                        // while the background is still narrow.
                        int count = textPaint.breakText(deleteLabel, true, background.width(), null);
                        int start = (deleteLabel.length() - count) / 2;
                        int end = start + count;

                        // The baseline sits textSize / 3 below the vertical centre (integer
                        // division) so that the text looks centred in the row.
                        c.drawText(deleteLabel, start, end, background.centerX(), background.centerY() + textSize / 3, textPaint);

                    }
                }
                // The default implementation translates the row by dX; without this call the row
                // would not follow the finger.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        swipeTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        // This needs recyclerView to be set already, which is why onCreateView calls this method
        // after assigning it.
        swipeTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void loadStreams(boolean isReset){
        // Runs on the executor thread. The callback carries isReset so the adapter knows whether
        // to replace its rows or append to them.
        favoritesLoader.loadNextPage(new FavoritesLoadCallback(this, isReset));
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onViewReady() {
        // Near the end of the list this asks for the next page without a reset; the 20-item
        // threshold starts the load early.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                requestLoad(false);
            }
        };
        scrollListener.setVisibleThreshold(20);

        // When called from onCreateView, refreshLayout is already assigned, so the first page is
        // requested here.
        if (refreshLayout != null) {
            requestLoad(false);
        }
        loading = false;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public String getTitle() {
        // getString needs an attached activity, so a detached fragment returns null.
        Activity activity = getActivity();
        if (activity != null){
            return getString(R.string.str_video_stream_favorites_streamers_title);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent; the base class uses rootView.
        rootView = inflater.inflate(R.layout.fragment_favorite_streamers, null);
        deleteLabel = getResources().getString(R.string.str_manage_photo_delete);
        recyclerView = rootView.findViewById(R.id.views_favorites);
        recyclerView.setAdapter(favoritesAdapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = rootView.findViewById(R.id.views_favorites_container);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("BaseFragment", "about to pull to refresh");
                reloadFavorites();
            }
        });
        // Must follow the layoutManager and refreshLayout assignments above, since the scroll
        // listener needs layoutManager and the first load depends on refreshLayout.
        onViewReady();
        setupSwipeToDelete();

        // Scoped to the activity, so the same OtherUserViewModel instance is shared with
        // VideoStreamingTabsFragment. Observing with the view lifecycle owner stops delivery when
        // this view is destroyed.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        sharedViewModel.userStateALive.observe(getViewLifecycleOwner(),
                this::onUserLoaded);

        return rootView;
    }

    /**
     * Events whose value is null are ignored; any other value is cast to OtherUser and removed
     * from the list.
     */
    private void onUserLoaded(Event event) {
        if (event.getValue() != null){
            refreshUser((OtherUser)event.getValue());
        }
    }

    /**
     * Runs on the main handler after a delete succeeds, and takes the deleted user out of the
     * adapter.
     */
    private void addFavorite(OtherUser user){
        favoritesAdapter.removeUser(user);
    }

    private void deleteFavorite(OtherUser user){
        // Runs on the TaskExecutor thread. On success the user is unmarked and the shared flag is
        // set so the favorites list reloads when next shown. On failure the adapter is redrawn,
        // which puts the swiped row back.
        if (serverApi.updateFavorite(user.login, "del").success){
            user.streamFavorite = false;
            TopStreamersFragment2.favoritesChanged = true;
            mainHandlerHolder.handler.post(() -> addFavorite(user));
        } else {
            mainHandlerHolder.handler.post(() -> favoritesAdapter.notifyDataSetChanged());
        }
    }

    private void requestLoad(boolean isReset){
        loading = true;
        if (isReset) {
            // Page 0 is set before the background load so that loadNextPage starts over from the
            // first page.
            favoritesLoader.page = 0;
        }
        actionRunner.execute(() -> loadStreams(isReset));
    }

    private void deleteFavoriteAt(int position) {
        // The user is looked up on the main thread before the background work starts, so a later
        // change to the list cannot shift which user is deleted.
        OtherUser user = favoritesAdapter.getUser(position);
        actionRunner.execute(() -> deleteFavorite(user));
    }

    private void refreshUser(OtherUser user) {
        if (favoritesAdapter != null) {
            favoritesAdapter.removeUser(user);
        }
    }

    /**
     * Package-level accessors for FavoritesLoadCallback, which runs in the same package.
     */
    static SwipeRefreshLayout getRefreshLayout(FavoriteStreamersFragment fragment) {
        return fragment.refreshLayout;
    }

    static EndlessRecyclerOnScrollListener getScrollListener(FavoriteStreamersFragment fragment) {
        return fragment.scrollListener;
    }

    static void setLoading(FavoriteStreamersFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public void reloadFavorites(){
        requestLoad(true);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null favoritesLoader means injection has not run yet. Clearing the shared flag
        // afterwards limits this to one reload per change.
        if (isVisibleToUser && favoritesLoader != null){
            if (TopStreamersFragment2.favoritesChanged){
                reloadFavorites();
                TopStreamersFragment2.favoritesChanged = false;
            }
        }
    }
}
