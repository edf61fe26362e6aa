// Stand-in of the ActiveAndroid ORM over Android's SQLite: opens and holds the one database.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    static final String DATABASE_NAME = "activeandroid.db";

    private static volatile SQLiteDatabase database;

    private ActiveAndroid() {
    }

    /** Opens (creating if needed) the application's database; calls for the same database are no-ops. */
    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        String path = app.getDatabasePath(DATABASE_NAME).getPath();
        if (database != null && database.isOpen() && path.equals(database.getPath())) {
            return;
        }
        database = app.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        TableInfo.forget();
    }

    /** The open database; throws IllegalStateException before initialize(Context). */
    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db = database;
        if (db == null || !db.isOpen()) {
            throw new IllegalStateException(
                    "ActiveAndroid is not initialized: call ActiveAndroid.initialize(Context) first");
        }
        return db;
    }
}
