/*
 * Calendar subclass that opens "calendarplus.db" at version 1 through CalendarPlusDatabaseHelper
 * as the shared connection. It adds lookups that query the eventExtendedProperty and alarm tables
 * by name, whatever table was given to the constructor. Each lookup binds its values as query
 * arguments, maps rows to the matching domain class with SqLiteHelper.bindCursor, and returns the
 * first row or null.
 */
package com.jalvivex.vera.calendarplus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.calendar.EventInfo;
import com.jalvivex.database.DatabaseManager;
import com.jalvivex.vera.calendarplus.domain.Alarm;
import com.jalvivex.vera.calendarplus.domain.EventExtendedProperty;
import com.jalvivex.vera.domain.AlarmKey;
import com.jalvivex.vera.domain.CalendarEvent;
import com.jalvivex.vera.domain.DomainObject;
import com.jalvivex.vera.utils.SqLiteHelper;

import java.util.List;

public class CalendarPlusDatabaseManager extends DatabaseManager {
	public CalendarPlusDatabaseManager(Context context, String table, String className) {
		super(context, table, className);
	}

	@Override
	protected SQLiteOpenHelper getDatabaseHelper(Context context) {

		// Only takes effect if this is the first DatabaseManager built in the process; otherwise
		// the existing static connection is kept.
		return new CalendarPlusDatabaseHelper(context, "calendarplus.db", null, 1);
	}

	/**
	 * Retrieve the EventExtendedProperty.
	 * 
	 * @return EventExtendedProperty
	 */
	public DomainObject getEventExtendedProperty(EventInfo event) {
		long id = event.eventId;
		String syncId = event.syncId;
		// The numeric id and the sync id are both tried against the same eventId column, so a
		// property stored under either key is found; a null syncId becomes the text "null".
		Cursor c = db.rawQuery("SELECT * FROM eventExtendedProperty WHERE " + "eventId = ? or eventId = ?",
				new String[] { String.valueOf(id), String.valueOf(syncId) });
		List list = SqLiteHelper.bindCursor(c, EventExtendedProperty.class.getName());
		if (list != null && list.size() > 0) {
			return (DomainObject) list.get(0);
		} else {
			return null;
		}
	}

	public DomainObject getEventExtendedProperty(CalendarEvent event) {
		StringBuilder sb = new StringBuilder();

		sb.append("SELECT * FROM ").append("eventExtendedProperty").append(WHERE).append("eventId = ? or eventId = ?");
		String[] selectionArgs = new String[] { String.valueOf(event.getEventId()), String.valueOf(event.getSyncId()) };

		// Reopens the shared static handle when closed, which also changes the connection every
		// other manager uses.
		if (!db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		
		Cursor c = db.rawQuery(sb.toString(), selectionArgs);
		List list = SqLiteHelper.bindCursor(c, EventExtendedProperty.class.getName());
		if (list != null && list.size() > 0) {
			return (DomainObject) list.get(0);
		} else {
			return null;
		}
	}

	public DomainObject getAlarm(AlarmKey alarmKey) {
		String eventId = alarmKey.getEventId();
		int minutes = alarmKey.getMinutes();
		long begin = alarmKey.getBegin();
		long end = alarmKey.getEnd();
		// All four key parts must match, and the first matching alarm is returned.
		Cursor c = db.rawQuery("SELECT * FROM alarm WHERE " + "eventId = ? and minutes = ? and begin = ? and end = ?",
				new String[] { String.valueOf(eventId), String.valueOf(minutes), String.valueOf(begin),
						String.valueOf(end) });
		List list = SqLiteHelper.bindCursor(c, Alarm.class.getName());
		if (list != null && list.size() > 0) {
			return (DomainObject) list.get(0);
		} else {
			return null;
		}
	}

}
