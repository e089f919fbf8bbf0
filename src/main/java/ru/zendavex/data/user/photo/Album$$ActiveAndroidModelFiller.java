/*
 * Copies an Album's persisted fields between SQLite and the entity for the ActiveAndroid ORM.
 * loadFromCursor fills each field by looking up its column by name, bindStatement binds the fields
 * into a prepared statement at the parameter indexes given in columns, and fillContentValues puts
 * them into ContentValues. All three first call superModelFiller when it exists. The field
 * systemAlbumType lives in the column named sys, and the booleans isSystem and isMain are stored
 * as integers. References to User and OtherUser are serialized or stored as row ids, depending on
 * ModelHelper.isSerializable for each class.
 */
package ru.zendavex.data.user.photo;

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
import ru.zendavex.data.user.User;

public class Album$$ActiveAndroidModelFiller extends ModelFiller {

	@Override
	public void loadFromCursor(Model model, Cursor cursor) {
		if (superModelFiller != null) {
			superModelFiller.loadFromCursor(model, cursor);
		}

		final List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
		Album entity = (Album) model;

		// The id column holds the album's own id taken from JSON, which is separate from the ORM
		// key column _id declared in Album's @Table.
		entity.id = cursor.getInt(columnsList.indexOf("id"));

		if (ModelHelper.isSerializable(User.class)) {
			entity.user = (User) ModelHelper.getSerializable(cursor, User.class, columnsList.indexOf("user"));
		}
		else {
			entity.user = (User) ModelHelper.getModel(cursor, User.class, columnsList.indexOf("user"));
		}

		entity.locked = cursor.getInt(columnsList.indexOf("locked"));
		entity.passCRC = cursor.getString(columnsList.indexOf("passCRC"));
		entity.cover = cursor.getString(columnsList.indexOf("cover"));
		entity.cover_id = cursor.getInt(columnsList.indexOf("cover_id"));
		entity.systemAlbumType = cursor.getInt(columnsList.indexOf("sys"));
		entity.intim = cursor.getInt(columnsList.indexOf("intim"));
		if (ModelHelper.isSerializable(OtherUser.class)) {
			entity.otherUser = (OtherUser) ModelHelper.getSerializable(cursor, OtherUser.class, columnsList.indexOf("otherUser"));
		}
		else {
			entity.otherUser = (OtherUser) ModelHelper.getModel(cursor, OtherUser.class, columnsList.indexOf("otherUser"));
		}

		// Booleans come back as integers, so any nonzero value reads as true: 1 gives true and 0
		// gives false.
		entity.isSystem = cursor.getInt(columnsList.indexOf("isSystem")) != 0;
		entity.isMain = cursor.getInt(columnsList.indexOf("isMain")) != 0;
		entity.name = cursor.getString(columnsList.indexOf("name"));
		entity.type = cursor.getInt(columnsList.indexOf("type"));
	}

	@Override
	public void bindStatement(Model model, SQLiteStatement stmnt, Map columns) {
		if (superModelFiller != null) {
			superModelFiller.bindStatement(model, stmnt, columns);
		}

		Album entity = (Album) model;
		// Primitive fields are always bound, so an unset int goes in as 0; only object fields are
		// checked for null first.
		stmnt.bindLong((Integer) columns.get("id"), entity.id);

		if (entity.user != null) {
			if (ModelHelper.isSerializable(User.class)) {
				ModelHelper.setSerializable(stmnt, columns, User.class, entity.user, "user");
			}
			else {
				stmnt.bindLong((Integer) columns.get("user"), entity.user.getId());
			}
		}
		stmnt.bindLong((Integer) columns.get("locked"), entity.locked);
		if (entity.passCRC != null) {
			stmnt.bindString((Integer) columns.get("passCRC"), entity.passCRC.toString());
		}
		if (entity.cover != null) {
			stmnt.bindString((Integer) columns.get("cover"), entity.cover.toString());
		}
		stmnt.bindLong((Integer) columns.get("cover_id"), entity.cover_id);
		stmnt.bindLong((Integer) columns.get("sys"), entity.systemAlbumType);
		stmnt.bindLong((Integer) columns.get("intim"), entity.intim);
		
		if (entity.otherUser != null) {
			if (ModelHelper.isSerializable(OtherUser.class)) {
				ModelHelper.setSerializable(stmnt, columns, OtherUser.class, entity.otherUser, "otherUser");
			}
			else {
				stmnt.bindLong((Integer) columns.get("otherUser"), entity.otherUser.getId());
			}
		}
		// true becomes 1 and false becomes 0, which matches the != 0 test used when reading.
		stmnt.bindLong((Integer) columns.get("isSystem"), entity.isSystem ? 1 : 0);
		stmnt.bindLong((Integer) columns.get("isMain"), entity.isMain ? 1 : 0);
		if (entity.name != null) {
			stmnt.bindString((Integer) columns.get("name"), entity.name.toString());
		}
		stmnt.bindLong((Integer) columns.get("type"), entity.type);
	}

	@Override
	public void fillContentValues(Model model, ContentValues values) {
		if (superModelFiller != null) {
			superModelFiller.fillContentValues(model, values);
		}

		Album entity = (Album) model;
		// ContentValues.put has an overload for each primitive type, so ints and booleans go in
		// directly without the null checks used for references and strings.
		values.put("id", entity.id);

		if (entity.user != null) {
			if (ModelHelper.isSerializable(User.class)) {
				ModelHelper.setSerializable(values, User.class, entity.user, "user");
			}
			else {
				values.put("user", entity.user.getId());
			}
		}
		else {
			values.putNull("user");
		}
		values.put("locked", entity.locked);
		if (entity.passCRC != null) {
			values.put("passCRC", entity.passCRC.toString());
		}
		else {
			values.putNull("passCRC");
		}
		if (entity.cover != null) {
			values.put("cover", entity.cover.toString());
		}
		else {
			values.putNull("cover");
		}
		values.put("cover_id", entity.cover_id);
		values.put("sys", entity.systemAlbumType);
		values.put("intim", entity.intim);
		if (entity.otherUser != null) {
			if (ModelHelper.isSerializable(OtherUser.class)) {
				ModelHelper.setSerializable(values, OtherUser.class, entity.otherUser, "otherUser");
			}
			else {
				values.put("otherUser", entity.otherUser.getId());
			}
		}
		else {
			values.putNull("otherUser");
		}
		// The boolean is passed as it is here, whereas bindStatement converts it to 1 or 0 itself.
		values.put("isSystem", entity.isSystem);
		values.put("isMain", entity.isMain);
		if (entity.name != null) {
			values.put("name", entity.name.toString());
		}
		else {
			values.putNull("name");
		}
		values.put("type", entity.type);
	}
}
