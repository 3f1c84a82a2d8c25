package timezone;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a time zone for the settings rows as its localized name followed by its GMT offset at a
 * given instant, e.g. "Central European Summer Time GMT+2:00"; the offset part is grayed.
 */
public class TimeZoneFormatter {
    private Context context;

    /** Keeps the activity whose locale the names are formatted in. */
    public void bind(Context context) {
        this.context = context;
    }

    /** The editor's name for bind. */
    public void load(Context context) {
        bind(context);
    }

    /** The editor's name for getGmtDisplayName. */
    public Spannable getDisplayName(Context context, String timeZoneId, long millis) {
        return getGmtDisplayName(context, timeZoneId, millis);
    }

    public Spannable getGmtDisplayName(Context context, String timeZoneId, long millis) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        Context source = context != null ? context : this.context;
        Locale locale = source != null
                ? source.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        // Daylight saving is judged at the given instant, so the name and offset match that time.
        boolean daylight = timeZone.inDaylightTime(new java.util.Date(millis));
        int offsetMinutes = timeZone.getOffset(millis) / 60000;
        int absMinutes = Math.abs(offsetMinutes);
        String gmt = String.format(Locale.US, "GMT%s%d:%02d",
                offsetMinutes < 0 ? "-" : "+", absMinutes / 60, absMinutes % 60);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(timeZone.getDisplayName(daylight, TimeZone.LONG, locale)).append(' ');
        int start = builder.length();
        builder.append(gmt);
        builder.setSpan(new ForegroundColorSpan(Color.GRAY), start, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
