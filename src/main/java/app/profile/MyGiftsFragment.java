/*
 * Shows a user's gifts as a paged vertical list. onCreateView builds a PhotoViewModel from a
 * repository object created for profileUserId, observes its paging LiveData on the view lifecycle
 * and hands each PagingData to a GiftListAdapter built with a PhotoDiffCallback.
 */
package app.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.factory2.NamedFactory;
import factories.DiffCallbackFactory;
import gift.GiftListAdapter;
import paging.PhotoDiffCallback;
import paging.PhotoViewModel;
import paging.PhotoViewModelFactory;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class MyGiftsFragment extends HiltFragmentLayerView {

    /**
     * Passed to the adapter as its display mode.
     */
    private int pageSize = 1;
    /**
     * Cleared after each page submission.
     */
    private boolean isLoading = false;
    private String profileUserId;
    private PhotoViewModel viewModel;

    @Inject public NamedFactory repository;
    @Inject public DiffCallbackFactory pagerAdapterFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the root gets no layout params from the container.
        rootView = inflater.inflate(R.layout.fragment_my_gifts, null);
        PhotoViewModelFactory photoViewModelFactory = new PhotoViewModelFactory(repository.create(profileUserId), getViewLifecycleOwner());
        viewModel = (PhotoViewModel) photoViewModelFactory.create(PhotoViewModel.class);
        RecyclerView recyclerView = rootView.findViewById(R.id.gifts_list);
        // With no item animator, items diffed in by new pages change without animation.
        recyclerView.setItemAnimator(null);
        GiftListAdapter adapter = pagerAdapterFactory.create(new PhotoDiffCallback());
        adapter.setDisplayMode(pageSize);
        // Observing on the view lifecycle stops delivery once the view is destroyed; a recreated
        // view registers a fresh observer and adapter.
        viewModel.getPagingData().observe(getViewLifecycleOwner(), new Observer<PagingData>() {
            @Override
            public void onChanged(PagingData data) {
                submitPagingData(data);
            }

            public void submitPagingData(PagingData data) {
                Log.d("TEST", "submit PagedList:" + data.toString());
                // submitData takes the view lifecycle, so the adapter stops collecting this page
                // data when the view goes away.
                adapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
                isLoading = false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return rootView;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        // Returns null while detached, since getString needs a host.
        return (getActivity() != null) ? getString(R.string.str_other_user_profile_gifts) : null;
    }
}
