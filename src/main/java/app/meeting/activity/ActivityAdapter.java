/*
 * Shows the meeting types as a grid of half-screen-width cells, each with an image, a title from
 * MeetingTypes and an icon string from a resource array. All three are picked by the same adapter
 * position, and the item count follows the title array, which holds twelve names.
 */
package app.meeting.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.push.DisplayUtil;

import ru.zendavex.app.R;

public class ActivityAdapter extends RecyclerView.Adapter {

    /**
     * Both arrays are read once in the constructor and indexed by adapter position, in the same
     * order as meetingTypeImages.
     */
    private String[] titles, iconNames;

    /**
     * Position 0 shows the first image, position 11 the twelfth, matching the twelve names
     * MeetingTypes returns.
     */
    private static final int[] meetingTypeImages = new int[]{
        R.drawable.img_meeting_type_1, R.drawable.img_meeting_type_2,
        R.drawable.img_meeting_type_3, R.drawable.img_meeting_type_4,
        R.drawable.img_meeting_type_5, R.drawable.img_meeting_type_6,
        R.drawable.img_meeting_type_7, R.drawable.img_meeting_type_8,
        R.drawable.img_meeting_type_9, R.drawable.img_meeting_type_10,
        R.drawable.img_meeting_type_11, R.drawable.img_meeting_type_12
    };

    public ActivityAdapter(MeetingTypes meetingTypes, Context context) {
        titles = meetingTypes.getMeetingTypeNames();
        iconNames = context.getResources().getStringArray(R.array.activity_icons_list);
    }

    /**
     * Also called from onBindViewHolder for every bind, so the width and margins are set again on
     * each bind.
     */
    public void bindItem(ActivityItemHolder holder, int position) {
        holder.image.setImageResource(meetingTypeImages[position]);
        holder.title.setText(titles[position]);
        holder.icon.setText(iconNames[position]);

        // each cell takes half of the screen width
        holder.root.getLayoutParams().width = DisplayUtil.realMetrics.widthPixels / 2;
        // Right and bottom margins are reset to zero on every bind, so a reused cell keeps none
        // from an earlier layout.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
        params.rightMargin = 0;
        params.bottomMargin = 0;
    }

    @NonNull
    @Override
    public ActivityItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_activity_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ActivityItemHolder) holder, position);
    }
}
