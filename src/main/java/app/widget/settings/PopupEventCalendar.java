/*
 * Returns, by the caseId fixed at construction, either the widget id from the popup activity's
 * launching intent or a Calendar set to the home time zone, computed fresh on every call.
 */
package app.widget.settings;

import android.content.Intent;

import app.calendar.data.CalendarAccount;
import kotlin.jvm.functions.Function0;
import app.calendar2.WeekSettings;
import app.calendar4.HomeTimeZone;
import kotlin.Lazy;

import com.jalvivex.widgets.presentation.activities.PopupEventListActivity;

import java.util.TimeZone;

import java.util.Calendar;

public final class PopupEventCalendar implements Function0 {
    public final int caseId;
    public final PopupEventListActivity activity;
    
    public PopupEventCalendar(PopupEventListActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        return switch (caseId) {
            case 0 -> {
                int i = PopupEventListActivity.defaultIndex;
                PopupEventListActivity popupEventListActivity = activity;
                Intent intent = popupEventListActivity.getIntent();
                // 0 is returned both when there is no intent and when the extra is missing.
                yield intent != null ? intent.getIntExtra("appWidgetId", 0) : 0;
            }
            default -> {
                int flags = PopupEventListActivity.defaultIndex;
                // Every caseId other than 0 lands here; the zone ID comes from the context of the
                // lazily created CalendarAccount, with null as the second argument.
                String defaultTz = HomeTimeZone.getHomeTimeZone(((CalendarAccount) ((Lazy) activity.firstLazy).getValue()).context, null);
                // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, and
                // Calendar.getInstance gives the current moment in that zone.
                yield Calendar.getInstance(TimeZone.getTimeZone(defaultTz));
            }
        };
    }
}
