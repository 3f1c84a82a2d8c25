package app.calendar.monthbyweek;

import android.content.SharedPreferences;

import app.calendar2.EventCache;
import app.calendar2.EventStore;
import android.view.View;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.koin.java.KoinJavaComponent;
import calendar.HolidayUtils;
import selection.CalendarSelection;

/**
 * Loads the event instances of Julian days startDay..endDay for DayWeekFragment (off the main
 * thread, through the event store), collects them in reminders and hands them to the pager adapter
 * and its live pages. Declined events are left out when the
 * "preferences_hide_declined" setting is on, and so are the holidays the holiday filter unchecks;
 * the calendars are CalendarSelection's.
 */
public final class RangeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int startDay;
    public final int endDay;
    public final DayWeekFragment fragment;
    public final ArrayList reminders;
    public int label;

    public RangeLoader(int startDay, int endDay, DayWeekFragment fragment, ArrayList reminders, Continuation continuation) {
        super(2, continuation);
        this.startDay = startDay;
        this.endDay = endDay;
        this.fragment = fragment;
        this.reminders = reminders;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new RangeLoader(startDay, endDay, fragment, reminders, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((RangeLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object loaded;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            boolean hideDeclined = ((SharedPreferences) fragment.prefsLazy.getValue()).getBoolean("preferences_hide_declined", false);
            loaded = ((EventStore) fragment.dataLazy.getValue()).queryInstancesByDay(startDay, endDay, hideDeclined,
                    CalendarSelection.INSTANCE.getAllSelected() ? null : CalendarSelection.INSTANCE.getSelectedIds(), this);
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return loaded;
            }
        } else {
            ResultKt.throwOnFailure(result);
            loaded = result;
        }
        if (loaded != null) {
            // Without the holidays unchecked in General > Holidays filter.
            reminders.addAll(HolidayUtils.filterHolidays((List) loaded, KoinJavaComponent.get(EventCache.class), null, null));
        }
        if (fragment.adapter != null && fragment.isAdded()) {
            fragment.adapter.setEvents(reminders);
            for (int offset = -1; offset <= 1; offset++) {
                View page = fragment.adapter.getViewAtPosition(fragment.viewPager.getCurrentItem() + offset);
                if (page instanceof DayAndWeekView) {
                    ((DayAndWeekView) page).setUpEvents(reminders);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
