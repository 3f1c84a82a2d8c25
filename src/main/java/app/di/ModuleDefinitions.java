/*
 * Supplies the bodies of dependency-injection definitions and a few small callbacks through one
 * Function2, with the kind fixed at construction choosing which body invoke(first, second) runs.
 * Most kinds take a Koin Scope and ParametersHolder. They either return an existing static
 * INSTANCE or construct a new object, some from the Android context held by the scope or from
 * other definitions it resolves. Kinds 23 and 24 decide whether an event instance is displayed as
 * all-day under theme settings. Kinds 25 and 26 are fold steps over coroutine context elements.
 * Arguments are cast to the types each kind expects, so a mismatch throws ClassCastException.
 */
package app.di;

import android.text.format.DateUtils;

import app.calendar.data.AccountSource;
import app.calendar.data.AttachmentDao;
import app.calendar.data.CalendarAccount;
import app.calendar.data.CalendarProvider;
import app.calendar.data.CalendarDaoImpl;
import app.calendar.data.CalendarRepository2;
import app.calendar.data.CalendarSyncManager;
import app.calendar.data.CalendarSyncService;
import app.calendar.data.ColorProvider;
import app.calendar.data.DateFormatter;
import app.calendar.data.EventClipboard;
import app.calendar.data.EventEditor;
import app.calendar.data.EventFormatter;
import app.calendar.data.EventInserter;
import app.calendar.data.EventSyncHelper;
import app.calendar.data.EventWatcher;

import app.calendar.dialog.CalendarSettings;

import app.calendar.di.ContextBinding;
import app.calendar.di.PreferencesBinding;

import app.calendar2.EventInstanceView;
import app.calendar2.ThemeSettings;
import app.calendar2.WidgetSettings;

import app.theme.EventColors;

import cache.ViewCache;

import calendar.prefs.AgendaSortConfig;

import app.koin.ThemeViewModel;

import sorting.CriteriaLabelSource;

import display.ScreenDensity;

import eventsort.SortCriteriaLabels;

import monthview.MonthViewState;

import org.koin.android.ext.koin.ModuleExtKt;

