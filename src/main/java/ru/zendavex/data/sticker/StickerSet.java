/*
 * Persisted sticker-set row kept in the stickerset table, one row per stickerSetId, plus in-memory
 * state that is not stored. The annotated fields are written and read by
 * StickerSet$$ActiveAndroidModelFiller. Static URL bases, which other code must set before the URL
 * getters are used, are combined with a screen-density suffix chosen by getDensity from the real
 * display width.
 */
package ru.zendavex.data.sticker;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import app.push.DisplayUtil;
import app.sticker.Sticker;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

@Table(id = "_id", name = "stickerset")
@Keep
public class StickerSet extends Model implements Serializable {

    @SuppressWarnings("unused")
    @Column(name = "isNew")
    public boolean isNew;
    @SuppressWarnings("unused")
    @Column(name = "firstStickerUrl")
    public String firstStickerUrl = "";
    /**
     * Because this column is unique with REPLACE on conflict, saving a set whose stickerSetId
     * already exists replaces that row instead of failing.
     */
    @Column(name = "stickerSetId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public int stickerSetId;
    @Column(name = "isOwned")
    public boolean isOwned;
    @Column(name = "cost")
    public int cost;
    @Column(name = "sortPosition")
    public int sortPosition;
    @Column(name = "isVisibleOnPanel")
    public boolean isVisibleOnPanel = true;
    @Column(name = "stickerSetName")
    public String stickerSetName;

    public Map<Integer, Sticker> stickerSetMap = new TreeMap<>();

    public static String img_stickerset_panel_icon_url_base;
    public static String img_stickerset_url_base;
    public static String img_sticker_url_base;
    private static int baseStickerSize = 150;

    public static int newStickerSetCounter;

    /**
     * Tries densities 3 and then 2, and keeps the first one at which the screen width is more than
     * twice the scaled sticker size of 150 times the density; otherwise the result is 1. For
     * example, a width of 1080 gives 1080/450 = 2.4, so the result is 3. A width of 720 gives 1.6
     * at density 3 and 2.4 at density 2, so the result is 2. A width of 480 stays below 2 at both,
     * so the result is 1.
     */
    public static int getDensity() {
        int density;
        float heightStickerWidthRatio;
        for (density = 3; density > 1; density--) {
            heightStickerWidthRatio = (float) DisplayUtil.realMetrics.widthPixels / (float) (baseStickerSize * density);
            if (heightStickerWidthRatio > 2.0f) {
                break;
            }

        }

        return density;
    }

    public StickerSet() {

    }

    public StickerSet(int stickerSetId, String stickerSetName, boolean isNew, int cost) {
        this.stickerSetId = stickerSetId;
        this.stickerSetName = stickerSetName;
        this.isNew = isNew;
        this.cost = cost;
    }

    /**
     * Any exception from put is swallowed, so the sticker is simply not added. That includes the
     * NullPointerException that a null st causes when st.id is read.
     */
    public void addSticker(Sticker st) {
        try {
            stickerSetMap.put(st.id, st);
        } catch (Exception e) {

        }

    }

	public String getFirstStickerUrl() {
		return firstStickerUrl;
	}

	public String getStickerSetIconImageURL() {
		int density = getDensity();
		// For stickerSetId 12 the suffix is "12x2" at density 2 and "12" at density 1.
		// AppUtils.replaceLast then puts that suffix in place of the last "@" in the base URL.
		String suffix = String.valueOf(stickerSetId) + (density > 1 ? "x" + density : "");
		return AppUtils.replaceLast(img_stickerset_panel_icon_url_base, "@", suffix);
	}

    /**
     * Builds its suffix the same way as getStickerSetIconImageURL, but from
     * img_stickerset_url_base.
     */
    public String getStickerSetImageURL() {
        int density = getDensity();
        String suffix = String.valueOf(stickerSetId) + (density > 1 ? "x" + density : "");
        return AppUtils.replaceLast(img_stickerset_url_base, "@", suffix);
    }

    public void setFirstStickerUrl(String firstStickerUrl) {
        this.firstStickerUrl = firstStickerUrl;
    }
}
