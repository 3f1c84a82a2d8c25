/*
 * Calendar event value object that also implements EventData, mostly plain fields with getters and
 * setters. getStartDate and getEndDate do not return stored strings: each formats the begin or end
 * millis through one shared, lazily created Calendar, and the allday flag picks the format.
 * getRecurrenceVO parses the recurrence rule string once, anchors the result at dtstart and caches
 * it, so setRecurrence and setDtstart must be called before its first call. The attendee-status
 * flags isDeclined, isNotResponded and isOutline all read the single attendeeStatus int.
 */
package com.jalvivex.vera.domain;

import java.util.ArrayList;
import java.util.Calendar;

import datetime.DateTimeUtils;

import event.EventData;

import recurrence.RecurrenceVO;

import util.EventStatus;
import util.RecurrenceParser;

@SuppressWarnings("serial")
public class CalendarEvent extends BaseVO implements EventData {

	/**
	 * Created on the first getStartDate or getEndDate call and reused after that. Each call
	 * overwrites its time, so its value holds only during one call.
	 */
	private Calendar time = null;
	private String calendarId;
	private String syncId;
	private String timezone;
	private long end;
	private long begin;
	private int allday;
	/**
	 * A new object starts with EventStatus.DEFAULT, but initialize sets this to null rather than
	 * back to the default.
	 */
	private String status = EventStatus.DEFAULT;
	private String startDate;
	private String endDate;
	private String recurrence;
	private String originalId;
	private long originalInstanceTime;
	private String originalStartDate;
	private String originalEndDate;
	private String description;
	private int color;
	private String startTimezone;
	private int originalAllday;
	private String endTimezone;
	private String location;
	private int id;
	private long dtstart;
	private long dtend;
	private String duration;
	private String attachment;
	private String attendees;
	private String organizer;
	private RecurrenceVO recurrenceVO;
	/**
	 * setColor writes both this and color, so the two match until something assigns one of these
	 * public fields directly.
	 */
	public int originalColor;
	private String exDate;
	private Long lastDate;
	private long eventId;
	private int priority;
	private int attendeeStatus;
	private int hasAttendees;
	private String ownerAccount;
	public static final String DELETED = "deleted";
	public int accessLevel = 0;
	public boolean guestCanModify;
	public boolean hasAttendee;
	public int availability = 0;
	private int complete;
	private int hasAlarm;

	/**
	 * Resets only the string fields and allday. Numeric fields such as begin, end, dtstart, color
	 * and attendeeStatus, and the cached recurrenceVO, keep their values.
	 */
	public void initialize() {
		super.initialize();
		this.syncId = null;
		this.startDate = null;
		this.endDate = null;
		this.recurrence = null;
		this.originalId = null;
		this.status = null;
		this.originalStartDate = null;
		this.originalEndDate = null;
		setDescription(null);
		this.startTimezone = null;
		this.endTimezone = null;
		this.location = null;
		this.allday = 0;
	}

	public int startDay;
	public int endDay;

	public String getTableName() {
		return "event";
	}

