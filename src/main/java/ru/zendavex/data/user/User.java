/*
 * Holds a user's profile as an ActiveAndroid row in the "user" table and keeps it in step with
 * server JSON. updateUserData copies the top-level fields, nested counts, settings, card
 * subscriptions and sticker ownership into this instance, then passes the same JSON to the
 * parent's updateUserData. saveUser writes the row and then calls the parent's saveUser. Two
 * fields hold JSON text: events, a list of event objects merged by addEvents and trimmed by
 * removeTopEvent, and splitGroup, an object whose numeric keys are read by getSplitNumbers and
 * getSplitValue.
 */
package ru.zendavex.data.user;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;
import com.activeandroid.sebbia.query.Select;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api2.OperationResult;
import ru.zendavex.data.sticker.StickerSet;
import stats.CounterStats;

@Keep
@Table(id = "_id", name = "user")
public class User extends AbstractUser
{
    @Column(name = "isLiveUser")
    public boolean isLiveUser;

    @Column(name = "isInvisible")
    public boolean isInvisible = false;

    @Column(name = "balance")
    public long balance;

    @Column(name = "mainBlockIsChanged")
    public boolean mainBlockIsChanged = false;

    @Column(name = "settingsBlockIsChanged")
    public boolean settingsBlockIsChanged = false;

    @Column(name = "isTrialSubscribeEnabled")
    public boolean isTrialSubscribeEnabled = true;

    @Column(name = "isAdEnabled")
    public boolean isAdEnabled = true;

    /**
     * cardMasked and cardPaysys start as null, but updateUserData sets them to "" when the server
     * omits their keys.
     */
    @Column(name = "cardMasked")
    public String cardMasked;

    @Column(name = "cardPaysys")
    public String cardPaysys;

    /**
     * updateUserData resets unsubscribeStartDate to 0 on every call, but it changes these strings
     * only when the JSON carries card_subscr.elite.
     */
    @Column(name = "unsubscribeCardMask")
    public String unsubscribeCardMask = "";

    @Column(name = "unsubscribeStartDate")
    public long unsubscribeStartDate = 0;

    @Column(name = "unsubscribePeriod")
    public String unsubscribePeriod = "";

    @Column(name = "unsubscribeServiceType")
    public String unsubscribeServiceType = "";

    public String unsubscribeVipCardMask = "";

    public long unsubscribeVipStartDate = 0;

    public String unsubscribeVipPeriod = "";

    public String unsubscribeVipServiceType = "";

    /**
     * Holds seconds, since getPremiumExpireDate multiplies by 1000 to get milliseconds. It is
     * filled with optInt, so it stays within int range although the field is long.
     */
    @Column(name = "eliteExpireTime")
    public long eliteExpireTime;

    public long vipExpireTime;

    @Column(name = "pushReceiveStartTime")
    public int pushReceiveStartTime;

    @Column(name = "pushReceiveEndTime")
    public int pushReceiveEndTime;

    @Column(name = "pushNotifyFlags")
    public int pushNotifyFlags;

    @Column(name = "pushSoundFlags")
    public int pushSoundFlags;

    @Column(name = "keepOnlineInHours")
    public int keepOnlineInHours; /* Время сохранения на сайте (в часах) */

    @Column(name = "emailNotifyFlags")
    public int emailNotifyFlags;

    @Column(name = "emailSubscribeFlags")
    public int emailSubscribeFlags;

    @Column(name = "newGeoMessagesCount")
    public int newGeoMessagesCount;

    @Column(name = "newMessagesCount")
    public int newMessagesCount;

    @Column(name = "rank")
    public long rank;

    @Column(name = "lookPerMonthCount")
    public int lookPerMonthCount;

    @Column(name = "lookPerWeekCount")
    public int lookPerWeekCount;

    @Column(name = "freeKarmaState")
    public int freeKarmaState;

    @Column(name = "lookPerTodayCount")
    public int lookPerTodayCount;

    @Column(name = "matchesLikesCount")
    public int matchesLikesCount;

    @Column(name = "newMatchesLikesCount")
    public int newMatchesLikesCount;

    @Column(name = "likedMeCount")
    public int likedMeCount;

    @Column(name = "newLikesCount")
    public int newLikesCount;

