package com.jalvivex.vera.domain;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Row object of the app's own SQLite tables. Each row has an integer primary key "idx"; the other
 * columns are the object's bean properties (public no-argument getX()/isX() getters), minus the
 * names listed by excludeGetFields() for writing and excludeSetFields() for reading.
 */
@SuppressWarnings("serial")
public abstract class DomainObject implements Serializable {
	private int idx = -1;

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public String getPrimaryKey() {
		return "idx";
	}

	/** Table the object is stored in; by default the lower-cased simple class name. */
	public String getTableName() {
		return getClass().getSimpleName().toLowerCase(Locale.ROOT);
	}

	/** Resets the stored values; the row id is kept. */
	public void initialize() {
	}

	/**
	 * Properties not written to the table. The getters of this class itself (tableName,
	 * primaryKey, properties) are always excluded; subclasses add to the list.
	 */
	public ArrayList<String> excludeGetFields() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("tableName");
		list.add("primaryKey");
		list.add("properties");
		return list;
	}

	/** Columns not read back into the object; none by default. */
	public ArrayList<String> excludeSetFields() {
		return new ArrayList<String>();
	}

	/** Bean properties of the object, keyed by property name (getTitle() gives "title"). */
	public Map<String, Object> getProperties() {
		Map<String, Object> properties = new HashMap<String, Object>();
		for (Method method : getClass().getMethods()) {
			if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
					|| method.getDeclaringClass() == Object.class) {
				continue;
			}
			String name = method.getName();
			String property;
			if (name.startsWith("get") && name.length() > 3) {
				property = name.substring(3);
			} else if (name.startsWith("is") && name.length() > 2
					&& (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
				property = name.substring(2);
			} else {
				continue;
			}
			property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
			if ("properties".equals(property)) {
				continue;
			}
			try {
				properties.put(property, method.invoke(this));
			} catch (Exception e) {
				// A getter that fails is left out.
			}
		}
		return properties;
	}
}