import themecolors.ThemeColorMapper;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ModuleDefinitions implements Function2 {
    /**
     * Picks the body invoke() runs; the same value always selects the same body.
     */
    public final int kind;

    public ModuleDefinitions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kinds 0–28 map one-to-one to the methods below; any other value, including negatives,
        // falls to the sort criteria labels body.
        switch (this.kind) {
            case 0:
                return viewCache((Scope) first, (ParametersHolder) second);
            case 1:
                return monthViewState((Scope) first, (ParametersHolder) second);
            case 2:
                return contextBinding((Scope) first, (ParametersHolder) second);
            case 3:
                return preferencesBinding((Scope) first, (ParametersHolder) second);
            case 4:
                return calendarRepository((Scope) first, (ParametersHolder) second);
            case 5:
                return calendarQuery((Scope) first, (ParametersHolder) second);
            case 6:
                return calendarProvider((Scope) first, (ParametersHolder) second);
            case 7:
                return eventInserter((Scope) first, (ParametersHolder) second);
            case 8:
                return calendarSyncService((Scope) first, (ParametersHolder) second);
            case 9:
                return eventSyncHelper((Scope) first, (ParametersHolder) second);
            case 10:
                return calendarSyncManager((Scope) first, (ParametersHolder) second);
            case 11:
                return attachmentDao((Scope) first, (ParametersHolder) second);
            case 12:
                return colorProvider((Scope) first, (ParametersHolder) second);
            case 13:
                return calendarAccount((Scope) first, (ParametersHolder) second);
            case 14:
                return dateFormatter((Scope) first, (ParametersHolder) second);
            case 15:
                return agendaSortConfig((Scope) first, (ParametersHolder) second);
            case 16:
                return accountSource((Scope) first, (ParametersHolder) second);
            case 17:
                return eventFormatter((Scope) first, (ParametersHolder) second);
            case 18:
                return calendarSettings((Scope) first, (ParametersHolder) second);
            case 19:
                return eventClipboard((Scope) first, (ParametersHolder) second);
            case 20:
                return eventEditor((Scope) first, (ParametersHolder) second);
            case 21:
                return eventWatcher((Scope) first, (ParametersHolder) second);
            case 22:
                return screenDensity((Scope) first, (ParametersHolder) second);
            case 23:
                // Kinds 23 and 24 take theme settings and an event instead of a scope and return a
                // boxed Boolean.
                return isShownAsAllDay((ThemeSettings) first, (EventInstanceView) second);
            case 24:
                return isAllDay((ThemeSettings) first, (EventInstanceView) second);
            case 25:
                // Kinds 25 and 26 are fold steps: first is the accumulator and second the next
                // context element.
                return joinElements((String) first, (CoroutineContext.Element) second);
            case 26:
                return plusElement((CoroutineContext) first, (CoroutineContext.Element) second);
            case 27:
                return eventColors((Scope) first, (ParametersHolder) second);
            case 28:
                return themeColorMapper((Scope) first, (ParametersHolder) second);
            default:
                return sortCriteriaLabels((Scope) first, (ParametersHolder) second);
        }
    }

    /**
     * Each Scope/ParametersHolder body null-checks both arguments, and the quoted labels only name
     * the parameter in the exception message. The INSTANCE bodies return whatever the static field
     * holds and construct nothing, and no body reads paramsHolder.
     */
    private static final ViewCache viewCache(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return ViewCache.INSTANCE;
    }

    private static final MonthViewState monthViewState(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return MonthViewState.INSTANCE;
    }

    private static final ContextBinding contextBinding(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return ContextBinding.INSTANCE;
    }

    private static final PreferencesBinding preferencesBinding(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return PreferencesBinding.INSTANCE;
    }

    /**
     * Each call builds a new repository from what ModuleExtKt.androidContext(scope) returns. The query,
     * account and theme color mapper factories follow the same pattern.
     */
    private static final CalendarRepository2 calendarRepository(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return new CalendarRepository2(ModuleExtKt.androidContext(scope));
    }

    private static final CalendarDaoImpl calendarQuery(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return new CalendarDaoImpl(ModuleExtKt.androidContext(scope));
    }

    /**
     * Unlike the repository, query and account bodies, this builds its object without the Android
     * context.
     */
    private static final CalendarProvider calendarProvider(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return new CalendarProvider();
    }

    private static final EventInserter eventInserter(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return EventInserter.INSTANCE;
    }

    private static final CalendarSyncService calendarSyncService(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return CalendarSyncService.INSTANCE;
    }

    private static final EventSyncHelper eventSyncHelper(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return EventSyncHelper.INSTANCE;
    }

    private static final CalendarSyncManager calendarSyncManager(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return CalendarSyncManager.INSTANCE;
    }

    private static final AttachmentDao attachmentDao(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return AttachmentDao.INSTANCE;
    }

    private static final ColorProvider colorProvider(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return ColorProvider.INSTANCE;
    }

    private static final CalendarAccount calendarAccount(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return new CalendarAccount(ModuleExtKt.androidContext(scope));
    }

    private static final DateFormatter dateFormatter(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return DateFormatter.INSTANCE;
    }

    /**
     * Both dependencies are resolved from the scope when this body runs, so they must already be
     * declared in the container or scope.get throws.
     */
    private static final AgendaSortConfig agendaSortConfig(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        // Both constructor arguments are fetched from scope by class, in the order
        // CriteriaLabelSource then ThemeViewModel to match the constructor. If another type comes
        // back, the cast throws ClassCastException.
        return new AgendaSortConfig((CriteriaLabelSource) scope.get(Reflection.getOrCreateKotlinClass(CriteriaLabelSource.class), null, null), (ThemeViewModel) scope.get(Reflection.getOrCreateKotlinClass(ThemeViewModel.class), null, null));
    }

    private static final AccountSource accountSource(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return AccountSource.INSTANCE;
    }

    private static final EventFormatter eventFormatter(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return EventFormatter.INSTANCE;
    }

    private static final CalendarSettings calendarSettings(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return CalendarSettings.INSTANCE;
    }

    private static final EventClipboard eventClipboard(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return EventClipboard.INSTANCE;
    }

    /**
     * Returns a new editor on every call. Its null-check label differs from most bodies, which
     * only changes the exception message.
     */
    private static final EventEditor eventEditor(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return new EventEditor();
    }

    private static final EventWatcher eventWatcher(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        // Like eventEditor, returns a new object on every invocation.
        return new EventWatcher();
    }

    private static final ScreenDensity screenDensity(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return ScreenDensity.INSTANCE;
    }

    // Timed events count as all-day when they last a full day (mode 1) or span several days (mode 2).
    private static final boolean isShownAsAllDay(ThemeSettings themeSettings, EventInstanceView eventInstanceView) {
        Intrinsics.checkNotNullParameter(themeSettings, "themeVO");
        Intrinsics.checkNotNullParameter(eventInstanceView, "event");
        if (eventInstanceView.isAllDay()) {
            return true;
        }
        // The theme is cast to WidgetSettings, so any other ThemeSettings type throws
        // ClassCastException. Values other than 0, 1 and 2 return false.
        int i = ((WidgetSettings) themeSettings).timedEventAsAllDayCondition;
        if (i == 0) {
            return false;
        }
        if (i == 1) {
            // DAY_IN_MILLIS is 86,400,000 ms and the test is inclusive: 09:00 to 09:00 the next
            // day qualifies, 09:00 to 08:00 the next day does not.
            return eventInstanceView.getEnd() - eventInstanceView.getBegin() >= DateUtils.DAY_IN_MILLIS;
        } else if (i != 2) {
            return false;
        } else {
            // Compares day numbers, not duration, so 23:00 to 01:00 the next day (two hours)
            // qualifies while any same-day event does not.
            return eventInstanceView.getEndDay() - eventInstanceView.getStartDay() > 0;
        }
    }

    /**
     * Reports only the event's own all-day flag; the theme settings are still null-checked but
     * never read.
     */
    private static final boolean isAllDay(ThemeSettings themeSettings, EventInstanceView eventInstanceView) {
        Intrinsics.checkNotNullParameter(themeSettings, "<unused var>");
        Intrinsics.checkNotNullParameter(eventInstanceView, "event");
        return eventInstanceView.isAllDay();
    }

    /**
     * The first element is used bare and later ones follow ", ", so folding A, B and C from ""
     * gives "A, B, C" without a leading separator.
     */
    private static final String joinElements(String str, CoroutineContext.Element contextElement) {
        Intrinsics.checkNotNullParameter(str, "acc");
        Intrinsics.checkNotNullParameter(contextElement, "element");
        if (str.length() == 0) {
            return contextElement.toString();
        }
        return str + ", " + contextElement;
    }

    // Adds the element to the accumulated context, moving the interceptor element to the end.
    private static final CoroutineContext plusElement(CoroutineContext coroutineContext, CoroutineContext.Element contextElement) {
        CoroutineContext result;
        Intrinsics.checkNotNullParameter(coroutineContext, "acc");
        Intrinsics.checkNotNullParameter(contextElement, "element");
        // Removing the new element's key first replaces any element already stored under that key
        // instead of keeping both.
        CoroutineContext minusKey = coroutineContext.minusKey(contextElement.getKey());
        // Identity comparison with the empty-context singleton; when nothing else remains, the
        // element alone is the whole context.
        if (minusKey == EmptyCoroutineContext.INSTANCE) {
            return contextElement;
        }
        // If an entry is found under ContinuationInterceptor.Key, it is taken out of the rest and
        // placed outermost, with the new element next and the remainder last. Without such an
        // entry, the element is simply paired with minusKey.
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
        ContinuationInterceptor contextKeyElement = (ContinuationInterceptor) minusKey.get(key);
        if (contextKeyElement == null) {
            result = minusKey.plus(contextElement);
        } else {
            CoroutineContext rest = minusKey.minusKey(key);
            if (rest == EmptyCoroutineContext.INSTANCE) {
                result = contextElement.plus(contextKeyElement);
            } else {
                result = rest.plus(contextElement).plus(contextKeyElement);
            }
        }
        return result;
    }

    private static final EventColors eventColors(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return EventColors.INSTANCE;
    }

    private static final ThemeColorMapper themeColorMapper(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        // Like the repository body, depends on an Android context registered with the Koin
        // application; androidContext fails without one.
        return new ThemeColorMapper(ModuleExtKt.androidContext(scope));
    }

    /**
     * Also the result for every kind not matched by the switch.
     */
    private static final SortCriteriaLabels sortCriteriaLabels(Scope scope, ParametersHolder paramsHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        return SortCriteriaLabels.INSTANCE;
    }
}
