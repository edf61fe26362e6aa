// Stand-in of the ActiveAndroid ORM over Android's SQLite: a DELETE over one model table.
package com.activeandroid.query;

import android.database.sqlite.SQLiteStatement;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class Delete {
    private Class<? extends Model> type;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public Delete() {
    }

    public Delete from(Class<? extends Model> type) {
        if (type == null) {
            throw new IllegalArgumentException("model class must not be null");
        }
        this.type = type;
        return this;
    }

    /** Adds a condition with "?" placeholders for the given values (ANDed with earlier ones). */
    public Delete where(String clause, Object... values) {
        SqlArgs.where(where, args, clause, values);
        return this;
    }

    /** Deletes the matching rows (all rows without a where); returns how many were deleted. */
    public int execute() {
        if (type == null) {
            throw new IllegalStateException("Delete needs from(Class) before execute()");
        }
        TableInfo info = TableInfo.of(type);
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(info.quotedTableName());
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        try (SQLiteStatement statement = ActiveAndroid.getDatabase().compileStatement(sql.toString())) {
            SqlArgs.bind(statement, args);
            return statement.executeUpdateDelete();
        }
    }
}
