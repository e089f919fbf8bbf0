/*
 * Opens one of three selection overlays (interval, multi-choice, single item) over a fragment for
 * a named field of a profile section, and looks up string resources that replace option labels in
 * those lists. The constructor fills the label table, while fragmentNavigator is assigned
 * afterwards by field injection, so the open methods must not run before that. Each open method
 * builds the overlay, hands it the block name, field name and title it reads later, and shows it
 * through the navigator with fade animations.
 */
package app.ui.select;

import android.text.TextUtils;

import java.util.HashMap;

import app.navigation.FragmentNavigator;
import app.base.fragment.BaseFragment;
import app.blocks.UserBlockField;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

public class FilterHelper {
    /**
     * Maps a composite option key to a string resource id; the map is a raw type, so
     * getReplacementId casts each value back to Integer.
     */
    private HashMap replacementIds = new HashMap();

    public FragmentNavigator fragmentNavigator;

    public FilterHelper(){
        initReplacements();
    }

    /**
     * Fills the table once; the isEmpty guard makes later calls do nothing, so calling it again
     * never duplicates or resets entries.
     */
    public void initReplacements(){
        if (replacementIds.isEmpty()) {
            replacementIds.put("type_tattoo", R.string.str_filter_item_name_replacement_tattoo);
            replacementIds.put("me_marr_2_m", R.string.str_filter_item_name_replacement_marr_m);
            replacementIds.put("me_marr_2_w", R.string.str_filter_item_name_replacement_marr_w);
            replacementIds.put("me_child_5", R.string.str_filter_item_name_replacement_child_1);
            replacementIds.put("me_child_8", R.string.str_filter_item_name_replacement_child_2);
            replacementIds.put("me_child_6", R.string.str_filter_item_name_replacement_child_3);
            replacementIds.put("me_child_7", R.string.str_filter_item_name_replacement_child_4);
            replacementIds.put("me_habit_8", R.string.str_filter_item_name_replacement_habit_1);
            replacementIds.put("me_habit_9", R.string.str_filter_item_name_replacement_habit_2);
            replacementIds.put("me_habit_3", R.string.str_filter_item_name_replacement_habit_3);
            replacementIds.put("me_drink_1", R.string.str_filter_item_name_replacement_drink_1);
            replacementIds.put("me_drink_3", R.string.str_filter_item_name_replacement_drink_2);
            replacementIds.put("me_smoke_1", R.string.str_filter_item_name_replacement_smoke_1);
            replacementIds.put("me_smoke_5", R.string.str_filter_item_name_replacement_smoke_2);
            replacementIds.put("me_smoke_9", R.string.str_filter_item_name_replacement_smoke_3);
            replacementIds.put("me_smoke_2", R.string.str_filter_item_name_replacement_smoke_4);
            replacementIds.put("me_pets_6", R.string.str_filter_item_name_replacement_pets);
            replacementIds.put("me_sport_attitude", R.string.str_filter_item_name_replacement_sport_attitude);
            replacementIds.put("me_sport_attitude_4", R.string.str_filter_item_name_replacement_sport_attitude_1);
        }
    }

    /**
     * Does nothing when there is no home activity or the owner is null or not added.
     * fragmentNavigator must be injected first because it is used without a null check.
     */
    public void openIntervalPicker(BaseFragment ownerFragment, String blockName, String field, String title) {
        if (UserHomeActivity.getInstance() == null || ownerFragment == null || !ownerFragment.isAdded()) {
            return;
        }
        IntervalSelectFragment fragment = new IntervalSelectFragment();
        fragment.setBlockName(blockName);
        fragment.setAttrName(field);
        fragment.setTitle(title);

        fragmentNavigator.showOverlayFragment(ownerFragment, fragment, IntervalSelectFragment.TAG, R.anim.fadeout, R.anim.fadein);
    }

    /**
     * Same guards as openIntervalPicker: with no home activity, a null owner or an owner not yet
     * added it returns without showing anything, and fragmentNavigator must already be injected.
     */
    public void openMultiSelect(BaseFragment ownerFragment, String blockName, String field, String title) {
        if (UserHomeActivity.getInstance() == null || ownerFragment == null || !ownerFragment.isAdded()) {
            return;
        }
        MultiSelectFragment fragment = new MultiSelectFragment();
        fragment.setBlockName(blockName);
        fragment.setAttrName(field);
        fragment.setTitle(title);

        fragmentNavigator.showOverlayFragment(ownerFragment, fragment, SelectSingleItemFragment.TAG, R.anim.fadeout, R.anim.fadein);
    }

    /**
     * Opens the single-choice list for the field, with the same guards and the same navigator
     * precondition as the other open methods.
     */
    public void openItemSelect(BaseFragment ownerFragment, String blockName, String field, String title) {
        if (UserHomeActivity.getInstance() == null || ownerFragment == null || !ownerFragment.isAdded()) {
            return;
        }
        SelectSingleItemFragment fragment = new SelectSingleItemFragment();
        fragment.setBlockName(blockName);
        fragment.setAttrName(field);
        fragment.setTitle(title);

        fragmentNavigator.showOverlayFragment(ownerFragment, fragment, SelectSingleItemFragment.TAG, R.anim.fadeout, R.anim.fadein);
    }

    /**
     * Builds the lookup key from the field's key and title, then the value and icon, and returns 0
     * for a null field or a key not in the table; callers read 0 as keep the original label.
     */
    public int getReplacementId(UserBlockField field, String value, String icon) {
        if (field == null) return 0;
        // The icon is appended only when value is non-empty. For example key "me", title "smoke",
        // value "1" and an empty icon give "me_smoke_1", while key "me", title "marr", value "2"
        // and icon "m" give "me_marr_2_m".
        String key = field.key + "_" + field.title
                + (!TextUtils.isEmpty(value) ? ("_" + value + (!TextUtils.isEmpty(icon) ? ("_" + icon) : "")) : "");

        Integer id = (Integer)replacementIds.get(key);
        return id != null ? id : 0;
    }
}
