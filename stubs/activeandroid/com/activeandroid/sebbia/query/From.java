// Stand-in for ActiveAndroid (Sebbia fork): a SELECT or DELETE on one model's table; the caller's values go in as parameters.
package com.activeandroid.sebbia.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.sebbia.ActiveAndroid;
import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.internal.ModelHelper;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String orderBy;
    private String limit;
    private String[] args;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /**
     * A second where call replaces the earlier clause and its arguments here, where ActiveAndroid
     * joins the clauses with AND and keeps every argument.
     */
    public From where(String clause, Object... args) {
        where = clause;
        this.args = strings(args);
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public <T extends Model> List<T> execute() {
        String table = ModelHelper.table(type);
        if (delete) {
            ActiveAndroid.getDatabase().delete(table, where, args);
            // A delete gives back an empty list here, where ActiveAndroid returns null.
            return new ArrayList<>();
        }
        return select(table, limit);
    }

    public <T extends Model> T executeSingle() {
        List<T> list = select(ModelHelper.table(type), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count() {
        return (int) DatabaseUtils.queryNumEntries(ActiveAndroid.getDatabase(), ModelHelper.table(type), where, args);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> select(String table, String limit) {
        try (Cursor cursor = ActiveAndroid.getDatabase().query(table, null, where, args, null, null, orderBy, limit)) {
            return ModelHelper.load((Class<T>) type, cursor);
        }
    }

    // Booleans are stored as 1 or 0 and models as their row id.
    static String[] strings(Object[] values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            out[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v instanceof Model ? ((Model) v).getId() : v);
        }
        return out;
    }
}
