package com.jalvivex.vera.utils;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers that move cursor columns into row objects. For each cursor class the getters
 * getInt, getString and getLong are registered under "int", "string" and "long". A column is
 * bound to the object's property of the same name, through its setter when there is one and
 * through the field otherwise.
 */
public final class FieldBinder {
	private static final Map<Class<?>, Map<String, Method>> cursorGetters = new HashMap<Class<?>, Map<String, Method>>();

	private FieldBinder() {
	}

	public static synchronized boolean isInitialized(Class<?> cursorClass) {
		return cursorGetters.containsKey(cursorClass);
	}

	public static synchronized void register(Cursor cursor) {
		Class<?> cursorClass = cursor.getClass();
		Map<String, Method> getters = new HashMap<String, Method>();
		try {
			getters.put("int", Cursor.class.getMethod("getInt", int.class));
			getters.put("string", Cursor.class.getMethod("getString", int.class));
			getters.put("long", Cursor.class.getMethod("getLong", int.class));
		} catch (NoSuchMethodException e) {
			// Every Cursor has these three getters.
			throw new IllegalStateException(e);
		}
		cursorGetters.put(cursorClass, getters);
	}

	/** The registered getter of the given kind for the cursor's class, or null. */
	public static synchronized Method getGetter(Cursor cursor, String kind) {
		Map<String, Method> getters = cursorGetters.get(cursor.getClass());
		return getters == null ? null : getters.get(kind);
	}

	/** Type of the named property: the field's type, else the single parameter of its setter. */
	public static Class<?> getFieldType(Object vo, String name) throws NoSuchFieldException {
		Field field = findField(vo.getClass(), name);
		if (field != null) {
			return field.getType();
		}
		Method setter = findSetter(vo.getClass(), name);
		if (setter != null) {
			return setter.getParameterTypes()[0];
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Stores value in the named property. A null value leaves primitive properties unchanged.
	 */
	public static void addValue(Object vo, String name, Object value) throws Exception {
		Method setter = findSetter(vo.getClass(), name);
		Class<?> type = setter != null ? setter.getParameterTypes()[0] : null;
		Field field = null;
		if (setter == null) {
			field = findField(vo.getClass(), name);
			if (field == null) {
				throw new NoSuchFieldException(name);
			}
			type = field.getType();
		}
		if (value == null && type.isPrimitive()) {
			return;
		}
		if (setter != null) {
			setter.invoke(vo, value);
		} else {
			field.setAccessible(true);
			field.set(vo, value);
		}
	}

	private static Field findField(Class<?> type, String name) {
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static Method findSetter(Class<?> type, String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method method : type.getMethods()) {
			if (method.getName().equals(setterName) && method.getParameterTypes().length == 1) {
				return method;
			}
		}
		return null;
	}
}
