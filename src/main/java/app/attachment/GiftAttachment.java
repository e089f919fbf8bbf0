/*
 * Looks up a gift in the static CatalogLoader.giftsById map at construction time and turns it into
 * a URL through buildUrl(size); content() asks for size 2.
 */
package app.attachment;

import app.catalog.CatalogLoader;
import entries.UserEntry;

public class GiftAttachment extends Attachment {

    private UserEntry giftItem;
    private String caption;

    public GiftAttachment(int giftId) {
        super("gift");
        // An id not in the map leaves giftItem null, so getText returns an empty string; a stored
        // value that is not a UserEntry throws ClassCastException here.
        giftItem = (UserEntry) CatalogLoader.giftsById.get(giftId);
    }

    public GiftAttachment(int giftId, String caption) {
        this(giftId);
        this.caption = caption;
    }

    @Override
    public String content() {
        return getText(2);
    }

    public String getCaption() {
        return caption;
    }

    public String getText(int size) {
        if(giftItem!=null) {
            return giftItem.buildUrl(size);
        }
        return "";
    }

}
