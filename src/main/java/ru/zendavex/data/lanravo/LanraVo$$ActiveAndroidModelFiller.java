/*
 * Moves a LanraVo between its fields and its columns in three ways: binding a prepared statement,
 * filling ContentValues, and reading a Cursor row. Booleans are written as 1 or 0 in the statement
 * and as Boolean values in ContentValues, and any non-zero integer reads back as true. Two columns
 * are named differently from their fields: "isModerator" holds canModerate and "canPstPictures"
 * holds canPostPictures. All three methods must use these same names.
 */
package ru.zendavex.data.lanravo;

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
 * Copies LanraVo fields to and from the database by column name, after the parent class's filler
 * has handled inherited columns.
 */
public class LanraVo$$ActiveAndroidModelFiller extends ModelFiller {

    @Override
    public void bindStatement(Model model, SQLiteStatement stmt, Map<String, Integer> fieldSequence) {
        if (superModelFiller != null) {
            superModelFiller.bindStatement(model, stmt, fieldSequence);
        }

        final LanraVo lanraVo = (LanraVo) model;
        stmt.bindLong(fieldSequence.get("userIconColorId"), lanraVo.userIconColorId);
        stmt.bindLong(fieldSequence.get("user_id"), lanraVo.user_id);
        stmt.bindLong(fieldSequence.get("ban"), lanraVo.ban);

        if (lanraVo.avaurl != null) {
            stmt.bindString(fieldSequence.get("avaurl"), lanraVo.avaurl.toString());
        }

        stmt.bindLong(fieldSequence.get("owner_id"), lanraVo.owner_id);
        stmt.bindLong(fieldSequence.get("unread"), lanraVo.unread);
        stmt.bindLong(fieldSequence.get("userIconId"), lanraVo.userIconId);
        stmt.bindLong(fieldSequence.get("status"), lanraVo.status);
        stmt.bindLong(fieldSequence.get("participants"), lanraVo.participants);
        stmt.bindLong(fieldSequence.get("color_id"), lanraVo.color_id);
        // Booleans are bound as 1 for true and 0 for false, which matches the != 0 test in
        // loadFromCursor.
        stmt.bindLong(fieldSequence.get("avaOnModeration"), lanraVo.avaOnModeration ? 1 : 0);
        stmt.bindLong(fieldSequence.get("isOwn"), lanraVo.isOwn ? 1 : 0);
        stmt.bindLong(fieldSequence.get("topIsReached"), lanraVo.topIsReached ? 1 : 0);
        stmt.bindLong(fieldSequence.get("coverId"), lanraVo.coverId);

        if (lanraVo.coverUrl != null) {
            stmt.bindString(fieldSequence.get("coverUrl"), lanraVo.coverUrl.toString());
        }

        stmt.bindLong(fieldSequence.get("lastdate"), lanraVo.lastdate);
        stmt.bindLong(fieldSequence.get("distance"), lanraVo.distance);
        stmt.bindLong(fieldSequence.get("isBanned"), lanraVo.isBanned ? 1 : 0);
        // The field canModerate is stored under the column "isModerator", so renaming only one
        // side breaks the round trip. For example, canModerate true binds 1 here, and
        // loadFromCursor reads that 1 back as true.
        stmt.bindLong(fieldSequence.get("isModerator"), lanraVo.canModerate ? 1 : 0);

        if (lanraVo.title != null) {
            stmt.bindString(fieldSequence.get("title"), lanraVo.title.toString());
        }

        // Column "canPstPictures" holds canPostPictures, and this spelling must stay identical in
        // the @Column annotation and in all three methods.
        stmt.bindLong(fieldSequence.get("canPstPictures"), lanraVo.canPostPictures ? 1 : 0);
        stmt.bindLong(fieldSequence.get("msgtotal"), lanraVo.msgtotal);
        stmt.bindLong(fieldSequence.get("chat_id"), lanraVo.chat_id);
        stmt.bindLong(fieldSequence.get("subscr"), lanraVo.subscr ? 1 : 0);
    }

