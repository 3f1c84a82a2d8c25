package com.android.calendar.agenda;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.data.CalendarRepository;
import app.calendar.data.CalendarRepository2;
import app.calendar.data.Projections;
import app.calendar.event.CalendarController;
import app.calendar.event.EventController;
import app.calendar.event.EditorPreferences;
import app.calendar.selector.ActionMenuClickListener;
import app.calendar.ui3.EventActionsMenu;
import app.calendar2.EventCache;
import app.calendar2.EventInstanceView;
import app.loader.AgendaRefreshTask;
import app.loader.AgendaWindow;
import app.loader.ViewModelState;
import app.permission.PermissionHelper;
import app.time.DayUtils;
import calendar.HolidayUtils;
import calendar.prefs.AgendaSortConfig;
import eventsort.SortCriteriaLabels;
import kotlin.jvm.internal.Reflection;
import selection.CalendarSelection;

/**
 * The agenda (view 1 of the main screen): the event instances of DAYS days, from the start of the
 * controller's day (today until a go-to moves it) in the home time zone, in the order of
 * AgendaSortConfig (the calendar priorities and the sort order of the general settings), under one
 * header row per day. An event that began before that day is listed under it. Tapping an event row
 * asks the controller to view the event (type 2); a long press offers the event actions popup of the
 * day lists (EventActionsMenu, ActionMenuClickListener kind 1). Text sizes come from the agenda settings.
 */
public class AgendaListView extends ListView implements KoinComponent, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /** How many days, the first included, the list covers. */
    public static final int DAYS = 30;

    public String timeZone;
    private final Calendar calendar;
    private final CalendarController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewModelState adapter = new ViewModelState(this);
    /** The days shown: from the controller's day (startMillis) for DAYS days, with their events (entries) and rows. */
    private final AgendaWindow window = new AgendaWindow();
    /** Reloads the home time zone when it changes. */
    private final AgendaRefreshTask timeZoneUpdater = new AgendaRefreshTask(this, 1);
    /** Reloads the list at midnight, and again each following midnight. */
    private final AgendaRefreshTask midnightUpdater = new AgendaRefreshTask(this, 0);

    public AgendaListView(Context context) {
        this(context, null);
    }

    public AgendaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = CalendarController.getInstance(context);
        calendar = Calendar.getInstance();
        timeZoneUpdater.run();
        window.dataSource = adapter;
        setAdapter(adapter);
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EditorPreferences.scheduleRefresh(handler, midnightUpdater, timeZone);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(midnightUpdater);
        super.onDetachedFromWindow();
    }

    public SharedPreferences preferences() {
        return (SharedPreferences) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
    }

    /** Reads the instances again and rebuilds the rows. */
    public void refresh() {
        timeZoneUpdater.run();
        calendar.setTimeInMillis(controller.getTime().getTimeInMillis());
        int today = DayUtils.INSTANCE.getJulianDay(calendar);
        window.startMillis = today;
        window.endMillis = today + DAYS - 1;
        window.entries = load(today);
        adapter.setWindow(window);
    }

    private List load(int today) {
        if (!PermissionHelper.hasPermission()) {
            return new ArrayList();
        }
        // By day, so that an all-day event (stored at UTC midnights) counts on its own days only.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon();
        ContentUris.appendId(builder, today);
        ContentUris.appendId(builder, today + DAYS - 1);
        SharedPreferences preferences = preferences();
        boolean hideDeclined = preferences.getBoolean("preferences_hide_declined", false);
        String calendars = CalendarSelection.INSTANCE.getAllSelected() ? null : CalendarSelection.INSTANCE.getSelectedIds();
        Cursor cursor = getContext().getContentResolver().query(builder.build(), Projections.INSTANCES,
                CalendarRepository.buildSelection(calendars, hideDeclined), CalendarRepository.selectionArgs(calendars), "begin ASC, end DESC, title ASC");
        // Without the holidays unchecked in General > Holidays filter.
        List events = HolidayUtils.filterHolidays(new CalendarRepository2(getContext()).readCursor(cursor),
                (EventCache) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventCache.class), null, null), null, null);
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

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = adapter.getItem(position);
        if (!(row instanceof EventInstanceView)) {
            return false;
        }
        // The row's day (as its header) is the day a paste or a new event goes to.
        EventActionsMenu actions = new EventActionsMenu(getContext(), 0, window.entries, Math.max(window.startMillis, ((EventInstanceView) row).getStartDay()));
        new ActionMenuClickListener(window.entries.indexOf(row), 1, actions).onClick(view);
        return true;
    }
}
