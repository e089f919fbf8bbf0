/*
 * Converts an AbstractUser to and from its ActiveAndroid storage form in three ways: into
 * ContentValues, out of a query Cursor, and onto a prepared SQLiteStatement. Each method first
 * hands the entity to superModelFiller when one is set, so a parent model's columns are handled
 * before this class's own. The column names used here must match the @Column names on
 * AbstractUser, including where field and column differ (isVip is stored as "vip", avatarPhotoId
 * as "avatarPhotoIndex"). String fields are written as text or null, booleans as 1 or 0, and other
 * numbers unchanged.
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
 * The three overrides list the same columns. A column added to AbstractUser needs a matching line
 * in each of them, or one path writes it and another skips it.
 */
public class AbstractUser$$ActiveAndroidModelFiller extends ModelFiller {
    @Override
    public void fillContentValues(Model entity, ContentValues values) {
        // The parent filler runs first. This method then adds only AbstractUser's columns, and put
        // replaces any key the parent already wrote under the same name.
        if(superModelFiller != null) {
            superModelFiller.fillContentValues(entity, values);
        }
        final AbstractUser item = (AbstractUser) entity;

        // A null string is written as an explicit SQL NULL rather than left out. An update built
        // from these values therefore clears the stored column instead of keeping its old text.
        if(item.name != null) {
            values.put("name", item.name.toString());
        } else {
            values.putNull("name");
        }
        // Primitive fields go in directly. The int and long overloads of put keep their numeric
        // types, so uid, lastvisit and distance stay long.
        values.put("orientId", item.orientId);
        values.put("cityId", item.cityId);
        values.put("avatarIndex", item.avatarIndex);
        if(item.cityName != null) {
            values.put("cityName", item.cityName.toString());
        } else {
            values.putNull("cityName");
        }
        if(item.avatarURL != null) {
            values.put("avatarURL", item.avatarURL.toString());
        } else {
            values.putNull("avatarURL");
        }
        values.put("likes", item.likes);
        values.put("regionId", item.regionId);
        values.put("sexId", item.sexId);
        if(item.regionName != null) {
            values.put("regionName", item.regionName.toString());
        } else {
            values.putNull("regionName");
        }
        values.put("uid", item.uid);
        values.put("lastvisit", item.lastvisit);
        if(item.countryName != null) {
            values.put("countryName", item.countryName.toString());
        } else {
            values.putNull("countryName");
        }
        values.put("intim", item.intim);
        // Booleans are put as Boolean values. loadFromCursor reads them back as integers, treating
        // any non-zero value as true.
        values.put("hasGifts", item.hasGifts);
        values.put("distance", item.distance);
        values.put("age", item.age);
        // The isVip field maps to the column "vip", as its @Column name declares.
        values.put("vip", item.isVip);
        if(item.lanraVoAvatarURL != null) {
            values.put("lanraVoAvatarURL", item.lanraVoAvatarURL.toString());
        } else {
            values.putNull("lanraVoAvatarURL");
        }
        if(item.birth != null) {
            values.put("birth", item.birth.toString());
        } else {
            values.putNull("birth");
        }
        if(item.status != null) {
            values.put("status", item.status.toString());
        } else {
            values.putNull("status");
        }
        values.put("currentAppClientId", item.currentAppClientId);
        values.put("map_y", item.map_y);
        // avatarPhotoId maps to the column "avatarPhotoIndex". The column "avatarIndex" holds the
        // separate avatarIndex field.
        values.put("avatarPhotoIndex", item.avatarPhotoId);
        values.put("zodiac", item.zodiac);
        if(item.nick != null) {
            values.put("nick", item.nick.toString());
        } else {
            values.putNull("nick");
        }
        values.put("isVideoCallRecieveEnabled", item.isVideoCallRecieveEnabled);
        values.put("karma", item.karma);
        values.put("proofNumber", item.proofNumber);
        values.put("proofPassed", item.proofPassed);
        if(item.login != null) {
            values.put("login", item.login.toString());
        } else {
            values.putNull("login");
        }
        values.put("countryId", item.countryId);
        values.put("isStar", item.isStar);
        values.put("map_x", item.map_x);
    }

