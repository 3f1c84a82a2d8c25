package app.calendar.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.calendar.data.CalendarRepository;
import app.calendar.data.CalendarProvider;
import app.calendar.data.ColorProvider;
import app.calendar.data.EventFormatter;
import app.calendar2.EventStore;
import app.calendar2.ApplicationSettings;
import app.calendar2.AccountStore;
import app.calendar2.AttachmentRepository;
import app.calendar2.ViewStore;
import reminders.ReminderStore;

/** Lazily resolves a dependency from the global Koin root scope, chosen by index. */
public final class KoinDependencyProvider implements Function0 {
    public final int index;

    /**
     * The component argument is never stored; only the index affects the result.
     */
    public KoinDependencyProvider(Y6.a_2 component, int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Several indices map to the same type, such as SharedPreferences at 1, 3, 6, 19, 20, 23
        // and 26, or Context at 7, 11, 18, 24, 25 and 27. Each index stands for a separate lazy
        // use, so indices already in use must keep their type. Any index above 27, negative ones
        // included, falls back to Context.
        switch (this.index) {
            case 0:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(AccountStore.class));
            case 1:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 2:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            case 3:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 4:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ViewStore.class));
            case 5:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ApplicationSettings.class));
            case 6:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 7:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 8:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(CalendarProvider.class));
            case 9:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(AttachmentRepository.class));
            case 10:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ColorProvider.class));
            case 11:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 12:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(CalendarProvider.class));
            case 13:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(AttachmentRepository.class));
            case 14:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(EventStore.class));
            case 15:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ApplicationSettings.class));
            case 16:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(CalendarRepository.class));
            case 17:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(AccountStore.class));
            case 18:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 19:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 20:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 21:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(CalendarRepository.class));
            case 22:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(EventFormatter.class));
            case 23:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 24:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 25:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 26:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 27:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            default:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
        }
    }
}
