/*
 * Lists meeting-type filters with an extra "all" entry in front, so filter position n shows type
 * name n-1 and position 0 means all types. One position counts as selected at a time. A tap on
 * another chip asks the listener through canSelect and, if allowed, re-binds the old and new rows
 * so their text color and background swap.
 */
package app.meeting.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import ru.zendavex.app.R;

public class MeetingFilterAdapter extends RecyclerView.Adapter {

    FilterSelectionListener listener;
    /**
     * Adapter position of the highlighted chip, where 0 is the "all" entry.
     */
    private int selectedPosition;

    private final ArrayList titles, icons;


    public MeetingFilterAdapter(FilterSelectionListener listener, int initialPosition, MeetingTypes meetingTypes, Context context) {
        this.listener = listener;
        this.selectedPosition = initialPosition;
        this.titles = new ArrayList(Arrays.asList(meetingTypes.getMeetingTypeNames()));
        this.icons = new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.activity_icons_list)));
        // Prepending keeps titles and icons aligned: the "all" entry gets an empty icon, so its
        // label starts with a single space.
        titles.add(0, context.getResources().getString(R.string.str_messages_all));
        icons.add(0, "");
    }

    /**
     * Taps on the already selected chip are ignored, and a refused canSelect leaves the selection
     * unchanged.
     */
    private void selectItem(int position, View root) {
        if (selectedPosition != position && listener.canSelect(position)) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            if (oldPosition != selectedPosition) {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    public void bindItem(FilterItemHolder holder, int position) {
        // The position is captured at bind time, so each click reports the position the row had
        // when it was last bound.
        int p = holder.getBindingAdapterPosition();
        holder.root.setOnClickListener((v) -> {
            selectItem(p, v);
        });
        // Label is the icon string, a space, then the title, for example the icon for type 3
        // followed by its name at position 3.
        holder.title.setText(icons.get(position) + " " + titles.get(position));
        // Selected chip gets white text, the others grey.
        holder.title.setTextColor(p == selectedPosition ? 0xFFffffff : 0xFF838383);
        holder.root.setBackgroundResource(p == selectedPosition ? R.drawable.meeting_filter_selected_bg : R.drawable.meeting_filter_unselected_bg);
    }


    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_meeting_filter_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterItemHolder) holder, position);
    }
}
