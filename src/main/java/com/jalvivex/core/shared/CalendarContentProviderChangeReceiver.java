/*
 * A JobService whose onStartJob asks a lazily resolved WidgetUpdateRequester for an update, then
 * broadcasts APPWIDGET_UPDATE to each widget component class that the WidgetSource lists. On one
 * manufacturer's devices it also sends PROVIDER_CHANGED to a named alert receiver class.
 * Dependencies come from Koin through GlobalContext, and the lazy holders on CalendarBindings
 * supply both the widget source and the Context used to send. All work runs synchronously inside
 * onStartJob, which returns false to report the job as finished.
 */
package com.jalvivex.core.shared;

import kotlin.text.StringsKt;

import app.calendar.data.KoinResolver;

import widgetupdate.WidgetUpdateRequester;
import app.calendar.async.WidgetSource;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import kotlin.LazyKt;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;


import app.calendar.di.CalendarBindings;

import org.koin.core.context.GlobalContext;

import app.calendar2.EventRequest;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;

/**
 * Job run when calendar provider content changes: schedules itself again for the next change, asks every
 * registered widget to update, and on some devices forwards the change to the alert receiver.
 */
public final class CalendarContentProviderChangeReceiver extends JobService implements KoinComponent {
    /**
     * Both fields hold kotlin Lazy instances typed as Object and are cast back to Lazy where read.
     */
    public final Object updaterLazy;
    public final Object settingsLazy;

    public CalendarContentProviderChangeReceiver() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The resolver runs on first getValue rather than here, so Koin need not be started when
        // the service object is built; SYNCHRONIZED keeps it to one run.
        this.updaterLazy = LazyKt.lazy(mode, new KoinResolver(this, 30));
        this.settingsLazy = LazyKt.lazy(mode, new KoinResolver(this, 31));
    }

    @Override
    public final synchronized boolean onStopJob(JobParameters jobParameters) {
        Intrinsics.checkNotNullParameter(jobParameters, "params");
        return false;
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        try {
            Intrinsics.checkNotNullParameter(jobParameters, "params");
            ((WidgetUpdateRequester) ((Lazy) this.updaterLazy).getValue()).requestUpdate(this);
            CalendarBindings calendarBindings = (CalendarBindings) (EventRequest) ((Lazy) this.settingsLazy).getValue();
            // getClass only acts as a null check on the resolved binding, and the static
            // CalendarBindings holders supply what follows.
            calendarBindings.getClass();
            CalendarBindings instance = CalendarBindings.INSTANCE;
            WidgetSource widgetRegistry = (WidgetSource) ((Lazy) CalendarBindings.providerLazy).getValue();
            Object value = ((Lazy) CalendarBindings.repositoryLazy).getValue();
            // The Context from repositoryLazy lets the widget source list component names.
            ArrayList componentNames = widgetRegistry.getInstalledWidgetComponents((Context) value);
            int size = componentNames.size();
            for (int i = 0; i < size; i++) {
                Object obj = componentNames.get(i);
                ComponentName componentName = (ComponentName) obj;
                Intent intent = new Intent();
                Object value2 = ((Lazy) CalendarBindings.repositoryLazy).getValue();
                // Loading each class by name targets the broadcast explicitly; a
                // ClassNotFoundException ends the loop, so later widgets get no broadcast.
                intent.setClass((Context) value2, Class.forName(componentName.getClassName()));
                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                Object value3 = ((Lazy) CalendarBindings.repositoryLazy).getValue();
                ((Context) value3).sendBroadcast(intent);
            }
            // The third argument true makes the manufacturer comparison case-insensitive.
            if (StringsKt.equals(Build.MANUFACTURER, "huawei", true)) {
                Intent intent2 = new Intent();
                Object value4 = ((Lazy) CalendarBindings.repositoryLazy).getValue();
                // setClassName with a Context uses that Context's package for the component.
                intent2.setClassName((Context) value4, "com.android.calendar.alerts.AlertReceiver");
                intent2.setAction("android.intent.action.PROVIDER_CHANGED");
                Object value5 = ((Lazy) CalendarBindings.repositoryLazy).getValue();
                ((Context) value5).sendBroadcast(intent2);
            }
            return false;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Koin getKoin() {
        // Returns the global Koin instance, which must be started before the lazies are first
        // read, or GlobalContext.get throws.
        return GlobalContext.INSTANCE.get();
    }

    // Rethrows checked exceptions (such as ClassNotFoundException) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
