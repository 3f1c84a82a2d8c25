/*
 * Value object for one widget update, holding its theme, agenda model and time zone, compared
 * field by field. ListWidgetFactory.getTheme takes themeVO from the entry stored for its widget
 * id.
 */
package app.widget;

import app.agenda.AgendaData;

import app.calendar2.ListThemeVO;

public final class ListWidgetUpdate {
  public final AgendaData model;

  public final String timezone;

  public final ListThemeVO themeVO;

  public ListWidgetUpdate(ListThemeVO listThemeVO, AgendaData model, String timeZone) {
    super();
    // model is the only required field. themeVO and timeZone may be null, and equals and hashCode
    // handle that.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
    this.themeVO = listThemeVO;
    this.model = model;
    this.timezone = timeZone;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ListWidgetUpdate)) {
      return false;
    }
    ListWidgetUpdate update = (ListWidgetUpdate) other;

    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.themeVO, update.themeVO)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.model, update.model)) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timezone, update.timezone)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Nulls hash to 0, so with themeVO and timezone both null the result is model.hashCode() * 31.
    return ((this.themeVO == null ? 0 : this.themeVO.hashCode()) * 31 + this.model.hashCode()) * 31 + (this.timezone == null ? 0 : this.timezone.hashCode());
  }

  @Override
  public String toString() {
    return "ListWidgetUpdaterVO(themeVO=" + this.themeVO + ", model=" + this.model + ", timezone=" + this.timezone + ')';
  }
}
