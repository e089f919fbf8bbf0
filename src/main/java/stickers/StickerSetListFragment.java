/*
 * Shows two tabs of sticker sets, each a drag-reorderable list. The first tab lists sets that are
 * not owned; the second lists owned sets in their saved sortPosition order. onCreateView builds
 * the tabs and adapters. onViewReady then reloads both lists from the local database, on resume
 * and again after the session manager syncs following inset padding. Dragging an item rewrites and
 * saves the sortPosition of every set in the owned list, and the next reload reads that order
 * back.
 */
package stickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.event.SessionManager;
import app.sticker.ui.DraggableStickerSetAdapter;

import com.activeandroid.sebbia.query.Select;
import com.woxthebox.draglistview.DragListView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.sticker.StickerSet;

@AndroidEntryPoint
public class StickerSetListFragment extends ContextInjectedFragmentA {
    /**
     * Injected through StickerSetListFragmentInjector when the fragment attaches;
     * applyInsetPadding uses it before any list reload.
     */
    @Inject
    public SessionManager sessionManager;
	private TabHost tabHost;
	public DraggableStickerSetAdapter allSetsAdapter;
	public DraggableStickerSetAdapter mySetsAdapter;

	@Override
	public void releaseResources() {
    
	}

	@Override
	public String getTitle() {
		if (getActivity() != null) {
			return getString(R.string.str_sticker_set_list_title);
		}
		return null;
	}
  @Override
  public void applyInsetPadding() {
    super.applyInsetPadding();
    // Runs onViewReady only after the session sync completes, so the lists reflect synced data.
    sessionManager.syncThen(this::onViewReady);
  }

	@Override
	public void onViewReady() {
		// Проверяем адаптеры: они создаются при вызове onCreateView
		if (allSetsAdapter != null) {
			// Loads every set whose isOwned column is not true, meaning the sets that can still be
			// acquired.
			List<StickerSet> stickerSetList = new Select().from(StickerSet.class).where("isOwned != ?", true).execute();
			// Only when the first locale's language is "ru" does the all-sets tab show anything;
			// any other language empties the list.
			if (!"ru".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage())) {
				stickerSetList.clear();
			}
			allSetsAdapter.setItemList(new ArrayList<>(stickerSetList));
			allSetsAdapter.notifyDataSetChanged();
		}

		if (mySetsAdapter != null) {
			// Loads owned sets ordered by the sortPosition values that the drag listeners save.
			List<StickerSet> stickerSetList = new Select().from(StickerSet.class).where("isOwned = ?", true).orderBy("sortPosition ASC").execute();
			mySetsAdapter.setItemList(new ArrayList<>(stickerSetList));
			mySetsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_sticker_set_list, null);
		tabHost = rootView.findViewById(android.R.id.tabhost);
		tabHost.setup();

		TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("sticker_set_list");
		tabSpec1.setContent(R.id.sticker_set_list);
		tabSpec1.setIndicator(getActivity().getString(R.string.str_sticker_set_list_all));
		tabHost.addTab(tabSpec1);

		// Тип списка адаптера: 0 — все наборы, 1 — мои наборы
		allSetsAdapter = new DraggableStickerSetAdapter(getActivity(), 0, this, imageLoader, router);
		DragListView allSetsListView = rootView.findViewById(R.id.sticker_set_list);
		allSetsListView.getRecyclerView().setVerticalScrollBarEnabled(true);
		allSetsListView.getRecyclerView().setContentDescription(getActivity().getString(R.string.str_sticker_set_list_all));
		// After any real move this renumbers the owned-sets adapter's current list and saves each
		// set. For example, three sets end up with sortPosition 0, 1 and 2 in their current order.
		allSetsListView.setDragListListener(new DragListView.DragListListenerAdapter() {
			@Override
			public void onItemDragEnded(int fromPosition, int toPosition) {
				if (fromPosition != toPosition) {
					int position = 0;
					for (StickerSet stickerSet : (java.util.List<StickerSet>) mySetsAdapter.getItemList()) {
						stickerSet.sortPosition = position;
						stickerSet.save();
						position++;
					}
				}
			}
		});
		allSetsListView.setLayoutManager(new LinearLayoutManager(context));
		allSetsListView.setAdapter(allSetsAdapter, true);
		// Keeps dragging vertical, so items can only be reordered within the list.
		allSetsListView.setCanDragHorizontally(false);

		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("my_sticker_set_list");
		tabSpec2.setContent(R.id.my_sticker_set_list);
		tabSpec2.setIndicator(getActivity().getString(R.string.str_sticker_set_list_my));
		tabHost.addTab(tabSpec2);

		mySetsAdapter = new DraggableStickerSetAdapter(getActivity(), 1, this, imageLoader, router);
		DragListView mySetsListView = rootView.findViewById(R.id.my_sticker_set_list);
		mySetsListView.getRecyclerView().setVerticalScrollBarEnabled(true);
		mySetsListView.getRecyclerView().setContentDescription(getActivity().getString(R.string.str_sticker_set_list_my));
		mySetsListView.setDragListListener(new DragListView.DragListListenerAdapter() {
			@Override
			public void onItemDragEnded(int fromPosition, int toPosition) {
				if (fromPosition != toPosition) {
					int position = 0;
					// For example, dragging the third owned set to the top leaves it first in the
					// adapter list. It is saved with sortPosition 0, and the other two get 1 and
					// 2.
					for (StickerSet stickerSet : (java.util.List<StickerSet>) mySetsAdapter.getItemList()) {
						stickerSet.sortPosition = position;
						stickerSet.save();
						position++;
					}
				}
			}
		});
		mySetsListView.setLayoutManager(new LinearLayoutManager(context));
		mySetsListView.setAdapter(mySetsAdapter, true);
		mySetsListView.setCanDragHorizontally(false);

		// Устанавливаем начальную вкладку
		if (savedInstanceState != null && savedInstanceState.containsKey("selected_tab_index")) {
			int initialTabIndex = savedInstanceState.getInt("selected_tab_index", 0);
			tabHost.setCurrentTab(initialTabIndex);
		} else {
			// Устанавливаем вкладку по умолчанию
			tabHost.setCurrentTab(0);
		}

		// Styles the tabs now, and the listener below restyles them on every tab change so the
		// selected look follows the current tab.
		viewUtil.applyTabStyle(context, tabHost);

		int tabPadding = getResources().getDimensionPixelSize(R.dimen.tiny_margin);
		// Gives every tab indicator horizontal padding only. Its title is set to 14sp, and
		// indicators without a title view are skipped.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setPadding(tabPadding, 0, tabPadding, 0);

			TextView tv = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			if (tv != null) {
				tv.setTextSize(14.0f);
			}
		}

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				viewUtil.applyTabStyle(context, tabHost);
			}
		});

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads both lists each time the fragment resumes, so database changes made elsewhere
		// show up.
		onViewReady();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);

		// tabHost is null if the view was never created; in that case no index is saved and the
		// first tab is used on restore.
		if (tabHost != null) {
			bundle.putInt("selected_tab_index", tabHost.getCurrentTab());
		}
	}
}
