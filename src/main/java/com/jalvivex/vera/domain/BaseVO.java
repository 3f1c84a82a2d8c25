/*
 * Plain getters and setters over the shared fields. DomainObject.getProperties picks these up as
 * the columns title, text, tag, priority, regDate, updateDate and displayDate.
 */
package com.jalvivex.vera.domain;

/**
 * Row object with the fields most of the app's records share: title, text, tag, priority and the
 * registration, update and display dates (milliseconds).
 */
@SuppressWarnings("serial")
public class BaseVO extends DomainObject {
	private String title;
	private String text;
	private String tag;
	private int priority;
	private long regDate;
	private long updateDate;
	private long displayDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public long getRegDate() {
		return regDate;
	}

	public void setRegDate(long regDate) {
		this.regDate = regDate;
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public long getDisplayDate() {
		return displayDate;
	}

	public void setDisplayDate(long displayDate) {
		this.displayDate = displayDate;
	}

	/**
	 * Runs the parent's reset first, then clears every field of its own. The row id is kept, and
	 * the dates go back to 0 rather than to the current time.
	 */
	@Override
	public void initialize() {
		super.initialize();
		title = null;
		text = null;
		tag = null;
		priority = 0;
		regDate = 0;
		updateDate = 0;
		displayDate = 0;
	}
}
