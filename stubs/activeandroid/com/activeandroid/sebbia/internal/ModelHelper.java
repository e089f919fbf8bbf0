// Stand-in for ActiveAndroid (Sebbia fork): tables from the annotated model classes, the fillers, and rows loaded into models.
package com.activeandroid.sebbia.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.LruCache;

import com.activeandroid.sebbia.ActiveAndroid;
import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModelHelper {
    private static final Map<Class<?>, ModelFiller> FILLERS = new HashMap<>();
    private static final Set<Class<?>> TABLES = new HashSet<>();
    private static final LruCache<String, Model> CACHE = new LruCache<>(1000);
    private static SQLiteDatabase known;

    // No type serializers are registered: model references are stored as row ids.
    public static boolean isSerializable(Class<?> type) {
        return false;
    }

    public static <T> T getSerializable(Cursor cursor, Class<T> type, int index) {
        throw new UnsupportedOperationException(type.getName());
    }

    public static void setSerializable(ContentValues values, Class<?> type, Object value, String column) {
        throw new UnsupportedOperationException(type.getName());
    }

    public static void setSerializable(SQLiteStatement statement, Map<String, Integer> columns, Class<?> type, Object value, String column) {
        throw new UnsupportedOperationException(type.getName());
    }

    public static <T extends Model> T getModel(Cursor cursor, Class<T> type, int index) {
        return index < 0 || cursor.isNull(index) ? null : Model.load(type, cursor.getLong(index));
    }

    public static String idName(Class<?> type) {
        return type.getAnnotation(Table.class).id();
    }

    public static synchronized String table(Class<?> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (db != known) {
            known = db;
            TABLES.clear();
            CACHE.evictAll();
        }
        Table t = type.getAnnotation(Table.class);
        if (TABLES.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + t.name() + " (" + t.id() + " INTEGER PRIMARY KEY AUTOINCREMENT");
            Map<String, List<String>> groups = new LinkedHashMap<>();
            Map<String, Column.ConflictAction> groupActions = new HashMap<>();
            List<String> indexes = new ArrayList<>();
            for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Column col = f.getAnnotation(Column.class);
                    if (col == null) continue;
                    // Every field that is not a String gets INTEGER here, whereas ActiveAndroid
                    // maps floating-point fields to REAL and byte arrays to BLOB.
                    sql.append(", ").append(col.name()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
                    if (col.unique()) sql.append(" UNIQUE ON CONFLICT ").append(col.onUniqueConflict());
                    Table ref = f.getType().getAnnotation(Table.class);
                    if (ref != null) {
                        table(f.getType()); // a referenced table is made first, so that SQLite finds it
                        sql.append(" REFERENCES ").append(ref.name()).append('(').append(ref.id()).append(") ON DELETE ")
                                .append(col.onDelete().name().replace('_', ' '));
                    }
                    if (col.index()) indexes.add(col.name());
                    for (int i = 0; i < col.uniqueGroups().length; i++) {
                        String g = col.uniqueGroups()[i];
                        if (!groups.containsKey(g)) groups.put(g, new ArrayList<>());
                        groups.get(g).add(col.name());
                        if (i < col.onUniqueConflicts().length) groupActions.put(g, col.onUniqueConflicts()[i]);
                    }
                }
            }
            for (Map.Entry<String, List<String>> g : groups.entrySet()) {
                Column.ConflictAction action = groupActions.get(g.getKey());
                sql.append(", UNIQUE (").append(TextUtils.join(", ", g.getValue())).append(") ON CONFLICT ")
                        .append(action == null ? Column.ConflictAction.FAIL : action);
            }
            db.execSQL(sql.append(')').toString());
            for (String i : indexes) {
                db.execSQL("CREATE INDEX IF NOT EXISTS index_" + t.name() + "_" + i + " ON " + t.name() + " (" + i + ")");
            }
        }
        return t.name();
    }

    public static synchronized ModelFiller filler(Class<?> type) {
        if (type == Model.class) return null;
        if (!FILLERS.containsKey(type)) {
            ModelFiller filler;
            try {
                filler = (ModelFiller) Class.forName(type.getName() + "$$ActiveAndroidModelFiller", true, type.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                filler.superModelFiller = filler(type.getSuperclass());
            } catch (ClassNotFoundException e) {
                filler = filler(type.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            FILLERS.put(type, filler);
        }
        return FILLERS.get(type);
    }

    public static void remember(Model model) {
        if (model.getId() != null) CACHE.put(model.getClass().getName() + '#' + model.getId(), model);
    }

    // One instance per stored row: a row loaded again refreshes the instance already handed out.
    public static <T extends Model> List<T> load(Class<T> type, Cursor cursor) {
        List<T> list = new ArrayList<>();
        int idIndex = cursor.getColumnIndexOrThrow(idName(type));
        while (cursor.moveToNext()) {
            String key = type.getName() + '#' + cursor.getLong(idIndex);
            Model model = CACHE.get(key);
            if (model == null) {
                try {
                    Constructor<T> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    model = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                CACHE.put(key, model);
            }
            model.loadFromCursor(cursor);
            list.add(type.cast(model));
        }
        return list;
    }
}
