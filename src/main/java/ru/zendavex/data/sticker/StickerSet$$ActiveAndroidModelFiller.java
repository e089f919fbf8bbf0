/*
 * Maps a StickerSet's eight persisted fields to and from SQLite: bindStatement binds a prepared
 * statement, fillContentValues builds a ContentValues map, and loadFromCursor reads a row back.
 * Each method starts by delegating to superModelFiller when present. Booleans travel as integers 1
 * or 0, and the two String fields are the only ones handled differently when null.
 */
package ru.zendavex.data.sticker;

import android.content.ContentValues;

import com.activeandroid.sebbia.internal.ModelFiller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StickerSet$$ActiveAndroidModelFiller extends ModelFiller {
    
    @Override
    public void bindStatement(com.activeandroid.sebbia.Model model, android.database.sqlite.SQLiteStatement statement, Map indexMap) {
        if(superModelFiller != null)
            superModelFiller.bindStatement(model, statement, indexMap);
        
        ru.zendavex.data.sticker.StickerSet entity = (ru.zendavex.data.sticker.StickerSet)model;
        // A boolean is bound as 1L for true and 0L for false, because SQLite has no boolean type.
        statement.bindLong((Integer) indexMap.get("isNew"), entity.isNew ? 1L : 0L);
        // When firstStickerUrl is null, its parameter is not bound at all here. fillContentValues
        // writes an explicit null instead.
        if(entity.firstStickerUrl != null)
            statement.bindString((Integer) indexMap.get("firstStickerUrl"), entity.firstStickerUrl.toString());
        statement.bindLong((Integer) indexMap.get("stickerSetId"), entity.stickerSetId);
        if(entity.stickerSetName != null)
            statement.bindString((Integer) indexMap.get("stickerSetName"), entity.stickerSetName.toString());
        statement.bindLong((Integer) indexMap.get("sortPosition"), entity.sortPosition);
        statement.bindLong((Integer) indexMap.get("isOwned"), entity.isOwned ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("cost"), entity.cost);
        statement.bindLong((Integer) indexMap.get("isVisibleOnPanel"), entity.isVisibleOnPanel ? 1L : 0L);
        
    }
    
    @Override
    public void fillContentValues(com.activeandroid.sebbia.Model model, ContentValues values) {
        if(superModelFiller != null)
            superModelFiller.fillContentValues(model, values);
        
        ru.zendavex.data.sticker.StickerSet entity = (ru.zendavex.data.sticker.StickerSet)model;
        values.put("isNew", entity.isNew);
        // putNull is needed so a null field still appears in the map and clears the stored column,
        // rather than leaving it out of the values.
        if(entity.firstStickerUrl != null)
            values.put("firstStickerUrl", entity.firstStickerUrl.toString());
        else
            values.putNull("firstStickerUrl");
        values.put("stickerSetId", entity.stickerSetId);
        if(entity.stickerSetName != null)
            values.put("stickerSetName", entity.stickerSetName.toString());
        else
            values.putNull("stickerSetName");
        values.put("sortPosition", entity.sortPosition);
        values.put("isOwned", entity.isOwned);
        values.put("cost", entity.cost);
        values.put("isVisibleOnPanel", entity.isVisibleOnPanel);
        
    }
    
    @Override
    public void loadFromCursor(com.activeandroid.sebbia.Model model, android.database.Cursor cursor) {
        if(superModelFiller != null)
            superModelFiller.loadFromCursor(model, cursor);
        
        // The column names are copied into a list once, so that each field below can find its
        // position with indexOf.
        List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        ru.zendavex.data.sticker.StickerSet entity = (ru.zendavex.data.sticker.StickerSet)model;
        // Any non-zero stored integer reads back as true. For example, 1 gives true and 0 gives
        // false.
        entity.isNew = cursor.getInt(columnsList.indexOf("isNew")) != 0;
        // The cursor's string replaces the field outright, including the "" default that
        // StickerSet gives firstStickerUrl.
        entity.firstStickerUrl = cursor.getString(columnsList.indexOf("firstStickerUrl"));
        entity.stickerSetId = cursor.getInt(columnsList.indexOf("stickerSetId"));
        entity.stickerSetName = cursor.getString(columnsList.indexOf("stickerSetName"));
        entity.sortPosition = cursor.getInt(columnsList.indexOf("sortPosition"));
        entity.isOwned = cursor.getInt(columnsList.indexOf("isOwned")) != 0;
        entity.cost = cursor.getInt(columnsList.indexOf("cost"));
        entity.isVisibleOnPanel = cursor.getInt(columnsList.indexOf("isVisibleOnPanel")) != 0;
        
    }
    
}
