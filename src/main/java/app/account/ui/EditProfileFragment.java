/*
 * Settings screen that lays out the profile adapter's groups by hand in a LinearLayout. Each group
 * row has at most one child row, which it toggles open and closed, and the list is rebuilt
 * whenever serverApi's user LiveData emits. A hidden view counts quick presses, and once the count
 * exceeds devMenuThreshold it opens DevMenuFragment. Each touch posts a LaunchCountResetTask that
 * clears the count if no further press was counted within devMenuTapWindowMillis.
 */
package app.account.ui;

import app.base.fragment.BaseFragment;
import app.base.fragment.DevMenuFragment;
import app.event.ScreenTag;
import app.factory.ProfileSettingsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

// окно редактирования профиля
@AndroidEntryPoint
public class EditProfileFragment extends HiltEntryPointFragment {
    /**
     * Supplies the group and child views; released in releaseResources.
     */
    @Inject
    public ProfileSettingsAdapter adapter;
    private final int devMenuThreshold = 10;
    /**
     * Press count shared with LaunchCountResetTask through the package-private getter and setter.
     */
    private int devMenuLaunchCount = 0;
    private final int devMenuTapWindowMillis = 1000;
    /**
     * Time of the last touch event of any action, not only presses.
     */
    private long lastTapTime = 0;

    int getDevMenuLaunchCount() {
        return devMenuLaunchCount;
    }

    void setDevMenuLaunchCount(int count) {
        devMenuLaunchCount = count;
    }

    /**
     * UserHomeActivity.getInstance() can be null, in which case the up arrow is left unchanged.
     */
    public void updateActionBar() {
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if (activity == null) {
            return;
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Rebuilds from scratch: old rows are removed, the adapter is refreshed, then each group view
     * is added, followed by only its first child, which starts hidden. Views are created with no
     * convertView, so none are reused.
     */
    private void rebuildProfileList() {
        final LinearLayout container = rootView.findViewById(R.id.my_profile_personal_list);
        container.removeAllViews();
        adapter.notifyDataSetChanged();

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            final View groupView = adapter.getGroupView(i, false, null, container);
            container.addView(groupView);

            if (adapter.getChildrenCount(i) > 0) {
                final View childView = adapter.getChildView(i, 0, true, null, container);
                childView.setVisibility(View.GONE);

                groupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expand-or-collapse decision is taken before collapseOtherGroups
                        // runs, so the tapped group toggles from the state it had when tapped.
                        final boolean isExpanding = childView.getVisibility() == View.GONE;
                        adapter.collapseOtherGroups(container);
                        final ImageView indicator = groupView
                                .findViewById(R.id.group_indicator);
                        indicator.setImageResource(isExpanding ?
                                R.drawable.arrow_up_24px : R.drawable.arrow_down_24px);
                        childView.setVisibility(isExpanding ? View.VISIBLE : View.GONE);
                    }
                });

                container.addView(childView);
                adapter.registerGroupView(childView);
            }
        }
    }

    /**
     * Any emitted user triggers a full rebuild from the adapter.
     */
    private void onUserChanged(User user) {
        rebuildProfileList();
    }

    /**
     * Counts ACTION_DOWN events. On the 11th counted press (count above 10) it opens the dev menu
     * with interaction disabled and restarts the count at 0. Returns false so the touch is not
     * consumed.
     */
    private boolean onDevMenuTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (lastTapTime < System.currentTimeMillis() + devMenuTapWindowMillis) {
                if (++devMenuLaunchCount > devMenuThreshold) {
                    BaseFragment devMenu = new DevMenuFragment();
                    devMenu.setInteractionEnabled(false);
                    router.showFragment(devMenu, ScreenTag.DEV_MENU_TAG);
                    devMenuLaunchCount = 0;
                }
                Timber.tag("TEST").v("devMenuLaunchCount:" + devMenuLaunchCount
                        + " (devMenuLaunchCountTreshold / 2):" + ((devMenuThreshold / 2)));
            } else {
                devMenuLaunchCount = 0;
            }
        }
        // Every event, including moves and releases, stamps the time and schedules a reset check
        // 1000 ms later. After three quick presses and a one-second pause, the task posted after
        // the third press sees the count still at 3 and sets it to 0.
        lastTapTime = System.currentTimeMillis();
        mainHandlerHolder.MainHandler.postDelayed(
                new LaunchCountResetTask(this), devMenuTapWindowMillis);
        Timber.tag("TEST").v("hiddenMenuLaunchCount:%s", devMenuLaunchCount);
        return false;
    }

    @Override
    public void releaseResources() {
        adapter.release();
    }

    @Override
    public String getTitle() {
        // getString needs an attached context, so null is returned when there is no activity.
        if (getActivity() != null) {
            return getString(R.string.str_settings);
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        analytics.logEvent("scr_user_setting");
        // The window pans instead of resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);

        // Inflated with a null parent, so no container layout params are applied to the root.
        rootView = inflater.inflate(R.layout.fragment_edit_profile, null);
        // Tapping the background clears focus, for example from a focused child view.
        rootView.setOnClickListener(
                v -> v.clearFocus()
        );
        rebuildProfileList();

        // Tied to the view lifecycle, so each new view subscribes afresh and the old one stops
        // receiving updates.
        serverApi
                .getUserLiveData()
                .observe(getViewLifecycleOwner(), this::onUserChanged);

        // Hidden dev-menu trigger.
        final View btnDm = rootView.findViewById(R.id.dm);
        btnDm.setOnTouchListener(
                (v, e) -> onDevMenuTouch(v, e));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume.
        updateActionBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
