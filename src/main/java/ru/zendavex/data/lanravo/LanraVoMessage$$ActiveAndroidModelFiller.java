/*
 * Copies LanraVoMessage fields between the entity and SQLite in three ways: binding a prepared
 * statement by parameter index, filling ContentValues, and reading the fields back from a Cursor.
 * Each method first hands the model to superModelFiller when one is set, so any parent model
 * columns are handled before this class's own. Booleans are written as 1 or 0 and read back as
 * true for any nonzero integer. The parentLanraVo reference is written either as a serialized
 * value or as the referenced row id, depending on ModelHelper.isSerializable(LanraVo.class), and
 * it is read back using the same test.
 */
package ru.zendavex.data.lanravo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.internal.ModelFiller;
import com.activeandroid.sebbia.internal.ModelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LanraVoMessage$$ActiveAndroidModelFiller extends ModelFiller {
    /**
     * columnNames maps each column name to its statement parameter index and must hold every name
     * used below, because a missing name gives a null Integer, and unboxing it for bindLong or
     * bindString throws.
     */
    @Override
    public void bindStatement(Model model, SQLiteStatement statement, Map<String, Integer> columnNames) {
        if (superModelFiller != null) superModelFiller.bindStatement(model, statement, columnNames);

        LanraVoMessage entity = (LanraVoMessage) model;
        {
            Integer index = columnNames.get("muid");
            statement.bindLong(index, entity.muid);
        }
        {
            Integer index = columnNames.get("type");
            statement.bindLong(index, entity.type);
        }
        {
            Integer index = columnNames.get("user_id_to");
            statement.bindLong(index, entity.user_id_to);
        }
        {
            Integer index = columnNames.get("msg");
            // A null string binds nothing at its index here, whereas fillContentValues writes an
            // explicit null for the same field.
            if (entity.msg != null) statement.bindString(index, entity.msg.toString());
        }
        {
            Integer index = columnNames.get("user_id");
            statement.bindLong(index, entity.user_id);
        }
        {
            Integer index = columnNames.get("isModerator");
            // True is bound as 1 and false as 0; loadFromCursor turns any nonzero value back into
            // true.
            statement.bindLong(index, entity.isModerator ? 1 : 0);
        }
        {
            Integer index = columnNames.get("timestamp");
            statement.bindLong(index, entity.timestamp);
        }
        {
            Integer index = columnNames.get("avaurl");
            if (entity.avaurl != null) statement.bindString(index, entity.avaurl.toString());
        }
        {
            Integer index = columnNames.get("blamed");
            statement.bindLong(index, entity.blamed ? 1 : 0);
        }
        {
            Integer index = columnNames.get("isPhotoComplained");
            statement.bindLong(index, entity.isPhotoComplained ? 1 : 0);
        }
        {
            Integer index = columnNames.get("adEnabled");
            statement.bindLong(index, entity.adEnabled ? 1 : 0);
        }
        {
            Integer index = columnNames.get("userSubscribed");
            statement.bindLong(index, entity.userSubscribed ? 1 : 0);
        }
        {
            Integer index = columnNames.get("sendInProgress");
            statement.bindLong(index, entity.sendInProgress ? 1 : 0);
        }
        {
            Integer index = columnNames.get("lastSendingTryTime");
            statement.bindLong(index, entity.lastSendingTryTime);
        }
        {
            Integer index = columnNames.get("sent");
            statement.bindLong(index, entity.sent ? 1 : 0);
        }
        {
            Integer index = columnNames.get("attachData");
            if (entity.attachData != null) statement.bindString(index, entity.attachData.toString());
        }
        {
            Integer index = columnNames.get("streamerName");
            if (entity.streamerName != null) statement.bindString(index, entity.streamerName.toString());
        }
        {
            Integer index = columnNames.get("iconId");
            statement.bindLong(index, entity.iconId);
        }
        {
            Integer index = columnNames.get("iconBackColorId");
            statement.bindLong(index, entity.iconBackColorId);
        }
        // The parent chat is stored by its row id unless LanraVo is registered as serializable.
        // With no parent, nothing is bound.
        if (entity.parentLanraVo != null) {
            if (ModelHelper.isSerializable(LanraVo.class)) {
                ModelHelper.setSerializable(statement, columnNames, LanraVo.class, entity.parentLanraVo, "parentLanraVo");
            } else {
                Integer index = columnNames.get("parentLanraVo");
                // getId() supplies the parent's row id, which is what the non-serializable branch
                // of loadFromCursor reads back through ModelHelper.getModel.
                statement.bindLong(index, entity.parentLanraVo.getId());
            }
        }
    }

    /**
     * Unlike bindStatement, this method gives every null string and a missing parent a putNull, so
     * the resulting ContentValues always carries a key for each of this class's columns.
     */
    @Override
    public void fillContentValues(Model model, ContentValues values) {
        if (superModelFiller != null) superModelFiller.fillContentValues(model, values);

        LanraVoMessage entity = (LanraVoMessage) model;
        values.put("muid", entity.muid);
        values.put("type", entity.type);
        values.put("user_id_to", entity.user_id_to);
        if (entity.msg != null) values.put("msg", entity.msg.toString()); else values.putNull("msg");
        values.put("user_id", entity.user_id);
        // Boolean fields are put as Boolean objects rather than as the 1 or 0 that bindStatement
        // uses.
        values.put("isModerator", entity.isModerator);
        values.put("timestamp", entity.timestamp);
        if (entity.avaurl != null) values.put("avaurl", entity.avaurl.toString()); else values.putNull("avaurl");
        values.put("blamed", entity.blamed);
        values.put("isPhotoComplained", entity.isPhotoComplained);
        values.put("adEnabled", entity.adEnabled);
        values.put("userSubscribed", entity.userSubscribed);
        values.put("sendInProgress", entity.sendInProgress);
        values.put("lastSendingTryTime", entity.lastSendingTryTime);
        values.put("sent", entity.sent);
        if (entity.attachData != null) values.put("attachData", entity.attachData.toString()); else values.putNull("attachData");
        if (entity.streamerName != null) values.put("streamerName", entity.streamerName.toString()); else values.putNull("streamerName");
        values.put("iconId", entity.iconId);
        values.put("iconBackColorId", entity.iconBackColorId);
        if (entity.parentLanraVo != null) {
            if (ModelHelper.isSerializable(LanraVo.class)) {
                ModelHelper.setSerializable(values, LanraVo.class, entity.parentLanraVo, "parentLanraVo");
            } else {
                // Without serialization, the parent is stored as its row id, matching what
                // bindStatement binds for the same column.
                values.put("parentLanraVo", entity.parentLanraVo.getId());
            }
        } else {
            values.putNull("parentLanraVo");
        }
    }

    /**
     * Columns are found by name in the cursor's own column list, so the cursor's column order does
     * not matter, but each name read here must be present in the cursor.
     */
    @Override
    public void loadFromCursor(Model model, Cursor cursor) {
        if (superModelFiller != null) superModelFiller.loadFromCursor(model, cursor);
        
        // The list is built once per call so that every indexOf below searches the same copy of
        // the column names.
        List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        LanraVoMessage entity = (LanraVoMessage) model;
        entity.muid = cursor.getLong(columnsList.indexOf("muid"));
        entity.type = cursor.getInt(columnsList.indexOf("type"));
        entity.user_id_to = cursor.getLong(columnsList.indexOf("user_id_to"));
        entity.msg = cursor.getString(columnsList.indexOf("msg"));
        entity.user_id = cursor.getLong(columnsList.indexOf("user_id"));
        // Stored integers become booleans by a nonzero test: 1 gives true and 0 gives false.
        entity.isModerator = cursor.getInt(columnsList.indexOf("isModerator")) != 0;
        entity.timestamp = cursor.getLong(columnsList.indexOf("timestamp"));
        entity.avaurl = cursor.getString(columnsList.indexOf("avaurl"));
        entity.blamed = cursor.getInt(columnsList.indexOf("blamed")) != 0;
        entity.isPhotoComplained = cursor.getInt(columnsList.indexOf("isPhotoComplained")) != 0;
        entity.adEnabled = cursor.getInt(columnsList.indexOf("adEnabled")) != 0;
        entity.userSubscribed = cursor.getInt(columnsList.indexOf("userSubscribed")) != 0;
        entity.sendInProgress = cursor.getInt(columnsList.indexOf("sendInProgress")) != 0;
        entity.lastSendingTryTime = cursor.getLong(columnsList.indexOf("lastSendingTryTime"));
        entity.sent = cursor.getInt(columnsList.indexOf("sent")) != 0;
        entity.attachData = cursor.getString(columnsList.indexOf("attachData"));
        entity.streamerName = cursor.getString(columnsList.indexOf("streamerName"));
        entity.iconId = cursor.getInt(columnsList.indexOf("iconId"));
        entity.iconBackColorId = cursor.getInt(columnsList.indexOf("iconBackColorId"));
        // The parent is read with the same isSerializable test used when writing, so the stored
        // form and the read form agree; otherwise the stored id column is handed to
        // ModelHelper.getModel.
        if (ModelHelper.isSerializable(LanraVo.class)) {
            entity.parentLanraVo = (LanraVo) ModelHelper.getSerializable(cursor, LanraVo.class, columnsList.indexOf("parentLanraVo"));
        } else {
            entity.parentLanraVo = (LanraVo) ModelHelper.getModel(cursor, LanraVo.class, columnsList.indexOf("parentLanraVo"));
        }
    }
}
