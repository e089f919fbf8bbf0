/*
 * Fetches the chat list for one mode from ServerApi and parses the JSON reply. Each entry is
 * matched to a stored LanraVo row by chat_id, or a new row is created, and the row is filled from
 * the entry. The rows are then filtered by mode and status and passed to callback.onPageLoaded.
 * Any error code or exception goes to onLoadFailed instead. serverApi has to be injected before
 * loadChats runs, since every path uses it.
 */
package app.dalmetia;

import android.util.Log;

import com.activeandroid.sebbia.query.Select;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;

/**
 * Loads the geo chat list for one mode, merges each entry into the locally stored LanraVo rows,
 * and reports either the filtered list or an error through the callback.
 */
public class LanraVoListLoader {
    private static final String TAG = "a";

    @Inject
    public ServerApi serverApi;

    public int offset;

    private boolean mayCreate = true;

    /**
     * Starts at 1 and is set to 0 on every path out of loadChats: success, server error or
     * exception.
     */
    private int loading = 1;
    /**
     * Always reports unlocked, whatever the load state.
     */
    public boolean isLocked() {
        return false;
    }

    private int mode;
    public int getMode() {
        return this.mode;
    }

    public boolean getMayCreate() {
        return this.mayCreate;
    }

    public LanraVoListLoader(int mode) {
        this.mode = mode;
    }

    /**
     * loadChatList returns its result directly, so the whole load, the database lookups and the
     * callback all run on the calling thread.
     */
    public void loadChats(StickerCountCallback callback) {
        try {
            // mode 3 is requested from the server as mode 2
            OperationResult res = serverApi.loadChatList(mode == 3 ? 2 : mode);

            // A null or malformed detail throws here and ends in the catch block, which reports
            // str_messages_no.
            JSONObject body = new JSONObject(res.detail);
            int errno = body.optInt("errno");
            JSONArray chats = body.optJSONArray("chats");

            // optInt turns a missing errno into 0, so a body with a chats array and no errno
            // counts as success.
            if (errno == 0 && chats != null) {
                    loading = 0;
                    List<LanraVo> gcs = new ArrayList<>();
                    for (int i = 0, sz = chats.length(); i < sz; i++) {
                        // An entry without chat_id is looked up as chat_id 0.
                        LanraVo gc = new Select().from(LanraVo.class).where("chat_id = ?", chats.getJSONObject(i).optLong("chat_id", 0)).executeSingle();
                        boolean isNew = false;
                        if (gc == null) {
                            gc = new LanraVo();
                            isNew = true;
                        }
                        // Read before initLanraVo overwrites it, so that mode 1 can keep the
                        // locally known status.
                        int previousStatus = gc.status;
                        if (mode == 2) {
                            // keep the locally known avatar url
                            String url = new String(gc.avaurl);
                            gc.initLanraVo(chats.getJSONObject(i));
                            gc.avaurl = url;
                        } else {
                            gc.initLanraVo(chats.getJSONObject(i));
                        }
                        if(mode == 1)
                            gc.status = previousStatus;

                        // Only rows created here are saved; existing rows changed by initLanraVo
                        // are not saved in this method.
                        if (isNew)
                            gc.save();

                        // Modes other than 2 and 3 keep every row. Mode 3 drops status 1 and 3.
                        // Mode 2 keeps only status 1, 2, 3 or 7. For example, a row with status 3
                        // is listed in mode 2 but left out in mode 3, and status 2 passes both.
                        if (mode != 2 && mode != 3) {
                            gcs.add(gc);
                        } else {
                            if (mode == 3) {
                                if (gc.status != 1 && gc.status != 3) {
                                    gcs.add(gc);
                                }
                            } else if (gc.status == 1 || gc.status == 2 || gc.status == 3 || gc.status == 3 || gc.status == 7) {
                                gcs.add(gc);
                            }
                        }
                    }
                    // A missing may_create keeps the previous flag, and any value other than 1
                    // clears it, so may_create 0 or 2 both give false.
                    mayCreate = body.optInt("may_create", mayCreate ? 1 : 0) == 1;
                    callback.onPageLoaded(gcs);
                } else {
                    loading = 0;
                    // The server's own error text is used when present, and the OperationResult
                    // keeps errno and the raw body.
                    String error = body.optString("error", this.serverApi.context.getString(R.string.err_internet_failed));
                    callback.onLoadFailed(new OperationResult(errno, error, res.detail));
                }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            loading = 0;
            // Exceptions are reported with code -1 and no detail.
            callback.onLoadFailed(new OperationResult(-1 , this.serverApi.context.getString(R.string.str_messages_no), null));
        }
    }
}
