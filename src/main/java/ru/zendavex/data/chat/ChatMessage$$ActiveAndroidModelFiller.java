/*
 * Copies every persisted ChatMessage column between the object and SQLite in the three forms the
 * ActiveAndroid ORM uses: binding a prepared statement, filling ContentValues, and reading a
 * cursor row back into fields. Each method first hands the model to superModelFiller, when one is
 * set, so parent-class columns are handled before this class's own. Booleans are stored as 1 or 0
 * and read back as nonzero-is-true. The otherUser reference is stored either through ModelHelper
 * serialization or as the related row's id.
 */
package ru.zendavex.data.chat;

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

import ru.zendavex.data.user.OtherUser;

public class ChatMessage$$ActiveAndroidModelFiller extends ModelFiller {
  @SuppressWarnings("unchecked")
  @Override public void bindStatement(Model model, SQLiteStatement sqLiteStatement, Map map) {
    if(superModelFiller != null)
      superModelFiller.bindStatement(model, sqLiteStatement, map);
    ru.zendavex.data.chat.ChatMessage ref = (ru.zendavex.data.chat.ChatMessage)model;
    // The map gives, per column name, the parameter index that bindLong and bindString expect. A
    // name absent from the map yields null, and unboxing it throws NullPointerException.
    sqLiteStatement.bindLong((Integer)map.get("showRestrictions"), ref.showRestrictions?1l:0l);
    sqLiteStatement.bindLong((Integer)map.get("mid"), (long)ref.mid);
    sqLiteStatement.bindLong((Integer)map.get("adSupported"), ref.adSupported?1l:0l);
    sqLiteStatement.bindLong((Integer)map.get("muid"), (long)ref.muid);
    // A null otherUser leaves its parameter unbound rather than binding null, unlike
    // fillContentValues, which writes an explicit null.
    if (ref.otherUser != null) {
      if(ModelHelper.isSerializable(OtherUser.class))
        ModelHelper.setSerializable(sqLiteStatement, map, OtherUser.class, ref.otherUser, "otherUser");
      else
        sqLiteStatement.bindLong((Integer)map.get("otherUser"), (long)ref.otherUser.getId());
    }
    // Null strings are skipped the same way as otherUser. Non-null values go through toString,
    // which for these String fields is the value itself.
    if(ref.time != null) { sqLiteStatement.bindString((Integer)map.get("time"), ref.time.toString()); }
    if(ref.attachData != null) { sqLiteStatement.bindString((Integer)map.get("attachData"), ref.attachData.toString()); }
    sqLiteStatement.bindLong((Integer)map.get("sendInProgress"), ref.sendInProgress?1l:0l);
    if(ref.message != null) { sqLiteStatement.bindString((Integer)map.get("message"), ref.message.toString()); }
    sqLiteStatement.bindLong((Integer)map.get("lastSendingTryTime"), (long)ref.lastSendingTryTime);
    sqLiteStatement.bindLong((Integer)map.get("timestamp"), (long)ref.timestamp);
    sqLiteStatement.bindLong((Integer)map.get("sent"), ref.sent?1l:0l);
    sqLiteStatement.bindLong((Integer)map.get("type"), (long)ref.type);
    sqLiteStatement.bindLong((Integer)map.get("isRead"), (long)ref.isRead);
    if(ref.date != null) { sqLiteStatement.bindString((Integer)map.get("date"), ref.date.toString()); }
    sqLiteStatement.bindLong((Integer)map.get("isQuickMessage"), ref.isQuickMessage?1l:0l);
  }

