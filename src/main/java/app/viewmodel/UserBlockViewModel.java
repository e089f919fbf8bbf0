/*
 * Holds state for paging through the user's profile blocks. On construction it pairs two
 * string-array resources into blockNames and takes the block definitions from BlockManager as
 * filterMap. Attribute reads and writes go through the current user from serverApi. Writes mark
 * the block changed, mark the session synced and repost the user. Selections are posted as events
 * on blockData, and postBlockSelection tallies counters that postCounts publishes on countsData
 * until resetCounts clears them. serverApi, blockManager and sessionManager are public fields set
 * after construction, so attribute methods need them in place first.
 */
package app.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ServerApi;
import app.blocks.BlockManager;
import app.blocks.ProfileSection;
import app.blocks.UserBlockField;
import app.di.TaskExecutor;
import app.event.SessionManager;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.UserBlockAttr;
import ru.zendavex.viewmodels.Event;

@HiltViewModel
public class UserBlockViewModel extends ViewModel {

    int selectedIndex = 0;
    Map<String, ProfileSection> filterMap = new HashMap<>();
    ArrayList<Pair<String, String>> blockNames = new ArrayList<>();
    private final MutableLiveData<Event> blockLiveData = new MutableLiveData<>();
    public LiveData<Event> blockData = blockLiveData;
    /**
     * Untyped LiveData carrying an Event that wraps a Pair of shownCount and nextCount.
     */
    private final MutableLiveData countsLiveData = new MutableLiveData<>();
    public LiveData countsData = countsLiveData;
    private final MutableLiveData<Event> statusLiveData = new MutableLiveData<>();
    public LiveData<Event> statusData = statusLiveData;

    public boolean initialized;
    public TaskExecutor taskExecutor;
    public BlockManager blockManager;
    public ServerApi serverApi;
    public SessionManager sessionManager;


    /**
     * Fed by postBlockSelection and read by postCounts; resetCounts sets both to zero.
     */
    private int shownCount;
    private int nextCount;

    private Context context;

    @Inject
    public UserBlockViewModel(@ApplicationContext Context context) {
        this.context = context;
        // Runs inside the constructor, before any injected field is set, so it may use only the
        // context.
        loadBlockNames();
        setFilterMap(BlockManager.getBlocks());
    }

    private void loadBlockNames() {
        blockNames.clear();
        String[] names = context.getResources().getStringArray(R.array.block_name);
        String[] attr_names = context.getResources().getStringArray(R.array.attr_name);
        // Entries are paired by index, so attr_name needs at least as many entries as block_name
        // or the constructor throws; extra attr_name entries are ignored.
        for (int i = 0; i < names.length; i++) {
            blockNames.add(new Pair<>(names[i], attr_names[i]));
        }
    }

    private void setFilterMap(Map<String, ProfileSection> map) {
        filterMap = map;
    }

    public int getBlockAttrInt(String blockName, String attrName) {
        try {
            UserBlockAttr attr = getUser().getBlocksMap().get(blockName).getBlock().get(attrName);
            String value = attr.mValue;
            // Null or empty text counts as 0, as do a missing block or attribute and non-numeric
            // text, which reach the catch.
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getAttrValue(UserBlockField field, String attrName) {
        if (field == null || TextUtils.isEmpty(attrName)) {
            return 0;
        }
        // field.key names the block to read.
        return getBlockAttrInt(field.key, attrName);
    }

    public ArrayList<Pair<String, String>> getBlockNames() {
        // Reloads when empty, so an empty block_name array triggers a reload on every call.
        if (blockNames.isEmpty()) {
            loadBlockNames();
        }
        return blockNames;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Map<String, ProfileSection> getFilterMap() {
        // Refetches only when null; setFilterMap keeps the reference it is given.
        if (filterMap == null) {
            setFilterMap(BlockManager.getBlocks());
        }
        return filterMap;
    }

    public User getUser() {
        return serverApi.getCurrentUser();
    }

    public MutableLiveData<User> getUserLiveData() {
        return serverApi.getUserLiveData();
    }


    public void postStatus(Integer resourceId) {
        // postValue may be called from any thread; observers receive the resource id wrapped in an
        // Event.
        statusLiveData.postValue(new ru.zendavex.viewmodels.Event(resourceId));
    }

    /**
     * Always posts the selection. shownCount grows only when track is set, and nextCount only
     * when itemCode is not the last index. Example: with 5 names, codes 0 to 3 count and 4 does
     * not.
     */
    public void postBlockSelection(Integer itemCode, boolean track) {
        blockLiveData.postValue(new ru.zendavex.viewmodels.Event(itemCode));
        if (track) {
            shownCount++;
        }
        if ((itemCode < (getBlockNames().size() - 1))) {
            nextCount++;
        }
    }

    public void postCounts() {
        countsLiveData.postValue(new ru.zendavex.viewmodels.Event(new Pair(shownCount, nextCount)));
    }

    public void resetCounts() {
        shownCount = 0;
        nextCount = 0;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setBlockAttr(String blockName, String attrName, int value) {
        try {
            // A fetch is requested when the block or its attribute map is missing, but the write
            // below follows directly, so a block still missing afterwards ends in the catch and
            // nothing is stored.
            if (getUser().getBlocksMap().get(blockName) == null ||
                    getUser().getBlocksMap().get(blockName).getBlock() == null) {
                // Blocks are missing: request them first
                blockManager.fetchBlocks(true, false);
            }
            // The value is stored as decimal text that getBlockAttrInt parses back, e.g. 7 becomes
            // "7".
            getUser().getBlocksMap().get(blockName).getBlock().get(attrName).setValue(String.valueOf(value));
            getUser().getBlocksMap().get(blockName).setChanged(true);
            sessionManager.markSynced(true);
            // Reposts the same user so observers of getUserLiveData see the change.
            getUserLiveData().postValue(getUser());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAttr(UserBlockField field, String attrName, int value) {
        // A null field or empty attribute name is ignored, mirroring getAttrValue returning 0.
        if (field != null && !TextUtils.isEmpty(attrName)) {
            setBlockAttr(field.key, attrName, value);
        }
    }

}
