/*
 * Base for entities mapped to SQLite by reflection: fields marked @Column become columns, and the
 * class's @Table gives the table name. getAnnotatedFields collects those fields.
 * buildCreateTableSql, getColumnNames, toContentValues and loadFromCursor all walk that same list,
 * so column order and type handling match across schema, writes and reads. Subclasses supply
 * primaryKeyClause and the JSON methods. The defaults here give no key, a null parse result and an
 * empty object.
 */
package com.talvavia.dysdk.data.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.talvavia.dysdk.data.annotation.Column;
import com.talvavia.dysdk.data.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DbEntity {
    /**
     * Keeps only fields whose annotation has a non-blank name and a non-blank type, and the others
     * are skipped everywhere, including table creation. setAccessible is called on every field so
     * that private ones can be read and written later.
     */
    private List<Field> parseColumns(Field[] fields) {
        List<Field> columns = new ArrayList<>();
        if (fields == null || fields.length == 0) {
            return columns;
        }
        for (Field field : fields) {
            field.setAccessible(true);
            Column anno = field.getAnnotation(Column.class);
            if (anno != null && anno.columnName() != null && !anno.columnName().trim().isEmpty() && anno.columnType() != null && !anno.columnType().trim().isEmpty()) {
                columns.add(field);
            }
        }
        return columns;
    }

    protected String trimOrEmpty(String src) {
        return src == null ? "" : src.trim();
    }

    /**
     * Returns true when at least one annotated column exists in the cursor, even if its type is
     * unsupported or setting it failed. The cursor must already sit on a row, because this method
     * does not move it.
     */
    public boolean loadFromCursor(Cursor cursor) {
        if (cursor == null) {
            return false;
        }
        boolean hasData = false;
        for (Field field : getAnnotatedFields()) {
            Column colInfo = field.getAnnotation(Column.class);
            int columnIndex = cursor.getColumnIndex(colInfo.columnName());
            if (columnIndex > -1) {
                Class<?> fieldType = field.getType();
                try {
                    Object val = null;
                    if (fieldType.equals(String.class)) {
                        val = cursor.getString(columnIndex);
                    } else if (fieldType.equals(Integer.class) || fieldType.equals(Integer.TYPE)) {
                        val = Integer.valueOf(cursor.getInt(columnIndex));
                    } else if (fieldType.equals(Float.class) || fieldType.equals(Float.TYPE)) {
                        val = Float.valueOf(cursor.getFloat(columnIndex));
                    } else if (fieldType.equals(Double.class) || fieldType.equals(Double.TYPE)) {
                        val = Double.valueOf(cursor.getDouble(columnIndex));
                    } else if (fieldType.equals(Long.class) || fieldType.equals(Long.TYPE)) {
                        val = Long.valueOf(cursor.getLong(columnIndex));
                    } else if (fieldType.equals(Short.class) || fieldType.equals(Short.TYPE)) {
                        val = Short.valueOf(cursor.getShort(columnIndex));
                    } else if (fieldType.equals(Boolean.class) || fieldType.equals(Boolean.TYPE)) {
                        // Booleans are stored as integers, so any non-zero value reads as true,
                        // matching the 1/0 that toContentValues writes.
                        val = Boolean.valueOf(cursor.getInt(columnIndex) != 0);
                    } else if (fieldType.equals(Byte.class) || fieldType.equals(Byte.TYPE)) {
                        // The int is narrowed, so 300 becomes 44.
                        val = Byte.valueOf((byte) cursor.getInt(columnIndex));
                    } else if (fieldType.equals(new byte[0].getClass())) {
                        val = cursor.getBlob(columnIndex);
                    } else {
                        // unsupported field types are left untouched
                        hasData = true;
                        continue;
                    }
                    // Writes the field directly through the access granted in parseColumns, so any
                    // setter logic in the subclass is bypassed.
                    field.set(this, val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hasData = true;
            }
        }
        return hasData;
    }

    protected String primaryKeyClause() {
        return "";
    }

    public Object fromJson(String json) {
        return null;
    }

    public String toJson() {
        return "{}";
    }

    public String getTableName() {
        String tableName;
        Table anno = getClass().getAnnotation(Table.class);
        if (anno == null) {
            return "";
        }
        if (anno.tableName() == null) {
            tableName = "";
        } else {
            tableName = anno.tableName().trim();
        }
        return tableName;
    }

    public List<String> getColumnNames() {
        List<String> columnNames = new ArrayList<>();
        List<Field> annotatedFields = getAnnotatedFields();
        if (annotatedFields.size() == 0) {
            return columnNames;
        }
        for (Field field : annotatedFields) {
            columnNames.add(field.getAnnotation(Column.class).columnName());
        }
        return columnNames;
    }

    /**
     * Each column adds "name type,". With no key clause the trailing comma is removed, so fields a
     * TEXT and b INTEGER on table t give CREATE TABLE IF NOT EXISTS t (a TEXT,b INTEGER);. With a
     * key clause the comma stays and the clause follows, giving ...b INTEGER, primary key (a));.
     * Returns an empty string when no field qualifies.
     */
    public String buildCreateTableSql() {
        List<Field> annotatedFields = getAnnotatedFields();
        if (annotatedFields.size() == 0) {
            return "";
        }
        StringBuilder buff = new StringBuilder();
        buff.append("CREATE TABLE IF NOT EXISTS ").append(getTableName() + " (");
        for (Field field : annotatedFields) {
            Column column = field.getAnnotation(Column.class);
            buff.append(column.columnName() + " " + column.columnType() + ",");
        }
        if (primaryKeyClause().trim().isEmpty()) {
            buff.deleteCharAt(buff.length() - 1);
        } else {
            buff.append(primaryKeyClause());
        }
        buff.append(");");
        return buff.toString();
    }

    /**
     * Returns null, not an empty object, when there are no columns. A null wrapper value throws
     * during unboxing and is caught, so that column is left out. Field types outside the listed
     * ones are omitted.
     */
    public ContentValues toContentValues() {
        List<Field> annotatedFields = getAnnotatedFields();
        if (annotatedFields.size() == 0) {
            return null;
        }
        ContentValues values = new ContentValues();
        for (Field field : annotatedFields) {
            Column column = field.getAnnotation(Column.class);
            try {
                String columnName = column.columnName();
                Class<?> fieldType = field.getType();
                Object fieldValue = field.get(this);
                if (fieldType.equals(String.class)) {
                    values.put(columnName, (String) fieldValue);
                } else if (fieldType.equals(Integer.class) || fieldType.equals(Integer.TYPE)) {
                    values.put(columnName, ((Integer) fieldValue).intValue());
                } else if (fieldType.equals(Float.class) || fieldType.equals(Float.TYPE)) {
                    values.put(columnName, ((Float) fieldValue).floatValue());
                } else if (fieldType.equals(Double.class) || fieldType.equals(Double.TYPE)) {
                    values.put(columnName, ((Double) fieldValue).doubleValue());
                } else if (fieldType.equals(Long.class) || fieldType.equals(Long.TYPE)) {
                    values.put(columnName, ((Long) fieldValue).longValue());
                } else if (fieldType.equals(Short.class) || fieldType.equals(Short.TYPE)) {
                    values.put(columnName, ((Short) fieldValue).shortValue());
                } else if (fieldType.equals(Boolean.class) || fieldType.equals(Boolean.TYPE)) {
                    // true and false become 1 and 0, which loadFromCursor reads back through its
                    // non-zero test.
                    values.put(columnName, Integer.valueOf(((Boolean) fieldValue).booleanValue() ? 1 : 0));
                } else if (fieldType.equals(Byte.class) || fieldType.equals(Byte.TYPE)) {
                    values.put(columnName, ((Byte) fieldValue).byteValue());
                } else if (fieldType.equals(new byte[0].getClass())) {
                    values.put(columnName, (byte[]) fieldValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    /**
     * Scans the runtime class and one superclass level only. Fields of the runtime class come
     * first, and this fixes the column order.
     */
    public List<Field> getAnnotatedFields() {
        List<Field> annotatedFields = new ArrayList<>();
        annotatedFields.addAll(parseColumns(getClass().getDeclaredFields()));
        Class<?> superClass = getClass().getSuperclass();
        if (superClass != null) {
            annotatedFields.addAll(parseColumns(superClass.getDeclaredFields()));
        }
        return annotatedFields;
    }
}
