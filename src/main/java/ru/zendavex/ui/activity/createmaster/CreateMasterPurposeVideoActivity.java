/*
 * Registration step where the user picks one of four goals, each shown as a looping video tile in
 * a two-column grid. The search filter arrives in the "user" extra; Next advances its step
 * counter, writes a value for the chosen tile into minWeight and passes the filter on to the
 * interests screen. The activity and its adapter share selectedGoal and isPaused. Taps update the
 * selection and rebind tiles, while onPause and onResume flip isPaused and rebind every tile, so
 * each bind queues a pause or a start. Playback always goes through a post to the main handler,
 * and finished clips are queued again so they loop.
 */
package ru.zendavex.ui.activity.createmaster;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import app.util.AppUtils;

import app.push.DisplayUtil;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;
import ru.zendavex.view.CustomVideoView;

import timber.log.Timber;

@AndroidEntryPoint
public class CreateMasterPurposeVideoActivity extends PurposeVideoActivityInjectBase {
	
	Button nextButton;
	/**
	 * Index of the chosen tile, 0 to 3, or -1 when none. The adapter reads it to pick each tile's
	 * selector background and writes it on taps.
	 */
	private int selectedGoal = -1;
	private SearchFilter user;
	/**
	 * Set in onPause and cleared in onResume. playVideo checks it so queued playback pauses
	 * instead of starting while the screen is hidden.
	 */
	private boolean isPaused;
	/**
	 * Step taken from user.resultType on entry. Because onNextClick always writes step + 1, coming
	 * back and tapping Next again writes the same next step.
	 */
	private int step;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);
		analytics.track("scr_reg_goal");
		setContentView(R.layout.activity_create_master_purpose_video);
		
		// The result stays canceled, since nothing else in this activity sets a result.
		setResult(Activity.RESULT_CANCELED);
		
		findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
		
		Intent intent = getIntent();
		// A "user" extra is required. With no extras, or no such key, this line or the field read
		// below throws.
		user = (SearchFilter) intent.getExtras().get("user");
		step = user.resultType;
		
		RecyclerView goalList = findViewById(R.id.goal_list);
		PurposeAdapter purposeAdapter = new PurposeAdapter();
		goalList.setHasFixedSize(true);
		goalList.setAdapter(purposeAdapter);
		goalList.setItemAnimator(null);
		// Two columns, matching the halved itemWidth computed in the adapter.
		goalList.setLayoutManager(new GridLayoutManager(this, 2));
		
		nextButton = findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this::onNextClick);
		
		scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, step);
	}
	
	@Override
	public void onBackPressed() {
		// clickAllowed lets only the first back or Next tap act, so a double tap cannot pop twice
		// or open two screens.
		if (!clickAllowed) return;
		
		clickAllowed = false;
		
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);
		
		analytics.track("scr_reg_goal_back_pressed");
	}
	
	private void onBackClick(View view) {
		onBackPressed();
	}
	
	private void onNextClick(View view) {
		if (!clickAllowed) return;
		
		clickAllowed = false;
		
		Intent intent = new Intent(this, CreateMasterInterestsActivity.class);
		
		// Advances the step stored on the shared filter so the next screen sees it.
		user.resultType = step + 1;
		// Without a selection the purpose value is left unchanged
		switch (selectedGoal) {
			// Each tile index maps to one fixed value in minWeight; for example, tile 1 writes 2
			// and tile 3 writes 128.
			case 0:
				user.minWeight = 4096;
				break;
			
			case 1:
				user.minWeight = 2;
				break;
			
			case 2:
				user.minWeight = 1;
				break;
			
			case 3:
				user.minWeight = 128;
				break;
		}
		Timber.tag("TEST").v("user.m_pol:" + user.maxHeight + " user.m_couple:" + user.maxWeight + " user.m_purp:" + user.minWeight);
		intent.putExtra("user", user);
		startActivity(intent);
		
		analytics.track("reg_goal_ok");
		
	}
	
	private class PurposeAdapter extends RecyclerView.Adapter<PurposeAdapter.PurposeViewHolder> {
		
		/**
		 * The arrays are parallel by position: tile i plays videoResIds[i] and shows
		 * titleResIds[i]. getItemCount uses the title array's length, so both arrays must stay the
		 * same length.
		 */
		private final int[] videoResIds = new int[]{R.raw.purpose_1, R.raw.purpose_2, R.raw.purpose_3, R.raw.purpose_4};
		
		private final int[] titleResIds = new int[]{R.string.str_intro_screen_2_purpose_4, R.string.str_intro_screen_2_purpose_1,
				R.string.str_intro_screen_2_purpose_2, R.string.str_intro_screen_2_purpose_3};
		
		private final int itemWidth;
		
		public PurposeAdapter() {
			setHasStableIds(true);
			// Screen width minus 78dp of margins, split into two columns. For example, a 1080 px
			// screen at density 3 gives (1080 - 234) / 2 = 423 px.
			itemWidth = (DisplayUtil.realMetrics.widthPixels - DisplayUtil.dpToPx(78)) / 2;
		}
		
		private void onItemClick(int idx, View view){
			// Both the tapped tile and the previous selection are marked for rebinding. The rebind
			// runs on a later layout pass, so it reads the updated selectedGoal.
			notifyItemChanged(idx);
			notifyItemChanged(selectedGoal);
			
			// Tapping the selected tile again clears the selection, so Next leaves minWeight
			// unchanged.
			if (idx == selectedGoal) {
				selectedGoal = -1;
				notifyItemChanged(idx);
			} else {
				selectedGoal = idx;
			}
		}
		
		private void onVideoCompletion(PurposeViewHolder viewHolder, MediaPlayer mediaPlayer){
			// Queues a fresh start when a clip ends, so each tile keeps looping while the screen
			// is active.
			queuePlayback(viewHolder.videoView);
		}
		
		private void playVideo(CustomVideoView videoView) {
			try {
				// While paused the clip is only paused, so it can resume. Once the activity is
				// finishing it is stopped. Any failure is reported to Crashlytics rather than
				// thrown.
				if (isPaused || isFinishing()) {
					if (isPaused) videoView.pause();
					else videoView.stopPlayback();
				} else {
					videoView.start();
				}
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
		
		private void queuePlayback(CustomVideoView videoView){
			// Posting defers playback until the current bind returns. In onBindViewHolder the
			// start therefore runs after setVideoURI, even though it is queued first.
			mainHandlerHolder.handler.post(() -> playVideo(videoView));
		}
		
		@Override
		public int getItemCount() {
			return titleResIds.length;
		}
		
		@Override
		public void onBindViewHolder(@NonNull PurposeViewHolder holder, int __idx) {
			// The position is read from the holder, and the click lambda captures it, so taps
			// report this tile's index.
			final int idx = holder.getBindingAdapterPosition();
			
			StringBuilder title = new StringBuilder(AppUtils.stripUnsupportedChars(getString(titleResIds[idx])).trim());
			// Capitalises only the first character. The stripped, trimmed title must be non-empty,
			// or charAt(0) throws.
			title.setCharAt(0, Character.toUpperCase(title.charAt(0)));
			holder.titleView.setText(title);
			
			holder.rootView.setOnClickListener(v-> onItemClick(idx, v));
			
			queuePlayback(holder.videoView);
			holder.videoView.setVideoURI(Uri.parse("android.resource://" + holder.videoView.getContext().getPackageName() + "/" + videoResIds[idx]));
			holder.videoView.setOnCompletionListener(mp-> onVideoCompletion(holder, mp));
			
			// Only the tile matching selectedGoal gets the highlighted selector. Rebinding after
			// notifyItemChanged keeps this in step with taps.
			holder.selectorView.setBackgroundResource(selectedGoal == idx ? R.drawable.selector_video_purpose : R.drawable.selector_video_purpose_unselected);
			
			holder.rootView.getLayoutParams().width = itemWidth;
			// Height is 1.25 times the width plus 14dp. With the 423 px example at density 3, that
			// is 528 + 42 = 570 px.
			holder.rootView.getLayoutParams().height = (int)(itemWidth * 1.25f) + DisplayUtil.dpToPx(14);
		}
		
		@NonNull
		@Override
		public PurposeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int __) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_select_meet_video, parent, false);
			return new PurposeViewHolder(view);
		}
		
		@Override
		public boolean onFailedToRecycleView(PurposeViewHolder holder) {
			Timber.tag("TEST").v("onFailedToRecycleView:%s", holder);
			// Returning true lets the holder be recycled even though its video view may still hold
			// transient state.
			return true;
		}
		
		@Override
		public void onViewRecycled(PurposeViewHolder holder) {
			Timber.tag("TEST").v("onViewRecycled:%s", holder);
			// Stops the clip so a recycled holder does not keep playing its old video before it is
			// rebound.
			holder.videoView.stopPlayback();
		}
		
		@Override
		public long getItemId(int idx) {
			// Ids equal positions. With a fixed list of four tiles, this satisfies
			// setHasStableIds.
			return idx;
		}

		public class PurposeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			View rootView;
			CustomVideoView videoView;
			TextView titleView;
			View selectorView;

			public PurposeViewHolder(View view) {
				super(view);

				rootView = view.findViewById(R.id.purpose_video_root);
				videoView = view.findViewById(R.id.purpose_video_view);
				titleView = view.findViewById(R.id.purpose_video_title);
				selectorView = view.findViewById(R.id.purpose_video_selector);
			}

			@Override
			public void onClick(View v) {

			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// The flag is set first, then every tile is rebound. Each bind queues playVideo, which now
		// pauses instead of starting.
		isPaused = true;
		((RecyclerView)findViewById(R.id.goal_list)).getAdapter().notifyDataSetChanged();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Clearing the flag and rebinding queues a start for every bound clip.
		isPaused = false;
		((RecyclerView)findViewById(R.id.goal_list)).getAdapter().notifyDataSetChanged();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	
}
