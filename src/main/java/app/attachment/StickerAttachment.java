/*
 * Builds a sticker image URL from the shared StickerSet base URL and the sticker id.
 */
package app.attachment;

import app.util.AppUtils;
import ru.zendavex.data.sticker.StickerSet;

public class StickerAttachment extends Attachment {

    private int stickerId;
    private int density = 1;


    public StickerAttachment(int stickId) {
        super("stick");
        this.stickerId = stickId;
    }

    @Override
    public String content() {
        // Density is read on every call, so the result follows the current setting. For id 42,
        // density 2 gives "42x2" and density 1 gives "42", and that string is passed to
        // replaceLast as the replacement for "@".
        int density = StickerSet.getDensity();
        return AppUtils.replaceLast(StickerSet.img_sticker_url_base, "@", String.valueOf(this.stickerId) + (density>1?("x"+density):""));
    }

    public int getStickerId() {
        return stickerId;
    }
}