    @Column(name = "iLikeCount")
    public int iLikeCount;

    @Column(name = "fulness")
    public long fulness;

    @Column(name = "lookTotalCount")
    public int lookTotalCount;

    @Column(name = "position_in_city")
    public long positionInCity;

    @Column(name = "positionOnSite")
    public long positionOnSite;

    @Column(name = "campaign")
    public long campaign;

    /**
     * initORMData fills it by querying StickerSet rows with isOwned true. updateUserData marks
     * sets owned in the database but does not refresh this list.
     */
    public List<StickerSet> ownedStickerSetList = new ArrayList<>();

    @Column(name = "likesIsBlocked")
    public boolean likesIsBlocked = true;

    @Column(name = "avaOnModeration")
    public boolean avaOnModeration = false;

    @Column(name = "design_avatar")
    public long design_avatar;

    @Column(name = "email")
    public String email = null;

    @Column(name = "lastActiveBonusDay")
    public int lastActiveBonusDay = 0;

    @Column(name = "confirm")
    public int confirm = 0;

    @Column(name = "chatleft")
    public int chatleft = 0;

    @Column(name = "likesleft")
    public int likesleft = 0;

    @Column(name = "vipchatleft")
    public int vipchatleft = 0;

    @Column(name = "authType")
    public int authType = 0;

    @Column(name = "datingMode")
    public int datingMode;

    /**
     * Holds JSON array text. removeTopEvent writes "" when parsing fails, and addEvents treats
     * null and "" alike as no stored events.
     */
    @Column(name = "events")
    public String events;

    @Column(name = "splitGroup")
    public String splitGroup;

    /**
     * Replaced by a Gson parse of the "counts" object on each updateUserData. It keeps its
     * previous object when that parse fails.
     */
    public CounterStats counts = new CounterStats();

    /**
     * updateUserData only appends codes from "act", so codes from earlier updates remain and may
     * repeat; the repeats don't change what actionIsApplied reports.
     */
    private ArrayList<Integer> appliedActionsArray = new ArrayList<>();

    public User()
    {
    }

    public User(String login)
    {
        this.login = login;
    }

    @Override
    public String toString()
    {
        return "login: " + login;
    }

    /**
     * Drops the first element of events by copying elements from index 1 onward into a new array.
     * For example, [a,b,c] becomes [b,c], and an empty array stays "[]". A null events is left
     * alone, and text that isn't a JSON array turns events into "".
     */
    public void removeTopEvent()
    {
        try
        {
            if (events != null)
            {
                JSONArray array = new JSONArray(events);
                JSONArray array2 = new JSONArray();
                if (array.length() >= 1)
                    for (int i = 1; i < array.length(); i++)
                        array2.put(array.get(i));
                events = array2.toString();
            }
        } catch (Exception e)
        {
            events = "";
        }
    }

    /**
     * Merges incoming event objects into events and returns the merged array. A null jsArray is
     * returned and events is left as it was. When nothing is stored yet, events takes the incoming
     * text and jsArray itself is returned. If a step throws, for example on an element that isn't
     * an object, jsArray is returned and events keeps its old text, since it is assigned only at
     * the end.
     */
    public JSONArray addEvents(JSONArray jsArray)
    {
        try
        {
            Log.v("TEST", "addEvents:" + jsArray + " events:" + events);
            if (jsArray != null)
            {
                if (events == null || events.isEmpty())
                    events = jsArray.toString();
                else
                {
                    JSONArray currentEvents = new JSONArray(events);
                    JSONArray updatedEvents = new JSONArray(events);
                    Log.v("TEST", "-------------------------------" + "addEvents:currentEvents:" + currentEvents + " -------------------------------");
                    // Matching compares full JSON text, so an object differing in any value counts
                    // as new. For example, stored [A] with incoming [A,B] gives [A,B].
                    for (int i = 0; i < jsArray.length(); i++)
                    {
                        JSONObject event = jsArray.getJSONObject(i);
                        boolean found = false;
                        for (int j = 0; j < currentEvents.length(); j++)
                        {
                            // An incoming object is appended unless its JSON text matches an entry
                            // stored before this call. Two equal objects within jsArray are both
                            // appended.
                            if (currentEvents.getJSONObject(j).toString().equals(event.toString()))
                            {
                                found = true;
                                break;
                            }
                        }
                        if (!found)
                            updatedEvents.put(event);
                        Log.v("TEST", "event:" + event.toString());
                    }
                    Log.v("TEST", "addEvents:updatedEvents:" + updatedEvents);
                    events = updatedEvents.toString();
                    return updatedEvents;
                }
                // Reached only when events was null or empty and has just been set from jsArray.
                Log.v("TEST", "addEvents events :" + events);
            }
            return jsArray;
        } catch (Exception e)
        {
            e.printStackTrace();
            return jsArray;
        }
    }