    @Override
    public void loadFromCursor(Model entity, Cursor cursor) {
        // The parent reads from the same cursor first, so both fillers see the same current row.
        if(superModelFiller != null) {
            superModelFiller.loadFromCursor(entity, cursor);
        }
        // Column names are copied into a list so that each field finds its index by name. The read
        // therefore does not depend on the query's column order: if a query returns uid first, uid
        // is still filled from the right column.
        final List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        final AbstractUser item = (AbstractUser) entity;

        // getString returns null for an SQL NULL. A string stored as NULL by fillContentValues
        // comes back as null, not as the field's declared default such as "".
        item.name = cursor.getString(columnsList.indexOf("name"));
        item.orientId = cursor.getInt(columnsList.indexOf("orientId"));
        item.cityId = cursor.getInt(columnsList.indexOf("cityId"));
        item.avatarIndex = cursor.getInt(columnsList.indexOf("avatarIndex"));
        item.cityName = cursor.getString(columnsList.indexOf("cityName"));
        item.avatarURL = cursor.getString(columnsList.indexOf("avatarURL"));
        item.likes = cursor.getInt(columnsList.indexOf("likes"));
        item.regionId = cursor.getInt(columnsList.indexOf("regionId"));
        item.sexId = cursor.getInt(columnsList.indexOf("sexId"));
        item.regionName = cursor.getString(columnsList.indexOf("regionName"));
        // uid and lastvisit, like distance below, are long columns read with getLong. The other
        // numeric fields use getInt.
        item.uid = cursor.getLong(columnsList.indexOf("uid"));
        item.lastvisit = cursor.getLong(columnsList.indexOf("lastvisit"));
        item.countryName = cursor.getString(columnsList.indexOf("countryName"));
        item.intim = cursor.getInt(columnsList.indexOf("intim"));
        // Each boolean is rebuilt from its integer column: 0 gives false and any other value gives
        // true.
        item.hasGifts = (cursor.getInt(columnsList.indexOf("hasGifts")) != 0);
        item.distance = cursor.getLong(columnsList.indexOf("distance"));
        item.age = cursor.getInt(columnsList.indexOf("age"));
        item.isVip = (cursor.getInt(columnsList.indexOf("vip")) != 0);
        item.lanraVoAvatarURL = cursor.getString(columnsList.indexOf("lanraVoAvatarURL"));
        item.birth = cursor.getString(columnsList.indexOf("birth"));
        item.status = cursor.getString(columnsList.indexOf("status"));
        item.currentAppClientId = cursor.getInt(columnsList.indexOf("currentAppClientId"));
        item.map_y = cursor.getInt(columnsList.indexOf("map_y"));
        item.avatarPhotoId = cursor.getInt(columnsList.indexOf("avatarPhotoIndex"));
        item.zodiac = cursor.getInt(columnsList.indexOf("zodiac"));
        item.nick = cursor.getString(columnsList.indexOf("nick"));
        item.isVideoCallRecieveEnabled = (cursor.getInt(columnsList.indexOf("isVideoCallRecieveEnabled")) != 0);
        item.karma = cursor.getInt(columnsList.indexOf("karma"));
        item.proofNumber = cursor.getInt(columnsList.indexOf("proofNumber"));
        item.proofPassed = (cursor.getInt(columnsList.indexOf("proofPassed")) != 0);
        item.login = cursor.getString(columnsList.indexOf("login"));
        item.countryId = cursor.getInt(columnsList.indexOf("countryId"));
        item.isStar = (cursor.getInt(columnsList.indexOf("isStar")) != 0);
        item.map_x = cursor.getInt(columnsList.indexOf("map_x"));
    }

