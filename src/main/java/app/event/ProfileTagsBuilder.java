/*
 * Builds lists of styled text-view tags for a profile: zodiac and block attributes, sport choices
 * and interests. In most builders a tag gets a "same" background when the viewed user is an
 * OtherUser and the value matches the current user's. The constructor loads zodiac names, default
 * interests and tag dimensions from resources, and createTag applies these to every view.
 * buildProfileTags walks the user's blocks, sends the slang attribute to buildAttrTags and renders
 * the other allowed attributes directly. The larger builders catch errors, report them to
 * Crashlytics and return the tags built so far.
 */
package app.event;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.category.Category;

import app.blocks.BlockManager;
import app.blocks.FieldType;
import app.blocks.MultiOptionField;
import app.blocks.ProfileSection;
import app.blocks.SingleOptionField;
import app.blocks.UserBlockField;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.UserBlock;
import ru.zendavex.data.user.UserBlockAttr;
import ru.zendavex.view.BaseTextView;

public class ProfileTagsBuilder {

    /**
     * Keyed by the names in the zodiac string array and valued by drawable id. This is a raw Map,
     * so lookups need casts.
     */
    public Map zodiacIcons = new HashMap<String, Integer>();
    /**
     * The index is the zodiac value minus one.
     */
    public String[] zodiacNames;

    /**
     * Pixel sizes read from dimen resources; tagTextColor comes from a color resource.
     */
    private int tagPaddingHorizontal,
            tagPaddingVertical,
            tagHeight,
            tagTextColor,
            tagIconSize;
    private float tagTextSize;

    /**
     * Candidate display strings for matchInterest; the constructor replaces this list with the
     * default_interests array.
     */
    private ArrayList interests = new ArrayList<>();
    /**
     * Attribute names allowed as profile tags. buildProfileTags copies this list on each call and
     * removes each name once it has been used.
     */
    private ArrayList attrNames = new ArrayList<>(Arrays.asList("height", "weight", "body", "tattoo",
            "marr", "child", "finpos", "education", "activityo", "slang", "habit",
            "carexist", "drink", "smoke", "pets", "sport"));

