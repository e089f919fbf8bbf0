/*
 * Reads and writes the current user's "filter" block for a filter screen. Option lists, labels and
 * descriptions come from the shared block definitions in BlockManager. The chosen values live in
 * the user's own filter block, reached through serverApi. The setters store a value, mark the
 * session synced through sessionManager and flag the block as changed, while the lookups parse
 * stored values as integers. Setters and lookups catch any exception, report it to Crashlytics and
 * fall back to no change, "" or false, so a missing block, field or option never propagates.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ServerApi;
import app.blocks.BlockManager;
import app.blocks.SingleOptionField;
import app.blocks.UserBlockField;
import app.event.SessionManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.zendavex.data.user.User;

@HiltViewModel
public class FilterViewModel extends ViewModel {

    @Inject
    public ServerApi serverApi;
    @Inject
    public SessionManager sessionManager;

    /**
     * Observable copy of the "onoff" filter flag; later calls to setFilterFlag do not update it.
     */
    ObservableBoolean onOff = new ObservableBoolean(false);

    @Inject
    public FilterViewModel() {
    }

    /**
     * Runs after the fields are injected. onOff starts from the stored "onoff" flag. Any lookup
     * failure leaves it false.
     */
    @Inject
    void restoreOnOffState() {
        this.onOff.set(loadOnOffState());
    }

    private boolean loadOnOffState() {
        return isFilterOn("onoff");
    }

    public void setFilterValue(String key, int position) {
        try {
            // The cast assumes the field is a SingleOptionField, and position indexes its options
            // array, so an out-of-range position throws and nothing is stored.
            SingleOptionField filter = (SingleOptionField) BlockManager.getBlocks().get("filter").getFields().get(key);
            String value = filter.getOptions()[position].value;
            getUser().getBlocksMap().get("filter").getAttribut(key).setValue(value);
            // Reached only if the value was stored, so the synced and changed marks never follow a
            // failed lookup.
            sessionManager.markSynced(true);
            getUser().getBlocksMap().get("filter").setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setFilterFlag(String key, boolean isSet) {
        try {
            // Flags are stored as the strings "1" and "0", which isFilterOn reads back, with only
            // 1 meaning on.
            getUser().getBlocksMap().get("filter").getAttribut(key).setValue(isSet ? "1" : "0");
            sessionManager.markSynced(true);
            getUser().getBlocksMap().get("filter").setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getFilterName(String key) {
        try {
            UserBlockField field = BlockManager.getBlocks().get("filter").getFields().get(key);
            return field.description;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only when the lookup threw, for example when the key has no field.
        return "";
    }

    public ObservableBoolean getOnOff() {
        return onOff;
    }

    public boolean isFilterItemSelected(String filterName, int position) {
        try {
            // Both sides are parsed as integers, so a stored "02" matches an option "2";
            // non-numeric or empty text throws and the method gives false.
            int filterValue = Integer.valueOf(getUser().getBlocksMap().get("filter").getAttribut(filterName).getValue());
            int itemValue = Integer.valueOf(((SingleOptionField) BlockManager.getBlocks().get("filter").getFields().get(filterName)).getOptions()[position].value);
            return itemValue == filterValue;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    public String getFilterItemLabel(String name, int position) {
        try {
            return (((SingleOptionField) BlockManager.getBlocks().get("filter").getFields().get(name)).getOptions()[position]).label;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "";
    }

    public boolean isFilterOn(String filterName) {
        try {
            // Only a value parsing to 1 counts as on; "0", any other number, empty text or a
            // missing attribute gives false.
            int filterValue = Integer.valueOf(getUser().getBlocksMap().get("filter").getAttribut(filterName).getValue());
            return filterValue == 1;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    public User getUser() {
        // Needs serverApi injected first; the setters, isFilterItemSelected and isFilterOn read
        // user values through here.
        return serverApi.getCurrentUser();
    }

    public MutableLiveData<User> getUserLiveData() {
        return serverApi.getUserLiveData();
    }


}
