/*
 * Maps a UserBlock entity to and from SQLite rows for the ActiveAndroid ORM. loadFromCursor reads
 * the otherUser, name and user columns from a query cursor, bindStatement binds the same fields
 * into a prepared statement, and fillContentValues writes them into ContentValues. Each method
 * first delegates to superModelFiller when one is set, so a parent model's columns are handled
 * before these. For each of OtherUser and User, ModelHelper.isSerializable decides whether the
 * reference goes through Java serialization or is stored as the referenced row's id.
 */
package ru.zendavex.data.user;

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

public class UserBlock$$ActiveAndroidModelFiller extends ModelFiller {

	@Override
	public void loadFromCursor(Model model, Cursor cursor) {
		if (superModelFiller != null) {
			superModelFiller.loadFromCursor(model, cursor);
		}
		
		// Column positions are looked up by name, so the order of columns in the cursor does not
		// matter.
		final List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
		UserBlock entity = (UserBlock) model;

		// For a class that is not serializable, the column holds the other row's id, and
		// ModelHelper.getModel turns it back into an entity.
		if (ModelHelper.isSerializable(OtherUser.class)) {
			entity.otherUser = (OtherUser) ModelHelper.getSerializable(cursor, OtherUser.class, columnsList.indexOf("otherUser"));
		}
		else {
			entity.otherUser = (OtherUser) ModelHelper.getModel(cursor, OtherUser.class, columnsList.indexOf("otherUser"));
		}
		entity.name = cursor.getString(columnsList.indexOf("name"));
		if (ModelHelper.isSerializable(User.class)) {
			entity.user = (User) ModelHelper.getSerializable(cursor, User.class, columnsList.indexOf("user"));
		}
		else {
			entity.user = (User) ModelHelper.getModel(cursor, User.class, columnsList.indexOf("user"));
		}
	}
	
	@Override
	public void bindStatement(Model model, SQLiteStatement stmnt, Map columns) {
		if (superModelFiller != null) {
			superModelFiller.bindStatement(model, stmnt, columns);
		}
		
		UserBlock entity = (UserBlock) model;
		// Nothing is bound for a null reference or name; columns maps each column name to its
		// parameter index in stmnt.
		if (entity.otherUser != null) {
			if (ModelHelper.isSerializable(OtherUser.class)) {
				ModelHelper.setSerializable(stmnt, columns, OtherUser.class, entity.otherUser, "otherUser");
			}
			else {
				stmnt.bindLong((Integer) columns.get("otherUser"), entity.otherUser.getId());
			}
		}
		if (entity.name != null) {
			stmnt.bindString((Integer) columns.get("name"), entity.name.toString());
		}
		if (entity.user != null) {
			if (ModelHelper.isSerializable(User.class)) {
				ModelHelper.setSerializable(stmnt, columns, User.class, entity.user, "user");
			}
			else {
				stmnt.bindLong((Integer) columns.get("user"), entity.user.getId());
			}
		}
	}
	
	@Override
	public void fillContentValues(Model model, ContentValues values) {
		if (superModelFiller != null) {
			superModelFiller.fillContentValues(model, values);
		}
		
		UserBlock entity = (UserBlock) model;
		if (entity.otherUser != null) {
			if (ModelHelper.isSerializable(OtherUser.class)) {
				ModelHelper.setSerializable(values, OtherUser.class, entity.otherUser, "otherUser");
			}
			else {
				values.put("otherUser", entity.otherUser.getId());
			}
		}
		else {
			// Unlike bindStatement, a null field here is written as an explicit SQL NULL, so the
			// ContentValues always carry these three keys.
			values.putNull("otherUser");
		}
		if (entity.name != null) {
			values.put("name", entity.name.toString());
		}
		else {
			values.putNull("name");
		}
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
	}
}
