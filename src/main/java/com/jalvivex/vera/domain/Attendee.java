/*
 * Holds one event attendee as plain fields with getters and setters and no checks, so every setter
 * stores any value as given, including null for the strings. The three int fields hold codes whose
 * meaning comes from the code that fills them, and they stay 0 until set.
 */
package com.jalvivex.vera.domain;

public class Attendee extends BaseVO {
  /**
   * Links this attendee to an event by its string id; nothing here checks that such an event
   * exists.
   */
  private String eventId;
  private String attendeeName;
  private String attendeeEmail;
  private int attendeeRelationship;
  private int attendeeType;
  private int attendeeStatus;

  public String getAttendeeEmail() {
    return attendeeEmail;
  }

  public String getAttendeeName() {
    return attendeeName;
  }

  public int getAttendeeRelationship() {
    return attendeeRelationship;
  }

  public int getAttendeeStatus() {
    return attendeeStatus;
  }

  public int getAttendeeType() {
    return attendeeType;
  }

  public String getEventId() {
    return eventId;
  }

  public void setAttendeeEmail(String aAttendeeEmail) {
    attendeeEmail = aAttendeeEmail;
  }

  public void setAttendeeName(String aAttendeeName) {
    attendeeName = aAttendeeName;
  }

  public void setAttendeeRelationship(int aAttendeeRelationship) {
    attendeeRelationship = aAttendeeRelationship;
  }

  public void setAttendeeStatus(int aAttendeeStatus) {
    attendeeStatus = aAttendeeStatus;
  }

  public void setAttendeeType(int aAttendeeType) {
    attendeeType = aAttendeeType;
  }

  public void setEventId(String aEventId) {
    eventId = aEventId;
  }
}
