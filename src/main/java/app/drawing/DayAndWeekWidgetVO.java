/*
 * Carries everything one render of a day-and-week widget needs: widget id, target RemoteViews,
 * query range, time zone, displayed start and end calendars, theme, the intents to bind, and the
 * selected time. The fields are final, but DayAndWeekWidgetUpdater mutates objects they point to,
 * such as updateIntent and the RemoteViews. equals, hashCode and toString cover all sixteen
 * fields.
 */
package app.drawing;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.calendar2.WidgetSettings;
import timing.TimeSlot;

public final class DayAndWeekWidgetVO {
    public final int appWidgetId;
    public final RemoteViews remoteViews;
    public final long begin;
    public final long end;
    public final String timezone;
    /**
     * Holds the first and last displayed days as Calendars. The updater casts getFirst and
     * getSecond to Calendar.
     */
    public final Pair startAndEndTime;
    public final WidgetSettings themeVO;
    public final PendingIntent midnightUpdateIntent;
    public final PendingIntent settingsIntent;
    public final PendingIntent launchAppIntent;
    public final Intent popupIntent;

    public final Intent newEventIntent;

    /**
     * Only newEventIntent and viewEventIntent are compared and hashed null-safely. Every other
     * reference field is dereferenced directly in equals and hashCode, so a null there throws.
     */
    public final Intent viewEventIntent;

    public final TimeSlot newEventTime;

    public final Intent updateIntent;

    /**
     * -1 means no time is selected.
     */
    public final long selectedTimeInMillis;

    public DayAndWeekWidgetVO(int appWidgetId, RemoteViews remoteViews, long begin, long end, String timezone, Pair startAndEndTime, WidgetSettings themeVO, PendingIntent midnightUpdateIntent, PendingIntent settingsIntent, PendingIntent launchAppIntent, Intent popupIntent, Intent newEventIntent, Intent viewEventIntent, TimeSlot newEventTime, Intent updateIntent, long selectedTimeInMillis) {
        this.appWidgetId = appWidgetId;
        this.remoteViews = remoteViews;
        this.begin = begin;
        this.end = end;
        this.timezone = timezone;
        this.startAndEndTime = startAndEndTime;
        this.themeVO = themeVO;
        this.midnightUpdateIntent = midnightUpdateIntent;
        this.settingsIntent = settingsIntent;
        this.launchAppIntent = launchAppIntent;
        this.popupIntent = popupIntent;
        this.newEventIntent = newEventIntent;
        this.viewEventIntent = viewEventIntent;
        this.newEventTime = newEventTime;
        this.updateIntent = updateIntent;
        this.selectedTimeInMillis = selectedTimeInMillis;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DayAndWeekWidgetVO) {
                DayAndWeekWidgetVO that = (DayAndWeekWidgetVO) obj;
                // Compares fields in declaration order and stops at the first mismatch.
                if (this.appWidgetId == that.appWidgetId
                        && this.remoteViews.equals(that.remoteViews)
                        && this.begin == that.begin
                        && this.end == that.end
                        && this.timezone.equals(that.timezone)
                        && this.startAndEndTime.equals(that.startAndEndTime)
                        && this.themeVO.equals(that.themeVO)
                        && this.midnightUpdateIntent.equals(that.midnightUpdateIntent)
                        && this.settingsIntent.equals(that.settingsIntent)
                        && this.launchAppIntent.equals(that.launchAppIntent)
                        && this.popupIntent.equals(that.popupIntent)
                        && Intrinsics.areEqual(this.newEventIntent, that.newEventIntent)
                        && Intrinsics.areEqual(this.viewEventIntent, that.viewEventIntent)
                        && this.newEventTime.equals(that.newEventTime)
                        && this.updateIntent.equals(that.updateIntent)
                        && this.selectedTimeInMillis == that.selectedTimeInMillis) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each long field is folded to an int by XOR-ing its high and low 32 bits, and each step
        // multiplies by 31. Widget id and remoteViews form the base, weighted as id × 961 +
        // remoteViews.
        int base = (this.remoteViews.hashCode() + (this.appWidgetId * 961)) * 31;
        long j = this.begin;
        int withBegin = (base + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.end;
        int withRange = (this.startAndEndTime.hashCode() + ((withBegin + ((int) (j2 ^ (j2 >>> 32)))) * 31 + this.timezone.hashCode()) * 31) * 31;
        return (((this.updateIntent.hashCode() + ((this.newEventTime.hashCode() + (((((((this.popupIntent.hashCode() + ((this.launchAppIntent.hashCode() + ((this.settingsIntent.hashCode() + ((this.midnightUpdateIntent.hashCode() + ((this.themeVO.hashCode() + withRange) * 31)) * 31)) * 31)) * 31)) * 31) + (this.newEventIntent == null ? 0 : this.newEventIntent.hashCode())) * 31) + (this.viewEventIntent != null ? this.viewEventIntent.hashCode() : 0)) * 31)) * 31)) * 31))) + ((int) (this.selectedTimeInMillis ^ (this.selectedTimeInMillis >>> 32)));
    }

    public final String toString() {
        // The printed labels differ from the field names. The remoteViews field appears under
        // interactiveRemoteViews, "remoteViews=null" is fixed text, and the pending intents carry
        // a PendingIntent suffix.
        return "DayAndWeekWidgetVO(appWidgetId=" + this.appWidgetId + ", remoteViews=null, interactiveRemoteViews=" + this.remoteViews + ", begin=" + this.begin + ", end=" + this.end + ", timezone=" + this.timezone + ", startAndEndTime=" + this.startAndEndTime + ", themeVO=" + this.themeVO + ", midnightUpdatePendingIntent=" + this.midnightUpdateIntent + ", settingsPendingIntent=" + this.settingsIntent + ", launchAppIntent=" + this.launchAppIntent + ", popupIntent=" + this.popupIntent + ", newEventIntent=" + this.newEventIntent + ", viewEventIntent=" + this.viewEventIntent + ", newEventTime=" + this.newEventTime + ", updateIntent=" + this.updateIntent + ", selectedTimeInMillis=" + this.selectedTimeInMillis + ")";
    }
}
