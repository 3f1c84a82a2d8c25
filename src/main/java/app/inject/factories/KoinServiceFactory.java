package app.inject.factories;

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

import format.DateFormatSettings;

import reminder.ReminderStore;

import kotlin.jvm.internal.Reflection;

import widget.WidgetUpdater;

/**
 * Each instance resolves one type from the global Koin container, chosen by id; the scope argument
 * is accepted but not stored. Several ids resolve the same type, so the id only picks the slot a
 * caller was wired to. Ids above 28 fall through to WeekSettings.
 */
public final class KoinServiceFactory implements v6.a_2 {
    public final int id;

    public KoinServiceFactory(Y6.a_2 koinScope, int i) {
        this.id = i;
    }

    @Override
    public final Object c() {
        switch (this.id) {
            case 0:
                // Both the qualifier and parameters passed are null, so the default unqualified
                // binding of the class is returned.
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
            case 1:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SettingsRepository.class));
            case 2:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 3:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(EventFormatter.class));
            case 4:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 5:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(DayAndWeekWidgetSource.class));
            case 6:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            case 7:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 8:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
            case 9:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ColorPalette.class));
            case 10:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
            case 11:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 12:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WidgetUpdater.class));
            case 13:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(DateFormatSettings.class));
            case 14:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SettingsRepository.class));
            case 15:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 16:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ScanRepository.class));
            case 17:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 18:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 19:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ViewStore.class));
            case 20:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 21:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 22:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(EventDataSource.class));
            case 23:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SettingsRepository.class));
            case 24:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(EventFormatter.class));
            case 25:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(DateFormatSettings.class));
            case 26:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));
            case 27:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 28:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ColorPalette.class));
            default:
                return e2.a_2.I().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
        }
    }
}
