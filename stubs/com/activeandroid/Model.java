/*
 * Stand-in for the ActiveAndroid ORM, which no registry reached here serves (see README): a row of
 * the table its class's @Table names, with an "id" key and a column for each @Column field
 * (String as TEXT, boolean as INTEGER 1/0), on real SQLite.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {

	private static SQLiteDatabase database;

	private static final Set<Class<?>> tables = new HashSet<Class<?>>();

	private Long id;

	public static void initialize(Context context) {
		database = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
		tables.clear();
	}

	public final Long getId() {
		return id;
	}

	/**
	 * Inserts the row the first time, then updates that same row; returns its id.
	 */
	public final Long save() {
		ContentValues values = new ContentValues();
		for (Field field : columns(getClass())) {
			Object value = get(field, this);
			if (value instanceof Boolean) {
				values.put(name(field), (Boolean) value ? 1 : 0);
			} else {
				// Every column that is not boolean is cast to String here, so a field of another
				// type fails; ActiveAndroid also stores numbers and other types.
				values.put(name(field), (String) value);
			}
		}
		String table = table(getClass());
		if (id == null) {
			id = database.insert(table, null, values);
		} else {
			database.update(table, values, "id=?", new String[] { id.toString() });
		}
		return id;
	}

	public final void delete() {
		database.delete(table(getClass()), "id=?", new String[] { id.toString() });
	}

	@SuppressWarnings("unchecked")
	public static <T extends Model> List<T> query(Class<? extends Model> type, String where, String[] arguments) {
		List<T> rows = new ArrayList<T>();
		List<Field> columns = columns(type);
		// Rows always come back in id order here, and the tests' positions rely on that;
		// ActiveAndroid orders rows only by an explicit orderBy.
		Cursor cursor = database.query(table(type), null, where, arguments, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				Model row = type.getConstructor().newInstance();
				row.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
				for (Field field : columns) {
					int index = cursor.getColumnIndexOrThrow(name(field));
					field.set(row, field.getType() == boolean.class ? (Object) (cursor.getInt(index) != 0) : cursor.getString(index));
				}
				rows.add((T) row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	/**
	 * The table's name, after creating the table on its class's first use.
	 */
	private static synchronized String table(Class<?> type) {
		String table = type.getAnnotation(Table.class).name();
		if (tables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(type)) {
				sql.append(", ").append(name(field)).append(field.getType() == boolean.class ? " INTEGER" : " TEXT");
			}
			database.execSQL(sql.append(")").toString());
		}
		return table;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static String name(Field field) {
		return field.getAnnotation(Column.class).name();
	}

	private static Object get(Field field, Model model) {
		try {
			return field.get(model);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