	/**
	 * Adds this class's names to the list from the superclass. "OriginalInstanceTime" keeps its
	 * capital O as written.
	 */
	public ArrayList<String> excludeGetFields() {
		ArrayList<String> list = super.excludeGetFields();
		list.add("when");
		list.add("originalWhen");
		list.add("displayDate");
		list.add("priority");
		list.add("tag");
		list.add("links");
		list.add("OriginalInstanceTime");
		return list;
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	public int getAllday() {
		return allday;
	}

	/**
	 * Only the value 1 counts as all-day. Any other value, such as 0 or 2, takes the timed format
	 * in getStartDate and getEndDate.
	 */
	public boolean isAllday() {
		return allday == 1;
	}

	public String getAttachment() {
		return attachment;
	}

	public int getAttendeeStatus() {
		return attendeeStatus;
	}

	public String getAttendees() {
		return attendees;
	}

	public long getBegin() {
		return this.begin;
	}

	public String getCalendarId() {
		return calendarId;
	}

	public int getColor() {
		return color;
	}

	public int getComplete() {
		return complete;
	}

	public String getDescription() {
		return description;
	}

	public long getDtend() {
		return dtend;
	}

	public long getDtstart() {
		return dtstart;
	}

	public String getDuration() {
		return duration;
	}

	public long getEnd() {
		return this.end;
	}

	/**
	 * The result is computed again on each call from end, not from the endDate field. For example,
	 * with allday = 1 the millis go to formatDate(time, true, true). Any other allday value uses
	 * formatDate(time, false, false).
	 */
	public String getEndDate() {
		if (this.time == null) {
			this.time = Calendar.getInstance();
		}

		if (this.isAllday()) {
			time.setTimeInMillis(this.getEnd());
			return DateTimeUtils.formatDate(time, true, true);
		} else {
			time.setTimeInMillis(this.getEnd());
			return DateTimeUtils.formatDate(time, false, false);
		}
	}

	public String getEndTimezone() {
		return endTimezone;
	}

	public long getEventId() {
		return eventId;
	}

	public String getExDate() {
		return exDate;
	}

	public int getHasAlarm() {
		return hasAlarm;
	}

	public int getHasAttendees() {
		return hasAttendees;
	}

	public int getId() {
		return id;
	}

	public Long getLastDate() {
		return lastDate;
	}

	public String getLocation() {
		return location;
	}

	public String getOrganizer() {
		return organizer;
	}

	public int getOriginalAllday() {
		return originalAllday;
	}

	public String getOriginalEndDate() {
		return originalEndDate;
	}

	public String getOriginalId() {
		return originalId;
	}

	public long getOriginalInstanceTime() {
		return this.originalInstanceTime;
	}

	public String getOriginalStartDate() {
		return originalStartDate;
	}

	public String getOwnerAccount() {
		return ownerAccount;
	}

	public int getPriority() {
		return priority;
	}

	public String getRecurrence() {
		return recurrence;
	}

	/**
	 * The cached object is returned once it is set, so setting recurrence or dtstart later has no
	 * effect unless setRecurrenceVO(null) clears the cache. Returns null when recurrence is null
	 * and nothing was set.
	 */
	public RecurrenceVO getRecurrenceVO() {
		if (this.recurrenceVO != null) {

		} else {
			// parse lazily from the recurrence rule string
			if (this.recurrenceVO == null && this.recurrence != null) {
				this.recurrenceVO = RecurrenceParser
						.parserCalendarRecurrence(this.recurrence);
				// The start time comes from dtstart as it is at the first parse, not from begin.
				this.recurrenceVO.setStartTime(this.dtstart);
			}
		}
		return this.recurrenceVO;
	}

	/**
	 * Uses the same logic as getEndDate but formats begin. The startDate field is not read.
	 */
	public String getStartDate() {
		if (this.time == null) {
			this.time = Calendar.getInstance();
		}

		if (this.isAllday()) {
			time.setTimeInMillis(this.getBegin());
			return DateTimeUtils.formatDate(time, true, true);
		} else {
			time.setTimeInMillis(this.getBegin());
			return DateTimeUtils.formatDate(time, false, false);
		}
	}

	public String getStartTimezone() {
		return startTimezone;
	}

	public String getStatus() {
		return status;
	}

	public String getSyncId() {
		return syncId;
	}

	public String getTimezone() {
		return timezone;
	}

	/**
	 * Any positive value counts as complete. Zero and negative values do not.
	 */
	public boolean isComplete() {
		if (complete > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares against 2 only. isNotResponded checks for 3 in the same way.
	 */
	public boolean isDeclined() {
		if (this.attendeeStatus == 2) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isNotResponded() {
		if (this.attendeeStatus == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when attendeeStatus is 2 or 3. For example, 1 gives false.
	 */
	public boolean isOutline() {
		if (this.isDeclined() || this.isNotResponded()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks only for null, so any non-null rule string counts as recurrent whatever its content.
	 */
	public boolean isRecurrent() {
		if (this.getRecurrence() == null) {
			return false;
		}
		return true;
	}

	/**
	 * getStatus then returns DELETED. A later initialize or setStatus call replaces it.
	 */
	public void markDeleted() {
		this.status = DELETED;
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}

	public void setAllday(int allday) {
		this.allday = allday;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void setAttendeeStatus(int attendeeStatus) {
		this.attendeeStatus = attendeeStatus;
	}

	public void setAttendees(String attendees) {
		this.attendees = attendees;
	}

	public void setBegin(long begin) {
		this.begin = begin;
	}

	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}

	/**
	 * Also overwrites originalColor, so both fields hold the latest value passed here.
	 */
	public void setColor(int color) {
		this.color = color;
		this.originalColor = color;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDtend(long dtend) {
		this.dtend = dtend;
	}

	/**
	 * Does not touch a cached recurrenceVO, whose start time was fixed from dtstart when it was
	 * parsed.
	 */
	public void setDtstart(long dtstart) {
		this.dtstart = dtstart;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setEndTimezone(String endTimezone) {
		this.endTimezone = endTimezone;
	}

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

	public void setExDate(String exDate) {
		this.exDate = exDate;
	}

	public void setHasAlarm(int hasAlarm) {
		this.hasAlarm = hasAlarm;
	}

	public void setHasAttendees(int hasAttendees) {
		this.hasAttendees = hasAttendees;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastDate(Long lastDate) {
		this.lastDate = lastDate;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public void setOriginalAllday(int originalAllday) {
		this.originalAllday = originalAllday;
	}

	public void setOriginalEndDate(String originalEndDate) {
		this.originalEndDate = originalEndDate;
	}

	public void setOriginalId(String originalId) {
		this.originalId = originalId;
	}

	public void setOriginalInstanceTime(long originalInstanceTime) {
		this.originalInstanceTime = originalInstanceTime;
	}

	public void setOriginalStartDate(String originalStartDate) {
		this.originalStartDate = originalStartDate;
	}

	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Does not clear the cached recurrenceVO. Call setRecurrenceVO(null) so the next
	 * getRecurrenceVO call parses the new rule.
	 */
	public void setRecurrence(String recurrence) {
		this.recurrence = recurrence;
	}

	public void setRecurrenceVO(RecurrenceVO recurrenceVO) {
		this.recurrenceVO = recurrenceVO;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStartTimezone(String startTimezone) {
		this.startTimezone = startTimezone;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSyncId(String syncId) {
		this.syncId = syncId;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
}
