package app.calendar.event;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.util.Log;

import app.calendar4.HomeTimeZone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

/**
 * The event bus of one activity (one instance per context). A request is an EventController
 * (event type, times, ids); it goes to every registered EventChangeListener whose getEventId()
 * mask has the type's bit, the first handler first. Event types: 1 create event, 2 view event,
 * 16 delete event, 32 go to a date, 64 open settings, 128 events changed, 256 search, 1024 update the title.
 * View types: 0 keeps the current view; 1 agenda, 2 day, 3 week, 4 custom weeks, 5 month, 7 year.
 * A create, view or settings request that no handler takes starts the editor, the event detail
 * screen or the settings screen; a delete request asks to delete the event (EventEditor).
 */
public final class CalendarController {
    private static final String TAG = "CalendarController";

    public static final long EVENT_CREATE = 1L;
    public static final long EVENT_VIEW = 2L;
    public static final long EVENT_DELETE = 16L;
    public static final long EVENT_GO_TO = 32L;
    public static final long EVENT_SETTINGS = 64L;
    public static final long EVENT_SEARCH = 256L;

    private static final WeakHashMap<Context, WeakReference<CalendarController>> instances = new WeakHashMap<>();

    public final Context context;
    /** Re-reads the home time zone into selectedTime when the zone preference changes. */
    public final Runnable updateCallback;
    /** The date and time every view shows; a go-to request moves it. */
    public final Calendar selectedTime;

    private final LinkedHashMap<Integer, EventChangeListener> handlers = new LinkedHashMap<>();
    private EventChangeListener firstHandler;
    private int viewType = -1;

    private CalendarController(Context context) {
        this.context = context;
        this.updateCallback = new Runnable() {
            @Override
            public void run() {
                selectedTime.setTimeZone(TimeZone.getTimeZone(HomeTimeZone.getHomeTimeZone(CalendarController.this.context, this)));
            }
        };
        this.selectedTime = Calendar.getInstance(TimeZone.getTimeZone(HomeTimeZone.getHomeTimeZone(context, updateCallback)));
        selectedTime.setTimeInMillis(System.currentTimeMillis());
    }

    /** The controller of this context, made on first use. */
    public static CalendarController getInstance(Context context) {
        synchronized (instances) {
            WeakReference<CalendarController> ref = instances.get(context);
            CalendarController controller = ref != null ? ref.get() : null;
            if (controller == null) {
                controller = new CalendarController(context);
                instances.put(context, new WeakReference<>(controller));
            }
            return controller;
        }
    }

    public static CalendarController create(Context context) {
        return getInstance(context);
    }

    /** Drops the controller of a context that is going away. */
    public static void removeInstance(Context context) {
        synchronized (instances) {
            instances.remove(context);
        }
    }

    public Calendar getTime() {
        return selectedTime;
    }

