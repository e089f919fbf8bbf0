// Stand-in for ActiveAndroid (Sebbia fork): opens the app's SQLite store; each model's table is made when first used.
package com.activeandroid.sebbia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    private static volatile SQLiteDatabase database;

    public static void initialize(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        db.setForeignKeyConstraintsEnabled(true);
        database = db;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