    /**
     * Collects splitGroup's keys as integers, in the key iterator's order. For example,
     * {"3":1,"7":0} gives [3,7]. Text that isn't a JSON object gives an empty list, and a
     * non-numeric key stops the loop, keeping the keys converted before it.
     */
    public ArrayList<Integer> getSplitNumbers()
    {
        ArrayList<Integer> split = new ArrayList<>();
        try
        {
            JSONObject splits = new JSONObject(splitGroup);
            Iterator<String> iterator = splits.keys();
            while (iterator.hasNext())
            {
                int numb = Integer.valueOf(iterator.next());
                split.add(numb);
            }
        } catch (Exception e)
        {
        }
        return split;
    }

    /**
     * For example, with {"3":2}, asking for 3 gives 2, but asking for 5 gives 0 because optInt
     * falls back to 0 for a missing key. The method returns -1 only when splitGroup fails to
     * parse.
     */
    public int getSplitValue(int splitNumb)
    {
        try
        {
            JSONObject splits = new JSONObject(splitGroup);
            return splits.optInt(String.valueOf(splitNumb));
        } catch (Exception e)
        {
        }
        return -1;
    }

    /**
     * ActiveAndroid's save writes this row before the parent's saveUser runs.
     */
    @Override
    public void saveUser()
    {
        this.save();
        super.saveUser();
    }

    @Override
    public void initORMData()
    {
        super.initORMData();
        ownedStickerSetList = new Select().from(StickerSet.class).where("isOwned = ?", true).execute();
    }

    /**
     * map_x and map_y are inherited, and both must be strictly positive; a zero or negative value
     * on either counts as no position.
     */
    public boolean hasGeoPos()
    {
        return map_x > 0 && map_y > 0;
    }

    /**
     * The int is boxed, so contains matches by value rather than treating it as an index.
     */
    public boolean actionIsApplied(int action)
    {
        if (appliedActionsArray != null)
            return appliedActionsArray.contains(action);
        return false;
    }

    public boolean isPromoCodeApplied()
    {
        return actionIsApplied(4);
    }

