// Stand-in of the ActiveAndroid ORM over Android's SQLite: table mapping of a Model class (internal).
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Internal: the columns of a Model class and the reflection to move them in and out of rows. */
public final class TableInfo {
    /**
     * The id column is always named Id here; ActiveAndroid's Table annotation also has an id()
     * attribute that can rename it, with Id as its default.
     */
    static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final List<ColumnField> columns = new ArrayList<>();

    private static final class ColumnField {
        final String name;
        final Field field;

        ColumnField(String name, Field field) {
            this.name = name;
            this.field = field;
        }
    }

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.tableName = table != null && !table.name().isEmpty() ? table.name() : type.getSimpleName();

        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        Set<String> seen = new HashSet<>();
        seen.add(ID.toLowerCase(Locale.ROOT));
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = column.name().isEmpty() ? field.getName() : column.name();
                if (!seen.add(name.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                sqlType(field);
                field.setAccessible(true);
                columns.add(new ColumnField(name, field));
            }
        }
    }

    /** The mapping of the class; creates or completes its table on first use in this process. */
    public static TableInfo of(Class<? extends Model> type) {
        if (type == null) {
            throw new IllegalArgumentException("model class must not be null");
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        synchronized (CACHE) {
            TableInfo info = CACHE.get(type);
            if (info == null) {
                info = new TableInfo(type);
                info.createOrUpdateTable(db);
                CACHE.put(type, info);
            }
            return info;
        }
    }

    /** Drops the mappings, so the tables are made again in a newly opened database. */
    static void forget() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    /** The table name quoted as an SQL identifier. */
    public String quotedTableName() {
        return quote(tableName);
    }

    /** Builds one model per cursor row (all rows from the current position on). */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> load(Cursor cursor) {
        List<T> result = new ArrayList<>();
        int idIndex = cursor.getColumnIndex(ID);
        int[] indexes = new int[columns.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = cursor.getColumnIndex(columns.get(i).name);
        }
        while (cursor.moveToNext()) {
            // Every row gets a new instance here; ActiveAndroid first looks the id up in its
            // entity cache and, when it finds one, reloads the instance it already holds.
            Model model = newInstance();
            if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                model.mId = cursor.getLong(idIndex);
            }
            for (int i = 0; i < indexes.length; i++) {
                if (indexes[i] >= 0) {
                    readField(model, columns.get(i).field, cursor, indexes[i]);
                }
            }
            result.add((T) model);
        }
        return result;
    }

    ContentValues toContentValues(Model model) {
        ContentValues values = new ContentValues();
        for (ColumnField column : columns) {
            String key = quote(column.name);
            Object value;
            try {
                value = column.field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot read field " + column.field, e);
            }
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Float) {
                values.put(key, (Float) value);
            } else if (value instanceof Double) {
                values.put(key, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Enum) {
                values.put(key, ((Enum<?>) value).name());
            }
        }
        return values;
    }

    private void createOrUpdateTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quotedTableName())
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (ColumnField column : columns) {
            sql.append(", ").append(quote(column.name)).append(' ').append(sqlType(column.field));
        }
        sql.append(')');
        db.execSQL(sql.toString());

        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quotedTableName() + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        for (ColumnField column : columns) {
            if (!existing.contains(column.name.toLowerCase(Locale.ROOT))) {
                // Columns missing from an existing table are added on first use here;
                // ActiveAndroid creates the tables when the database is first created and leaves
                // later schema changes to its numbered migration scripts.
                db.execSQL("ALTER TABLE " + quotedTableName() + " ADD COLUMN "
                        + quote(column.name) + ' ' + sqlType(column.field));
            }
        }
    }

    private Model newInstance() {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }

    private static void readField(Model model, Field field, Cursor cursor, int index) {
        Class<?> t = field.getType();
        boolean isNull = cursor.isNull(index);
        if (isNull && t.isPrimitive()) {
            return;
        }
        Object value = null;
        if (!isNull) {
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getLong(index) != 0;
            } else if (t.isEnum()) {
                value = enumValue(t, cursor.getString(index));
            }
        }
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot set field " + field, e);
        }
    }

    private static Object enumValue(Class<?> type, String name) {
        for (Object constant : type.getEnumConstants()) {
            if (((Enum<?>) constant).name().equals(name)) {
                return constant;
            }
        }
        return null;
    }

    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == String.class || t.isEnum()) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // Any other field type is rejected here; ActiveAndroid also stores short, char, byte
        // arrays and references to other models, and more types through its type serializers.
        throw new IllegalArgumentException("unsupported column type " + t.getName() + " of field " + field);
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
