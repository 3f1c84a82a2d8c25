/*
 * Event list adapter that adds widget-specific behaviour: colours are resolved through a lazily
 * created resolver, and tapping an empty time opens a new-event screen. Preferences are lazy, but
 * the constructor reads them at once to fix the per-widget default event duration.
 */
package app.calendar.ui3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.CalendarContract;

import request.EventRequest;

import com.android.calendar.event.EditEventActivity;
import com.jalvivex.calendarplus.integration.R;

import app.calendar2.ColorResolver;
import app.calendar2.EventInstanceView;

import app.calendar4.ServiceProvider;

import app.theme.EventColors;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import java.util.List;

public final class EventListAdapter extends EventActionsMenu {
    public final Object prefs;
    public final Object colorResolver;
    public final boolean darkTheme;
    public final int eventDurationMinutes;

    public EventListAdapter(Context context, int textResourceId, List items, int calId, int widgetId) {
        super(context, textResourceId, items, calId);
        ServiceProvider prefsProvider = new ServiceProvider(this, 22);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Synchronized mode makes concurrent first access create each service only once.
        prefs = LazyKt.lazy(mode, prefsProvider);
        colorResolver = LazyKt.lazy(mode, new ServiceProvider(this, 23));
        darkTheme = context.getResources().getBoolean(R.bool.dark);
        // Per-widget key: for example, widgetId 7 gives "appwidget7_event_duration". A missing
        // value falls back to 60 minutes.
        String key = String.format("appwidget%d_event_duration", Integer.valueOf(widgetId));
        eventDurationMinutes = ((SharedPreferences) ((Lazy) prefs).getValue()).getInt(key, 60);
    }

    @Override
    public final int getEventColor(EventInstanceView event) {
        ColorResolver resolver = (ColorResolver) ((Lazy) colorResolver).getValue();
        int theme = this.theme;
        int color = event.getColor();
        // The final colour depends on the inherited theme, the event's own colour and whether the
        // resources select a dark theme.
        return ((EventColors) resolver).resolveColor(theme, color, darkTheme);
    }

    @Override
    public final void showCreateDialog(long millis) {
        EventRequest er = new EventRequest();
        // EventRequest derives begin, end and all-day from the tapped time, the widget's duration
        // and whether the view is all-day.
        er.compute(eventDurationMinutes, millis, isAllDayView());
        long begin = er.getBegin();
        long end = er.getEnd();
        boolean allDay = er.isAllDay();
        boolean useExternal = ((SharedPreferences) ((Lazy) prefs).getValue())
                .getBoolean("preferences_enable_external_editor", false);
        Intent intent = new Intent(Intent.ACTION_INSERT);
        // NEW_TASK lets the launch work when the adapter's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay);
        // With the external editor preference on, only a MIME type is set, so the system picks a
        // matching app. Otherwise the in-app editor is targeted explicitly and told it was
        // launched from the app.
        if (useExternal) {
            intent.setType("vnd.android.cursor.item/event");
        } else {
            intent.setClass(getContext(), EditEventActivity.class);
            intent.putExtra("app_launched", true);
        }
        getContext().startActivity(intent);
    }

    @Override
    public final boolean canEditEvents() {
        return canEdit;
    }
}
