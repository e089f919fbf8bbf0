/*
 * A UserEntry that also carries a sort key, a label, a selection flag and an OtherUser, and is
 * ordered by ascending sortKey.
 */
package entries;

import ru.zendavex.data.user.OtherUser;

public class SortableUserEntry extends UserEntry implements Comparable {

    public long sortKey;

    public String label;

    public boolean selected;

    public OtherUser otherUser;

    public SortableUserEntry(UserEntry entry, OtherUser otherUser, long sortKey, String label, boolean selected) {
        // The online flag is turned back into 1 or 0, and the source entry's position is passed as
        // pageId.
        super(entry.userId, entry.name, entry.isOnlineFlag() ? 1 : 0, entry.age, entry.position);
        this.sortKey = sortKey;
        this.label = label;
        this.selected = selected;
        this.otherUser = otherUser;
    }

    @Override
    public int compareTo(Object another) {
        // The cast is unchecked, so comparing with any other type throws ClassCastException.
        return compareByKey((SortableUserEntry) another);
    }

    public int compareByKey(SortableUserEntry another) {
        // Long.compare avoids the overflow that a subtraction cast to int could cause.
        return Long.compare(this.sortKey, another.sortKey);
    }
}
