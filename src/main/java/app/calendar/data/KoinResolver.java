package app.calendar.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import org.koin.core.component.KoinComponent;

/**
 * Lazy initializer that fetches one binding from the component's Koin: slot 8 the EventFormatter,
 * 11 the application Context, 12 the ColorResolver, 13 the ColorRepository, 14 the CalendarDao,
 * 15 the SharedPreferences; for EventInserter 4 the Context, 5 the app CoroutineScope, 6 the
 * BatchService, 7 the CalendarRepository; for EventClipboard 16 the Context, 17 the scope, 20 the
 * BatchService (18 the CalendarProvider its event queries read, 22 the attendee writer ViewModelState); for CalendarBindings 28 the Context, 29 the WidgetSource; for the calendar change job
 * 30 the WidgetUpdateRequester, 31 the EventRequest (CalendarBindings). Other slots are not bound here.
 */
public final class KoinResolver implements Function0<Object> {
    public final KoinComponent component;
    public final int slot;

    public KoinResolver(KoinComponent component, int slot) {
        this.component = component;
        this.slot = slot;
    }

    @Override
    public Object invoke() {
        Class type;
        switch (this.slot) {
            case 4:
            case 16:
                type = Context.class;
                break;
            case 18:
                type = CalendarProvider.class;
                break;
            case 5:
            case 17:
                type = kotlinx.coroutines.CoroutineScope.class;
                break;
            case 6:
            case 20:
                type = BatchService.class;
                break;
            case 7:
                type = CalendarRepository.class;
                break;
            case 8:
                type = EventFormatter.class;
                break;
            case 11:
                type = Context.class;
                break;
            case 12:
                type = app.calendar2.ColorResolver.class;
                break;
            case 13:
                type = ColorRepository.class;
                break;
            case 14:
                type = app.calendar2.CalendarDao.class;
                break;
            case 15:
                type = SharedPreferences.class;
                break;
            case 22:
                type = ViewModelState.class;
                break;
            case 28:
                type = Context.class;
                break;
            case 29:
                type = app.calendar.async.WidgetSource.class;
                break;
            case 30:
                type = widgetupdate.WidgetUpdateRequester.class;
                break;
            case 31:
                type = app.calendar2.EventRequest.class;
                break;
            default:
                throw new IllegalArgumentException("No Koin binding for slot " + this.slot);
        }
        return this.component.getKoin().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }
}
