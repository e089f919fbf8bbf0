/*
 * Reads and writes the userBlock, name and mValue columns of a UserBlockAttr row for the
 * ActiveAndroid ORM: from a cursor, into a prepared statement, and into ContentValues. Each path
 * runs the parent's superModelFiller first when it is non-null. The userBlock reference is stored
 * through ModelHelper serialization if UserBlock is serializable, and otherwise as the id returned
 * by its getId().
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

public class UserBlockAttr$$ActiveAndroidModelFiller extends ModelFiller {

	@Override
	public void loadFromCursor(Model model, Cursor cursor) {
		if (superModelFiller != null) {
			superModelFiller.loadFromCursor(model, cursor);
		}
		
		final List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
		UserBlockAttr entity = (UserBlockAttr) model;

		// The branch taken here matches the one taken when writing, because both ask
		// ModelHelper.isSerializable about the same class.
		if (ModelHelper.isSerializable(UserBlock.class)) {
			entity.userBlock = (UserBlock) ModelHelper.getSerializable(cursor, UserBlock.class, columnsList.indexOf("userBlock"));
		}
		else {
			entity.userBlock = (UserBlock) ModelHelper.getModel(cursor, UserBlock.class, columnsList.indexOf("userBlock"));
		}
		entity.name = cursor.getString(columnsList.indexOf("name"));
		entity.mValue = cursor.getString(columnsList.indexOf("mValue"));
	}
	
	@Override
	public void bindStatement(Model model, SQLiteStatement stmnt, Map columns) {
		if (superModelFiller != null) {
			superModelFiller.bindStatement(model, stmnt, columns);
		}
		
		UserBlockAttr entity = (UserBlockAttr) model;
		if (entity.userBlock != null) {
			if (ModelHelper.isSerializable(UserBlock.class)) {
				ModelHelper.setSerializable(stmnt, columns, UserBlock.class, entity.userBlock, "userBlock");
			}
			else {
				// The Long from getId() is unboxed here to bind the row id of the referenced
				// block.
				stmnt.bindLong((Integer) columns.get("userBlock"), entity.userBlock.getId());
			}
		}
		if (entity.name != null) {
			stmnt.bindString((Integer) columns.get("name"), entity.name.toString());
		}
		if (entity.mValue != null) {
			stmnt.bindString((Integer) columns.get("mValue"), entity.mValue.toString());
		}
	}
	
	@Override
	public void fillContentValues(Model model, ContentValues values) {
		if (superModelFiller != null) {
			superModelFiller.fillContentValues(model, values);
		}
		
		UserBlockAttr entity = (UserBlockAttr) model;
		if (entity.userBlock != null) {
			if (ModelHelper.isSerializable(UserBlock.class)) {
				ModelHelper.setSerializable(values, UserBlock.class, entity.userBlock, "userBlock");
			}
			else {
				values.put("userBlock", entity.userBlock.getId());
			}
		}
		else {
			// A missing block, name or value is stored as SQL NULL rather than left out.
			values.putNull("userBlock");
		}
		if (entity.name != null) {
			values.put("name", entity.name.toString());
		}
		else {
			values.putNull("name");
		}
		if (entity.mValue != null) {
			values.put("mValue", entity.mValue.toString());
		}
		else {
			values.putNull("mValue");
		}
	}
}
