/*
 * Flattens an AgendaWindow's entries into list rows and turns each row into a view. setWindow must
 * run first, because until then rows and entries are empty and getCount is 0. getItem, getItemId,
 * getItemViewType and isEnabled all branch on whether a row is an Integer header or a RowInfo.
 * getView builds its views from the list view's context, preferences and time zone each time it is
 * called.
 */
package app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.calendar.ColorChipView;
import com.android.calendar.agenda.AgendaListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import app.calendar2.EventInstanceView;
import app.time.DayUtils;

/**
 * The agenda's rows by day (the data source of an AgendaWindow): an Integer (julian day) for a day
 * header, a RowInfo for an event (itemPosition indexes the window's entries; getItem gives the
 * EventInstanceView). Event rows are shown through an EventViewHolder with
 * the event's colour chip; text sizes come from the agenda settings.
 */
public final class ViewModelState extends BaseAdapter {
    /**
     * Supplies the context, preferences and time zone that getView reads.
     */
    private final AgendaListView listView;
    /**
     * Each Integer header comes before the RowInfo rows of its day.
     */
    private final ArrayList rows = new ArrayList();
    /**
     * Replaced by setWindow without copying. RowInfo.itemPosition indexes it, so rows and entries
     * must always come from the same window.
     */
    private List entries = new ArrayList();

    public ViewModelState(AgendaListView listView) {
        this.listView = listView;
    }

    /** Rebuilds the rows of window from its entries, grouped under one header per day. */
    public void setWindow(AgendaWindow window) {
        rows.clear();
        entries = window.entries;
        // Starting at Integer.MIN_VALUE makes the first event always open a header. Example:
        // events on days 5, 5 and 6 give the rows [5, e0, e1, 6, e2].
        int lastDay = Integer.MIN_VALUE;
        for (int i = 0; i < entries.size(); i++) {
            // Every entry is cast to EventInstanceView, so any other type throws
            // ClassCastException.
            EventInstanceView event = (EventInstanceView) entries.get(i);
            // Earlier start days count as the window's first day, so an event still running is listed there.
            int day = Math.max(window.startMillis, event.getStartDay());
            // A new header opens only when the day differs from the previous row's day. Entries
            // with days 5, 6, 5 therefore give three headers, and day 5 appears twice.
            if (day != lastDay) {
                rows.add(day);
                lastDay = day;
            }
            rows.add(new RowInfo(day, i, event.getEventId(), event.getBegin(), event.getEnd(), event.getInstanceId(), event.isAllDay()));
        }
        // The window learns the row count, headers included.
        window.size = rows.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        Object row = rows.get(position);
        // For a header row, the Integer day itself is returned.
        return row instanceof RowInfo ? entries.get(((RowInfo) row).itemPosition) : row;
    }

    @Override
    public long getItemId(int position) {
        Object row = rows.get(position);
        // Header ids are the negated day, so day 7 has id -7, while event rows use their instance
        // id.
        return row instanceof RowInfo ? ((RowInfo) row).instanceId : -((Integer) row);
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types: 0 for a header and 1 for an event.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof RowInfo ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only event rows are enabled, so headers cannot be selected.
        return getItemViewType(position) == 1;
    }

    /**
     * Views are appended in call order, which fixes their order inside the vertical layout.
     */
    private TextView text(LinearLayout parent, int sizeSp) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        parent.addView(view);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is built on every call.
        Context context = listView.getContext();
        SharedPreferences preferences = listView.preferences();
        String timeZone = listView.timeZone;
        // pad is 8dp converted to pixels. At density 2 it is 16px, which gives 32px side padding
        // and an 8px-wide chip.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        Object item = rows.get(position);
        if (item instanceof Integer) {
            LinearLayout row = new LinearLayout(context);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            int day = (Integer) item;
            Calendar date = Calendar.getInstance();
            DayUtils.INSTANCE.setJulianDay(date, day, timeZone);
            // The same start and end make formatDateRange print a single date.
            String label = DateUtils.formatDateRange(context, new Formatter(new StringBuilder(), Locale.getDefault()),
                    date.getTimeInMillis(), date.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL, timeZone).toString();
            if (preferences.getBoolean("preferences_show_event_count", false)) {
                int count = 0;
                // This counts the event rows after the header up to the next header or the end.
                // For rows [5, e0, e1, 6] at position 0, the label ends with " (2)".
                for (int i = position + 1; i < rows.size() && rows.get(i) instanceof RowInfo; i++) {
                    count++;
                }
                label = label + " (" + count + ")";
            }
            // The defaults are 14sp for the date, 15sp for the title, and 13sp for the time and
            // location when the settings are missing.
            TextView header = text(row, preferences.getInt("preferences_agenda_date_text_size", 14));
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setText(label);
            return row;
        }
        RowInfo rowInfo = (RowInfo) item;
        EventInstanceView event = (EventInstanceView) entries.get(rowInfo.itemPosition);
        // The holder is set as the row's tag, so whatever receives the row can read its position,
        // instance id, start and all-day flag.
        EventViewHolder holder = new EventViewHolder();
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        holder.colorChip = new ColorChipView(context);
        row.addView(holder.colorChip, new LinearLayout.LayoutParams(pad / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        row.addView(texts);
        holder.titleView = text(texts, preferences.getInt("preferences_agenda_event_title_size", 15));
        holder.timeView = text(texts, preferences.getInt("preferences_agenda_event_time_size", 13));
        holder.locationView = text(texts, preferences.getInt("preferences_agenda_event_location_size", 13));
        row.setTag(holder);
        holder.position = position;
        holder.instanceId = rowInfo.instanceId;
        holder.startMillis = rowInfo.eventStartMillis;
        holder.allDay = rowInfo.allDay;
        holder.colorChip.setColor(event.getColor());
        holder.titleView.setText(event.getTitle());
        holder.titleView.setTextColor(context.getColor(com.jalvivex.calendarplus.integration.R.color.agenda_item_standard_color));
        // All-day rows show only the date. Timed rows show the time, using "use24HourFormat" when
        // it is set and the system 24-hour setting otherwise.
        int flags = holder.allDay ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                : DateUtils.FORMAT_SHOW_TIME | (preferences.getBoolean("use24HourFormat", android.text.format.DateFormat.is24HourFormat(context))
                        ? DateUtils.FORMAT_24HOUR : DateUtils.FORMAT_12HOUR);
        // All-day instances are stored in UTC.
        holder.timeView.setText(DateUtils.formatDateRange(context, new Formatter(new StringBuilder(), Locale.getDefault()),
                rowInfo.eventStartMillis, rowInfo.eventEndMillis, flags, holder.allDay ? "UTC" : timeZone).toString());
        holder.locationView.setText(event.getLocation());
        // The location line is hidden when the location is null or empty.
        holder.locationView.setVisibility(TextUtils.isEmpty(event.getLocation()) ? View.GONE : View.VISIBLE);
        return row;
    }
}
