package com.jalvivex.vera.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvivex.vera.domain.DomainObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reflection-based mapping between cursor rows, ContentValues and domain objects.
 */
public class SqLiteHelper {
	/**
	 * Per-class caches of the exclusion lists, keyed by class name and filled on first use.
	 */
	private static HashMap<String, ArrayList<String>> excludeGetFields = new HashMap<String, ArrayList<String>>();
	private static HashMap<String, ArrayList<String>> excludeSetFields = new HashMap<String, ArrayList<String>>();

	/**
	 * Binds every row of the cursor to a new instance of the named class and
	 * closes the cursor.
	 * 
	 * @param cursor
	 * @param className
	 * @return List of bound objects, or null if the cursor has no rows
	 */

	@SuppressWarnings({ "rawtypes" })
	public static List bindCursor(Cursor cursor, String className) {
		String[] columns = cursor.getColumnNames();
		int columncount = columns.length;

		Class theClass = null;
		Object vo = null;
		try {
			// A failed lookup leaves theClass null, and the constructor call below then throws and
			// is swallowed, leaving vo null.
			theClass = Class.forName(className);
		} catch (Exception e) {
		}
		try {
			Constructor<?> ctor = theClass.getConstructor();
			vo = ctor.newInstance();
		} catch (Exception e) {
		}
		HashMap<Integer, Object> methods = new HashMap<Integer, Object>();

		// Getters are resolved once from a sample instance, keyed by column position, and reused
		// for every row.
		methods = getMethods(cursor, vo);

		int count = -1;
		String column;
		List list = null;
		while (cursor.moveToNext()) { // for each row
			try {
				// A fresh instance per row; if creation fails, vo keeps the previous row's object
				// or the sample instance.
				vo = EntityFactory.create(className);
			} catch (Exception e) {
			}

			// for each column
			for (count = 0; count < columncount; count++) {
				column = columns[count];
				int position = -1;
				Object value = null;

				position = cursor.getColumnIndex(column);

				try {
					Method method = (Method) methods.get(count);
					// Columns with no mapped getter are bound with a null value.
					if (method != null) {
						value = method.invoke(cursor, position);
					}

					// let the Binder set the value
					FieldBinder.addValue(vo, column, value);
				} catch (Exception e) {
				}
			} // end columns for
			// The list is created only when a row exists, so an empty cursor returns null, not an
			// empty list.
			if (list == null)
				list = new ArrayList();
			list.add(vo);
		} // end data for

		cursor.close();

		return list;
	}

	/**
	 * Returns ContentValues for the fields of the specified rec.
	 * 
	 * @param domainObject
	 * @return ContentValues
	 */
	public static ContentValues createRowFromVO(DomainObject domainObject) {
		String key;
		Object value;

		ContentValues values = new ContentValues();
		Map<String, Object> properties;
		properties = domainObject.getProperties();

		Iterator<String> iterator = properties.keySet().iterator();
		ArrayList<String> excludeGetFields = getExcludeGetFields(domainObject);
		String primaryKey = domainObject.getPrimaryKey();
		while (iterator.hasNext()) {
			key = iterator.next();
			value = properties.get(key);

			// Check if this is a field we're supposed to bind or not.
			if (excludeGetFields.indexOf(key) != -1 || key.equals(primaryKey))
				continue;

			// Values of types other than String, Integer, Long and Double are silently skipped.
			if (value == null)
				values.putNull(key);
			else
				// The value was not null
				if (value instanceof String) {
					values.put(key, (String) properties.get(key));
				} else if (value instanceof Integer) {
					values.put(key, (Integer) properties.get(key));
				} else if (value instanceof Long) {
					values.put(key, (Long) properties.get(key));
				} else if (value instanceof Double) {
					values.put(key, (Double) properties.get(key));
				}
		}
		return values;
	}

	/**
	 * Get static variable excludeGetFields.
	 * 
	 * @param vo
	 * @return ArrayList<String>
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<String> getExcludeGetFields(DomainObject vo) {
		ArrayList<String> exclusions;
		exclusions = (ArrayList<String>) excludeGetFields.get(vo.getClass().getName());

		if (exclusions == null) {
			exclusions = vo.excludeGetFields();
			excludeGetFields.put(vo.getClass().getName(), exclusions);
		}

		return exclusions;
	}

	/**
	 * Get static variable excludeSetFields.
	 * 
	 * @param vo
	 * @return ArrayList<String>
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<String> getExcludeSetFields(DomainObject vo) {
		ArrayList<String> exclusions;
		exclusions = (ArrayList<String>) excludeSetFields.get(vo.getClass().getName());

		if (exclusions == null) {
			exclusions = vo.excludeSetFields();
			excludeSetFields.put(vo.getClass().getName(), exclusions);
		}

		return exclusions;
	}

	/**
	 * Maps each column position to the cursor getter matching the type of the
	 * corresponding field of vo.
	 * 
	 * @param cursor
	 * @param vo
	 * @return HashMap<Integer, Object>
	 */
	public static HashMap<Integer, Object> getMethods(Cursor cursor, Object vo) {
		HashMap<Integer, Object> methods = new HashMap<Integer, Object>();
		String[] fields = null;

		fields = cursor.getColumnNames();

		// Cursor getters are registered once per cursor class.
		if (!FieldBinder.isInitialized(cursor.getClass())) {
			FieldBinder.register(cursor);
		}

		int count = 0;
		for (String field : fields) {
			try {
				Class<?> fieldObj = FieldBinder.getFieldType(vo, field);
				String type = fieldObj.getName();

				// Only int, String and long fields get a getter; other types and unknown fields
				// leave their column unmapped.
				if (type != null) {
					if (type.equals("int")) {
						methods.put(count, FieldBinder.getGetter(cursor, "int"));
					} else if (type.equals("java.lang.String")) {
						methods.put(count, FieldBinder.getGetter(cursor, "string"));
					} else if (type.equals("long")) {
						methods.put(count, FieldBinder.getGetter(cursor, "long"));
					}
				}
			} catch (Exception e) {

			}

			// Advanced outside the try so positions stay aligned with columns even when a lookup
			// fails.
			count++;
		}

		return methods;
	}

	/**
	 * Insert row into db.
	 * 
	 * @param db
	 * @param vals
	 * @param table
	 * @return long
	 */
	public static long insertRow(SQLiteDatabase db, ContentValues vals, String table) {
		// Returns the new row id, or -1 if the insert failed.
		return db.insert(table, null, vals);
	}

}
