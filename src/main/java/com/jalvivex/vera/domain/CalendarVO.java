/*
 * Holds one calendar's data on top of BaseVO, names its table "calendar", and derives a display
 * name, editability, ownership and visibility from the stored fields.
 */
package com.jalvivex.vera.domain;

import android.text.TextUtils;

import java.util.ArrayList;

public class CalendarVO extends BaseVO {
  /**
   * Compared in isEditable against the CalendarContract access levels.
   */
  public int accessLevel;
  public boolean synced;
  public int maxReminders;
  private String accountName;
  private String accountType;
  private int color;
  private String id;
  private String ownerAccount;
  private String syncId;
  private String timezoneId;
  private int visible;

  @Override
  public ArrayList<String> excludeGetFields() {
    // Starts from the superclass list so its exclusions are kept, then adds three more names.
    ArrayList<String> ef = super.excludeGetFields();
    ef.add("displayDate");
    ef.add("priority");
    ef.add("text");
    return ef;
  }

  public String getAccountName() {
    return accountName;
  }

  public String getAccountType() {
    return accountType;
  }

  public int getColor() {
    return color;
  }

  public String getDisplayName() {
    // TextUtils.isEmpty is true for null or zero length, so text "" with title "Work" yields
    // "Work".
    if (TextUtils.isEmpty(getText())) {
      return getTitle();
    }

    return getText();
  }

  public String getId() {
    return id;
  }

  public String getOwnerAccount() {
    return ownerAccount;
  }

  public String getSyncId() {
    return syncId;
  }

  @Override
  public String getTableName() {
    return "calendar";
  }

  public String getTimezoneId() {
    return timezoneId;
  }

  public int getVisible() {
    return visible;
  }

  @Override
  public void initialize() {
    // Only color, id and timezoneId are reset here, color to -1; other fields keep their values.
    super.initialize();
    this.color = -1;
    this.id = null;
    this.timezoneId = null;
  }

  public boolean isEditable() {
    // CalendarContract access levels are ordered ints, so owner and root levels also count as
    // editable.
    return accessLevel >= android.provider.CalendarContract.Calendars.CAL_ACCESS_EDITOR;
  }

  public boolean isOwnerAccountCalendar() {
    // The name and owner must match exactly, case included, while the "LOCAL" type test ignores
    // case.
    if (accountType == null || accountType.equalsIgnoreCase("LOCAL") || accountName == null
        || ownerAccount == null || !accountName.equals(ownerAccount)) {
      return false;
    }

    return !ownerAccount.endsWith("calendar.google.com");
  }

  public boolean isVisible() {
    // Only exactly 1 counts as visible; any other value gives false.
    return visible == 1;
  }

  public void setAccountName(String aAccountName) {
    this.accountName = aAccountName;
  }

  public void setAccountType(String aAccountType) {
    this.accountType = aAccountType;
  }

  public void setColor(int aColor) {
    this.color = aColor;
  }

  public void setId(String aId) {
    this.id = aId;
  }

  public void setOwnerAccount(String aOwnerAccount) {
    this.ownerAccount = aOwnerAccount;
  }

  public void setSyncId(String syncId) {
    this.syncId = syncId;
  }

  public void setTimezoneId(String aTimeZone) {
    this.timezoneId = aTimeZone;
  }

  public void setVisible(int visibleInt) {
    this.visible = visibleInt;
  }
}
