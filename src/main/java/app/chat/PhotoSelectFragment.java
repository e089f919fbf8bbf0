/*
 * Shows a three-column grid of recent gallery photos and a button that either uploads from the
 * gallery or sends the selection. Photos load on taskExecutor and are handed to the adapter on the
 * main thread. The adapter and this fragment share the activity-scoped FeedViewModel: its list
 * events update the button and selectedPhotos, and a click posts the selection or a count back to
 * it. Selected positions survive recreation through the saved-state bundle.
 */
package app.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.api.ServerApi;
import app.chat2.FeedViewModel;
import app.chatlist.PhotoGridAdapter;
import app.di.TaskExecutor;
import app.push.DisplayUtil;
import ru.zendavex.app.R;
import ru.zendavex.viewmodels.Event;
import spacing.SpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;

@AndroidEntryPoint
public class PhotoSelectFragment extends HiltFragmentBaseSecond {

    @Inject
    public ServerApi photoRepository;

    @Inject
    public TaskExecutor taskExecutor;

    private FeedViewModel viewModel;
    private RecyclerView recyclerView;
    private PhotoGridAdapter adapter;
    /**
     * Replaced wholesale by updateSendButton with the list carried in the view model event;
     * onSendClicked only reads it.
     */
    private ArrayList selectedPhotos = new ArrayList<>();

    {
        // Runs in the constructor, so these BaseFragment settings are in place before any
        // lifecycle callback.
        isFullscreen = true;
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0xFFFAFAFA;
        appearanceLightStatusBars = true;
    }

    private void updateSendButton(ArrayList list) {
        // getString needs an attached fragment, so events arriving while detached are dropped and
        // selectedPhotos keeps its old value.
        if (!isAdded()) return;

        selectedPhotos = list;

        final TextView titleView = (TextView) rootView.findViewById(R.id.upload_from_gallery_or_send_selected_btn);
        // Example: three selected photos format the send label with "3" in white on blue; an empty
        // list restores the gallery label, blue on white.
        if (list.size() > 0) {
            titleView.setText(getString(R.string.str_select_send_selected_photos, String.valueOf(list.size())));
            titleView.setTextColor(0xFFFFFFFF);
            titleView.setBackgroundColor(0xFF2A85D6);
        } else {
            titleView.setText(R.string.str_select_photo_upload_from_gallery_btn);
            titleView.setTextColor(0xFF2A85D6);
            titleView.setBackgroundColor(0xFFFFFFFF);
        }
    }

    private void addNewPhotos(final ArrayList photos) {
        adapter.addUsers(photos);
        // The notified range starts at adapter position 1 and spans photos.size() items, so it
        // must match where addUsers puts the new items.
        adapter.notifyItemRangeInserted(1, photos.size());
    }

    private void loadRecentPhotos() {
        // Runs on taskExecutor, off the main thread.
        final ArrayList systemPhotos = photoRepository.loadSystemAlbum(4);

        // adapter is assigned in onViewCreated; if loading finishes before that, the fetched
        // photos are discarded.
        if (adapter != null) {
            Collections.reverse(systemPhotos);
            // Adapter changes must happen on the main thread, so the insertion is posted there
            // instead of run on the executor thread.
            mainHandlerHolder.handler.post(() -> addNewPhotos(systemPhotos));
        }
    }

    private void onPhotosLoaded(Event list) {
        // Events whose data is null leave the button and selection unchanged.
        final ArrayList bitmapList = (ArrayList) list.getData();
        if (bitmapList != null) {
            updateSendButton(bitmapList);
        }
    }

    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onSendClicked(View view) {
        // With nothing selected, the view model gets postCount instead of an empty list.
        if (selectedPhotos.size() == 0) {
            viewModel.postCount();
            return;
        }

        viewModel.postList(selectedPhotos);
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        Log.v("TEST", "OnFragmentApplyWindowInsets:" + insets);

        if (rootView != null) {
            final View sendBtnsContainer = rootView.findViewById(R.id.select_photos_list_container);
            // Only the bottom padding is set, to bottomInset; other sides are cleared to zero.
            sendBtnsContainer.setPadding(0, 0, 0, bottomInset);
        }

        getActivity().getWindow().setBackgroundDrawableResource(R.color.action_bar_color);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_select_photo, null);
        // Scoped to the activity, so the same instance is passed to the adapter below and observed
        // here.
        viewModel = new ViewModelProvider(requireActivity()).get(FeedViewModel.class);
        // Observing with the view lifecycle owner ends delivery when the view is destroyed, so no
        // events reach a destroyed view.
        viewModel.list.observe(getViewLifecycleOwner(), (Observer<Event>) event -> onPhotosLoaded(event));

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save selected photos list
        if (adapter.getSelectedPhotos().size() > 0) {
            outState.putIntegerArrayList("selected_photo_list", adapter.getSelectedPhotos());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<Integer> selected = new ArrayList<Integer>();

        // restore selected photos list
        if (savedInstanceState != null
                && savedInstanceState.containsKey("selected_photo_list")) {
            // Any failure while reading the saved list falls back to an empty selection.
            try {
                selected = savedInstanceState.getIntegerArrayList("selected_photo_list");
            } catch (Exception e) {
                selected = new ArrayList<>();
            }
        }

        recyclerView = rootView.findViewById(R.id.select_photos_list);
        // Three columns with 1 dp spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpacingDecoration(DisplayUtil.dpToPx(1)));
        // Starts empty; items arrive through addNewPhotos once loadPhotos completes.
        adapter = new PhotoGridAdapter(new ArrayList<>(), viewModel, selected, imageLoader);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        rootView.findViewById(R.id.upload_photo_root)
                .setOnClickListener(v -> onBackClicked(v));

        rootView.findViewById(R.id.upload_from_gallery_or_send_selected_btn)
                .setOnClickListener(v -> onSendClicked(v));

        // Must follow the adapter setup above, or loaded photos would be dropped by the adapter
        // check.
        loadPhotos();
    }

    /**
     * Queues loadRecentPhotos on taskExecutor; results reach the adapter later on the main thread.
     */
    public void loadPhotos() {
        // Each call starts a separate load whose results are inserted again, so repeated calls add
        // further batches.
        taskExecutor.execute(() -> loadRecentPhotos());
    }
}
