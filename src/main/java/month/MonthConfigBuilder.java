/*
 * Collects the settings for one month view in mutable public fields and turns them into a prepared
 * MonthViewState. build requires context, drawingSettings, defaultColorProvider and layoutHelper
 * to be set, and uses the device time zone when timezone is null. It then sets up the new state's
 * paints, calendars and week values before returning it. equals, hashCode and toString treat the
 * builder as a value over the same fields, with fixed constants for settings the builder does not
 * expose.
 */
package month;

import android.content.Context;
import android.graphics.Paint;

import dates.CalendarUtils;
import kotlin.jvm.internal.Intrinsics;
import colors.ColorProvider;
import factories.BackgroundDrawingPredicate;
import app.calendar.CalendarLayoutHelper;
import app.calendar2.CalendarSettingsView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public final class MonthConfigBuilder {
  public boolean alternateBackgroundColors = true;
  public BackgroundDrawingPredicate backgroundDrawingPredicate = null;
  public Context context = null;
  public ColorProvider defaultColorProvider = null;
  public CalendarSettingsView drawingSettings = null;
  public int height = 0;
  public CalendarLayoutHelper layoutHelper = null;
  public int month = 0;
  public String timezone = null;
  public int viewStartY = 0;
  public int weekNumberStandard = 0;
  public int width = 0;

  public final MonthViewState build() {
    Context context = this.context;
    // checkNotNull throws NullPointerException when a required field was never set, so build fails
    // before any state is created.
    Intrinsics.checkNotNull(context);
    CalendarSettingsView drawingSettings = this.drawingSettings;
    Intrinsics.checkNotNull(drawingSettings);
    String string = this.timezone;
    // Only the built state gets the fallback zone. The builder's own timezone stays null, so
    // equals still tells an unset zone apart from an explicitly given default id.
    if (string == null) {
      string = TimeZone.getDefault().getID();
    }
    Intrinsics.checkNotNull(string);
    ColorProvider defaultColorProvider = this.defaultColorProvider;
    Intrinsics.checkNotNull(defaultColorProvider);
    CalendarLayoutHelper layoutHelper = this.layoutHelper;
    Intrinsics.checkNotNull(layoutHelper);
    MonthViewState monthViewState = new MonthViewState(context,this.month, drawingSettings, string, this.viewStartY, this.width, this.height, this.alternateBackgroundColors, this.weekNumberStandard, defaultColorProvider, backgroundDrawingPredicate, layoutHelper);

    Paint titlePaint = monthViewState.textPaint;
    titlePaint.setTextSize(monthViewState.getTitleTextSize());
    Calendar calendar = monthViewState.getCalendar();
    // Both calendars start at the state's timeInMillis. The week calendar is then moved forward by
    // seven calendar days, so weekEndMillis marks the same local time one week later.
    calendar.setTimeInMillis(monthViewState.timeInMillis);
    Calendar cal = monthViewState.getWeekCalendar();
    cal.setTimeInMillis(monthViewState.timeInMillis);
    cal.add(Calendar.DATE, 7);
    monthViewState.weekEndMillis = monthViewState.getWeekCalendar().getTimeInMillis();
    int firstDayOfWeek = monthViewState.getFirstDayOfWeek();
    HashMap hashMap = CalendarUtils.cache;
    // The offset comes from the configured first day of the week, and it and the week label are
    // set before initLayout runs.
    monthViewState.weekDayOffset = CalendarUtils.toWeekDayOffset(firstDayOfWeek);
    monthViewState.weekLabel = monthViewState.getWeekLabel();
    monthViewState.colorProvider = monthViewState.colorProvider;
    monthViewState.initLayout();
    Paint paint = monthViewState.paint;
    paint.setFakeBoldText(true);
    paint.setDither(true);
    paint.setTextSize(monthViewState.getWeekTextSize());
    return monthViewState;
  }

  @Override
  public boolean equals(Object obj) {
    // Identity returns true at once. Otherwise every listed field must match, and
    // Intrinsics.areEqual treats two nulls as equal.
    if (this != obj) {
      if (!(obj instanceof MonthConfigBuilder)) {
        return false;
      }
      MonthConfigBuilder monthConfigBuilder = (MonthConfigBuilder) obj;
      return Intrinsics.areEqual(context, monthConfigBuilder.context) && month == monthConfigBuilder.month && Intrinsics.areEqual(drawingSettings, monthConfigBuilder.drawingSettings)
          && Intrinsics.areEqual(timezone, monthConfigBuilder.timezone) && viewStartY == monthConfigBuilder.viewStartY && width == monthConfigBuilder.width && height == monthConfigBuilder.height && alternateBackgroundColors == monthConfigBuilder.alternateBackgroundColors
          && weekNumberStandard == monthConfigBuilder.weekNumberStandard
          && Intrinsics.areEqual(defaultColorProvider, monthConfigBuilder.defaultColorProvider)
          && Intrinsics.areEqual(backgroundDrawingPredicate, monthConfigBuilder.backgroundDrawingPredicate) && Intrinsics.areEqual(layoutHelper, monthConfigBuilder.layoutHelper);
    }
    return true;
  }

  @Override
  public int hashCode() {
    Context context = this.context;
    // The chain multiplies by 31 over the same fields that equals compares, so equal builders
    // always get equal hashes. A null reference adds 0, and the boolean adds 1231 for true and
    // 1237 for false, as Boolean.hashCode does.
    int hashCode = ((context == null ? 0 : context.hashCode()) * 31 + month) * 31;
    CalendarSettingsView drawingSettings = this.drawingSettings;
    int hashCode2 = (hashCode + (drawingSettings == null ? 0 : drawingSettings.hashCode())) * 31;
    String timezone = this.timezone;
    // (int) 0L stands for the fixed week start time of zero
    int hashCode3 = (((((((hashCode2 + (timezone == null ? 0 : timezone.hashCode())) * 31 + (int) 0L) * 31 + viewStartY) * 31
        + width) * 31 + height) * 31 + (alternateBackgroundColors ? 1231 : 1237)) * 31 + weekNumberStandard) * 31;
    ColorProvider colorProvider = this.defaultColorProvider;
    // the two 1237 terms stand for the line and background drawing delegation, which are always off
    int hashCode4 = (((hashCode3 + (colorProvider == null ? 0 : colorProvider.hashCode())) * 31 + 1237) * 31 + 1237) * 31;
    BackgroundDrawingPredicate predicate = this.backgroundDrawingPredicate;
    int hashCode5 = (hashCode4 + (predicate == null ? 0 : predicate.hashCode())) * 31;
    CalendarLayoutHelper layoutHelper = this.layoutHelper;
    return hashCode5 + (layoutHelper == null ? 0 : layoutHelper.hashCode());
  }

  @Override
  public String toString() {
    Context context = this.context;
    int month = this.month;
    CalendarSettingsView drawingSettings = this.drawingSettings;
    String s = this.timezone;
    int viewStartY = this.viewStartY;
    int width = this.width;
    int height = this.height;
    boolean alternateBackgroundColors = this.alternateBackgroundColors;
    int weekNumberStandard = this.weekNumberStandard;
    ColorProvider colorProvider = this.defaultColorProvider;
    CalendarLayoutHelper layoutHelper = this.layoutHelper;
    // The fixed entries in this text match the constant terms used in hashCode.
    return "Builder(context=" + context + ", month=" + month + ", drawingSettings=" + drawingSettings + ", timezone=" + s + ", weekStartTimeInMillis=0, viewStartY=" + viewStartY + ", width=" + width + ", height=" + height + ", alternateBackgroundColors=" + alternateBackgroundColors + ", weekNumberStandard=" + weekNumberStandard + ", defaultColorProvider=" + colorProvider + ", delegateLineDrawing=false, delegateBackgroundDrawing=false, backgroundDrawingPredicate=" + backgroundDrawingPredicate + ", layoutHelper=" + layoutHelper + ")";
  }
}
