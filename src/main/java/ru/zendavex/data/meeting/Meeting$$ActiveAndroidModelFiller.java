/*
 * Copies the three persisted Meeting columns between the entity and SQLite in three ways: binding
 * a prepared statement by parameter index, filling a ContentValues map, and reading a cursor row
 * back into the entity. Each method first hands the model to superModelFiller when one is set, so
 * inherited columns are handled before this class's own.
 */
package ru.zendavex.data.meeting;

import android.content.ContentValues;

import com.activeandroid.sebbia.internal.ModelFiller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Meeting$$ActiveAndroidModelFiller extends ModelFiller {
    
    @Override
    public void bindStatement(com.activeandroid.sebbia.Model model, android.database.sqlite.SQLiteStatement statement, Map indexMap) {
        if(superModelFiller != null)
            superModelFiller.bindStatement(model, statement, indexMap);
        
        ru.zendavex.data.meeting.Meeting entity = (ru.zendavex.data.meeting.Meeting)model;
        // indexMap maps each column name to its statement parameter position. A name missing from
        // the map gives null, and unboxing that null for bindLong throws a NullPointerException.
        statement.bindLong((Integer) indexMap.get("meetingId"), entity.meetingId);
        statement.bindLong((Integer) indexMap.get("type"), entity.type);
        statement.bindLong((Integer) indexMap.get("createTime"), entity.createTime);
        
    }
    
    @Override
    public void fillContentValues(com.activeandroid.sebbia.Model model, ContentValues values) {
        if(superModelFiller != null)
            superModelFiller.fillContentValues(model, values);
        
        ru.zendavex.data.meeting.Meeting entity = (ru.zendavex.data.meeting.Meeting)model;
        values.put("meetingId", entity.meetingId);
        values.put("type", entity.type);
        values.put("createTime", entity.createTime);
        
    }
    
    @Override
    public void loadFromCursor(com.activeandroid.sebbia.Model model, android.database.Cursor cursor) {
        if(superModelFiller != null)
            superModelFiller.loadFromCursor(model, cursor);
        
        List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        ru.zendavex.data.meeting.Meeting entity = (ru.zendavex.data.meeting.Meeting)model;
        // Positions are looked up by column name, so the order of the cursor's columns does not
        // matter. createTime is read with getLong while the other two fields use getInt, matching
        // the field types.
        entity.meetingId = cursor.getInt(columnsList.indexOf("meetingId"));
        entity.type = cursor.getInt(columnsList.indexOf("type"));
        entity.createTime = cursor.getLong(columnsList.indexOf("createTime"));
        
    }
    
}
