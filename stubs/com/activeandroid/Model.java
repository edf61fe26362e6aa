// Stand-in of the ActiveAndroid ORM over Android's SQLite: base class of the stored table beans.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    /** Row id; null until the model is saved or loaded. Set by TableInfo when reading rows. */
    Long mId;

    protected Model() {
    }

    public final Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it when it has an id; returns the id (-1 if the insert failed). */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values = info.toContentValues(this);
        if (mId != null) {
            int rows = db.update(info.quotedTableName(), values, TableInfo.ID + "=?",
                    new String[] {String.valueOf(mId)});
            if (rows > 0) {
                return mId;
            }
            // The row was deleted meanwhile: insert it again under the same id.
            values.put(TableInfo.ID, mId);
        }
        long id = db.insert(info.quotedTableName(), null, values);
        if (id == -1) {
            return -1L;
        }
        mId = id;
        return mId;
    }

    /** Deletes the row of this model, if it was saved; the id becomes null. */
    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.of(getClass());
        ActiveAndroid.getDatabase().delete(info.quotedTableName(), TableInfo.ID + "=?",
                new String[] {String.valueOf(mId)});
        mId = null;
    }
}