    /**
     * jsUser must be non-null. Missing keys fall back to fixed defaults for most fields, but
     * chatleft, likesleft, vipchatleft, confirm and authType fall back to their current values.
     * For example, with chatleft at 5 and no "msgleft" key, chatleft stays 5, whereas a missing
     * "rank" resets rank to 0.
     */
    @Override
    public OperationResult updateUserData(JSONObject jsUser)
    {
        Log.v("TEST", "jsUser:" + jsUser);
        this.isLiveUser = (jsUser.optInt("live", 1) != 0);
        this.isInvisible = (jsUser.optInt("invisible", 0) != 0);
        this.isTrialSubscribeEnabled = (jsUser.optInt("elite_trial", 1) != 0);
        this.isAdEnabled = (jsUser.optInt("ad_enabled", 0) != 0);
        this.eliteExpireTime = jsUser.optInt("elite_t", 0);
        this.rank = jsUser.optInt("rank", 0);
        this.fulness = jsUser.optInt("fulness", 0);
        this.campaign = jsUser.optInt("campaign", 0);
        this.design_avatar = jsUser.optInt("design_avatar", 0);
        this.freeKarmaState = jsUser.optInt("free_karma", -1);
        this.avaOnModeration = (jsUser.optInt("avaurl_moder", 0) != 0);
        this.email = jsUser.optString("email", null);
        this.chatleft = jsUser.optInt("msgleft", chatleft);
        this.likesleft = jsUser.optInt("likesleft", likesleft);
        this.vipchatleft = jsUser.optInt("vipchatleft", vipchatleft);
        this.confirm = jsUser.optInt("confirm", confirm);
        this.authType = jsUser.optInt("auth_type", authType);
        this.lastActiveBonusDay = jsUser.optInt("last_active_day", -1);
        this.likesIsBlocked = (jsUser.optInt("likesblocked", 1) != 0);

        // Each "act" entry is appended as an int, and a non-numeric entry becomes 0.
        JSONArray jsActions = jsUser.optJSONArray("act");
        if (jsActions != null)
        {
            for (int i = 0; i < jsActions.length(); i++)
                appliedActionsArray.add(jsActions.optInt(i, 0));
        }

        // Without a "counts" object, these counters keep their previous values.
        JSONObject jsCounts = jsUser.optJSONObject("counts");
        if (jsCounts != null)
        {
            this.newMessagesCount = jsCounts.optInt("newmess", 0);
            this.newGeoMessagesCount = jsCounts.optInt("chatmess", 0);
            this.lookTotalCount = jsCounts.optInt("look_new", 0);
            this.lookPerTodayCount = jsCounts.optInt("look_day", 0);
            this.lookPerWeekCount = jsCounts.optInt("look_week", 0);
            this.lookPerMonthCount = jsCounts.optInt("look_month", 0);
            this.newLikesCount = jsCounts.optInt("like_new", 0);
            this.iLikeCount = jsCounts.optInt("like_self", 0);
            this.likedMeCount = jsCounts.optInt("like_me", 0);
            this.matchesLikesCount = jsCounts.optInt("mutual", 0);
            this.newMatchesLikesCount = jsCounts.optInt("mutual_new", 0);
            this.positionOnSite = jsCounts.optInt("pstn_site", 0);
            this.positionInCity = jsCounts.optInt("pstn_city", 0);
        }
        try
        {
            // Also runs when jsCounts is null; the resulting exception is caught, so counts keeps
            // its previous object.
            counts = new Gson().fromJson(jsCounts.toString(), CounterStats.class);
        } catch (Exception e)
        {
        }

        // These fields change only when "settings" is present, and within it each missing key
        // becomes 0.
        JSONObject jsSettings = jsUser.optJSONObject("settings");
        if (jsSettings != null)
        {
            this.keepOnlineInHours = jsSettings.optInt("keeponline", 0);
            this.pushReceiveStartTime = jsSettings.optInt("pushbegin", 0);
            this.pushReceiveEndTime = jsSettings.optInt("pushend", 0);
            this.pushNotifyFlags = jsSettings.optInt("pushnotify", 0);
            this.pushSoundFlags = jsSettings.optInt("pushsound", 0);
            this.emailNotifyFlags = jsSettings.optInt("emailnotify", 0);
            this.emailSubscribeFlags = jsSettings.optInt("emailscribe", 0);
            this.datingMode = jsSettings.optInt("dating", 0);
            Log.v("TEST", "keepOnlineInHours:" + keepOnlineInHours + " pushReceiveStartTime:" + pushReceiveStartTime + " pushReceiveEndTime:" + pushReceiveEndTime + " pushNotifyFlags:" + pushNotifyFlags + " pushSoundFlags:" + pushSoundFlags + " emailNotifyFlags:" + emailNotifyFlags);
        }

        JSONObject jsBlocks = jsUser.optJSONObject("blocks");
        if (jsBlocks != null)
        {
            JSONObject jsBalance = jsBlocks.optJSONObject("balance");
            if (jsBalance != null)
                balance = jsBalance.optInt("balance", 0);
        }

        // Missing keys give "" rather than null, so the filler then stores empty text for these
        // columns, not NULL.
        cardMasked = jsUser.optString("card_mask", "");
        cardPaysys = jsUser.optString("card_paysys", "");
        Log.v("TEST", "cardPaysys:" + cardPaysys + " cardMasked:" + cardMasked);
        JSONObject jsCardSubscr = jsUser.optJSONObject("card_subscr");
        // The dates are reset before reading. A response without card_subscr, or without its elite
        // or vip part, sets them to 0, while the matching mask, period and service-type strings
        // keep their old values.
        unsubscribeStartDate = 0;
        unsubscribeVipStartDate = 0;
        if (jsCardSubscr != null)
        {
            JSONObject jsElite = jsCardSubscr.optJSONObject("elite");
            if (jsElite != null)
            {
                unsubscribeCardMask = jsElite.optString("card_mask", "");
                unsubscribePeriod = jsElite.optString("period", "");
                unsubscribeServiceType = jsElite.optString("srv", "");
                unsubscribeStartDate = jsElite.optLong("date_create", 0);
            }

            JSONObject jsVip = jsCardSubscr.optJSONObject("vip");
            if (jsVip != null)
            {
                unsubscribeVipCardMask = jsVip.optString("card_mask", "");
                unsubscribeVipPeriod = jsVip.optString("period", "");
                unsubscribeVipServiceType = jsVip.optString("srv", "");
                unsubscribeVipStartDate = jsVip.optLong("date_create", 0);
            }
        }

        // vipExpireTime changes only when subscription.vip is an object; otherwise it keeps its
        // old value.
        JSONObject jsSubscribe = jsUser.optJSONObject("subscription");
        if (jsSubscribe != null)
        {
            if (jsSubscribe.has("vip"))
            {
                JSONObject jsVip = jsSubscribe.optJSONObject("vip");
                if (jsVip != null)
                    vipExpireTime = jsVip.optLong("expire", 0);
            }
        }

        // An unknown id gets a new StickerSet whose sortPosition is the current count of owned
        // sets. Each set is saved before the next id is read, so with 3 sets owned, two new ids
        // get positions 3 and 4. An existing set is marked owned with its position unchanged.
        JSONArray jsSticks = jsUser.optJSONArray("mysticks");
        if (jsSticks != null)
        {
            for (int i = 0; i < jsSticks.length(); i++)
            {
                int id = jsSticks.optInt(i);
                StickerSet ss = new Select().from(StickerSet.class).where("stickerSetId = ?", id).executeSingle();
                if (ss == null)
                {
                    ss = new StickerSet(id, "new", false, 80);
                    ss.sortPosition = new Select().from(StickerSet.class).where("isOwned = ?", true).count();
                }
                ss.isOwned = true;
                ss.save();
            }
        }

        // optString without a fallback returns "" for a missing key, never null, so splitGroup
        // becomes "" here. getSplitNumbers then returns an empty list, and getSplitValue returns
        // -1.
        String splits = jsUser.optString("splitgroup");
        if (splits != null)
            splitGroup = splits;

        addEvents(jsUser.optJSONArray("events"));

        // The parent's update runs after all User fields are set, and its result becomes this
        // method's result.
        return super.updateUserData(jsUser);
    }

