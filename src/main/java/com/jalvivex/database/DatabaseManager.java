/*
 * Base class for per-table SQLite access, where all instances share one static helper and writable
 * database opened by the first constructor to run, through the subclass's getDatabaseHelper. Each
 * instance keeps a table name and a fully qualified class name. Writes turn a DomainObject into
 * ContentValues with SqLiteHelper.createRowFromVO. Reads build SQL text and pass the cursor to
 * SqLiteHelper.bindCursor, which returns new instances of the stored class or null when there are
 * no rows. Overloads that take a table argument reach other tables over the same connection.
 */
package com.jalvivex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvivex.vera.domain.DomainObject;
import com.jalvivex.vera.utils.SqLiteHelper;
import com.jalvivex.vera.utils.StringUtils;

import java.util.List;

public abstract class DatabaseManager {
	public static final String ORDER_BY = " ORDER BY ";
	public static final String WHERE = " WHERE ";
	public static final String WHERE_POSTID_EQUALS = WHERE + "postId = ";
	public static final String WHERE_IDX_EQUALS = WHERE + "IDX = ";

	public static final String SELECT_ALL_FROM = "SELECT * FROM ";
	public static final String DROP_TABLE_IF_EXISTS = "DROP TABLE IF EXISTS ";
	public static final String DELETE_FROM = "DELETE FROM ";

	/**
	 * Static, so whichever subclass is constructed first decides the database file for every
	 * manager; later subclasses' getDatabaseHelper is never called.
	 */
	protected static SQLiteOpenHelper helper;
	protected static SQLiteDatabase db;

	/**
	 * Monitor for the one-time open; initialized is set before the open, so if getWritableDatabase
	 * throws, later constructors skip opening and db stays null.
	 */
	private static String lock = "lock";
	private String table;
	private String className;
	private static boolean initialized = false;

	protected Context context;

	public DatabaseManager(Context context, Class<?> domainClass) {
		synchronized (lock) {
			if (!initialized) {
				initialized = true;
				// Runs inside the base constructor before subclass fields are assigned, so
				// implementations must not depend on their own instance fields.
				helper = getDatabaseHelper(context);
				db = helper.getWritableDatabase();
			}
		}
		// The table is the simple class name, e.g. com.jalvivex.vera.calendarplus.domain.Alarm
		// gives table "Alarm" with className the full name.
		table = domainClass.getName().substring(domainClass.getName().lastIndexOf(".") + 1);
		className = domainClass.getName();
	}

	public DatabaseManager(Context context, String table, String className) {
		synchronized (lock) {
			if (!initialized) {
				initialized = true;
				helper = getDatabaseHelper(context);
				db = helper.getWritableDatabase();
			}
		}
		this.table = table;
		this.className = className;
	}

	protected abstract SQLiteOpenHelper getDatabaseHelper(Context context);

	/**
	 * Tests the shared handle itself rather than the initialized flag.
	 */
	public static boolean isInitialized() {
		if (db != null)
			return true;
		else
			return false;
	}

	/**
	 * Returns the new row id, or -1 when insertion fails; the id is narrowed to int and written
	 * back to vo, and the primary key is left out by createRowFromVO so the database assigns it.
	 */
	public long add(DomainObject vo) {
		ContentValues values = SqLiteHelper.createRowFromVO(vo);
		long key = -1;

		try {
			key = SqLiteHelper.insertRow(db, values, table);
			vo.setIdx((int) key);
		} catch (Exception e) {
		}

		return key;
	}

	/**
	 * Unlike add, exceptions propagate and vo's idx is not updated.
	 */
	public long insert(DomainObject vo, String table) {
		ContentValues values = SqLiteHelper.createRowFromVO(vo);
		long key = -1;

		return key = SqLiteHelper.insertRow(db, values, table);
	}

	/**
	 * Targets vo.getTableName() rather than this manager's table, matching on the idx column; true
	 * only if at least one row changed.
	 */
	public boolean update(DomainObject vo) {
		boolean rowAffected;

		ContentValues values = SqLiteHelper.createRowFromVO(vo);
		int idx = vo.getIdx();
		String args = "idx = " + idx;
		String table = vo.getTableName();

		rowAffected = db.update(table, values, args, null) > 0;

		return Boolean.valueOf(rowAffected);
	}

	/**
	 * args is a bare condition without the WHERE keyword; a null args updates every row.
	 */
	public boolean update(ContentValues values, String args) {
		return Boolean.valueOf(db.update(table, values, args, null) > 0);
	}

	public boolean update(ContentValues values, String table, String args) {
		boolean rowAffected;

		rowAffected = db.update(table, values, args, null) > 0;

		return Boolean.valueOf(rowAffected);
	}

