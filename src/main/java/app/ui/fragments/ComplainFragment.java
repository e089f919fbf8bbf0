/*
 * Shows a list of complaint reasons about one other user and, on confirmation, blocks that user
 * locally and sends the complaint. onCreateView binds activity-scoped view models, reloads the
 * user by saved row id if setUser was not called, and fills the parallel complainNames and
 * complainIds arrays from the "complaints" option field, or from a resource array if anything
 * fails. onViewCreated wires the list; a tap records selectedIndex and enables OK. OK runs
 * onSendClicked, which updates local state and navigation on the main thread and hands
 * sendComplaint to the executor.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.activeandroid.sebbia.Model;

import javax.inject.Inject;

import app.di.TaskExecutor;

import dagger.hilt.android.AndroidEntryPoint;

import app.api2.OperationResult;

import app.blocks.BlockManager;
import app.blocks.OptionItem;
import app.blocks.ProfileSection;
import app.blocks.SingleOptionField;

import app.users.actions.UserActionManager;

import app.navigation.FragmentNavigator;

import app.api.ServerApi;

import app.viewmodel3.OtherUserViewModel;

import app.chat2.ChatViewModel;

import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class ComplainFragment extends HiltFragmentBase {
	public static final String TAG = "g";

	private OtherUser complainedUser;
	@Inject
	public ServerApi userService;
	@Inject
	public TaskExecutor executor;
	/**
	 * Parallel to complainIds: label i in the list is sent as complainIds[i], and selectedIndex
	 * indexes both arrays.
	 */
	private String[] complainNames;
	private int[] complainIds;
	/**
	 * Stays -1 until a row is tapped; onSendClicked ignores taps while it is negative, so
	 * complainIds is never read at -1.
	 */
	private int selectedIndex = -1;
	@Inject
	public UserActionManager userActionManager;
	@Inject
	public FragmentNavigator dialogHelper;

	private OtherUserViewModel blockViewModel;

	private ChatViewModel blockNotifier;

	public ComplainFragment() {
		this.isFixedLayout = true;
		this.useCustomPadding = true;
		this.savedAnimationRes = 0;
	}

	/**
	 * Runs on the executor thread. It saves the user first, then sends the id mapped from
	 * selectedIndex with an empty text, and shows the server message in a toast only when the call
	 * fails.
	 */
	private void sendComplaint() {
		complainedUser.saveUser();
		OperationResult res = userService.sendComplaint(complainedUser.login, complainIds[selectedIndex], "");
		if (!res.success) {
			toastPresenter.showTextWithDuration(res.message.toString(), 1);
		}
	}

	/**
	 * The local block, the view model posts and the navigation happen only while a
	 * UserHomeActivity instance exists. The complaint itself is queued in every case once a reason
	 * is selected.
	 */
	private void onSendClicked(View v) {
		if (this.selectedIndex < 0) {
			return;
		}
		final UserHomeActivity activity = UserHomeActivity.getInstance();
		if (activity != null) {
			// Marks the user as blocked and moves it to folder 3 before the managers and view
			// models receive it, so they see the new state.
			complainedUser.isBlocked = true;
			complainedUser.folderID = 3;
			complainedUser.isFavourite = false;
			complainedUser.isDeleted = false;

			userActionManager.setBlocked(complainedUser, true, blockNotifier, blockViewModel, false);
			userActionManager.addBlockedUserId(complainedUser.uid);
			// Goes back through the activity and then pops the fragment through the router, so two
			// steps of navigation are taken.
			activity.onBackPressed();
			router.popFragment(activity, true, true);
			if (blockViewModel != null) {
				blockViewModel.postUserStateA(complainedUser);
			}
			if (blockNotifier != null) {
				blockNotifier.postGiftUser(complainedUser);
			}
			if (router.getCurrentFragment() != null) {
				// The confirmation dialog is delayed by 350 ms and only scheduled when the router
				// still has a current fragment to host it.
				mainHandlerHolder.handler.postDelayed(this::showComplainSentDialog, 350);
			}
		}
		// Queued off the main thread; any failure is reported later by sendComplaint, not here.
		executor.execute(this::sendComplaint);
	}

	private void onBackClicked(View v) {
		this.getActivity().onBackPressed();
	}

	/**
	 * notifyDataSetChanged redraws every row so only the new selectedIndex shows the checked radio
	 * icon; the OK button becomes fully opaque and clickable.
	 */
	private void onComplainSelected(ComplainAdapter adapter, Button okButton, AdapterView parent, View v, int pos, long id) {
		this.selectedIndex = pos;
		adapter.notifyDataSetChanged();
		okButton.setEnabled(true);
		okButton.setAlpha(1.0F);
	}

	public void setUser(OtherUser user) {
		this.complainedUser = user;
	}

	/**
	 * Shown on the router's current fragment. Pressing OK presses back once more, but only if the
	 * activity instance still exists at that moment.
	 */
	private void showComplainSentDialog() {
		dialogHelper.showConfirmDialogFromResources(router.getCurrentFragment(), ru.zendavex.app.R.string.str_manage_user_complain,
				ru.zendavex.app.R.string.str_complain_send_ok, android.R.string.ok, 0, () -> {
					if (UserHomeActivity.getInstance() != null) {
						UserHomeActivity.getInstance().onBackPressed();
					}
				}, null);
	}

	@Override
	public void releaseResources() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Both view models are taken from the activity's provider, so other fragments of the same
		// activity get the same instances and see the posted user updates.
		blockViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
		blockNotifier = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
		// Restores the user by the row id saved in onSaveInstanceState, and only when setUser has
		// not already supplied one; a failed load leaves complainedUser null.
		if ((savedInstanceState != null) && (savedInstanceState.containsKey("other_user_id"))) {
			if (complainedUser == null) {
				OtherUser u = Model.load(OtherUser.class, savedInstanceState.getLong("other_user_id", 0L));
				if (u != null) {
					u.initORMData();
					complainedUser = u;
				}
			}
		}

		// Any exception here, such as a missing "const" section, a field that is not a
		// SingleOptionField, or a non-numeric option value, sends control to the resource fallback
		// below.
		try {
			ProfileSection section = BlockManager.getBlocks().get("const");
			SingleOptionField complainField = (SingleOptionField) section.getFields().get("complaints");
			complainNames = new String[complainField.getOptions().length];
			complainIds = new int[complainNames.length];
			int i = 0;

			for (OptionItem option : complainField.getOptions()) {
				complainNames[i] = option.label;
				complainIds[i] = Integer.parseInt(option.value);
				++i;
			}
		} catch (Exception e) {
			int i;
			// Fallback ids are the one-based positions: a resource array of 3 labels yields ids 1,
			// 2 and 3.
			complainNames = this.getResources().getStringArray(ru.zendavex.app.R.array.complains);
			complainIds = new int[complainNames.length];

			for (i = 0; i < complainIds.length; ++i) {
				complainIds[i] = i + 1;
			}
		}

        this.rootView = inflater.inflate(ru.zendavex.app.R.layout.fragment_complain, null);
		return this.rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A user with no row id yet is saved first, so an id exists for onCreateView to reload
		// after recreation.
		if (complainedUser != null) {
			if (complainedUser.getId() == null) {
				complainedUser.saveUser();
			}
			outState.putLong("other_user_id", complainedUser.getId());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without a user there is nothing to complain about, so the fragment backs out before
		// wiring any views.
		if (this.complainedUser == null) {
			this.getActivity().onBackPressed();
			return;
		}

		// Tapping the root background behaves like the back button.
		this.rootView.setOnClickListener(v -> onBackClicked(v));
		((TextView) this.rootView.findViewById(ru.zendavex.app.R.id.complain_title)).
				setText(this.complainedUser.sexId == 1 ? ru.zendavex.app.R.string.str_complain_user_title_m :
						ru.zendavex.app.R.string.str_complain_user_title_f);
		ListView list = (ListView) this.rootView.findViewById(ru.zendavex.app.R.id.complain_lv);
		ComplainAdapter adapter = new ComplainAdapter();
		list.setVerticalScrollBarEnabled(false);
		list.setAdapter(adapter);
		Button okButton = (Button) this.rootView.findViewById(ru.zendavex.app.R.id.complain_btn_ok);
		list.setOnItemClickListener((parent, view1, pos, id) ->
				onComplainSelected(adapter, okButton, parent, view1, pos, id));
		okButton.setOnClickListener(v ->
				onSendClicked(v));
	}

	/**
	 * Caches the row's text and icon views in the row's tag, so recycled rows skip findViewById.
	 */
	private class ComplainRowHolder {
		TextView nameView;
		ImageView checkBox;

		private ComplainRowHolder() {
		}
	}

	/**
	 * Reads the outer complainNames and selectedIndex directly, so a change to either shows after
	 * notifyDataSetChanged.
	 */
	private class ComplainAdapter extends BaseAdapter {
		private ComplainAdapter() {
		}

		@Override
		public int getCount() {
			return complainNames.length;
		}

		@Override
		public Object getItem(int position) {
			// Positions at or past the end return null instead of throwing.
			if (this.getCount() == 0) {
				return null;
			} else {
				return position >= this.getCount() ? null : complainNames[position];
			}
		}

		@Override
		public long getItemId(int position) {
			return (long) position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String complain = (String) this.getItem(position);
			ComplainRowHolder holder;
			// A null convertView means a fresh row: inflate it and attach a new holder; otherwise
			// the holder stored in the tag is reused.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(ru.zendavex.app.R.layout.view_row_complain, parent, false);
				holder = new ComplainRowHolder();
				holder.nameView = (TextView) convertView.findViewById(ru.zendavex.app.R.id.complain_name);
				holder.checkBox = (ImageView) convertView.findViewById(ru.zendavex.app.R.id.complain_checkbox);
				convertView.setTag(holder);
			} else {
				holder = (ComplainRowHolder) convertView.getTag();
			}

			holder.nameView.setText(complain);
			// The icon is set on every bind, so a recycled row never keeps the checked state of
			// its earlier position.
			if (selectedIndex == position) {
				// drawable for the selected row
				holder.checkBox.setImageResource(ru.zendavex.app.R.drawable.ic_radio_button_checked);
			} else {
				holder.checkBox.setImageResource(ru.zendavex.app.R.drawable.ic_radio_button_unchecked);
			}

			return convertView;
		}
	}
}
