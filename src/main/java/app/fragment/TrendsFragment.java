/*
 * Shows trend users in a vertical list with pull-to-refresh. On each view creation it binds the
 * adapter from the public adapter field, observes the activity-scoped TrendsViewModel, whose lists
 * fill the adapter and stop the spinner, and OtherUserViewModel, whose events remove a user, then
 * logs two events and starts a load. A button opens GoTrendFragment and blocks further taps until
 * the next view is created.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trends.fragments.GoTrendFragment;
import app.event.ScreenTag;
import app.trends.TrendsGridAdapter;
import app.viewmodel3.OtherUserViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.TrendsViewModel;

/**
 * Trend feature
 */
@AndroidEntryPoint
public class TrendsFragment extends TrendsHiltFragmentBase {

    public TrendsGridAdapter adapter;

    /**
     * Taken from the activity's ViewModelProvider, so it and its loaded trends outlive this
     * fragment's view and are the same instance other fragments of that activity get.
     */
    private TrendsViewModel viewModel;

    private SwipeRefreshLayout refreshLayout;

    public TrendsFragment() {
        useHeaderInset = false;
        isVisible = true;
        isReadyFlag = false;
        isEdgeToEdge = true;
    }

    private void refreshTrends() {
         viewModel.loadTrends();
    }

    private void onGoTrendClick(View v) {
        // Taps are ignored after a first tap has opened GoTrendFragment, until onViewCreated
        // enables interaction again.
        if (!isInteractionEnabled()) {
            return;
        }

        // When UserHomeActivity.getInstance() returns null the tap does nothing, logs nothing and
        // leaves interaction enabled.
        if(UserHomeActivity.getInstance() != null) {
            GoTrendFragment fragment = new GoTrendFragment();
            router.show(fragment, ScreenTag.GO_TREND_TAG);

            analytics.logEvent("in_trend_post_photo");

            setInteractionEnabled(false);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.str_menu_up);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(TrendsViewModel.class);
        // Inflated with no parent, so layout parameters set on the layout's root are not applied.
        rootView = inflater.inflate(R.layout.fragment_trends, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        clearClickListener(R.id.go_trends_btn);
        clearClickListener(R.id.trend_container);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the up arrow is restored whenever this screen comes back to the
        // foreground.
        super.onResume();
        //Инициализация актионбара
        updateActionBar();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInteractionEnabled(true);
        final RecyclerView listView = rootView.findViewById(R.id.trends_list);
        refreshLayout = rootView.findViewById(R.id.trends_list_container);
        listView.setAdapter(adapter);

        //подписываемся на список трендов
        viewModel.trends.observe(getViewLifecycleOwner(), this::onTrendsLoaded);

        RecyclerView.RecycledViewPool recycledViewPool = listView.getRecycledViewPool();
        //Set the maximum number of recycled views
        recycledViewPool.setMaxRecycledViews(0, 10);
        // Together with the pool limit above, which applies to view type 0, the default type, up
        // to 10 rows are cached off screen and 10 kept for reuse.
        listView.setItemViewCacheSize(10);

        refreshLayout.setOnRefreshListener(this::refreshTrends);

        // The list's own size does not depend on its content, so adapter changes do not make it
        // re-measure itself.
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        //active elements
        rootView.findViewById(R.id.go_trends_btn).setOnClickListener(this::onGoTrendClick);

        analytics.logEvent("trends_show");
        analytics.logEvent("scr_in_trend");

        // Loads on every view creation, even when the activity-scoped view model already holds
        // trends.
        viewModel.loadTrends();

        OtherUserViewModel userViewModel  = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        userViewModel.userStateALive.observe(getViewLifecycleOwner(), this::onTrendUserSelected);
    }

    /**
     * кнопка назад в экшнбаре
     */
    public void updateActionBar() {
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if(activity == null){
            return;
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void releaseResources() {

    }

    private void onTrendUserSelected(Event user) {
        if (adapter != null) {
            // The event content is cast to OtherUser, so any other content type fails here with
            // ClassCastException.
            adapter.removeUser((OtherUser)user.getContent());
        }
    }

    private void onTrendsLoaded(ArrayList users) {
        if (adapter != null) {
            adapter.setUsers(users);
            // The observer is bound to the view lifecycle, so refreshLayout is set whenever this
            // runs; a null adapter leaves both the list and the spinner unchanged.
            refreshLayout.setRefreshing(false);
        }
    }
}
