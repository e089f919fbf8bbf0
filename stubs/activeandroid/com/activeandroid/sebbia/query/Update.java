// Stand-in for ActiveAndroid (Sebbia fork): an UPDATE of one model's table; the caller's values go in as parameters.
package com.activeandroid.sebbia.query;

import com.activeandroid.sebbia.ActiveAndroid;
import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.internal.ModelHelper;

public final class Update {
    private final Class<? extends Model> type;
    private String set;
    private String where;
    private Object[] setArgs = {};
    private Object[] whereArgs = {};

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Update set(String clause, Object... args) {
        set = clause;
        setArgs = args;
        return this;
    }

    public Update where(String clause, Object... args) {
        where = clause;
        whereArgs = args;
        return this;
    }

    public void execute() {
        Object[] all = new Object[setArgs.length + whereArgs.length];
        System.arraycopy(setArgs, 0, all, 0, setArgs.length);
        System.arraycopy(whereArgs, 0, all, setArgs.length, whereArgs.length);
        ActiveAndroid.getDatabase().execSQL("UPDATE " + ModelHelper.table(type) + " SET " + set
                + (where == null ? "" : " WHERE " + where), From.strings(all));
    }
}
