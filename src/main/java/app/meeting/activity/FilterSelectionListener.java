/*
 * Lets the owner allow or refuse a filter selection by adapter position.
 */
package app.meeting.activity;

public interface FilterSelectionListener {
    boolean canSelect(int position);
}
