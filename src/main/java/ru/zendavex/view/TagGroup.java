package ru.zendavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

/**
 * Tags in wrapping lines. Each TagView's id is its index in the list given to setTags; a tap on a
 * tag asks the delete listener to remove it.
 */
public class TagGroup extends FlowLayout {
    public interface OnDeleteClickListener {
        void onDeleteClick(TagView tag);
    }

    public class TagView extends AppCompatTextView {
        TagView(Context context, CharSequence text, int index) {
            super(context);
            setId(index);
            setText(text);
            setOnClickListener(v -> {
                if (deleteListener != null)
                    deleteListener.onDeleteClick(this);
            });
        }
    }

    private OnDeleteClickListener deleteListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++)
            addView(new TagView(getContext(), String.valueOf(tags.get(i)), i));
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    public void removeTagView(View tag) {
        removeView(tag);
    }
}