    @Override
    public void fillContentValues(Model model, ContentValues values) {
        if (superModelFiller != null) {
            superModelFiller.fillContentValues(model, values);
        }

        final LanraVo lanraVo = (LanraVo) model;
        values.put("userIconColorId", lanraVo.userIconColorId);
        values.put("user_id", lanraVo.user_id);
        values.put("ban", lanraVo.ban);

        if (lanraVo.avaurl != null) {
            values.put("avaurl", lanraVo.avaurl.toString());
        } else {
            values.putNull("avaurl");
        }

        values.put("owner_id", lanraVo.owner_id);
        values.put("unread", lanraVo.unread);
        values.put("userIconId", lanraVo.userIconId);
        values.put("status", lanraVo.status);
        values.put("participants", lanraVo.participants);
        values.put("color_id", lanraVo.color_id);
        // Boolean fields are put directly as Boolean values here, rather than as the 1 or 0 that
        // bindStatement uses.
        values.put("avaOnModeration", lanraVo.avaOnModeration);
        values.put("isOwn", lanraVo.isOwn);
        values.put("topIsReached", lanraVo.topIsReached);
        values.put("coverId", lanraVo.coverId);

        if (lanraVo.coverUrl != null) {
            values.put("coverUrl", lanraVo.coverUrl.toString());
        } else {
            values.putNull("coverUrl");
        }

        values.put("lastdate", lanraVo.lastdate);
        values.put("distance", lanraVo.distance);
        values.put("isBanned", lanraVo.isBanned);
        // Same renamed column as in bindStatement: canModerate is stored as "isModerator".
        values.put("isModerator", lanraVo.canModerate);

        if (lanraVo.title != null) {
            values.put("title", lanraVo.title.toString());
        } else {
            values.putNull("title");
        }

        values.put("canPstPictures", lanraVo.canPostPictures);
        values.put("msgtotal", lanraVo.msgtotal);
        values.put("chat_id", lanraVo.chat_id);
        values.put("subscr", lanraVo.subscr);
    }

    @Override
    public void loadFromCursor(Model model, Cursor cursor) {
        // The parent filler reads inherited columns from the same cursor row before this class
        // sets its own fields.
        if (superModelFiller != null) {
            superModelFiller.loadFromCursor(model, cursor);
        }

        // Columns are located by name, so the read does not depend on the column order of the
        // query.
        final List<String> names = new ArrayList(Arrays.asList(cursor.getColumnNames()));

        final LanraVo lanraVo = (LanraVo) model;
        lanraVo.userIconColorId = cursor.getInt(names.indexOf("userIconColorId"));
        // user_id, owner_id, lastdate and chat_id are read as long to match their long fields; the
        // other numeric columns are read as int.
        lanraVo.user_id = cursor.getLong(names.indexOf("user_id"));
        lanraVo.ban = cursor.getInt(names.indexOf("ban"));
        lanraVo.avaurl = cursor.getString(names.indexOf("avaurl"));
        lanraVo.owner_id = cursor.getLong(names.indexOf("owner_id"));
        lanraVo.unread = cursor.getInt(names.indexOf("unread"));
        lanraVo.userIconId = cursor.getInt(names.indexOf("userIconId"));
        lanraVo.status = cursor.getInt(names.indexOf("status"));
        lanraVo.participants = cursor.getInt(names.indexOf("participants"));
        lanraVo.color_id = cursor.getInt(names.indexOf("color_id"));
        // Any non-zero integer reads as true, so a stored 2 also gives avaOnModeration true.
        lanraVo.avaOnModeration = cursor.getInt(names.indexOf("avaOnModeration")) != 0;
        lanraVo.isOwn = cursor.getInt(names.indexOf("isOwn")) != 0;
        lanraVo.topIsReached = cursor.getInt(names.indexOf("topIsReached")) != 0;
        lanraVo.coverId = cursor.getInt(names.indexOf("coverId"));
        lanraVo.coverUrl = cursor.getString(names.indexOf("coverUrl"));
        lanraVo.lastdate = cursor.getLong(names.indexOf("lastdate"));
        lanraVo.distance = cursor.getInt(names.indexOf("distance"));
        lanraVo.isBanned = cursor.getInt(names.indexOf("isBanned")) != 0;
        lanraVo.canModerate = cursor.getInt(names.indexOf("isModerator")) != 0;
        lanraVo.title = cursor.getString(names.indexOf("title"));
        lanraVo.canPostPictures = cursor.getInt(names.indexOf("canPstPictures")) != 0;
        lanraVo.msgtotal = cursor.getInt(names.indexOf("msgtotal"));
        lanraVo.chat_id = cursor.getLong(names.indexOf("chat_id"));
        lanraVo.subscr = cursor.getInt(names.indexOf("subscr")) != 0;
    }
}
