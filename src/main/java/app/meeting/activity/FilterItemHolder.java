/*
 * Holds the label and root view of one filter chip; the root takes clicks and the selection
 * background.
 */
package app.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.zendavex.app.R;

class FilterItemHolder extends RecyclerView.ViewHolder {
    TextView title;
    View root;

    public FilterItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.activity_item_title);
        root = itemView.findViewById(R.id.activity_item_root);
    }
}
