/*
 * Shows trends as a horizontal list in a full-screen fragment. The trends LiveData of the
 * activity-scoped TrendsViewModel feeds showTrends, which hands the list to the adapter and
 * scrolls to the start. OtherUserViewModel events remove the user they carry from the adapter.
 * Both observers follow the view lifecycle, and onDestroyView drops the view references. Each view
 * creation logs two analytics events and asks the home activity's trends model to refresh.
 */
package app.trends.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import app.viewmodel3.OtherUserViewModel;

import java.util.ArrayList;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.TrendsViewModel;

import app.trends.TrendsMiniAdapter;

@AndroidEntryPoint
public class TrendsMiniFragment extends FragmentInjectionBaseA {
    private TrendsViewModel trendsViewModel;
    private OtherUserViewModel userActionModel;

    private RecyclerView recyclerView;
    /**
     * Not created here; while it is null, showTrends and user events change nothing.
     */
    public TrendsMiniAdapter adapter;

    public TrendsMiniFragment() {
        isFullscreen = true;
    }

    private void onTrendsUpdated(ArrayList trendsList) {
        showTrends(trendsList);
    }

    private void onUserActionChanged(Event event) {
        if (adapter != null) {
            adapter.removeUser((OtherUser) event.getContent());
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.trendsViewModel = new ViewModelProvider(getActivity()).get(TrendsViewModel.class);

        // No parent is passed, so the root's XML layout params are dropped; onViewCreated later
        // reads rootView.
        rootView = inflater.inflate(R.layout.fragment_trends_mini, null);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        clearClickListener(R.id.go_trends_btn);
        clearClickListener(R.id.trend_container);
        // Cleared so that the null checks in showTrends and onUserActionChanged skip work once the
        // view is gone.
        recyclerView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setInteractionEnabled(true);

        recyclerView = rootView.findViewById(R.id.trends_mini_list);

        recyclerView.setAdapter(adapter);

        // Bound to the view lifecycle, so delivery stops at onDestroyView, and the current list
        // arrives once the view starts.
        trendsViewModel.trends.observe(getViewLifecycleOwner(), (Observer<ArrayList>) this::onTrendsUpdated);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        analytics.logEvent("trends_show");
        analytics.logEvent("scr_in_trend");

        UserHomeActivity homeActivity = UserHomeActivity.getInstance();
        if (null !=  homeActivity) {
            // Scoped to the home activity, so this may not be the instance observed above if the
            // fragment sits in another activity.
            TrendsViewModel trendsViewModel = (new ViewModelProvider(homeActivity).get(TrendsViewModel.class));
            trendsViewModel.refresh();
        }

        userActionModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        userActionModel.userStateALive.observe(getViewLifecycleOwner(),
                (Observer<Event>) this::onUserActionChanged);


    }

    public void showTrends(ArrayList trends) {
        if (recyclerView != null && adapter != null) {
            adapter.setTrends(trends);
            recyclerView.scrollToPosition(0);
        }
    }



}
