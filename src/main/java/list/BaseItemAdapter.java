/*
 * Generic data-binding adapter in which each item implements ListItem. The view type of a row is
 * the item's layout id, so onCreateViewHolder inflates that layout through DataBindingUtil and
 * wraps the binding. Binding is passed on to the item itself. setItems replaces the list and
 * redraws every row.
 */
package list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter extends RecyclerView.Adapter {
    protected List items = new ArrayList();

    /**
     * Overloads the adapter's bindViewHolder with a BindingViewHolder parameter and passes the
     * work to the item.
     */
    public void bindViewHolder(BindingViewHolder holder, int position) {
        ((ListItem) items.get(position)).bind(holder, position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id lets onCreateViewHolder use viewType directly as the layout to
        // inflate.
        return ((ListItem) items.get(position)).getLayoutId();
    }

    public void setItems(List newItems) {
        // The list is held by reference, not copied.
        this.items = newItems;
        notifyDataSetChanged();
    }
}