	/**
	 * Uses vo's own table name, like update(DomainObject).
	 */
	public boolean delete(DomainObject vo) {
		String args;
		boolean rowAffected;

		int idx = vo.getIdx();
		args = "idx = " + idx;
		String table = vo.getTableName();

		rowAffected = db.delete(table, args, null) > 0;

		return Boolean.valueOf(rowAffected);
	}

	/**
	 * A null args deletes every row in this manager's table.
	 */
	public boolean delete(String args) {
		String table = getTable();
		boolean rowAffected;
		rowAffected = db.delete(table, args, null) > 0;

		return Boolean.valueOf(rowAffected);
	}

	public boolean delete(String table, String args) {
		boolean rowAffected;
		rowAffected = db.delete(table, args, null) > 0;

		return Boolean.valueOf(rowAffected);
	}

	/**
	 * Empties the table but keeps its schema, unlike dropTable.
	 */
	public void deleteAll() {
		StringBuilder sb = new StringBuilder();
		sb.append(DELETE_FROM);
		sb.append(table);
		db.execSQL(sb.toString());
	}

	public void deleteAllFrom(String table) {
		StringBuilder sb = new StringBuilder();
		sb.append(DELETE_FROM);
		sb.append(table);
		db.execSQL(sb.toString());
	}

	public DomainObject get(DomainObject vo) {
		return get(vo.getIdx());
	}

	/**
	 * Returns the first bound row, or null because bindCursor yields null for an empty result.
	 */
	public DomainObject get(long idx) {
		String table = getTable();
		StringBuilder sb = new StringBuilder();
		sb.append(SELECT_ALL_FROM);
		sb.append(table);
		sb.append(WHERE_IDX_EQUALS);
		sb.append(idx);

		Cursor c = db.rawQuery(sb.toString(), null);
		List list = SqLiteHelper.bindCursor(c, className);
		if (list != null && list.size() > 0)
			return (DomainObject) list.get(0);
		else
			return null;
	}

	/**
	 * postId is passed as a bound argument rather than spliced into the SQL.
	 */
	public DomainObject get(String postId) {
		String table = getTable();
		StringBuilder sb = new StringBuilder();
		sb.append(SELECT_ALL_FROM);
		sb.append(table);
		sb.append(WHERE_POSTID_EQUALS);
		sb.append("?");

		Cursor c = db.rawQuery(sb.toString(), new String[] { String.valueOf(postId) });
		List list = SqLiteHelper.bindCursor(c, className);
		if (list != null && list.size() > 0)
			return (DomainObject) list.get(0);
		else
			return null;
	}

	/**
	 * Returns null both when the database was never opened and when the table has no rows.
	 */
	public List<DomainObject> getList() {
		if (db == null)
			return null;
		String table = getTable();

		Cursor c = db.rawQuery(SELECT_ALL_FROM + table, null);

		return SqLiteHelper.bindCursor(c, className);
	}

	/**
	 * A non-empty args gets "where " prefixed, but order is pasted verbatim, so the caller must
	 * supply its own ORDER BY keyword.
	 */
	public List<DomainObject> getList(String args, String order) {
		String table = getTable();
		if (!StringUtils.isEmpty(args))
			args = "where " + args;
		Cursor c = db.rawQuery(SELECT_ALL_FROM + table + " " + args + " " + order, null);

		return SqLiteHelper.bindCursor(c, className);
	}

	public List<DomainObject> getListFromTable(String table, String className) {
		Cursor c = db.rawQuery(SELECT_ALL_FROM + table, null);

		return SqLiteHelper.bindCursor(c, className);
	}

	/**
	 * Adds WHERE and ORDER BY itself and omits either clause when its argument is null or empty.
	 */
	public List<DomainObject> getListFromTable(String table, String className, String args, String order) {
		StringBuilder sb = new StringBuilder();
		sb.append(SELECT_ALL_FROM);
		sb.append(table);

		if (args != null && !args.equals(""))
			sb.append(WHERE).append(args);

		if (order != null && !order.equals(""))
			sb.append(ORDER_BY).append(order);

		Cursor c = db.rawQuery(sb.toString(), null);

		return SqLiteHelper.bindCursor(c, className);
	}

	public void executeQuery(String query) {
		db.execSQL(query);
	}

	public void dropTable() {
		StringBuilder sb = new StringBuilder();
		sb.append(DROP_TABLE_IF_EXISTS);
		sb.append(table);
		db.execSQL(sb.toString());
	}

	public void dropTable(String table) {
		StringBuilder sb = new StringBuilder();
		sb.append(DROP_TABLE_IF_EXISTS);
		sb.append(table);
		db.execSQL(sb.toString());
	}

	public String getTable() {
		return table;
	}
}
