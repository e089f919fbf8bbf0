/*
 * Bottom sheet that lists co-streamers in a ListView and reports back to a LiveRoomFragment
 * reached through the inherited weakReference. The list passed to setStreamers is handed to the
 * adapter in onCreateView, so it must be set before then to appear. Later batches go through
 * updateStreamers, which adds them to the adapter and redraws the whole list.
 */
package app.hilt.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import dagger.hilt.android.AndroidEntryPoint;

import factories.ListFactory;

import app.ui.streamers.CoStreamersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;

@AndroidEntryPoint
public class CoStreamersFragment extends BottomSheetHiltBase {

    private ListView listView;
    private CoStreamersAdapter adapter;
    private ArrayList<AbstractUser> streamers = new ArrayList<>();

    @Inject
    public ListFactory adapterFactory;
    public WeakReference<LiveRoomFragment> liveRoomRef = new WeakReference<>(null);

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_co_streamers_list, null);
        // Hilt fills adapterFactory before this runs; the adapter gets the current streamers list
        // object and this fragment.
        adapter = adapterFactory.create(streamers, this);
        listView = rootView.findViewById(R.id.stream_user_list);
        listView.setAdapter(adapter);
        rootView.findViewById(R.id.stream_stats_root).setOnClickListener(v -> onStatsClick(v));
        return rootView;
    }

    private void onStatsClick(View v) {
        // Tapping the stats area closes the co-streams dialog with false; nothing happens if the
        // live room fragment is gone.
        if (weakReference.get() != null)
            ((LiveRoomFragment) weakReference.get()).closeCoStreamsDialog(false);
    }

    public void onCoStreamStarted(AbstractUser streamerUser) {
        Log.v("TEST", "onCoStreamStarted");
        // A started co-stream closes the dialog with true, then hands the chosen user to the live
        // room.
        if (weakReference.get() != null) {
            ((LiveRoomFragment) weakReference.get()).closeCoStreamsDialog(true);
            ((LiveRoomFragment) weakReference.get()).setCoStreamerUser(streamerUser);
        }
    }

    public void setStreamers(ArrayList streamers) {
        this.streamers = streamers;
    }

    public void updateStreamers(ArrayList streamers) {
        // Needs onCreateView to have run, since adapter is created there.
        adapter.addUsers(streamers);
        adapter.notifyDataSetChanged();
    }

}
