/*
 * Adapts CompoundButton check changes to a position-aware callback: each instance fixes a list
 * position at construction and forwards every change with that position, the view and the new
 * state.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  public interface CheckedChangeCallback {
    void onItemChecked(int position, CompoundButton view, boolean checked);
  }

  final int position;
  final CheckedChangeCallback listener;

  public CheckedChangeListener(CheckedChangeCallback listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean checked) { listener.onItemChecked(position, view, checked); }
}
