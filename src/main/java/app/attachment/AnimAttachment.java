package app.attachment;

import app.catalog.CatalogLoader;

public class AnimAttachment extends Attachment {

    private int animId;

    public AnimAttachment(int animId) {
        super("anim");
        this.animId = animId;
    }

    @Override
    public String content() {
        return "";
    }

    /**
     * Returns the catalog animation's URL, which LanraVoAdapter loads as the gift image, or an
     * empty string when findAnimation(animId) gives null.
     */
    public String describe(CatalogLoader loader) {
        if(loader.findAnimation(animId)!=null) {
            return loader.findAnimation(animId).url;
        } else {
            return "";
        }
    }

}