    public boolean chatWithoutLiveIsAllow()
    {
        return true;
    }

    /**
     * Returns "" unless isStar is set and eliteExpireTime is positive, and also when formatting
     * throws. The seconds value 1000 becomes 1,000,000 ms. The calendar and the formatter both use
     * the first locale of the context's configuration.
     */
    public String getPremiumExpireDate(Context ctx, boolean longFormat)
    {
        if (this.isStar && eliteExpireTime > 0)
        {
            try
            {
                Calendar cal = Calendar.getInstance(ctx.getResources().getConfiguration().getLocales().get(0));
                cal.setTimeInMillis(eliteExpireTime * 1000);
                return DateFormat.getDateInstance(longFormat ? DateFormat.LONG : DateFormat.SHORT, ctx.getResources().getConfiguration().getLocales().get(0)).format(cal.getTime());
            } catch (Exception e)
            {
            }
        }
        return "";
    }

    /**
     * Works like getPremiumExpireDate, but uses isVip and vipExpireTime. That field has no column,
     * so its value comes from updateUserData rather than from the table.
     */
    public String getVipExpireDate(Context ctx, boolean longFormat)
    {
        if (this.isVip && vipExpireTime > 0)
        {
            try
            {
                Calendar cal = Calendar.getInstance(ctx.getResources().getConfiguration().getLocales().get(0));
                cal.setTimeInMillis(vipExpireTime * 1000);
                return DateFormat.getDateInstance(longFormat ? DateFormat.LONG : DateFormat.SHORT, ctx.getResources().getConfiguration().getLocales().get(0)).format(cal.getTime());
            } catch (Exception e)
            {
            }
        }
        return "";
    }
}
