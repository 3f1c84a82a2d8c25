package compat.util;

import android.content.ContentValues;

import app.calendar2.QuickEvent;
import app.theme.ThemeColors;
import colors.ColorProvider;

/**
 * Conversion helpers between the app's colour and model types.
 */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** The month-grid colours taken from the activity theme colours. */
    public static ColorProvider toEventModel(final ThemeColors colors) {
        return new ColorProvider() {
            @Override
            public int getHeaderColor() {
                return colors.colorSurfaceElevation2;
            }

            @Override
            public int getTextColor() {
                return colors.colorTextColorMedium;
            }

            @Override
            public int getSecondaryTextColor() {
                return colors.colorTextColorLighter;
            }

            @Override
            public int getTodayColor() {
                return colors.ColorAccent;
            }

            @Override
            public int getAccentColor() {
                return colors.ColorAccent;
            }

            @Override
            public int getBackgroundColor() {
                return colors.colorSurfaceElevation2;
            }

            @Override
            public int getAlternateBackgroundColor() {
                return colors.colorSurfaceElevation5;
            }

            @Override
            public int getLineColor() {
                return colors.ColorLightGrey;
            }
        };
    }

    /**
     * Events-table values of a quick event (QuickAddParser, the new-event mini dialog). A recurring
     * event stores its length as a DURATION instead of DTEND, as the calendar provider requires:
     * whole days for all-day events, seconds otherwise.
     */
    public static ContentValues toContentValues(QuickEvent event) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", event.calendarId);
        values.put("title", event.title);
        values.put("allDay", event.allDay ? 1 : 0);
        values.put("eventTimezone", event.timezone);
        values.put("dtstart", event.begin);
        if (event.rrule == null || event.rrule.isEmpty()) {
            values.put("dtend", event.end);
        } else {
            long seconds = Math.max(0L, (event.end - event.begin) / 1000L);
            values.put("rrule", event.rrule);
            values.put("duration", event.allDay ? "P" + Math.max(1L, seconds / 86400L) + "D" : "P" + seconds + "S");
        }
        values.put("availability", event.availability);
        values.put("accessLevel", event.accessLevel);
        return values;
    }

    /**
     * Chinese times of quick-add text written with hour and minutes, "N点M分" ("3点30分"), outside
     * dateMatch. Only parts[0] is filled. Null when nothing matches.
     */
    public static app.calendar.parse.TimeMatch parseChineseTime(String text, app.calendar.parse.DateMatch dateMatch) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(\\d{1,2})\\s?\u70b9\\s?(\\d{1,2})\\s?\u5206").matcher(text);
        while (matcher.find()) {
            if (!app.util2.KoinHolder.isWithinRange(dateMatch, matcher.start(), matcher.end() - matcher.start())) {
                continue;
            }
            app.calendar.parse.TimeMatch time = new app.calendar.parse.TimeMatch();
            time.hour = String.valueOf(Integer.parseInt(matcher.group(1)));
            time.minute = String.valueOf(Integer.parseInt(matcher.group(2)));
            time.startIndex = matcher.start();
            time.parts = new String[]{matcher.group(), ""};
            return time;
        }
        return null;
    }

    /**
     * The power-of-two sample size that keeps the image of options (its bounds read) at least
     * width x height: 4000x3000 for 1000x1000 gives 2.
     */
    public static int calculateInSampleSize(android.graphics.BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The clockwise rotation (0, 90, 180 or 270) the EXIF data of the image file asks for. */
    public static int getExifRotation(String path) {
        try {
            return getExifRotation(new android.media.ExifInterface(path));
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /** The clockwise rotation (0, 90, 180 or 270) that exif's orientation asks for. */
    public static int getExifRotation(android.media.ExifInterface exif) {
        int orientation = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
        return orientation == android.media.ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == android.media.ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == android.media.ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
    }

    /** bitmap turned clockwise by rotation degrees. */
    public static android.graphics.Bitmap rotateBitmap(int rotation, android.graphics.Bitmap bitmap) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(rotation);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The image at uri sampled for width pixels. */
    public static bitmap.BitmapInfo loadImage(android.content.Context context, android.net.Uri uri, int width) {
        return bitmap.BitmapLoader.load(context, uri.toString(), width);
    }

    /** The image at uri sampled for the screen's width (its width in dp times density). */
    public static bitmap.BitmapInfo loadImageInfo(android.content.Context context, android.net.Uri uri, float density) {
        return bitmap.BitmapLoader.load(context, uri.toString(), (int) (context.getResources().getConfiguration().screenWidthDp * density));
    }
}
