package app.reminder;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;

import android.content.Context;

import app.calendar.data.AttachmentDao;
import app.calendar.data.ColorProvider;
import app.calendar.data.CalendarProvider;
import app.calendar.data.EventModel;

import app.calendar.ui.KoinDependencyProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import app.util2.KoinHolder;

import kotlin.LazyThreadSafetyMode;

import java.util.Calendar;

public final class CalendarEventViewModel extends ViewModel implements KoinComponent {
    public final Object contextLazy;
    public final Object eventRepositoryLazy;
    public final Object attachmentRepositoryLazy;
    public final Object colorStoreLazy;
    public final MutableStateFlow eventsFlow;
    public EventModel selectedEvent;
    public String selectedTitle;
    public EventModel eventModel;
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
        this.contextLazy = LazyKt.lazy(mode, provider);
        this.eventRepositoryLazy = LazyKt.lazy(mode, new KoinDependencyProvider(this, 8));
        this.attachmentRepositoryLazy = LazyKt.lazy(mode, new KoinDependencyProvider(this, 9));
        this.colorStoreLazy = LazyKt.lazy(mode, new KoinDependencyProvider(this, 10));
        this.eventsFlow = StateFlowKt.MutableStateFlow(new EventModel());
        this.eventModel = new EventModel();
        Calendar instance = Calendar.getInstance();
        // Both calendars start at the current time and are separate instances so start and end can
        // change independently.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.startCalendar = instance;
        Calendar instance2 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
        this.endCalendar = instance2;
        // -1 marks that no sync has happened yet.
        this.lastSyncTime = -1L;
    }

    /**
     * Retries until the compare-and-set succeeds, so a concurrent write is never overwritten by a
     * stale read.
     */
    public final void updateState(final EventModel eventDetails) {
        MutableStateFlow state;
        Object value;
        do {
            state = this.eventsFlow;
            value = state.getValue();
            final EventModel eventDetails2 = (EventModel)value;
        } while (!state.compareAndSet(value, eventDetails));
    }

    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }

    /** Whether the event read is edited as a copy (loadAttachmentCoroutine makes it a new event). */
    public boolean isDuplicate;

    /** The lazies of kinds 7 to 10, under the names the loads (loadAttachmentCoroutine, loadListCoroutine) use. */
    public final Context getContext() {
        return (Context) ((Lazy) this.contextLazy).getValue();
    }

    public final CalendarProvider getEventRepository() {
        return (CalendarProvider) ((Lazy) this.eventRepositoryLazy).getValue();
    }

    public final AttachmentDao getAttachmentRepository() {
        return (AttachmentDao) ((Lazy) this.attachmentRepositoryLazy).getValue();
    }

    public final ColorProvider getColorStore() {
        return (ColorProvider) ((Lazy) this.colorStoreLazy).getValue();
    }

    /** The repeat rule chosen in the recurrence picker, or null while none was chosen. */
    public String rrule;
    /** Start of the instance being edited (the rule is anchored there). */
    public long instanceStart;
    /** The event as read, before any edit; the save choices compare the edited model with it. */
    public EventModel originalModel = new EventModel();
    /** Owner account of the calendars the editor lists; the original model's owner is matched against it. */
    public String currentOwnerId;

    /** The editor's names for startCalendar, endCalendar, eventsFlow and updateState. */
    public final Calendar getStartTime() {
        return this.startCalendar;
    }

    public final Calendar getEndTime() {
        return this.endCalendar;
    }

    public final MutableStateFlow getModel() {
        return this.eventsFlow;
    }

    public final void updateModel(EventModel eventModel) {
        updateState(eventModel);
    }

    public final void update(EventModel eventModel) {
        updateState(eventModel);
    }
}
