// Stand-in for ActiveAndroid (Sebbia fork): base of the generated $$ActiveAndroidModelFiller classes that copy a model's columns.
package com.activeandroid.sebbia.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.sebbia.Model;

import java.util.Map;

public abstract class ModelFiller {
    public ModelFiller superModelFiller;

    public abstract void loadFromCursor(Model model, Cursor cursor);

    public abstract void fillContentValues(Model model, ContentValues values);

    public abstract void bindStatement(Model model, SQLiteStatement statement, Map<String, Integer> columns);
}
