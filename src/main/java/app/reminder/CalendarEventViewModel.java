package app.reminder;

import flow.Flows;
import flow.MutableState;

import androidx.lifecycle.ViewModel;

import app.calendar.data.EventDetails;

import app.calendar.ui.KoinDependencyProvider;

import checks.NullChecks;

import common.AdLoader;

import koinapi.KoinAccess;
import koincore.KoinContainer;
import koinsetup.KoinHolder;

import kotlin.LazyThreadSafetyMode;

import java.util.Calendar;

public final class CalendarEventViewModel extends ViewModel implements KoinAccess {
    public final Object preferences;
    public final Object eventRepository;
    public final Object clock;
    public final Object timeZoneProvider;
    public final MutableState eventsFlow;
    public EventDetails selectedEvent;
    public String selectedTitle;
    public EventDetails pendingEvent;
    public final Calendar startCalendar;
    public final Calendar endCalendar;
    public long startMillis;
    public long endMillis;
    public boolean allDay;
    public long lastSyncTime;

    public CalendarEventViewModel() {
        // Each dependency is resolved lazily and synchronized, so the first access from any thread
        // creates it once.
        KoinDependencyProvider provider = new KoinDependencyProvider(this, 7);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.preferences = AdLoader.lazy(mode, provider);
        this.eventRepository = AdLoader.lazy(mode, new KoinDependencyProvider(this, 8));
        this.clock = AdLoader.lazy(mode, new KoinDependencyProvider(this, 9));
        this.timeZoneProvider = AdLoader.lazy(mode, new KoinDependencyProvider(this, 10));
        this.eventsFlow = Flows.stateOf(new EventDetails());
        this.pendingEvent = new EventDetails();
        Calendar instance = Calendar.getInstance();
        // Both calendars start at the current time and are separate instances so start and end can
        // change independently.
        NullChecks.checkNotNullValue(instance, "getInstance(...)");
        this.startCalendar = instance;
        Calendar instance2 = Calendar.getInstance();
        NullChecks.checkNotNullValue(instance2, "getInstance(...)");
        this.endCalendar = instance2;
        // -1 marks that no sync has happened yet.
        this.lastSyncTime = -1L;
    }

    /**
     * Retries until the compare-and-set succeeds, so a concurrent write is never overwritten by a
     * stale read.
     */
    public final void updateState(final EventDetails eventDetails) {
        MutableState state;
        Object value;
        do {
            state = this.eventsFlow;
            value = state.getValue();
            final EventDetails eventDetails2 = (EventDetails)value;
        } while (!state.compareAndSet(value, eventDetails));
    }

    @Override
    public final KoinContainer getKoin() {
        return KoinHolder.getKoin();
    }
}
