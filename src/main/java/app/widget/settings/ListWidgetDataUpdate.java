/*
 * Refreshes the list widget preview on the settings screen when a loaded list of events arrives.
 * The events are filtered against holidays using the activity's lazily created EventCache, and
 * only ListEventInstance items are kept. Those items go into an AgendaData for this widget id in
 * the home time zone, which is stored as the preview callback's new list. On the first call, with
 * a view binding present, an adapter is created and attached to the list view; on later calls the
 * existing adapter is only notified. If the activity has no preview callback yet, nothing happens.
 */
package app.widget.settings;

import android.widget.BaseAdapter;
import android.widget.ListView;

import app.agenda.AgendaData;
import app.settings.binding.ColorSettingsViews;
import calendar.HolidayUtils;
import app.calendar2.EventCache;
import app.calendar2.ListEventInstance;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.calendar4.HomeTimeZone;
import kotlin.Lazy;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import java.util.ArrayList;
import java.util.List;

import widgetsettings.SettingsDiffCallback;
import widgetsettings.WidgetListAdapter;

public final class ListWidgetDataUpdate implements Function1 {
    public final ListWidgetSettingsActivityBase activity;
    /**
     * Widget id handed to each AgendaData built in invoke.
     */
    public final int appWidgetId;
    
    public ListWidgetDataUpdate(ListWidgetSettingsActivityBase activity, int appWidgetId) {
        this.activity = activity;
        this.appWidgetId = appWidgetId;
    }
    
    @Override
    public final Object invoke(Object events) {
        List list = (List) events;
        ListWidgetSettingsActivityBase listWidgetSettingsActivityBase = activity;
        SettingsDiffCallback settingsDiffCallback = listWidgetSettingsActivityBase.previewAdapter;
        // Without a preview callback there is nothing to fill, so the incoming list is dropped and
        // Unit is returned.
        if (settingsDiffCallback != null) {
            EventCache value = (EventCache) ((Lazy) listWidgetSettingsActivityBase.themeLazy).getValue();
            // Stays null when filterHolidays returns null, and that null is then what setEvents
            // receives.
            ArrayList listEvents = null;
            ArrayList filteredEvents = HolidayUtils.filterHolidays(list, value, null, null);
            if (filteredEvents != null) {
                // Keep only the list event instances.
                listEvents = new ArrayList<>();
                int size = filteredEvents.size();
                int index = 0;
                while (index < size) {
                    Object item = filteredEvents.get(index);
                    index++;
                    if (item instanceof ListEventInstance) {
                        listEvents.add(item);
                    }
                }
            }
            String timezone = HomeTimeZone.getHomeTimeZone(listWidgetSettingsActivityBase, listWidgetSettingsActivityBase.selectionListener);
            boolean eventsFlag = listWidgetSettingsActivityBase.getCurrentTheme().showEmptyDays;
            // Throws if the home time zone lookup returned null, before any AgendaData is built.
            Intrinsics.checkNotNullParameter(timezone, "timezone");
            AgendaData.Loader listener = AgendaData.eventShare;
            // The AgendaData is built with the preview callback's own context, cast to the
            // settings activity.
            ListWidgetSettingsActivityBase context = (ListWidgetSettingsActivityBase) settingsDiffCallback.context;
            AgendaData agendaData = new AgendaData(appWidgetId, context, timezone);
            agendaData.setEvents(listEvents, timezone, eventsFlag);
            // The new list is stored before the adapter step below, which is handed this same
            // callback object.
            settingsDiffCallback.newList = agendaData;
            // With no view binding, the data is stored but no adapter is created or notified.
            if (listWidgetSettingsActivityBase.binding != null) {
                BaseAdapter baseAdapter = listWidgetSettingsActivityBase.listAdapter;
                if (baseAdapter == null) {
                    // On the first call the adapter is created around the callback and attached to
                    // the list view; after that the same adapter is reused.
                    listWidgetSettingsActivityBase.listAdapter = new WidgetListAdapter(listWidgetSettingsActivityBase, settingsDiffCallback);
                    ColorSettingsViews colorSettingsViews = listWidgetSettingsActivityBase.binding;
                    Intrinsics.checkNotNull(colorSettingsViews);
                    ((ListView) colorSettingsViews.controller.listView).setAdapter(listWidgetSettingsActivityBase.listAdapter);
                } else {
                    baseAdapter.notifyDataSetChanged();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
