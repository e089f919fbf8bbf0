/*
 * Serializable description of a sticker, holding its id and its column, row and page placement,
 * that can build its image URL from StickerSet settings.
 */
package app.sticker;

import app.util.AppUtils;

import java.io.Serializable;

import ru.zendavex.data.sticker.StickerSet;

public class Sticker implements Serializable {
    public int column;
    public int id;
    public int page;
    public int row;

    public Sticker(int id, int column, int row, int page) {
        this.id = id;
        this.column = column;
        this.row = row;
        this.page = page;
    }

    /**
     * Passes the base URL, "@" and a suffix to AppUtils.replaceLast. The suffix is the id,
     * followed by "x" and the density when the density exceeds 1: id 7 at density 2 gives "7x2",
     * and at density 1 it gives "7".
     */
    public String buildUrl() {
        int density = StickerSet.getDensity();
        return AppUtils.replaceLast(StickerSet.img_sticker_url_base, "@", String.valueOf(this.id) + (density > 1 ? "x" + density : ""));
    }
}
