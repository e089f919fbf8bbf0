// Stand-in for ActiveAndroid (Sebbia fork): base of the stored models; save, delete and load by row id.
package com.activeandroid.sebbia;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.sebbia.internal.ModelHelper;
import com.activeandroid.sebbia.query.Select;

import java.util.List;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(ModelHelper.idName(getClass())));
        ModelHelper.filler(getClass()).loadFromCursor(this, cursor);
    }

    public void save() {
        String table = ModelHelper.table(getClass());
        ContentValues values = new ContentValues();
        ModelHelper.filler(getClass()).fillContentValues(this, values);
        if (mId == null) {
            long id = ActiveAndroid.getDatabase().insert(table, null, values);
            if (id != -1) mId = id;
        } else {
            ActiveAndroid.getDatabase().update(table, values, ModelHelper.idName(getClass()) + " = ?", new String[]{mId.toString()});
        }
        ModelHelper.remember(this);
    }

    /**
     * Unlike ActiveAndroid, which also drops the instance from its entity cache and sends a change
     * notification, this stub only deletes the row.
     */
    public void delete() {
        ActiveAndroid.getDatabase().delete(ModelHelper.table(getClass()), ModelHelper.idName(getClass()) + " = ?", new String[]{String.valueOf(mId)});
    }

    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(foreignKey + " = ?", mId).execute();
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where(ModelHelper.idName(type) + " = ?", id).executeSingle();
    }
}
