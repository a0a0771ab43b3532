// Stand-in for LitePal's DataSupport (object storage over SQLite). Written from the app's calls,
// save() and updateAll(String...), as a small working replacement over android.database.sqlite:
// one table per class (its simple name in lower case) in "litepal.db", one column per declared
// non-static field of a simple type, the table made and missing columns added on first use.
// It has no instance fields, so the entities stay plain for Gson.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String DATABASE_NAME = "litepal.db";

    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

    public boolean save() {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = tableFor(getClass());
            // Only the class's own declared simple fields are written; unlike LitePal, which also
            // adds an auto-increment id column and sets the new id on the saved object, this stub
            // makes no id column and sets no id.
            return db.insert(tableName(getClass()), null, values()) != -1;
        }
    }

    public int updateAll(String... conditions) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = tableFor(getClass());
            String where = null;
            String[] args = null;
            if (conditions != null && conditions.length > 0) {
                where = conditions[0];
                args = Arrays.copyOfRange(conditions, 1, conditions.length);
            }
            // Every column is written, so null fields clear their column and zero or false fields
            // overwrite it, unlike LitePal, which skips fields still at their default value unless
            // setToDefault names them.
            return db.update(tableName(getClass()), values(), where, args);
        }
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            }
        }
        return values;
    }

    private static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            if (columnType(field.getType()) != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class
                || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * Opens the database in the application's context and makes sure the class's table has a
     * column for each of its fields.
     */
    private static SQLiteDatabase tableFor(Class<?> type) {
        Context context = LitePalApplication.getContext();
        if (database == null || !database.isOpen() || databaseContext != context) {
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            databaseContext = context;
            checkedTables.clear();
        }
        if (checkedTables.contains(type)) {
            return database;
        }
        String table = tableName(type);
        List<Field> fields = columns(type);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS " + quote(table) + " (");
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (i > 0) {
                create.append(", ");
            }
            create.append(quote(field.getName())).append(' ').append(columnType(field.getType()));
        }
        create.append(')');
        database.execSQL(create.toString());

        Set<String> existing = new HashSet<String>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                database.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN "
                        + quote(field.getName()) + ' ' + columnType(field.getType()));
            }
        }
        checkedTables.add(type);
        return database;
    }
}
