// Stand-in of the ActiveAndroid ORM over Android's SQLite: starts a SELECT query.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public Select() {
    }

    /** Starts a query over all columns of the table of the given model class. */
    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
