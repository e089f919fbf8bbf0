/*
 * Maps every persisted OtherUser column between the entity and SQLite. bindStatement binds a
 * prepared statement through the name-to-index map, fillContentValues builds a ContentValues map,
 * and loadFromCursor reads a cursor row back into the fields. Each method first delegates to
 * superModelFiller when set, so columns declared higher in the hierarchy are handled before this
 * class's own. Booleans travel as integers 1 or 0, ints and the long timestamp as integers, and
 * the three String columns are the only ones with null handling.
 */
package ru.zendavex.data.user;

import android.content.ContentValues;

import com.activeandroid.sebbia.internal.ModelFiller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OtherUser$$ActiveAndroidModelFiller extends ModelFiller {
    
    @Override
    public void bindStatement(com.activeandroid.sebbia.Model model, android.database.sqlite.SQLiteStatement statement, Map indexMap) {
        if(superModelFiller != null)
            superModelFiller.bindStatement(model, statement, indexMap);
        
        // The model is cast to OtherUser without a check, so passing any other Model type throws a
        // ClassCastException.
        ru.zendavex.data.user.OtherUser entity = (ru.zendavex.data.user.OtherUser)model;
        // Each boolean is bound as 1L or 0L. Every indexMap lookup must find its column name,
        // because unboxing a missing entry throws.
        statement.bindLong((Integer) indexMap.get("isVideoCallPromoEnabled"), entity.isVideoCallPromoEnabled ? 1L : 0L);
        // deleted is an int column, stored separately from the boolean isDeleted column bound
        // further down. The two are independent values.
        statement.bindLong((Integer) indexMap.get("deleted"), entity.deleted);
        statement.bindLong((Integer) indexMap.get("meetingType"), entity.meetingType);
        statement.bindLong((Integer) indexMap.get("fakeType"), entity.fakeType);
        statement.bindLong((Integer) indexMap.get("isVideoCallEnabled"), entity.isVideoCallEnabled ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("outMessageCount"), entity.outMessageCount);
        statement.bindLong((Integer) indexMap.get("isDeleted"), entity.isDeleted ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("online"), entity.online ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("usrLike"), entity.usrLike);
        statement.bindLong((Integer) indexMap.get("inMessageCount"), entity.inMessageCount);
        statement.bindLong((Integer) indexMap.get("familiar"), entity.familiar);
        statement.bindLong((Integer) indexMap.get("mutualLike"), entity.mutualLike ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("folderID"), entity.folderID);
        // lastMessageTime is a long and is bound without narrowing. The int fields are widened to
        // long by bindLong.
        statement.bindLong((Integer) indexMap.get("lastMessageTime"), entity.lastMessageTime);
        statement.bindLong((Integer) indexMap.get("isFakeUser"), entity.isFakeUser ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("isFavourite"), entity.isFavourite ? 1L : 0L);
        // A null customStringAttribute, track or lastMessage skips its bind entirely.
        // fillContentValues writes an explicit null for the same case.
        if(entity.customStringAttribute != null)
            statement.bindString((Integer) indexMap.get("customStringAttribute"), entity.customStringAttribute.toString());
        statement.bindLong((Integer) indexMap.get("isAnonymousUser"), entity.isAnonymousUser ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("adSupported"), entity.adSupported ? 1L : 0L);
        statement.bindLong((Integer) indexMap.get("isBlocked"), entity.isBlocked ? 1L : 0L);
        if(entity.track != null)
            statement.bindString((Integer) indexMap.get("track"), entity.track.toString());
        if(entity.lastMessage != null)
            statement.bindString((Integer) indexMap.get("lastMessage"), entity.lastMessage.toString());
        statement.bindLong((Integer) indexMap.get("ownLike"), entity.ownLike);
        statement.bindLong((Integer) indexMap.get("lastMessageType"), entity.lastMessageType);
        statement.bindLong((Integer) indexMap.get("photoNum"), entity.photoNum);
        statement.bindLong((Integer) indexMap.get("isService"), entity.isService ? 1L : 0L);
        
    }
    
    @Override
    public void fillContentValues(com.activeandroid.sebbia.Model model, ContentValues values) {
        if(superModelFiller != null)
            superModelFiller.fillContentValues(model, values);
        
        ru.zendavex.data.user.OtherUser entity = (ru.zendavex.data.user.OtherUser)model;
        // ContentValues.put has a Boolean overload, so booleans go into the map as Boolean
        // objects, while bindStatement converts them to 1 or 0 itself.
        values.put("isVideoCallPromoEnabled", entity.isVideoCallPromoEnabled);
        values.put("deleted", entity.deleted);
        values.put("meetingType", entity.meetingType);
        values.put("fakeType", entity.fakeType);
        values.put("isVideoCallEnabled", entity.isVideoCallEnabled);
        values.put("outMessageCount", entity.outMessageCount);
        values.put("isDeleted", entity.isDeleted);
        values.put("online", entity.online);
        values.put("usrLike", entity.usrLike);
        values.put("inMessageCount", entity.inMessageCount);
        values.put("familiar", entity.familiar);
        values.put("mutualLike", entity.mutualLike);
        values.put("folderID", entity.folderID);
        values.put("lastMessageTime", entity.lastMessageTime);
        values.put("isFakeUser", entity.isFakeUser);
        values.put("isFavourite", entity.isFavourite);
        // putNull keeps the key present so a null field clears the stored value, instead of the
        // column being left out of the update.
        if(entity.customStringAttribute != null)
            values.put("customStringAttribute", entity.customStringAttribute.toString());
        else
            values.putNull("customStringAttribute");
        values.put("isAnonymousUser", entity.isAnonymousUser);
        values.put("adSupported", entity.adSupported);
        values.put("isBlocked", entity.isBlocked);
        if(entity.track != null)
            values.put("track", entity.track.toString());
        else
            values.putNull("track");
        if(entity.lastMessage != null)
            values.put("lastMessage", entity.lastMessage.toString());
        else
            values.putNull("lastMessage");
        values.put("ownLike", entity.ownLike);
        values.put("lastMessageType", entity.lastMessageType);
        values.put("photoNum", entity.photoNum);
        values.put("isService", entity.isService);
        
    }
    
    @Override
    public void loadFromCursor(com.activeandroid.sebbia.Model model, android.database.Cursor cursor) {
        if(superModelFiller != null)
            superModelFiller.loadFromCursor(model, cursor);
        
        // The column names are copied into a list once, so each field can find its position by
        // name with indexOf, whatever the order of the cursor's columns.
        List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        ru.zendavex.data.user.OtherUser entity = (ru.zendavex.data.user.OtherUser)model;
        // Booleans are rebuilt as true for any non-zero integer. For example, 1 gives true and 0
        // gives false.
        entity.isVideoCallPromoEnabled = cursor.getInt(columnsList.indexOf("isVideoCallPromoEnabled")) != 0;
        entity.deleted = cursor.getInt(columnsList.indexOf("deleted"));
        entity.meetingType = cursor.getInt(columnsList.indexOf("meetingType"));
        entity.fakeType = cursor.getInt(columnsList.indexOf("fakeType"));
        entity.isVideoCallEnabled = cursor.getInt(columnsList.indexOf("isVideoCallEnabled")) != 0;
        entity.outMessageCount = cursor.getInt(columnsList.indexOf("outMessageCount"));
        entity.isDeleted = cursor.getInt(columnsList.indexOf("isDeleted")) != 0;
        entity.online = cursor.getInt(columnsList.indexOf("online")) != 0;
        entity.usrLike = cursor.getInt(columnsList.indexOf("usrLike"));
        entity.inMessageCount = cursor.getInt(columnsList.indexOf("inMessageCount"));
        entity.familiar = cursor.getInt(columnsList.indexOf("familiar"));
        entity.mutualLike = cursor.getInt(columnsList.indexOf("mutualLike")) != 0;
        entity.folderID = cursor.getInt(columnsList.indexOf("folderID"));
        // lastMessageTime is the only field read with getLong, matching its long type. Reading it
        // with getInt could truncate large timestamps.
        entity.lastMessageTime = cursor.getLong(columnsList.indexOf("lastMessageTime"));
        entity.isFakeUser = cursor.getInt(columnsList.indexOf("isFakeUser")) != 0;
        entity.isFavourite = cursor.getInt(columnsList.indexOf("isFavourite")) != 0;
        // The string columns replace the field values directly, including lastMessage's "" default
        // from OtherUser.
        entity.customStringAttribute = cursor.getString(columnsList.indexOf("customStringAttribute"));
        entity.isAnonymousUser = cursor.getInt(columnsList.indexOf("isAnonymousUser")) != 0;
        entity.adSupported = cursor.getInt(columnsList.indexOf("adSupported")) != 0;
        entity.isBlocked = cursor.getInt(columnsList.indexOf("isBlocked")) != 0;
        entity.track = cursor.getString(columnsList.indexOf("track"));
        entity.lastMessage = cursor.getString(columnsList.indexOf("lastMessage"));
        entity.ownLike = cursor.getInt(columnsList.indexOf("ownLike"));
        entity.lastMessageType = cursor.getInt(columnsList.indexOf("lastMessageType"));
        entity.photoNum = cursor.getInt(columnsList.indexOf("photoNum"));
        entity.isService = cursor.getInt(columnsList.indexOf("isService")) != 0;
        
    }
    
}
