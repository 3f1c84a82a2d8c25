package app.calendar.event;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * The editor's time zone choices: the event's zone first, then the recently used ones
 * ("preferences_recent_timezones", comma separated), each shown with its name and GMT offset at
 * the event's time. gmtOffsets caches the offsets for that time; the editor clears it when the
 * time changes.
 */
public final class TimeZoneAdapter extends ArrayAdapter<String> {
    public static HashMap<String, Integer> gmtOffsets;
    public Context context;
    public String timeZone;
    public long time;
    public Date date;

    public TimeZoneAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.context = context;
    }

    /** Rebuilds the rows for the current zone, time and recent zones. */
    public void refresh() {
        clear();
        if (gmtOffsets == null) {
            gmtOffsets = new HashMap<>();
        }
        add(label(timeZone));
        String saved = EditorPreferences.getPreferences(context).getString("preferences_recent_timezones", null);
        if (saved != null) {
            for (String zone : saved.split(",")) {
                if (zone.length() != 0 && !zone.equals(timeZone)) {
                    add(label(zone));
                }
            }
        }
        notifyDataSetChanged();
    }

    private String label(String zoneId) {
        TimeZone zone = TimeZone.getTimeZone(zoneId);
        Integer offset = gmtOffsets.get(zoneId);
        if (offset == null) {
            offset = zone.getOffset(time) / 60000;
            gmtOffsets.put(zoneId, offset);
        }
        int abs = Math.abs(offset);
        return zone.getDisplayName(zone.inDaylightTime(date != null ? date : new Date(time)), TimeZone.LONG)
                + String.format(java.util.Locale.US, " (GMT%s%d:%02d)", offset < 0 ? "-" : "+", abs / 60, abs % 60);
    }
}