    public ProfileTagsBuilder(Context context){
        loadZodiac(context);
        loadDefaultInterests(context);
        this.tagPaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.profile_tags_horizontal_padding);
        this.tagPaddingVertical = context.getResources().getDimensionPixelSize(R.dimen.profile_tags_vertical_padding);
        // Read as a plain integer and later applied in sp units by createTag.
        this.tagTextSize = context.getResources().getInteger(R.integer.profile_tags_text_size);
        this.tagIconSize = context.getResources().getDimensionPixelSize(R.dimen.profile_tags_icon_size);
        this.tagHeight = context.getResources().getDimensionPixelSize(R.dimen.profile_tags_height);
        this.tagTextColor = context.getResources().getColor(R.color.profile_tags_text_color);
    }

    private void loadDefaultInterests(Context context) {
        interests = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.default_interests)));
    }

    /**
     * The zodiac array needs at least twelve entries, in the same order as the icons below; a
     * shorter array throws.
     */
    private void loadZodiac(Context context) {
        zodiacNames = context.getResources().getStringArray(R.array.zodiac);
        zodiacIcons.clear();
        zodiacIcons.put(zodiacNames[0], R.drawable.ic_zodiac_aries);
        zodiacIcons.put(zodiacNames[1], R.drawable.ic_zodiac_taurus);
        zodiacIcons.put(zodiacNames[2], R.drawable.ic_zodiac_gemini);
        zodiacIcons.put(zodiacNames[3], R.drawable.ic_zodiac_cancer);
        zodiacIcons.put(zodiacNames[4], R.drawable.ic_zodiac_leo);
        zodiacIcons.put(zodiacNames[5], R.drawable.ic_zodiac_virgo);
        zodiacIcons.put(zodiacNames[6], R.drawable.ic_zodiac_libra);
        zodiacIcons.put(zodiacNames[7], R.drawable.ic_zodiac_scorpion);
        zodiacIcons.put(zodiacNames[8], R.drawable.ic_zodiac_sagittarius);
        zodiacIcons.put(zodiacNames[9], R.drawable.ic_zodiac_capricorn);
        zodiacIcons.put(zodiacNames[10], R.drawable.ic_zodiac_aquarius);
        zodiacIcons.put(zodiacNames[11], R.drawable.ic_zodiac_pisces);
    }

    // Values come as "{id:..., id:...}"; ids present in both lists get the "same" background
    private ArrayList buildAttrTags(Context context, String listString, String currentUserListString, UserBlockField field) {
        // Strips braces and double quotes: "{1:x, 3:y}" becomes "1:x, 3:y", which then splits into
        // "1:x" and "3:y".
        listString = listString.replaceAll("\\{|\\}|\"", "");
        currentUserListString = currentUserListString.replaceAll("\\{|\\}|\"", "");
        // A field of another type throws ClassCastException here, which buildProfileTags catches.
        SingleOptionField f = (SingleOptionField) field;
        ArrayList<View> result = new ArrayList<>();
        if (f != null) {
            List<String> list = Arrays.asList(listString.split("\\s*,\\s*"));
            List<String> currentUserList = Arrays.asList(currentUserListString.split("\\s*,\\s*"));
            ArrayList<Integer> currentUserIds = new ArrayList<>();
            // Collects the current user's ids, skipping blank entries and ids that are not
            // numbers.
            for (String cur : currentUserList) {
                if (!TextUtils.isEmpty(cur)) {
                    // Only the part before the colon is used; the label comes from the field by
                    // id, not from the text after the colon.
                    String[] sides = cur.split("\\s*:\\s*");
                    if (sides.length > 0) {
                        try {
                            if (!TextUtils.isEmpty(sides[0])) {
                                currentUserIds.add(Integer.valueOf(sides[0]));
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            for (String cur : list) {
                String[] sides = cur.split("\\s*:\\s*");
                if (sides.length > 0) {
                    if (!TextUtils.isEmpty(sides[0])) {
                        // Unlike the loop above, a non-numeric id here throws, and the exception
                        // ends tag building in buildProfileTags's catch.
                        int key = Integer.parseInt(sides[0]);
                        // The text is countryFlag(id), two spaces, then the label. For example, id
                        // 3 present in both lists gets the same background.
                        result.add(createTag(context, countryFlag(key) + "  " + f.findLabel(String.valueOf(key)), 0, currentUserIds.contains(key)
                                ? R.drawable.profile_attr_same_back
                                : R.drawable.profile_attr_back));
                    }
                }
            }
        }
        return result;
    }

    /**
     * iconResId 0 means no icon. With an icon, the text gets two leading spaces and the drawable
     * is placed at the start as a tagIconSize square. The height is at least tagHeight, and
     * padding is horizontal only.
     */
    private View createTag(Context context, final String text, int iconResId, final int back) {
        BaseTextView textView = new BaseTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);

        textView.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(tagPaddingHorizontal, 0, tagPaddingHorizontal, 0);
        textView.setMinHeight(tagHeight);

        textView.setText((iconResId != 0 ? "  " : "") + text);
        textView.setTextColor(tagTextColor);
        if (iconResId != 0) {
            Drawable icon = AppCompatResources.getDrawable(context, iconResId);
            icon.setBounds(0, 0, tagIconSize, tagIconSize);
            textView.setCompoundDrawables(icon, null, null, null);
        }
        textView.setBackgroundResource(back);
        return textView;
    }

    /**
     * Returns the first default interest that, after AppUtils.stripUnsupportedChars, lower-casing
     * and trimming, starts with the lower-cased name; otherwise returns the name unchanged. The
     * name itself is not trimmed.
     */
    private String matchInterest(String interest){
        for (Object item : interests) {
            String candidate = (String) item;
            if (AppUtils.stripUnsupportedChars(candidate).toLowerCase().trim().startsWith(interest.toLowerCase())) {
                return candidate;
            }
        }
        return interest;
    }

    /**
     * Renders the viewed user's "sport" choices from the "me" block, marking those the current
     * user also picked when the viewed user is an OtherUser. Returns an empty list when any
     * argument is null or the viewed user has no sport value.
     */
    public ArrayList buildSportTags(Context context, AbstractUser otherUser, User currentUser) {
        ArrayList<View> arr = new ArrayList<>();
        if (currentUser != null && otherUser != null && context != null) {
            try {
                String oldtag = "me";
                String params = otherUser.getBlockAttrValue(oldtag, "sport", true);
                String myParams = currentUser.getBlockAttrValue(oldtag, "sport", true);
                if (!TextUtils.isEmpty(params)) {
                    // myValue is parsed from the viewed user's value and otherValue from the
                    // current user's; an empty current value counts as 0.
                    Integer myValue = Integer.valueOf(params);
                    Integer otherValue = Integer.valueOf(TextUtils.isEmpty(myParams) ? "0" : myParams);

                    final String name = "sport";
                    // If the "me" block or its sport field is absent, this throws and the catch
                    // below handles it.
                    MultiOptionField f = (MultiOptionField) BlockManager.getBlocks().get("me").getFields().get(name);
                    ArrayList<Integer> list = f.getSelectedValues(myValue);
                    List<Integer> otherList = f.getSelectedValues(otherValue);
                    for (int key : list) {
                        arr.add(createTag(context,
                                sportIcon(key)
                                        + "  " + f.findLabel(String.valueOf(key)),
                                0,
                                otherUser instanceof OtherUser && otherList.contains(key) ? R.drawable.profile_sport_attr_same_back
                                : R.drawable.profile_sport_attr_back));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return arr;
    }

    /**
     * Returns a fixed symbol string for each listed sport id and an empty string otherwise, in
     * which case the tag text starts with two spaces.
     */
    public String sportIcon(int value) {
        switch (value) {
            case 2:
                return "\uD83D\uDEB6";
            case 10:
                return "\uD83E\uDE82";
            case 12:
                return "\uD83E\uDDD8";
            case 23:
                return "\uD83D\uDC6F\u200D\u2640\uFE0F";
            case 1:
                return "\uD83C\uDFC3\u200D\u2642\uFE0F";
            case 22:
                return "\uD83E\uDDCE\u200D\u2640\uFE0F";
            case 7:
                return "\uD83D\uDEFC";
            case 3:
                return "\uD83C\uDFCB\uFE0F\u200D\u2640\uFE0F";
            case 19:
                return "\uD83C\uDFD2";
            case 9:
                return "\uD83D\uDCAA";
            case 5:
                return "\uD83D\uDEB4";
            case 20:
                return "\u26F8";
            case 16:
                return "\u26BD\uFE0F";
            case 8:
                return "\u26F7";
            case 17:
                return "\uD83C\uDFD0";
            case 24:
                return "\uD83E\uDDD7\u200D\u2642\uFE0F";
            case 13:
                return "\uD83E\uDD3D\u200D\u2642\uFE0F";
            case 25:
                return "\uD83E\uDD38\u200D\u2640\uFE0F";
            case 4:
                return "\uD83C\uDFCA\u200D\u2640\uFE0F";
            case 14:
                return "\uD83D\uDC83";
            case 11:
                return "\uD83E\uDD3C";
        }
        return "";
    }

    /**
     * Returns a fixed symbol string for ids 1 to 10 and an empty string for any other id.
     */
    public String countryFlag(int value) {
        switch (value){
            case 1:
                return "\uD83C\uDDF7\uD83C\uDDFA";
            case 2:
                return "\uD83C\uDDEC\uD83C\uDDE7";
            case 3:
                return "\uD83C\uDDE9\uD83C\uDDEA";
            case 4:
                return "\uD83C\uDDEB\uD83C\uDDF7";
            case 5:
                return "\uD83C\uDDEE\uD83C\uDDF9";
            case 6:
                return "\uD83C\uDDEA\uD83C\uDDF8";
            case 7:
                return "\uD83C\uDDF5\uD83C\uDDF9";
            case 8:
                return "\uD83C\uDDFA\uD83C\uDDE6";
            case 9:
                return "\uD83C\uDDEE\uD83C\uDDF1";
            case 10:
                return "\uD83C\uDDE6\uD83C\uDDEA";
        }
        return "";
    }

    /**
     * One tag per interest, each with the plain interest background, with names mapped through
     * matchInterest.
     */
    public ArrayList buildInterestTags(Context context, User user) {
        ArrayList<View> arr = new ArrayList<>();
        if (user != null && context != null) {
            for (Category categ : user.interestList) {
                arr.add(createTag(context, matchInterest(categ.getName()), 0, R.drawable.profile_interest_back));
            }
        }
        return arr;
    }

    /**
     * value is 1-based, so 0 or a value past the array length throws; a null array gives an empty
     * string.
     */
    public String zodiacName(int value) {
        if (zodiacNames != null) {
            return zodiacNames[value - 1];
        }
        return "";
    }

    /**
     * Unlike zodiacName, this assumes zodiacNames is loaded. A name missing from zodiacIcons makes
     * the cast unbox null and throw.
     */
    public int zodiacIconRes(int value) {
        String zodiacName = zodiacNames[value - 1];
        return (int)zodiacIcons.get(zodiacName);
    }

    /**
     * Adds the zodiac tag first, then attribute tags in block and attribute order. Returns an
     * empty list when any argument is null.
     */
    public ArrayList buildProfileTags(Context context, AbstractUser user, User currentUser) {
        ArrayList<View> arr = new ArrayList<>();
        if (currentUser != null && user != null && context != null) {
            try {
                // The inner try keeps a bad zodiac value from stopping the attribute tags.
                try {
                    if (user.zodiac > 0) {
                        arr.add(createTag(context, zodiacName(user.zodiac), zodiacIconRes(user.zodiac),
                                (user instanceof OtherUser && user.zodiac == currentUser.zodiac)
                                        ? R.drawable.profile_attr_same_back : R.drawable.profile_attr_back));
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // each attribute produces tags only once
                ArrayList<String> attrNames2 = new ArrayList<>(attrNames);
                for (UserBlock mb : user.getBlocks()) {
                    ProfileSection block = BlockManager.getBlocks().get(mb.name);
                    for (UserBlockAttr mba : mb.getListAttr()) {
                        // Skips empty values, names outside the allowed list or already used, and
                        // "selfwr".
                        if (TextUtils.isEmpty(mba.getValue()) || !attrNames2.contains(mba.name) || "selfwr".equals(mba.name)) {
                            continue;
                        }
                        if (block != null) {
                            UserBlockField field = block.getFields().get(mba.name);
                            if (field == null) {
                                continue;
                            }
                            // The name is removed only once a field exists, so an attribute that
                            // has no field in one block can still be used from a later block.
                            attrNames2.remove(mba.name);
                            if ("slang".equals(mba.name)) {
                                // The slang value is read with the extra true flag, unlike the
                                // other attributes.
                                String currentUserListString = currentUser.getBlockAttrValue(mb.name, mba.name, true);
                                arr.addAll(buildAttrTags(context, mba.getValue(), currentUserListString, field));
                            } else {
                                // icon resource is looked up by the attribute name
                                Resources resources = LPApplication.getInstance().getResources();
                                // getIdentifier returns 0 when no drawable named ic_profile_<name>
                                // exists, and createTag treats 0 as no icon.
                                int iconRes = resources.getIdentifier("ic_profile_" + mba.name, "drawable", "ru.zendavex.app");
                                String listString = user.getBlockAttrValue(mb.name, mba.name);
                                String currentUserListString = currentUser.getBlockAttrValue(mb.name, mba.name);
                                // Multi-option values are split on commas with any surrounding
                                // spaces, so "a , b" gives tags "a" and "b"; other types stay as
                                // one tag.
                                List<String> list = field.getType() == FieldType.OPTION_MULTI
                                        ? Arrays.asList(listString.split("\\s*,\\s*"))
                                        : Arrays.asList(listString);
                                List<String> currentUserList = field.getType() == FieldType.OPTION_MULTI
                                        ? Arrays.asList(currentUserListString.split("\\s*,\\s*"))
                                        : Arrays.asList(currentUserListString);
                                for (String cur : list) {
                                    // A match means the exact display text appears among the
                                    // current user's values.
                                    arr.add(createTag(context, cur, iconRes,
                                            user instanceof OtherUser && currentUserList.contains(cur) ? R.drawable.profile_attr_same_back
                                            : R.drawable.profile_attr_back));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e2);
            }
        }
        return arr;
    }

    /**
     * Marks an interest as shared only for an OtherUser, and only when its lower-cased raw name is
     * among the current user's; the comparison uses raw names, not the matchInterest display form.
     */
    public ArrayList buildSharedInterestTags(Context context, AbstractUser user, User currentUser) {
        ArrayList<View> arr = new ArrayList<>();
        ArrayList<String> myInterests = new ArrayList<>();
        if (currentUser != null && user != null && context != null) {
            for (Category categ : currentUser.interestList) {
                myInterests.add(categ.getName().toLowerCase());
            }
            for (Category categ : user.interestList) {
                arr.add(createTag(context, matchInterest(categ.getName()), 0,
                        user instanceof OtherUser && myInterests.contains(categ.getName().toLowerCase())
                                ? R.drawable.profile_interest_same_back : R.drawable.profile_interest_back));
            }
        }
        return arr;
    }
}
