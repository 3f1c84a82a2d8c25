package com.android.calendar.agenda;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.calendar.data.CalendarRepository;
import app.calendar.data.CalendarRepository2;
import app.calendar.data.Projections;
import app.calendar.event.CalendarController;
import app.calendar.event.EventController;
import app.calendar2.EventInstanceView;
import app.calendar4.HomeTimeZone;
import app.permission.PermissionHelper;
import app.time.DayUtils;
import calendar.prefs.AgendaSortConfig;
import eventsort.SortCriteriaLabels;
import kotlin.jvm.internal.Reflection;

/**
 * The agenda (view 1 of the main screen): the event instances of the next DAYS days, from the start
 * of today in the home time zone, in the order of AgendaSortConfig (the calendar priorities and the
 * sort order of the general settings), under one header row per day. An event that began before
 * today is listed under today. Tapping an event row asks the controller to view the event (type 2).
 * Text sizes come from the agenda settings.
 */
public class AgendaListView extends ListView implements KoinComponent, AdapterView.OnItemClickListener {
    /** How many days, today included, the list covers. */
    public static final int DAYS = 30;

    public String timeZone;
    private final Calendar calendar;
    private final CalendarController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AgendaAdapter adapter = new AgendaAdapter();

    public AgendaListView(Context context) {
        this(context, null);
    }

    public AgendaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = CalendarController.getInstance(context);
        timeZone = HomeTimeZone.getHomeTimeZone(context, null);
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static void runUpdate(AgendaListView agendaListView) {
        agendaListView.refresh();
    }

    public static Handler getHandler(AgendaListView agendaListView) {
        return agendaListView.handler;
    }

    public static CalendarController getController(AgendaListView agendaListView) {
        return agendaListView.controller;
    }

    public static Calendar getCalendar(AgendaListView agendaListView) {
        return agendaListView.calendar;
    }

    private SharedPreferences preferences() {
        return (SharedPreferences) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
    }

    /** Reads the instances again and rebuilds the rows. */
    public void refresh() {
        timeZone = HomeTimeZone.getHomeTimeZone(getContext(), null);
        calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        calendar.setTimeInMillis(System.currentTimeMillis());
        int today = DayUtils.INSTANCE.getJulianDay(calendar);
        adapter.setEvents(today, load(today));
    }

    private List load(int today) {
        if (!PermissionHelper.hasPermission()) {
            return new ArrayList();
        }
        Calendar day = Calendar.getInstance();
        DayUtils.INSTANCE.setJulianDay(day, today, timeZone);
        long begin = day.getTimeInMillis();
        DayUtils.INSTANCE.setJulianDay(day, today + DAYS, timeZone);
        long end = day.getTimeInMillis();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);
        SharedPreferences preferences = preferences();
        boolean hideDeclined = preferences.getBoolean("preferences_hide_declined", false);
        Cursor cursor = getContext().getContentResolver().query(builder.build(), Projections.INSTANCES,
                CalendarRepository.buildSelection(null, hideDeclined), CalendarRepository.selectionArgs(null), "begin ASC, end DESC, title ASC");
        List events = new CalendarRepository2(getContext()).readCursor(cursor);
        if (events == null) {
            return new ArrayList();
        }
        // Earlier start days count as today, so an event still running is sorted among today's.
        return new AgendaSortConfig(SortCriteriaLabels.INSTANCE, null).sortEvents(
                preferences.getString("preferences_calendar_priorities", null),
                preferences.getString("preferences_event_sort_order", null), today, events);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = adapter.getItem(position);
        if (row instanceof EventInstanceView) {
            EventInstanceView event = (EventInstanceView) row;
            controller.sendEventRelatedEvent(this, CalendarController.EVENT_VIEW, event.getEventId(), event.getBegin(), event.getEnd(),
                    EventController.encodeAttendeeResponse(0, false), -1L);
        }
    }

    /** Rows: an Integer (julian day) for a day header, an EventInstanceView for an event. */
    private final class AgendaAdapter extends BaseAdapter {
        private final ArrayList rows = new ArrayList();

        void setEvents(int today, List events) {
            rows.clear();
            int lastDay = Integer.MIN_VALUE;
            for (Object item : events) {
                int day = Math.max(today, ((EventInstanceView) item).getStartDay());
                if (day != lastDay) {
                    rows.add(day);
                    lastDay = day;
                }
                rows.add(item);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            Object row = rows.get(position);
            return row instanceof EventInstanceView ? ((EventInstanceView) row).getInstanceId() : -((Integer) row);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof EventInstanceView ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == 1;
        }

        private TextView text(LinearLayout parent, int sizeSp) {
            TextView view = new TextView(getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            parent.addView(view);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SharedPreferences preferences = preferences();
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            Object item = rows.get(position);
            if (item instanceof Integer) {
                int day = (Integer) item;
                Calendar date = Calendar.getInstance();
                DayUtils.INSTANCE.setJulianDay(date, day, timeZone);
                String label = DateUtils.formatDateRange(getContext(), new Formatter(new StringBuilder(), Locale.getDefault()),
                        date.getTimeInMillis(), date.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL, timeZone).toString();
                if (preferences.getBoolean("preferences_show_event_count", false)) {
                    int count = 0;
                    for (int i = position + 1; i < rows.size() && rows.get(i) instanceof EventInstanceView; i++) {
                        count++;
                    }
                    label = label + " (" + count + ")";
                }
                TextView header = text(row, preferences.getInt("preferences_agenda_date_text_size", 14));
                header.setTypeface(Typeface.DEFAULT_BOLD);
                header.setText(label);
                return row;
            }
            EventInstanceView event = (EventInstanceView) item;
            TextView title = text(row, preferences.getInt("preferences_agenda_event_title_size", 15));
            title.setText(event.getTitle());
            title.setTextColor(event.getColor() | 0xFF000000);
            TextView time = text(row, preferences.getInt("preferences_agenda_event_time_size", 13));
            int flags = event.isAllDay() ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                    : DateUtils.FORMAT_SHOW_TIME | (android.text.format.DateFormat.is24HourFormat(getContext()) ? DateUtils.FORMAT_24HOUR : 0);
            // All-day instances are stored in UTC.
            time.setText(DateUtils.formatDateRange(getContext(), new Formatter(new StringBuilder(), Locale.getDefault()),
                    event.getBegin(), event.getEnd(), flags, event.isAllDay() ? "UTC" : timeZone).toString());
            if (!TextUtils.isEmpty(event.getLocation())) {
                TextView location = text(row, preferences.getInt("preferences_agenda_event_location_size", 13));
                location.setText(event.getLocation());
            }
            return row;
        }
    }
}
