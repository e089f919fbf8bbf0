/*
 * Maps an Event to and from its database row for the ActiveAndroid ORM. bindStatement fills a
 * prepared SQLiteStatement, fillContentValues fills a ContentValues, and loadFromCursor reads a
 * row back into the same object. Each method first passes the model to the parent class's filler,
 * if one is set, so inherited columns are handled before Event's own. Columns are addressed by the
 * names "id", "user", "time", "type" and "attach", which must match the @Column names on Event.
 */
package ru.zendavex.data.event;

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

import ru.zendavex.data.user.User;

public class Event$$ActiveAndroidModelFiller extends ModelFiller {

    @Override
    public void bindStatement(Model model, SQLiteStatement stmt, Map<String, Integer> fieldSequence) {
        if (superModelFiller != null) {
            superModelFiller.bindStatement(model, stmt, fieldSequence);
        }

        final Event event = (Event) model;
        stmt.bindLong(fieldSequence.get("id"), event.id);

        if (event.user != null) {
            // The user column holds either a serialized User or, when User is not serializable,
            // the User's row id from getId. loadFromCursor must take the same branch to read it
            // back.
            if (ModelHelper.isSerializable(User.class)) {
                ModelHelper.setSerializable(stmt, fieldSequence, User.class, event.user, "user");
            } else {
                stmt.bindLong(fieldSequence.get("user"), event.user.getId());
            }
        }

        stmt.bindLong(fieldSequence.get("time"), event.time);

        if (event.type != null) {
            stmt.bindString(fieldSequence.get("type"), event.type.toString());
        }

        if (event.attach != null) {
            stmt.bindString(fieldSequence.get("attach"), event.attach.toString());
        }
    }

    @Override
    public void fillContentValues(Model model, ContentValues values) {
        if (superModelFiller != null) {
            superModelFiller.fillContentValues(model, values);
        }

        final Event event = (Event) model;
        values.put("id", event.id);

        if (event.user != null) {
            if (ModelHelper.isSerializable(User.class)) {
                ModelHelper.setSerializable(values, User.class, event.user, "user");
            } else {
                values.put("user", event.user.getId());
            }
        } else {
            values.putNull("user");
        }

        values.put("time", event.time);

        if (event.type != null) {
            values.put("type", event.type.toString());
        } else {
            values.putNull("type");
        }

        if (event.attach != null) {
            values.put("attach", event.attach.toString());
        } else {
            values.putNull("attach");
        }
    }

    @Override
    public void loadFromCursor(Model model, Cursor cursor) {
        if (superModelFiller != null) {
            superModelFiller.loadFromCursor(model, cursor);
        }

        // Columns are found by name, so the read does not depend on the order in which the query
        // returned them.
        final List<String> names = new ArrayList(Arrays.asList(cursor.getColumnNames()));

        final Event event = (Event) model;
        event.id = cursor.getInt(names.indexOf("id"));

        if (ModelHelper.isSerializable(User.class)) {
            event.user = (User) ModelHelper.getSerializable(cursor, User.class, names.indexOf("user"));
        } else {
            event.user = (User) ModelHelper.getModel(cursor, User.class, names.indexOf("user"));
        }

        event.time = cursor.getLong(names.indexOf("time"));
        event.type = cursor.getString(names.indexOf("type"));
        event.attach = cursor.getString(names.indexOf("attach"));
    }
}
