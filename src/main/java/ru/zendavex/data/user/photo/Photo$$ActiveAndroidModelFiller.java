/*
 * Transfers a Photo's intim, name, state, album, id and mUrl between SQLite and the entity for the
 * ActiveAndroid ORM, by reading from a cursor, binding into a prepared statement, or filling
 * ContentValues. Each direction lets superModelFiller handle the parent's columns first when it is
 * present. The album reference is stored as the album's row id unless ModelHelper reports Album as
 * serializable, and Album.initORMData finds photos through this album column.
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

public class Photo$$ActiveAndroidModelFiller extends ModelFiller {

	@Override
	public void loadFromCursor(Model model, Cursor cursor) {
		if (superModelFiller != null) {
			superModelFiller.loadFromCursor(model, cursor);
		}
		
		final List<String> columnsList = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
		Photo entity = (Photo) model;

		entity.intim = cursor.getInt(columnsList.indexOf("intim"));
		entity.name = cursor.getString(columnsList.indexOf("name"));
		entity.state = cursor.getInt(columnsList.indexOf("state"));
		if (ModelHelper.isSerializable(Album.class)) {
			entity.album = (Album) ModelHelper.getSerializable(cursor, Album.class, columnsList.indexOf("album"));
		}
		else {
			entity.album = (Album) ModelHelper.getModel(cursor, Album.class, columnsList.indexOf("album"));
		}
		// id is the photo id taken from JSON, kept apart from the ORM key _id.
		entity.id = cursor.getInt(columnsList.indexOf("id"));
		entity.mUrl = cursor.getString(columnsList.indexOf("mUrl"));
	}
	
	@Override
	public void bindStatement(Model model, SQLiteStatement stmnt, Map columns) {
		if (superModelFiller != null) {
			superModelFiller.bindStatement(model, stmnt, columns);
		}
		
		Photo entity = (Photo) model;
		// Int fields are bound unconditionally, while name, album and mUrl are bound only when
		// non-null.
		stmnt.bindLong((Integer) columns.get("intim"), entity.intim);
		if (entity.name != null) {
			stmnt.bindString((Integer) columns.get("name"), entity.name.toString());
		}
		stmnt.bindLong((Integer) columns.get("state"), entity.state);
		if (entity.album != null) {
			if (ModelHelper.isSerializable(Album.class)) {
				ModelHelper.setSerializable(stmnt, columns, Album.class, entity.album, "album");
			}
			else {
				// Album.saveAlbum saves the album before its new photos, so this id refers to a
				// stored row.
				stmnt.bindLong((Integer) columns.get("album"), entity.album.getId());
			}
		}
		stmnt.bindLong((Integer) columns.get("id"), entity.id);
		if (entity.mUrl != null) {
			stmnt.bindString((Integer) columns.get("mUrl"), entity.mUrl.toString());
		}
	}
	
	@Override
	public void fillContentValues(Model model, ContentValues values) {
		if (superModelFiller != null) {
			superModelFiller.fillContentValues(model, values);
		}
		
		Photo entity = (Photo) model;
		values.put("intim", entity.intim);
		if (entity.name != null) {
			values.put("name", entity.name.toString());
		}
		else {
			values.putNull("name");
		}
		values.put("state", entity.state);
		if (entity.album != null) {
			if (ModelHelper.isSerializable(Album.class)) {
				ModelHelper.setSerializable(values, Album.class, entity.album, "album");
			}
			else {
				values.put("album", entity.album.getId());
			}
		}
		else {
			// A photo with no album is written with an explicit NULL in the album column.
			values.putNull("album");
		}
		values.put("id", entity.id);
		if (entity.mUrl != null) {
			values.put("mUrl", entity.mUrl.toString());
		}
		else {
			values.putNull("mUrl");
		}
	}
}
