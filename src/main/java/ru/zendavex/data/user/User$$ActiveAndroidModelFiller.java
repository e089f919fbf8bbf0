/*
 * Copies a User's stored fields between the SQLite "user" table and the Java object for the
 * ActiveAndroid ORM. loadFromCursor reads a query row into the fields, fillContentValues builds a
 * ContentValues map for insert or update calls, and bindStatement binds the same fields into a
 * precompiled SQLiteStatement. Each method first hands the entity to superModelFiller when one is
 * set, then handles this class's columns. All three methods use the column strings from the
 * @Column annotations on User, so a column renamed or added there must be changed in all three
 * here.
 */
package ru.zendavex.data.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.internal.ModelFiller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; each method works only on the entity and the cursor, map or statement
 * it is given, plus the inherited superModelFiller.
 */
public class User$$ActiveAndroidModelFiller
        extends ModelFiller
{

    @Override
    public void loadFromCursor(Model entity, Cursor cursor)
    {
        // Runs before this class's own columns, so fields set by the parent filler are in place
        // before the User-specific ones are read.
        if (superModelFiller != null)
            superModelFiller.loadFromCursor(entity, cursor);

        // Column positions are found by name, not by fixed index, so the row may list its columns
        // in any order. The names are copied into a list once so that indexOf can serve each
        // lookup below; each indexOf is a linear scan, and a name absent from the cursor gives -1.
        List<String> columnsList = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));

        // The cast requires the entity to be a User or a subclass; any other Model type throws
        // ClassCastException here.
        User typedEntity = (User) entity;
        typedEntity.pushReceiveEndTime = cursor.getInt(columnsList.indexOf("pushReceiveEndTime"));
        typedEntity.authType = cursor.getInt(columnsList.indexOf("authType"));
        typedEntity.matchesLikesCount = cursor.getInt(columnsList.indexOf("matchesLikesCount"));
        typedEntity.pushSoundFlags = cursor.getInt(columnsList.indexOf("pushSoundFlags"));
        typedEntity.emailNotifyFlags = cursor.getInt(columnsList.indexOf("emailNotifyFlags"));
        typedEntity.freeKarmaState = cursor.getInt(columnsList.indexOf("freeKarmaState"));
        typedEntity.lookPerMonthCount = cursor.getInt(columnsList.indexOf("lookPerMonthCount"));
        typedEntity.confirm = cursor.getInt(columnsList.indexOf("confirm"));
        // The column string is "position_in_city" while the field is positionInCity; the key must
        // match the @Column name on the field, not the Java field name.
        typedEntity.positionInCity = cursor.getLong(columnsList.indexOf("position_in_city"));
        // Booleans are stored as integers, and any non-zero value reads back as true. For example,
        // a stored 1 gives true and a stored 0 gives false, which matches the 1 or 0 written by
        // bindStatement.
        typedEntity.mainBlockIsChanged = cursor.getInt(columnsList.indexOf("mainBlockIsChanged")) != 0;
        typedEntity.lastActiveBonusDay = cursor.getInt(columnsList.indexOf("lastActiveBonusDay"));
        typedEntity.settingsBlockIsChanged = cursor.getInt(columnsList.indexOf("settingsBlockIsChanged")) != 0;
        typedEntity.design_avatar = cursor.getLong(columnsList.indexOf("design_avatar"));
        typedEntity.positionOnSite = cursor.getLong(columnsList.indexOf("positionOnSite"));
        // Text columns are copied as returned, replacing the field's initializer value in User
        // (for example the "" of unsubscribeCardMask).
        typedEntity.cardPaysys = cursor.getString(columnsList.indexOf("cardPaysys"));
        typedEntity.email = cursor.getString(columnsList.indexOf("email"));
        typedEntity.cardMasked = cursor.getString(columnsList.indexOf("cardMasked"));
        typedEntity.isLiveUser = cursor.getInt(columnsList.indexOf("isLiveUser")) != 0;
        typedEntity.emailSubscribeFlags = cursor.getInt(columnsList.indexOf("emailSubscribeFlags"));
        typedEntity.rank = cursor.getLong(columnsList.indexOf("rank"));
        typedEntity.events = cursor.getString(columnsList.indexOf("events"));
        typedEntity.unsubscribeServiceType = cursor.getString(columnsList.indexOf("unsubscribeServiceType"));
        typedEntity.pushNotifyFlags = cursor.getInt(columnsList.indexOf("pushNotifyFlags"));
        typedEntity.avaOnModeration = cursor.getInt(columnsList.indexOf("avaOnModeration")) != 0;
        typedEntity.fulness = cursor.getLong(columnsList.indexOf("fulness"));
        typedEntity.newGeoMessagesCount = cursor.getInt(columnsList.indexOf("newGeoMessagesCount"));
        typedEntity.lookPerTodayCount = cursor.getInt(columnsList.indexOf("lookPerTodayCount"));
        typedEntity.unsubscribeCardMask = cursor.getString(columnsList.indexOf("unsubscribeCardMask"));
        typedEntity.isTrialSubscribeEnabled = cursor.getInt(columnsList.indexOf("isTrialSubscribeEnabled")) != 0;
        typedEntity.chatleft = cursor.getInt(columnsList.indexOf("chatleft"));
        typedEntity.likesIsBlocked = cursor.getInt(columnsList.indexOf("likesIsBlocked")) != 0;
        typedEntity.isInvisible = cursor.getInt(columnsList.indexOf("isInvisible")) != 0;
        typedEntity.datingMode = cursor.getInt(columnsList.indexOf("datingMode"));
        typedEntity.campaign = cursor.getLong(columnsList.indexOf("campaign"));
        typedEntity.unsubscribePeriod = cursor.getString(columnsList.indexOf("unsubscribePeriod"));
        typedEntity.pushReceiveStartTime = cursor.getInt(columnsList.indexOf("pushReceiveStartTime"));
        typedEntity.lookPerWeekCount = cursor.getInt(columnsList.indexOf("lookPerWeekCount"));
        typedEntity.isAdEnabled = cursor.getInt(columnsList.indexOf("isAdEnabled")) != 0;
        typedEntity.eliteExpireTime = cursor.getLong(columnsList.indexOf("eliteExpireTime"));
        typedEntity.vipchatleft = cursor.getInt(columnsList.indexOf("vipchatleft"));
        typedEntity.unsubscribeStartDate = cursor.getLong(columnsList.indexOf("unsubscribeStartDate"));
        typedEntity.newLikesCount = cursor.getInt(columnsList.indexOf("newLikesCount"));
        typedEntity.splitGroup = cursor.getString(columnsList.indexOf("splitGroup"));
        typedEntity.keepOnlineInHours = cursor.getInt(columnsList.indexOf("keepOnlineInHours"));
        typedEntity.balance = cursor.getLong(columnsList.indexOf("balance"));
        typedEntity.newMessagesCount = cursor.getInt(columnsList.indexOf("newMessagesCount"));
        typedEntity.likedMeCount = cursor.getInt(columnsList.indexOf("likedMeCount"));
        typedEntity.newMatchesLikesCount = cursor.getInt(columnsList.indexOf("newMatchesLikesCount"));
        typedEntity.likesleft = cursor.getInt(columnsList.indexOf("likesleft"));
        typedEntity.iLikeCount = cursor.getInt(columnsList.indexOf("iLikeCount"));
        typedEntity.lookTotalCount = cursor.getInt(columnsList.indexOf("lookTotalCount"));

    }

    /**
     * Builds column-to-value pairs for an insert or update. Ints go in as Integer, longs as Long
     * and booleans as Boolean, through ContentValues' typed put overloads. Unlike bindStatement, a
     * null String is recorded as an explicit NULL, so the column is set to NULL rather than left
     * out.
     */
    @Override
    public void fillContentValues(Model entity, ContentValues values)
    {
        // The parent filler runs first, so if a key appears both there and here, the later put
        // from this method replaces it in the map.
        if (superModelFiller != null)
            superModelFiller.fillContentValues(entity, values);

        // Carries the same cast requirement as in loadFromCursor.
        User typedEntity = (User) entity;
        // The order of the puts doesn't matter; only the key string ties each value to its column.
        values.put("pushReceiveEndTime", typedEntity.pushReceiveEndTime);
        values.put("authType", typedEntity.authType);
        values.put("matchesLikesCount", typedEntity.matchesLikesCount);
        values.put("pushSoundFlags", typedEntity.pushSoundFlags);
        values.put("emailNotifyFlags", typedEntity.emailNotifyFlags);
        values.put("freeKarmaState", typedEntity.freeKarmaState);
        values.put("lookPerMonthCount", typedEntity.lookPerMonthCount);
        values.put("confirm", typedEntity.confirm);
        // The key is the table's column string "position_in_city", not the field name.
        values.put("position_in_city", typedEntity.positionInCity);
        // A Boolean value is bound by Android's SQLite layer as 1 or 0, which loadFromCursor
        // decodes by comparing with zero.
        values.put("mainBlockIsChanged", typedEntity.mainBlockIsChanged);
        values.put("lastActiveBonusDay", typedEntity.lastActiveBonusDay);
        values.put("settingsBlockIsChanged", typedEntity.settingsBlockIsChanged);
        values.put("design_avatar", typedEntity.design_avatar);
        values.put("positionOnSite", typedEntity.positionOnSite);
        // A null string becomes an explicit NULL entry through putNull, so an update overwrites
        // any earlier text in that column. Calling toString on a String yields the same text.
        if (typedEntity.cardPaysys != null)
        {
            values.put("cardPaysys", typedEntity.cardPaysys.toString());
        }
        else
        {
            values.putNull("cardPaysys");
        }
        if (typedEntity.email != null)
        {
            values.put("email", typedEntity.email.toString());
        }
        else
        {
            values.putNull("email");
        }
        if (typedEntity.cardMasked != null)
        {
            values.put("cardMasked", typedEntity.cardMasked.toString());
        }
        else
        {
            values.putNull("cardMasked");
        }
        values.put("isLiveUser", typedEntity.isLiveUser);
        values.put("emailSubscribeFlags", typedEntity.emailSubscribeFlags);
        values.put("rank", typedEntity.rank);
        if (typedEntity.events != null)
        {
            values.put("events", typedEntity.events.toString());
        }
        else
        {
            values.putNull("events");
        }
        if (typedEntity.unsubscribeServiceType != null)
        {
            values.put("unsubscribeServiceType", typedEntity.unsubscribeServiceType.toString());
        }
        else
        {
            values.putNull("unsubscribeServiceType");
        }
        values.put("pushNotifyFlags", typedEntity.pushNotifyFlags);
        values.put("avaOnModeration", typedEntity.avaOnModeration);
        values.put("fulness", typedEntity.fulness);
        values.put("newGeoMessagesCount", typedEntity.newGeoMessagesCount);
        values.put("lookPerTodayCount", typedEntity.lookPerTodayCount);
        if (typedEntity.unsubscribeCardMask != null)
        {
            values.put("unsubscribeCardMask", typedEntity.unsubscribeCardMask.toString());
        }
        else
        {
            values.putNull("unsubscribeCardMask");
        }
        values.put("isTrialSubscribeEnabled", typedEntity.isTrialSubscribeEnabled);
        values.put("chatleft", typedEntity.chatleft);
        values.put("likesIsBlocked", typedEntity.likesIsBlocked);
        values.put("isInvisible", typedEntity.isInvisible);
        values.put("datingMode", typedEntity.datingMode);
        values.put("campaign", typedEntity.campaign);
        if (typedEntity.unsubscribePeriod != null)
        {
            values.put("unsubscribePeriod", typedEntity.unsubscribePeriod.toString());
        }
        else
        {
            values.putNull("unsubscribePeriod");
        }
        values.put("pushReceiveStartTime", typedEntity.pushReceiveStartTime);
        values.put("lookPerWeekCount", typedEntity.lookPerWeekCount);
        values.put("isAdEnabled", typedEntity.isAdEnabled);
        values.put("eliteExpireTime", typedEntity.eliteExpireTime);
        values.put("vipchatleft", typedEntity.vipchatleft);
        values.put("unsubscribeStartDate", typedEntity.unsubscribeStartDate);
        values.put("newLikesCount", typedEntity.newLikesCount);
        if (typedEntity.splitGroup != null)
        {
            values.put("splitGroup", typedEntity.splitGroup.toString());
        }
        else
        {
            values.putNull("splitGroup");
        }
        values.put("keepOnlineInHours", typedEntity.keepOnlineInHours);
        values.put("balance", typedEntity.balance);
        values.put("newMessagesCount", typedEntity.newMessagesCount);
        values.put("likedMeCount", typedEntity.likedMeCount);
        values.put("newMatchesLikesCount", typedEntity.newMatchesLikesCount);
        values.put("likesleft", typedEntity.likesleft);
        values.put("iLikeCount", typedEntity.iLikeCount);
        values.put("lookTotalCount", typedEntity.lookTotalCount);

    }

    /**
     * Binds every User column into a precompiled insert or update statement. columnsMap supplies
     * each column name's bind index, which SQLiteStatement counts from 1. Ints, longs and booleans
     * all go through bindLong, and ints are widened to long.
     */
    @Override
    public void bindStatement(Model entity, SQLiteStatement statement, Map<String, Integer> columnsMap)
    {
        // Parent columns are bound first, using the same map and statement.
        if (superModelFiller != null)
            superModelFiller.bindStatement(entity, statement, columnsMap);

        User typedEntity = (User) entity;
        // columnsMap.get returns an Integer that is unboxed for the bind call, so each column name
        // used here must be a key in the map. A missing name yields null and a
        // NullPointerException on unboxing.
        statement.bindLong(columnsMap.get("pushReceiveEndTime"), typedEntity.pushReceiveEndTime);
        statement.bindLong(columnsMap.get("authType"), typedEntity.authType);
        statement.bindLong(columnsMap.get("matchesLikesCount"), typedEntity.matchesLikesCount);
        statement.bindLong(columnsMap.get("pushSoundFlags"), typedEntity.pushSoundFlags);
        statement.bindLong(columnsMap.get("emailNotifyFlags"), typedEntity.emailNotifyFlags);
        statement.bindLong(columnsMap.get("freeKarmaState"), typedEntity.freeKarmaState);
        statement.bindLong(columnsMap.get("lookPerMonthCount"), typedEntity.lookPerMonthCount);
        statement.bindLong(columnsMap.get("confirm"), typedEntity.confirm);
        statement.bindLong(columnsMap.get("position_in_city"), typedEntity.positionInCity);
        // Booleans are written as 1 or 0, the encoding that loadFromCursor decodes with != 0.
        statement.bindLong(columnsMap.get("mainBlockIsChanged"), typedEntity.mainBlockIsChanged ? 1 : 0);
        statement.bindLong(columnsMap.get("lastActiveBonusDay"), typedEntity.lastActiveBonusDay);
        statement.bindLong(columnsMap.get("settingsBlockIsChanged"), typedEntity.settingsBlockIsChanged ? 1 : 0);
        statement.bindLong(columnsMap.get("design_avatar"), typedEntity.design_avatar);
        statement.bindLong(columnsMap.get("positionOnSite"), typedEntity.positionOnSite);
        // For a null string no bind call is made, so that slot keeps whatever binding the
        // statement already holds. SQLite treats the slot as NULL if it was never bound or was
        // cleared. fillContentValues instead always writes an explicit NULL.
        if (typedEntity.cardPaysys != null)
        {
            statement.bindString(columnsMap.get("cardPaysys"), typedEntity.cardPaysys.toString());
        }
        if (typedEntity.email != null)
        {
            statement.bindString(columnsMap.get("email"), typedEntity.email.toString());
        }
        if (typedEntity.cardMasked != null)
        {
            statement.bindString(columnsMap.get("cardMasked"), typedEntity.cardMasked.toString());
        }
        statement.bindLong(columnsMap.get("isLiveUser"), typedEntity.isLiveUser ? 1 : 0);
        statement.bindLong(columnsMap.get("emailSubscribeFlags"), typedEntity.emailSubscribeFlags);
        statement.bindLong(columnsMap.get("rank"), typedEntity.rank);
        if (typedEntity.events != null)
        {
            statement.bindString(columnsMap.get("events"), typedEntity.events.toString());
        }
        if (typedEntity.unsubscribeServiceType != null)
        {
            statement.bindString(columnsMap.get("unsubscribeServiceType"), typedEntity.unsubscribeServiceType.toString());
        }
        statement.bindLong(columnsMap.get("pushNotifyFlags"), typedEntity.pushNotifyFlags);
        statement.bindLong(columnsMap.get("avaOnModeration"), typedEntity.avaOnModeration ? 1 : 0);
        statement.bindLong(columnsMap.get("fulness"), typedEntity.fulness);
        statement.bindLong(columnsMap.get("newGeoMessagesCount"), typedEntity.newGeoMessagesCount);
        statement.bindLong(columnsMap.get("lookPerTodayCount"), typedEntity.lookPerTodayCount);
        if (typedEntity.unsubscribeCardMask != null)
        {
            statement.bindString(columnsMap.get("unsubscribeCardMask"), typedEntity.unsubscribeCardMask.toString());
        }
        statement.bindLong(columnsMap.get("isTrialSubscribeEnabled"), typedEntity.isTrialSubscribeEnabled ? 1 : 0);
        statement.bindLong(columnsMap.get("chatleft"), typedEntity.chatleft);
        statement.bindLong(columnsMap.get("likesIsBlocked"), typedEntity.likesIsBlocked ? 1 : 0);
        statement.bindLong(columnsMap.get("isInvisible"), typedEntity.isInvisible ? 1 : 0);
        statement.bindLong(columnsMap.get("datingMode"), typedEntity.datingMode);
        statement.bindLong(columnsMap.get("campaign"), typedEntity.campaign);
        if (typedEntity.unsubscribePeriod != null)
        {
            statement.bindString(columnsMap.get("unsubscribePeriod"), typedEntity.unsubscribePeriod.toString());
        }
        statement.bindLong(columnsMap.get("pushReceiveStartTime"), typedEntity.pushReceiveStartTime);
        statement.bindLong(columnsMap.get("lookPerWeekCount"), typedEntity.lookPerWeekCount);
        statement.bindLong(columnsMap.get("isAdEnabled"), typedEntity.isAdEnabled ? 1 : 0);
        statement.bindLong(columnsMap.get("eliteExpireTime"), typedEntity.eliteExpireTime);
        statement.bindLong(columnsMap.get("vipchatleft"), typedEntity.vipchatleft);
        statement.bindLong(columnsMap.get("unsubscribeStartDate"), typedEntity.unsubscribeStartDate);
        statement.bindLong(columnsMap.get("newLikesCount"), typedEntity.newLikesCount);
        if (typedEntity.splitGroup != null)
        {
            statement.bindString(columnsMap.get("splitGroup"), typedEntity.splitGroup.toString());
        }
        statement.bindLong(columnsMap.get("keepOnlineInHours"), typedEntity.keepOnlineInHours);
        statement.bindLong(columnsMap.get("balance"), typedEntity.balance);
        statement.bindLong(columnsMap.get("newMessagesCount"), typedEntity.newMessagesCount);
        statement.bindLong(columnsMap.get("likedMeCount"), typedEntity.likedMeCount);
        statement.bindLong(columnsMap.get("newMatchesLikesCount"), typedEntity.newMatchesLikesCount);
        statement.bindLong(columnsMap.get("likesleft"), typedEntity.likesleft);
        statement.bindLong(columnsMap.get("iLikeCount"), typedEntity.iLikeCount);
        statement.bindLong(columnsMap.get("lookTotalCount"), typedEntity.lookTotalCount);

    }

}
