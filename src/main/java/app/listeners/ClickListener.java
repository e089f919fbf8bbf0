/*
 * Wraps a click callback with a fixed position, so one callback can serve many views and learn
 * which position each click came from.
 */
package app.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public interface ClickCallback {
        void onItemClicked(int position, View view);
    }

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) { callback.onItemClicked(position, view); }
}
