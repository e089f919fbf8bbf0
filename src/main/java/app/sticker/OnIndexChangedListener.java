/*
 * Callback with a single method that receives an integer index.
 */
package app.sticker;

public interface OnIndexChangedListener {
    void onIndexChanged(int index);
}
