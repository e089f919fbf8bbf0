// Stand-in for ActiveAndroid (Sebbia fork): starts a DELETE on a model's table.
package com.activeandroid.sebbia.query;

import com.activeandroid.sebbia.Model;

public final class Delete {
    public From from(Class<? extends Model> type) {
        return new From(type, true);
    }
}
