/*
 * Pages through one user's received gifts from the server ten at a time and turns each record
 * whose gift id is found in CatalogLoader.giftsById into a SortableUserEntry. The fields offset,
 * page and hasMore carry state between calls. A good page moves offset up by 10 and page by 1,
 * while a nonzero errno, a missing gifts array, an exception or a page with no kept entries sets
 * hasMore to 0, so canLoadMore turns false. The api field must be set, as
 * GiftLoaderMembersInjector.injectApi does, before loadGifts runs, and each page is both returned
 * and handed to the optional callback.
 */
package app.gift;

import android.util.Log;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.CatalogLoader;
import app.sticker.callback.StickerCountCallback;
import entries.SortableUserEntry;
import entries.UserEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

public class GiftLoader {
    private static final String TAG = "a";
    public ServerApi api;
    /**
     * Holds 1 while the server's last "more" value allows further pages; any failure forces it to
     * 0.
     */
    private int hasMore = 1;
    private int offset;
    private int page;
    private String userId;

    public GiftLoader(String userId) {
        this.userId = userId;
        this.offset = 0;
        this.page = 0;
    }

    public int getPage() {
        return this.page;
    }

    public boolean canLoadMore() {
        // Caps paging at offset 10000, which is 1000 pages of 10.
        return this.hasMore == 1 && this.offset < 10000;
    }

    public ArrayList loadGifts(StickerCountCallback callback) {
        ArrayList giftEntries = new ArrayList();
        try {
            OperationResult result = this.api.loadGiftCatalog(this.userId, this.offset, 10);
            JSONObject json = new JSONObject(result.detail);
            int errno = json.optInt("errno");
            // A nonzero errno goes to the callback together with the server's own message and
            // detail.
            if (errno != 0) {
                this.hasMore = 0;
                if (callback != null) {
                    callback.onLoadFailed(new OperationResult(errno, result.message, result.detail));
                }
            } else {
                JSONArray gifts = json.optJSONArray("gifts");
                if (gifts == null) {
                    this.hasMore = 0;
                    if (callback != null) {
                        callback.onLoadFailed(new OperationResult(-1, this.api.context.getString(R.string.err_internet_failed), result.detail));
                    }
                } else {
                    // optInt yields 0 when "more" is absent, which also ends paging.
                    this.hasMore = json.optInt("more");
                    int count = gifts.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject obj = gifts.getJSONObject(i);
                        OtherUser user = null;
                        if (obj.has("user")) {
                            JSONObject userJson = obj.getJSONObject("user");
                            user = new OtherUser();
                            result = user.updateUserData(userJson);
                        }
                        // The last parse result decides whether the gift entry is kept
                        if (result.success) {
                            int id = obj.optInt("id_gift", -1);
                            // A missing date falls back to the current time in seconds.
                            long date = obj.optLong("date", System.currentTimeMillis() / 1000);
                            String text = obj.optString("text", "");
                            boolean isPrivate = obj.optInt("private", 0) != 0;
                            // Negative ids and ids missing from the catalog are dropped without a
                            // log line.
                            if (id >= 0 && CatalogLoader.giftsById.containsKey(Integer.valueOf(id))) {
                                UserEntry gift = (UserEntry) CatalogLoader.giftsById.get(Integer.valueOf(id));
                                SortableUserEntry entry = new SortableUserEntry(gift, user, date, text, isPrivate);
                                giftEntries.add(entry);
                            }
                        } else {
                            Log.e(TAG, "GiftManager parse user error: " + result.message);
                        }
                    }
                    // A page whose gifts were all filtered out ends paging even if the server said
                    // there is more.
                    if (giftEntries.size() == 0) {
                        this.hasMore = 0;
                    }
                    // Offset moves by a fixed 10, not by the number of gifts received.
                    this.offset += 10;
                    this.page++;
                    if (callback != null) {
                        callback.onPageLoaded(giftEntries);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
            if (callback != null) {
                callback.onLoadFailed(new OperationResult(-1, this.api.context.getString(R.string.err_internet_failed), null));
            }
            this.hasMore = 0;
        }
        return giftEntries;
    }

    /**
     * Realigns offset with a page number, for example page 3 gives offset 30; hasMore is left as
     * it was.
     */
    public void setPage(int page) {
        this.page = page;
        this.offset = page * 10;
    }
}
