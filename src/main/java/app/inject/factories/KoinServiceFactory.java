/*
 * Resolves one dependency from the global Koin container each time invoke runs, with id choosing
 * the requested type. As a Function0 it can back a kotlin Lazy. Nothing is cached here: every call
 * goes through GlobalContext to the root scope, so Koin must already be started when invoke runs,
 * and a type without a root-scope definition makes the lookup throw.
 */
package app.inject.factories;

import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import android.content.Context;
import android.content.SharedPreferences;

import calendar.ScanRepository;
import calendar.SettingsRepository;
import app.calendar2.ViewStore;
import app.calendar2.WeekSettings;

import color.ColorPalette;

import data.EventDataSource;
import app.calendar.data.EventFormatter;

import app.drawing.DayAndWeekWidgetSource;

import app.format.DateFormatSettings;

import monetization.ReminderStore;

import kotlin.jvm.internal.Reflection;

import widget.WidgetUpdater;

public final class KoinServiceFactory implements Function0 {
    /**
     * Ids 0 to 28 are matched exactly; any other value, including negatives, resolves WeekSettings
     * through the default branch.
     */
    public final int id;

    public KoinServiceFactory(KoinComponent koinScope, int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Several ids map to the same type: SharedPreferences for 2, 7, 11, 17, 21 and 27; Context
        // for 4, 15, 18, 20 and 26; WeekSettings for 0, 8, 10 and the default; SettingsRepository
        // for 1, 14 and 23; EventFormatter for 3 and 24; DateFormatSettings for 13 and 25;
        // ColorPalette for 9 and 28. Whether such ids share one instance depends on whether the
        // Koin definition for that type is a single or a factory.
        switch (this.id) {
            case 0:
                // A null qualifier and null parameters mean only the unnamed definition of the
                // class can match; a definition that exists only under a name is not found.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 1:
                // The Java class is turned into a KClass because Koin looks up definitions by
                // KClass.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
            case 2:
                // Resolution is by type alone, so every SharedPreferences id gets the same unnamed
                // definition, and an id cannot pick a particular preferences file.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 3:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventFormatter.class), null, null);
            case 4:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 5:
                // GlobalContext is read on every call rather than once, so each lookup uses
                // whichever Koin instance is current at that moment.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DayAndWeekWidgetSource.class), null, null);
            case 6:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            case 7:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 8:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 9:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ColorPalette.class), null, null);
            case 10:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 11:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 12:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WidgetUpdater.class), null, null);
            case 13:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DateFormatSettings.class), null, null);
            case 14:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
            case 15:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 16:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ScanRepository.class), null, null);
            case 17:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 18:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 19:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ViewStore.class), null, null);
            case 20:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 21:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 22:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventDataSource.class), null, null);
            case 23:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
            case 24:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventFormatter.class), null, null);
            case 25:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DateFormatSettings.class), null, null);
            case 26:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 27:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 28:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ColorPalette.class), null, null);
            // For example id 30 or id -1 ends here and returns WeekSettings rather than throwing.
            default:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
        }
    }
}
