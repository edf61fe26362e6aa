// Stand-in of the ActiveAndroid ORM over Android's SQLite: joins the where conditions and binds their values as parameters (internal).
package com.activeandroid.query;

import android.database.sqlite.SQLiteProgram;

import java.util.Collections;
import java.util.List;

final class SqlArgs {
    private SqlArgs() {
    }

    /** Adds a condition with "?" placeholders for the given values, ANDed with earlier ones. */
    static void where(StringBuilder where, List<Object> args, String clause, Object[] values) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        if (values != null) {
            Collections.addAll(args, values);
        }
    }

    /** Binds each value to its "?" (1-based), keeping its SQL type; null binds NULL. */
    static void bind(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Boolean) {
                program.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Long
                    || value instanceof Short || value instanceof Byte) {
                program.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                program.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Enum) {
                program.bindString(index, ((Enum<?>) value).name());
            } else {
                program.bindString(index, value.toString());
            }
        }
    }
}
