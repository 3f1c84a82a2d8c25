/*
 * Value object that ties an attachment string and a map string to an event id, with latitude,
 * longitude and a priority. It extends BaseVO and adds the inherited title, text, tag, regDate and
 * updateDate names to the list returned by excludeGetFields, so those fields are left out wherever
 * that list is consulted. Latitude and longitude start at -1 and priority at 0 until a setter
 * changes them.
 */
package com.jalvivex.vera.calendarplus.domain;

import com.jalvivex.vera.domain.BaseVO;

import java.util.ArrayList;

public class Attachment extends BaseVO {

    private String eventId;
    private String attachment;
    private String map;
    private long longitude = -1;
    private long latitude = -1;
    private int priority = 0;

    /**
     * get에서 제외시킬 필드 추가
     */
    @Override
    public ArrayList<String> excludeGetFields() {
        // Appends to the list returned by the superclass, so any exclusions defined there are kept
        // as well.
        ArrayList<String> getFields = super.excludeGetFields();

        getFields.add("title");
        getFields.add("text");
        getFields.add("tag");
        getFields.add("regDate");
        getFields.add("updateDate");

        return getFields;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public long getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public long getLongitude() {
        return longitude;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
