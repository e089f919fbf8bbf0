/*
 * Lets Android data binding create binding objects for this module's fourteen layouts and turn
 * binding ids into names. getDataBinder turns a layout resource id into a small local code through
 * layoutCodes. It then checks that the view's tag equals "layout/<name>_0" before building the
 * matching binding class. getLayoutId does the reverse lookup from that tag string through
 * InnerLayoutIdLookup. convertBrIdToString reads the BrNames table, and collectDependencies adds
 * the baseAdapters library mapper.
 */
package ru.zendavex.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActionBarEditBinding;
import app.binding.AgeGenderFilterBinding;
import app.binding.DatingTutorialBindingImpl;
import app.binding.MyProfileBindingImpl;
import app.binding.PhotoAlbumVoteBinding;
import app.binding.PhotoAlbumVoteBindingImpl;
import app.binding.PhotoItemBindingImpl;
import app.binding.PremiumProfileBindingImpl;
import app.binding.ProfileCardBinding;
import app.binding.ProfileCardBinding2;
import app.binding.ProfileEditBinding;
import app.binding.ProfileFragmentBinding;
import app.binding.ProfilePrivacyFilterBindingImpl;
import app.binding.ProfileUserInfoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 14. Zero stays free because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as "not one of ours".
   */
  private static final int LAYOUT_FRAGMENTDATINGCARD = 1;
  private static final int LAYOUT_FRAGMENTEDITLOOKFORDATA = 2;
  private static final int LAYOUT_FRAGMENTEDITMAINUSERDATA = 3;
  private static final int LAYOUT_FRAGMENTEDITMYPROFILE = 4;
  private static final int LAYOUT_FRAGMENTEDITTEXTITEM = 5;
  private static final int LAYOUT_FRAGMENTMYPROFILENEW = 6;
  private static final int LAYOUT_FRAGMENTMYPROFILENEWV2 = 7;
  private static final int LAYOUT_FRAGMENTOTHERUSERPROFILECARD = 8;
  private static final int LAYOUT_FRAGMENTPREVIEWMYPROFILE = 9;
  private static final int LAYOUT_FRAGMENTPRIVACY = 10;
  private static final int LAYOUT_VIEWCARDITEM = 11;
  private static final int LAYOUT_VIEWDATINGCARDBUTTONSWITHREVERT = 12;
  private static final int LAYOUT_VIEWPROFILEPHOTOLISTITEM = 13;
  private static final int LAYOUT_VIEWUSERPROFILEBUTTONS = 14;
  /**
   * Maps each R.layout id to its local code and holds exactly the fourteen layouts that the switch
   * in getDataBinder handles.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(14);
  static {
    // The values are written as literals, so they have to stay equal to the LAYOUT_ constants
    // above, or the switch will pick the wrong binding or none.
    layoutCodes.put(R.layout.fragment_dating_card, 1);
    layoutCodes.put(R.layout.fragment_edit_look_for_data, 2);
    layoutCodes.put(R.layout.fragment_edit_main_user_data, 3);
    layoutCodes.put(R.layout.fragment_edit_my_profile, 4);
    layoutCodes.put(R.layout.fragment_edit_text_item, 5);
    layoutCodes.put(R.layout.fragment_my_profile_new, 6);
    layoutCodes.put(R.layout.fragment_my_profile_new_v2, 7);
    layoutCodes.put(R.layout.fragment_other_user_profile_card, 8);
    layoutCodes.put(R.layout.fragment_preview_my_profile, 9);
    layoutCodes.put(R.layout.fragment_privacy, 10);
    layoutCodes.put(R.layout.view_card_item, 11);
    layoutCodes.put(R.layout.view_dating_card_buttons_with_revert, 12);
    layoutCodes.put(R.layout.view_profile_photo_list_item, 13);
    layoutCodes.put(R.layout.view_user_profile_buttons, 14);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a single dependency, the data binding baseAdapters library's mapper, so lookups for
    // layouts outside this table can go to it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids from 0 to 23 give a name. SparseArray.get returns null for any other id.
    return BrNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table gives 0 and skips to the null return. For example,
    // R.layout.fragment_privacy gives 10, which selects the LAYOUT_FRAGMENTPRIVACY case.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for known layouts, and a known layout whose view has no tag fails
      // at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDATINGCARD: {
          // equals is called on the literal, so a tag that is not a String never matches and ends
          // in the IllegalArgumentException below instead of a NullPointerException.
          if ("layout/fragment_dating_card_0".equals(tag)) {
            return new DatingTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITLOOKFORDATA: {
          if ("layout/fragment_edit_look_for_data_0".equals(tag)) {
            // The binding class names do not follow the layout names, so this switch is the only
            // place that pairs each layout with its binding; change both together.
            return new AgeGenderFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_look_for_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMAINUSERDATA: {
          if ("layout/fragment_edit_main_user_data_0".equals(tag)) {
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_main_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMYPROFILE: {
          if ("layout/fragment_edit_my_profile_0".equals(tag)) {
            return new ProfileFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITTEXTITEM: {
          if ("layout/fragment_edit_text_item_0".equals(tag)) {
            return new ActionBarEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROFILENEW: {
          if ("layout/fragment_my_profile_new_0".equals(tag)) {
            return new MyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_profile_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROFILENEWV2: {
          if ("layout/fragment_my_profile_new_v2_0".equals(tag)) {
            return new PremiumProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_profile_new_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERUSERPROFILECARD: {
          if ("layout/fragment_other_user_profile_card_0".equals(tag)) {
            return new ProfileCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_user_profile_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWMYPROFILE: {
          if ("layout/fragment_preview_my_profile_0".equals(tag)) {
            return new ProfileUserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new ProfilePrivacyFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDITEM: {
          if ("layout/view_card_item_0".equals(tag)) {
            // The layout view_card_item builds ProfileCardBinding here, while
            // fragment_other_user_profile_card builds ProfileCardBinding2 above.
            return new ProfileCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDATINGCARDBUTTONSWITHREVERT: {
          if ("layout/view_dating_card_buttons_with_revert_0".equals(tag)) {
            // view_dating_card_buttons_with_revert builds PhotoAlbumVoteBindingImpl, and
            // view_user_profile_buttons below builds PhotoAlbumVoteBinding.
            return new PhotoAlbumVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dating_card_buttons_with_revert is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROFILEPHOTOLISTITEM: {
          if ("layout/view_profile_photo_list_item_0".equals(tag)) {
            return new PhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile_photo_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERPROFILEBUTTONS: {
          if ("layout/view_user_profile_buttons_0".equals(tag)) {
            return new PhotoAlbumVoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_profile_buttons is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutCodes. Every known layout either returns a
    // binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a lookup; HashMap.get would also return null for a null key.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/view_card_item_0" gives R.layout.view_card_item, and any string not in
    // the table gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) return null;
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked, and a missing tag throws. In
      // every other case the method still returns null, because none of the fourteen layouts has a
      // multi-view binding here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The holder class is initialized by Java on first use of sKeys, so the tag map is built only
   * when getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same fourteen layouts as layoutCodes, keyed by the exact tag strings that
     * getDataBinder compares against. A layout added to one table needs an entry in the other and
     * a switch case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/fragment_dating_card_0", R.layout.fragment_dating_card);
      sKeys.put("layout/fragment_edit_look_for_data_0", R.layout.fragment_edit_look_for_data);
      sKeys.put("layout/fragment_edit_main_user_data_0", R.layout.fragment_edit_main_user_data);
      sKeys.put("layout/fragment_edit_my_profile_0", R.layout.fragment_edit_my_profile);
      sKeys.put("layout/fragment_edit_text_item_0", R.layout.fragment_edit_text_item);
      sKeys.put("layout/fragment_my_profile_new_0", R.layout.fragment_my_profile_new);
      sKeys.put("layout/fragment_my_profile_new_v2_0", R.layout.fragment_my_profile_new_v2);
      sKeys.put("layout/fragment_other_user_profile_card_0", R.layout.fragment_other_user_profile_card);
      sKeys.put("layout/fragment_preview_my_profile_0", R.layout.fragment_preview_my_profile);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/view_card_item_0", R.layout.view_card_item);
      sKeys.put("layout/view_dating_card_buttons_with_revert_0", R.layout.view_dating_card_buttons_with_revert);
      sKeys.put("layout/view_profile_photo_list_item_0", R.layout.view_profile_photo_list_item);
      sKeys.put("layout/view_user_profile_buttons_0", R.layout.view_user_profile_buttons);
    }
  }

  private static class BrNames {
    /**
     * Holds 24 entries, ids 0 through 23, with "_all" at 0 and the other names in alphabetical
     * order.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(24);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "aboutCount");
      brIdNames.put(2, "cardsCount");
      brIdNames.put(3, "clickhandler");
      brIdNames.put(4, "filtersEnabled");
      brIdNames.put(5, "imgHeight");
      brIdNames.put(6, "imgWidth");
      brIdNames.put(7, "interestsCount");
      brIdNames.put(8, "isExpanded");
      brIdNames.put(9, "isLoading");
      brIdNames.put(10, "ownLike");
      brIdNames.put(11, "photoItem");
      brIdNames.put(12, "position");
      brIdNames.put(13, "premiumRowType");
      brIdNames.put(14, "sportCount");
      brIdNames.put(15, "textCount");
      brIdNames.put(16, "textHint");
      brIdNames.put(17, "textInitialValue");
      brIdNames.put(18, "title");
      brIdNames.put(19, "totalPhotoCount");
      brIdNames.put(20, "user");
      brIdNames.put(21, "userItem");
      brIdNames.put(22, "userSelfItem");
      brIdNames.put(23, "vm");
    }
  }
}