    @Override
    public void bindStatement(Model entity, SQLiteStatement statement, Map<String, Integer> fieldMap) {
        if(superModelFiller != null) {
            superModelFiller.bindStatement(entity, statement, fieldMap);
        }
        final AbstractUser item = (AbstractUser) entity;

        // When a string field is null, no bind call is made for its position. This differs from
        // fillContentValues, which puts an explicit NULL.
        if(item.name != null) {
            statement.bindString(fieldMap.get("name"), item.name.toString());
        }
        // fieldMap.get returns an Integer that is unboxed for bindLong. Every column name used
        // here must be a key in the map, or the unboxing throws.
        statement.bindLong(fieldMap.get("orientId"), item.orientId);
        statement.bindLong(fieldMap.get("cityId"), item.cityId);
        statement.bindLong(fieldMap.get("avatarIndex"), item.avatarIndex);
        if(item.cityName != null) {
            statement.bindString(fieldMap.get("cityName"), item.cityName.toString());
        }
        if(item.avatarURL != null) {
            statement.bindString(fieldMap.get("avatarURL"), item.avatarURL.toString());
        }
        statement.bindLong(fieldMap.get("likes"), item.likes);
        statement.bindLong(fieldMap.get("regionId"), item.regionId);
        statement.bindLong(fieldMap.get("sexId"), item.sexId);
        if(item.regionName != null) {
            statement.bindString(fieldMap.get("regionName"), item.regionName.toString());
        }
        statement.bindLong(fieldMap.get("uid"), item.uid);
        statement.bindLong(fieldMap.get("lastvisit"), item.lastvisit);
        if(item.countryName != null) {
            statement.bindString(fieldMap.get("countryName"), item.countryName.toString());
        }
        statement.bindLong(fieldMap.get("intim"), item.intim);
        // Booleans are bound as 1 or 0, the integer form that loadFromCursor expects when it tests
        // for != 0.
        statement.bindLong(fieldMap.get("hasGifts"), (item.hasGifts ? 1 : 0));
        statement.bindLong(fieldMap.get("distance"), item.distance);
        statement.bindLong(fieldMap.get("age"), item.age);
        statement.bindLong(fieldMap.get("vip"), (item.isVip ? 1 : 0));
        if(item.lanraVoAvatarURL != null) {
            statement.bindString(fieldMap.get("lanraVoAvatarURL"), item.lanraVoAvatarURL.toString());
        }
        if(item.birth != null) {
            statement.bindString(fieldMap.get("birth"), item.birth.toString());
        }
        if(item.status != null) {
            statement.bindString(fieldMap.get("status"), item.status.toString());
        }
        statement.bindLong(fieldMap.get("currentAppClientId"), item.currentAppClientId);
        statement.bindLong(fieldMap.get("map_y"), item.map_y);
        statement.bindLong(fieldMap.get("avatarPhotoIndex"), item.avatarPhotoId);
        statement.bindLong(fieldMap.get("zodiac"), item.zodiac);
        if(item.nick != null) {
            statement.bindString(fieldMap.get("nick"), item.nick.toString());
        }
        statement.bindLong(fieldMap.get("isVideoCallRecieveEnabled"), (item.isVideoCallRecieveEnabled ? 1 : 0));
        statement.bindLong(fieldMap.get("karma"), item.karma);
        statement.bindLong(fieldMap.get("proofNumber"), item.proofNumber);
        statement.bindLong(fieldMap.get("proofPassed"), (item.proofPassed ? 1 : 0));
        if(item.login != null) {
            statement.bindString(fieldMap.get("login"), item.login.toString());
        }
        statement.bindLong(fieldMap.get("countryId"), item.countryId);
        statement.bindLong(fieldMap.get("isStar"), (item.isStar ? 1 : 0));
        statement.bindLong(fieldMap.get("map_x"), item.map_x);
    }

}
