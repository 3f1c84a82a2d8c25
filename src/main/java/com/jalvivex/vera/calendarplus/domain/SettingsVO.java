/*
 * Holds the data for one settings row: caption, optional value text, check and enabled state,
 * color flags and the section the row belongs to. The int constants name the sections a row can be
 * assigned through setSection. recommend_icon_id starts at -1 and enabled starts true, and the
 * other fields keep Java defaults until set.
 */
package com.jalvivex.vera.calendarplus.domain;

import com.jalvivex.vera.domain.BaseVO;

public class SettingsVO extends BaseVO {

  /**
   * Section ids 0 to 4. setSection takes any int, so nothing limits a row to these values.
   */
  public static final int SETTINGS_GENERAL = 0;
  public static final int SETTINGS_QUICK_ADD = 1;
  public static final int SETTINGS_DISPLAY = 2;
  public static final int SETTINGS_ALARM = 3;
  public static final int ABOUT = 4;

  /**
   * Defaults to -1 rather than 0, so an unset id can be told apart from an id of 0.
   */
  private int recommend_icon_id = -1;

  private CharSequence caption;
  private boolean checked;
  private boolean hasCheck;
  private int section;
  private String sectionHeader;
  /**
   * A row counts as enabled unless setEnabled(false) is called.
   */
  private boolean enabled = true;
  private String value;
  /**
   * Public and without accessors, unlike the other fields, so callers read and write it directly.
   */
  public int color;
  private boolean hasColorPanel;

  public CharSequence getCaption() {
    return caption;
  }

  public int getRecommend_icon_id() {
    return recommend_icon_id;
  }

  public int getSection() {
    return section;
  }

  public String getSectionHeader() {
    return sectionHeader;
  }

  public String getValue() {
    return value;
  }

  public boolean hasCheck() {
    return hasCheck;
  }

  public boolean hasColorPanel() {
    return hasColorPanel;
  }

  public boolean isChecked() {
    return checked;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setCaption(CharSequence caption) {
    this.caption = caption;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setHasCheck(boolean hasCheck) {
    this.hasCheck = hasCheck;
  }

  public void setHasColorPanel(boolean hasColorPanel) {
    this.hasColorPanel = hasColorPanel;
  }

  public void setRecommend_icon_id(int recommend_icon_id) {
    this.recommend_icon_id = recommend_icon_id;
  }

  public void setSection(int section) {
    this.section = section;
  }

  public void setSectionHeader(String sectionHeader) {
    this.sectionHeader = sectionHeader;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
