/*
 * Shows a list of users in a RecyclerView with pull-to-refresh, endless scrolling and three
 * mutually exclusive toggle buttons that choose a type. Pages are fetched through taskRunner by
 * TopStreamersLoader, and TopStreamersLoadCallback writes results into adapter and clears
 * isLoading; requestData(true) first rewinds the loader to page 0. Changing the toggle sets the
 * type on both loader and adapter, then reloads from the first page. An event from the shared
 * OtherUserViewModel removes the matching user from the adapter. The static
 * TopStreamersPrefs.needsReload flag forces a reload when the fragment becomes visible.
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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.TaskExecutor;

import dagger.hilt.android.AndroidEntryPoint;

import app.streams.TopStreamersLoader;

import app.provider.ItemProvider;

import factories.ContextFactory;

import app.ui.streamers.TopStreamersAdapter;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.view.EndlessRecyclerOnScrollListener;
import app.viewmodel3.OtherUserViewModel;
import ru.zendavex.viewmodels.Event;

@AndroidEntryPoint
public class TopStreamersFragment extends SettingsHiltBase {
    public TopStreamersAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Set by requestData and cleared by TopStreamersLoadCallback on success or failure, and also
     * at the end of onViewReady.
     */
    boolean isLoading = false;
    @Inject
    public
    ContextFactory adapterFactory;
    @Inject
    public Context appContext;
    @Inject
    public ItemProvider loaderFactory;
    private RecyclerView recyclerView;
    private TopStreamersLoader dataLoader;
    private ToggleButton typeButton0, typeButton1, typeButton2;
    /**
     * Type shared by loader and adapter: 1, 2 and 3 belong to typeButton0, typeButton1 and
     * typeButton2. It starts at 1 because onViewCreated checks typeButton0.
     */
    private int currentType = 1;
    /**
     * True only while onTypeChecked handles a tap, which is what lets selectType start a reload.
     */
    private boolean isCheckingType;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private LinearLayoutManager layoutManager;
    private OtherUserViewModel viewModel;
    @Inject
    public TaskExecutor taskRunner;

    public TopStreamersFragment() {
        isFullscreen = true;
    }

    public static TopStreamersFragment newInstance(int pageNumber) {
        TopStreamersFragment fragment = new TopStreamersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_page_number", pageNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onUserSelected(OtherUser otherUser) {
        if (adapter != null)
            adapter.removeUser(otherUser);
    }

    private void onUserResult(Event<OtherUser> event) {
        // Events without content are ignored; otherwise the matching user is taken out of the
        // list.
        if(event.getContent() != null)
            onUserSelected(event.getContent());
    }

    private void bindToggle(ToggleButton button, CompoundButton.OnCheckedChangeListener listener) {
        button.setOnCheckedChangeListener(listener);
    }

    private void onTypeChecked(CompoundButton buttonView, boolean isChecked) {
        // The guard keeps a nested call from unchecking the buttons again; the flag is cleared
        // after selectType in every case.
        if (!isCheckingType) {
            isCheckingType = true;
            uncheckOtherTypes((ToggleButton)buttonView);
        }
        selectType((ToggleButton)buttonView);
        isCheckingType = false;
    }

    private void uncheckOtherTypes(ToggleButton buttonView) {
        // Listeners are detached first so that unchecking the other buttons does not call
        // onTypeChecked again; all three then get checkedListener back.
        typeButton0.setOnCheckedChangeListener(null); typeButton1.setOnCheckedChangeListener(null); typeButton2.setOnCheckedChangeListener(null);
        if(buttonView != typeButton0) typeButton0.setChecked(false);
        if(buttonView != typeButton1) typeButton1.setChecked(false);
        if(buttonView != typeButton2) typeButton2.setChecked(false);
        typeButton0.setOnCheckedChangeListener(checkedListener); typeButton1.setOnCheckedChangeListener(checkedListener); typeButton2.setOnCheckedChangeListener(checkedListener);
    }

    private void selectType(ToggleButton buttonView) {
        if(buttonView == typeButton0) {
            // Tapping the active button unchecks it. Here it is rechecked with its listener
            // detached and the method returns, so the active type stays selected and nothing
            // reloads. Example: currentType 1 and typeButton0 tapped.
            if(!buttonView.isChecked() && currentType==1) {
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(true);
                buttonView.setOnCheckedChangeListener(checkedListener);
                return;
            }else if(buttonView.isChecked()){
                currentType = 1;
                dataLoader.setType(currentType);
                adapter.setSortMode(currentType);
            }
        } else if(buttonView == typeButton1) {
            if(!buttonView.isChecked() && currentType==2){
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(true);
                buttonView.setOnCheckedChangeListener(checkedListener);
                return;
            }else if(buttonView.isChecked()){
                currentType = 2;
                dataLoader.setType(currentType);
                adapter.setSortMode(currentType);
            }
        } else if(buttonView == typeButton2) {
            if(!buttonView.isChecked() && currentType==3){
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(true);
                buttonView.setOnCheckedChangeListener(checkedListener);
                return;
            }else if(buttonView.isChecked()){
                currentType = 3;
                dataLoader.setType(currentType);
                adapter.setSortMode(currentType);
            }
        }
        // Reloads from page 0 only for a button checked during a tap.
        if(isCheckingType && (buttonView.isChecked())){
            buttonView.invalidate();
            Log.v("TEST", "currentTypeSelected:"+currentType + " isLoading:" + isLoading);
            reloadFirstPage();
        }
    }

    /**
     * With b true the loader restarts at page 0 and the callback carries reset, so the adapter
     * receives the items with reset and the scroll listener restarts. With b false the loader
     * continues from its current page.
     */
    private void requestData(boolean b) {
        isLoading = true;
        if(b)
            dataLoader.page = 0;

        // loadPage runs through taskRunner; TopStreamersLoadCallback posts the outcome back to the
        // main handler.
        taskRunner.execute(() -> fetchPage(b));
    }

    private void fetchPage(boolean b) {
        dataLoader.loadPage(new TopStreamersLoadCallback(this, b));
    }

    private void refresh() {
        reloadFirstPage();
    }

    public void reloadFirstPage() {
        requestData(true);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        if (getActivity() != null)
            return getString(R.string.str_video_stream_top_streamers_title);
        return null;
    }

    @Override
    public void onViewReady() {
        // Scrolling near the end requests the next page without rewinding the loader.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                requestData(false);
            }
        };
        scrollListener.setVisibleThreshold(20);
        // The first page is requested only once refreshLayout exists, which onViewCreated sets
        // before calling this; layoutManager must likewise be set first.
        if(refreshLayout!=null)
            requestData(false);
        isLoading = false;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_top_streamers, null);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loader and adapter are both created for currentType, so they start on the same type.
        dataLoader = loaderFactory.get(currentType);

        adapter = adapterFactory.create(appContext, currentType, this);
        recyclerView = rootView.findViewById(R.id.views_most_rich);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = rootView.findViewById(R.id.views_top_list_container);
        refreshLayout.setOnRefreshListener(() -> refresh());

        typeButton0 = rootView.findViewById(R.id.radio_top_type_0);
        typeButton1 = rootView.findViewById(R.id.radio_top_type_1);
        typeButton2 = rootView.findViewById(R.id.radio_top_type_2);

        // typeButton0 is checked before any listener is attached, so this neither reloads nor
        // changes currentType.
        typeButton0.setChecked(true);
        checkedListener = (buttonView, isChecked) -> onTypeChecked(buttonView, isChecked);
        bindToggle(typeButton0, checkedListener);
        bindToggle(typeButton1, checkedListener);
        bindToggle(typeButton2, checkedListener);
        onViewReady();
        viewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        // The ViewModel is scoped to the activity, so other fragments of that activity share it.
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        viewModel.userStateLive.observe(getViewLifecycleOwner(), (event) -> onUserResult(event));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // dataLoader is null until onViewCreated, so an earlier visibility change leaves the
            // static flag set for a later call.
            if(dataLoader!=null && TopStreamersPrefs.needsReload){
                reloadFirstPage();
                // Clearing the shared flag makes one request trigger one reload.
                TopStreamersPrefs.needsReload = false;
            }
        }
    }

}
