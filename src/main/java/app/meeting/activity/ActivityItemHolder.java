/*
 * Holds the title, icon and image views of one activity grid cell, plus the root view that
 * ActivityAdapter resizes; all four are looked up once from the inflated row.
 */
package app.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.zendavex.app.R;

class ActivityItemHolder extends RecyclerView.ViewHolder {
    TextView title, icon;
    ImageView image;
    View root;

    public ActivityItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.activity_item_title);
        icon = itemView.findViewById(R.id.activity_item_icon);
        image = itemView.findViewById(R.id.activity_item_image);
        root = itemView.findViewById(R.id.activity_item_root);
    }
}