    public void setTime(long millis) {
        selectedTime.setTimeInMillis(millis);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /** The first handler gets every request before the others (the activity registers itself). */
    public void registerFirstEventHandler(int key, EventChangeListener handler) {
        synchronized (handlers) {
            handlers.put(key, handler);
            firstHandler = handler;
        }
    }

    public void registerEventHandler(int key, EventChangeListener handler) {
        synchronized (handlers) {
            handlers.put(key, handler);
        }
    }

    public void deregisterEventHandler(int key) {
        synchronized (handlers) {
            EventChangeListener removed = handlers.remove(key);
            if (removed != null && removed == firstHandler) {
                firstHandler = null;
            }
        }
    }

    public void deregisterAllEventHandlers() {
        synchronized (handlers) {
            handlers.clear();
            firstHandler = null;
        }
    }

    public void sendEvent(Object sender, long eventType, Calendar start, Calendar end, long eventId, int viewType) {
        sendEvent(sender, eventType, start, end, start, eventId, viewType, 2L, null, null, false);
    }

    public void sendDetailedEvent(Object sender, long eventType, Calendar start, Calendar end, Calendar selected,
            long eventId, int viewType, long extraLong, String query, ComponentName componentName, boolean extraFlag) {
        sendEvent(sender, eventType, start, end, selected, eventId, viewType, extraLong, query, componentName, extraFlag);
    }

    public void sendEvent(Object sender, long eventType, Calendar start, Calendar end, Calendar selected,
            long eventId, int viewType, long extraLong, String query, ComponentName componentName, boolean extraFlag) {
        EventController info = new EventController();
        info.eventType = eventType;
        info.startTime = start;
        info.endTime = end;
        info.selectedTime = selected;
        info.id = eventId;
        info.viewType = viewType;
        info.extraLong = extraLong;
        info.flags = (int) extraLong;
        info.query = query;
        info.component = componentName;
        info.extraFlag = extraFlag;
        createEvent(sender, info);
    }

    /** An event request by times in milliseconds, read in the home time zone. */
    public void sendEventRelatedEvent(Object sender, long eventType, long eventId, long startMillis, long endMillis,
            long extraLong, long selectedMillis) {
        EventController info = new EventController();
        info.eventType = eventType;
        info.id = eventId;
        info.startTime = homeCalendar(startMillis);
        info.endTime = homeCalendar(endMillis);
        info.selectedTime = selectedMillis != -1L ? homeCalendar(selectedMillis) : info.startTime;
        info.extraLong = extraLong;
        info.flags = (int) extraLong;
        info.attendeeStatus = extraLong;
        createEvent(sender, info);
    }

    private Calendar homeCalendar(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(HomeTimeZone.getHomeTimeZone(context, updateCallback)));
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Sends a prepared request to the handlers, and starts the screen it asks for if none took it. */
    public void createEvent(Object sender, EventController info) {
        // A go-to request moves the shared time first, so every handler reads the new date.
        if (info.eventType == EVENT_GO_TO) {
            Calendar target = info.selectedTime != null ? info.selectedTime : info.startTime;
            if (target != null) {
                selectedTime.setTimeInMillis(target.getTimeInMillis());
            }
        }
        if (info.viewType == 0) {
            info.viewType = viewType;
        }
        ArrayList<EventChangeListener> targets = new ArrayList<>();
        synchronized (handlers) {
            if (firstHandler != null) {
                targets.add(firstHandler);
            }
            for (Map.Entry<Integer, EventChangeListener> entry : handlers.entrySet()) {
                if (entry.getValue() != firstHandler) {
                    targets.add(entry.getValue());
                }
            }
        }
        boolean handled = false;
        for (EventChangeListener handler : targets) {
            if ((handler.getEventId() & info.eventType) != 0) {
                handler.onEventChanged(info);
                handled = true;
            }
        }
        if (!handled) {
            launch(info);
        }
    }

    private void launch(EventController info) {
        Intent intent;
        if (info.eventType == EVENT_SETTINGS) {
            intent = new Intent().setClassName(context, "com.jalvivex.vera.calendarplus.activities.PreferencesActivity");
        } else if (info.eventType == EVENT_CREATE) {
            intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .setClassName(context, "com.android.calendar.event.EditEventActivity");
            putTimes(intent, info);
            intent.putExtra("allDay", (info.extraLong & 16L) != 0L);
            if (info.title != null) {
                intent.putExtra("title", info.title);
            }
            if (info.rrule != null) {
                intent.putExtra("rrule", info.rrule);
            }
            if (info.calendarId != null) {
                intent.putExtra("calendar_id", info.calendarId);
            }
        } else if (info.eventType == EVENT_VIEW) {
            intent = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, info.id))
                    .setClassName(context, "com.jalvivex.vera.calendarplus.activities.EventInfoActivity");
            putTimes(intent, info);
            intent.putExtra("attendeeStatus", (int) (info.extraLong & 0xFF));
        } else if (info.eventType == EVENT_DELETE) {
            new EventEditor(context, context instanceof android.app.Activity ? (android.app.Activity) context : null, false)
                    .load(info.startTime.getTimeInMillis(), info.endTime.getTimeInMillis(), info.id);
            return;
        } else if (info.eventType == EVENT_SEARCH) {
            intent = new Intent(Intent.ACTION_SEARCH)
                    .setClassName(context, "com.jalvivex.vera.calendarplus.activities.SearchActivity");
            intent.putExtra("query", info.query);
        } else {
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "no screen for event type " + info.eventType, e);
        }
    }

    private static void putTimes(Intent intent, EventController info) {
        if (info.startTime != null) {
            intent.putExtra("beginTime", info.startTime.getTimeInMillis());
        }
        if (info.endTime != null) {
            intent.putExtra("endTime", info.endTime.getTimeInMillis());
        }
    }
}