  @SuppressWarnings("unchecked")
  @Override public void fillContentValues(Model model, ContentValues contentValues) {
    if(superModelFiller != null)
      superModelFiller.fillContentValues(model, contentValues);
    ru.zendavex.data.chat.ChatMessage ref = (ru.zendavex.data.chat.ChatMessage)model;
    // On this path every column is put into contentValues, with putNull for null fields, so the
    // set of keys is the same whatever the field values are.
    contentValues.put("showRestrictions", ref.showRestrictions);
    contentValues.put("mid", ref.mid);
    contentValues.put("adSupported", ref.adSupported);
    contentValues.put("muid", ref.muid);
    if (ref.otherUser != null) {
      if(ModelHelper.isSerializable(OtherUser.class))
        ModelHelper.setSerializable(contentValues, OtherUser.class, ref.otherUser, "otherUser");
      else
        contentValues.put("otherUser", ref.otherUser.getId());
    } else {
      contentValues.putNull("otherUser");
    }
    if(ref.time != null) { contentValues.put("time", ref.time.toString()); } else { contentValues.putNull("time"); }
    if(ref.attachData != null) { contentValues.put("attachData", ref.attachData.toString()); } else { contentValues.putNull("attachData"); }
    contentValues.put("sendInProgress", ref.sendInProgress);
    if(ref.message != null) { contentValues.put("message", ref.message.toString()); } else { contentValues.putNull("message"); }
    contentValues.put("lastSendingTryTime", ref.lastSendingTryTime);
    contentValues.put("timestamp", ref.timestamp);
    contentValues.put("sent", ref.sent);
    contentValues.put("type", ref.type);
    contentValues.put("isRead", ref.isRead);
    if(ref.date != null) { contentValues.put("date", ref.date.toString()); } else { contentValues.putNull("date"); }
    contentValues.put("isQuickMessage", ref.isQuickMessage);
  }

  @SuppressWarnings("unchecked")
  @Override public void loadFromCursor(Model model, Cursor cursor) {
    if(superModelFiller != null)
      superModelFiller.loadFromCursor(model, cursor);
    // Column positions are looked up by name on each call, so the cursor's column order does not
    // matter. The names are copied into a list only to use indexOf.
    List<String> columnsList= new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
    ru.zendavex.data.chat.ChatMessage ref = (ru.zendavex.data.chat.ChatMessage)model;
       // Stored integers are read as nonzero-is-true, matching the 1 or 0 written by
       // bindStatement.
       ref.showRestrictions = (cursor.getInt(columnsList.indexOf("showRestrictions"))!=0);
       ref.mid = cursor.getLong(columnsList.indexOf("mid"));
       ref.adSupported = (cursor.getInt(columnsList.indexOf("adSupported"))!=0);
       ref.muid = cursor.getLong(columnsList.indexOf("muid"));
      // The same serializable test used when writing picks the read path, so reads and writes
      // agree on the stored form of otherUser.
      if(ModelHelper.isSerializable(OtherUser.class))
        ref.otherUser = (ru.zendavex.data.user.OtherUser)ModelHelper.getSerializable(cursor, OtherUser.class, columnsList.indexOf("otherUser"));
      else
        ref.otherUser = (ru.zendavex.data.user.OtherUser)ModelHelper.getModel(cursor, OtherUser.class, columnsList.indexOf("otherUser"));
       // time comes back as the stored string, which after initMessage holds epoch seconds as
       // text. attachList is not restored here; initORM rebuilds it from attachData.
       ref.time = cursor.getString(columnsList.indexOf("time"));
       ref.attachData = cursor.getString(columnsList.indexOf("attachData"));
       ref.sendInProgress = (cursor.getInt(columnsList.indexOf("sendInProgress"))!=0);
       ref.message = cursor.getString(columnsList.indexOf("message"));
       ref.lastSendingTryTime = cursor.getLong(columnsList.indexOf("lastSendingTryTime"));
       ref.timestamp = cursor.getLong(columnsList.indexOf("timestamp"));
       ref.sent = (cursor.getInt(columnsList.indexOf("sent"))!=0);
       ref.type = cursor.getInt(columnsList.indexOf("type"));
       ref.isRead = cursor.getInt(columnsList.indexOf("isRead"));
       ref.date = cursor.getString(columnsList.indexOf("date"));
       ref.isQuickMessage = (cursor.getInt(columnsList.indexOf("isQuickMessage"))!=0);
  }
  
}
