// Stand-in of the ActiveAndroid ORM over Android's SQLite: a SELECT query over one model table.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    private String orderBy;
    private Integer limit;

    From(Class<? extends Model> type) {
        if (type == null) {
            throw new IllegalArgumentException("model class must not be null");
        }
        this.type = type;
    }

    /** Adds a condition with "?" placeholders for the given values (ANDed with earlier ones). */
    public From where(String clause, Object... values) {
        SqlArgs.where(where, args, clause, values);
        return this;
    }

    /** Same as where: one more condition joined by AND. */
    public From and(String clause, Object... values) {
        return where(clause, values);
    }

    /** An ORDER BY expression written by the caller, e.g. "time DESC". */
    public From orderBy(String order) {
        this.orderBy = order;
        return this;
    }

    public From limit(int count) {
        this.limit = count;
        return this;
    }

    /** All matching rows, as instances of the model class. */
    public <T extends Model> List<T> execute() {
        return query(limit);
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = query(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(Integer rowLimit) {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(info.quotedTableName());
        final List<Object> bound = new ArrayList<>(args);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (rowLimit != null) {
            sql.append(" LIMIT ?");
            bound.add(rowLimit);
        }
        // The factory binds the values with their types (and NULLs) before the query runs.
        SQLiteDatabase.CursorFactory factory = (database, driver, editTable, query) -> {
            SqlArgs.bind(query, bound);
            return new SQLiteCursor(driver, editTable, query);
        };
        try (Cursor cursor = db.rawQueryWithFactory(factory, sql.toString(), null, null)) {
            return info.load(cursor);
        }
    }
}
