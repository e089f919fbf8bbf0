/*
 * Contract for BaseItemAdapter rows: getLayoutId gives both the view type and the layout to
 * inflate, and bind fills the holder.
 */
package list;

public interface ListItem {
    int getLayoutId();
    void bind(BindingViewHolder holder, int position);
}
