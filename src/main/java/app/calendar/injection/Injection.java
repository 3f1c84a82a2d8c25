package app.calendar.injection;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small text helpers of the quick-add time parsers.
 */
public final class Injection {
    private Injection() {
    }

    /**
     * True when the Korean time text carries a lunch, afternoon or evening word (점심, 오후, 저녁).
     */
    public static boolean isAfternoon(String text) {
        return text.contains("\uc810\uc2ec") || text.contains("\uc624\ud6c4") || text.contains("\uc800\ub141");
    }

    /**
     * True when match occurs in text as a word of its own: at the start of the text or after
     * whitespace.
     */
    public static boolean isWithinText(String text, String match) {
        int index = text.indexOf(match);
        while (index >= 0) {
            if (index == 0 || Character.isWhitespace(text.charAt(index - 1))) {
                return true;
            }
            index = text.indexOf(match, index + 1);
        }
        return false;
    }

    /**
     * Reads "7", "7pm", "10:30" or "10.30 am" as {hour, minute}; the minute is 0 when absent.
     */
    public static int[] parseTime(String text) {
        Matcher matcher = Pattern.compile("(\\d{1,2})(?:[:.](\\d{2}))?").matcher(text);
        int[] time = new int[2];
        if (matcher.find()) {
            time[0] = Integer.parseInt(matcher.group(1));
            if (matcher.group(2) != null) {
                time[1] = Integer.parseInt(matcher.group(2));
            }
        }
        return time;
    }

    /**
     * The afternoon marker ("pm", "p.m." or "p", any case) ending the time text, or null for
     * morning or no marker.
     */
    public static String parseAmPmMarker(String text) {
        Matcher matcher = Pattern.compile("(p\\.m\\.|pm|p)\\s*$").matcher(text.toLowerCase(Locale.ROOT));
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * The digits of text in order, everything else dropped: "a las 7:30" gives "730".
     */
    public static String digitsOnly(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    // Names QuickAddParser calls these helpers by.
    public static int[] parseTimeValues(String text) {
        return parseTime(text);
    }

    public static String findAmPm(String text) {
        return parseAmPmMarker(text);
    }

    public static String extractHour(String text) {
        return digitsOnly(text);
    }

    /**
     * The last number of a time text with the unit letter (시, 분, h) or morning marker after it
     * ("11h", "5 am"), which the title drops when no afternoon marker was found; null when the
     * text ends without one. The number is kept with it so only that time token is removed.
     */
    public static String extractSuffix(String text) {
        Matcher matcher = Pattern.compile("(\\d{1,2}\\s?([\uc2dc\ubd84h]|a\\.m\\.|am|a))\\s*$", Pattern.CASE_INSENSITIVE).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Last time fallback for every locale: "10:30", "9.15", "14h", "14h30" or an hour with a
     * meridiem ("7pm", "7 a.m."), as a word of its own outside dateMatch. A "p" meridiem moves hours
     * below 12 into the afternoon; "12am" is hour 0. Only parts[0] is filled. Null when nothing matches.
     */
    public static app.calendar.parse.TimeMatch parseGenericTime(String text, app.calendar.parse.DateMatch dateMatch) {
        Matcher matcher = Pattern.compile("(^|\\s)([2][0-3]|[0-1]?[0-9])(?:[:.]([0-5][0-9])|h([0-5][0-9])?|(?=\\s?(?:pm|p\\.m\\.|am|a\\.m\\.)))"
                + "\\s?(pm|p\\.m\\.|am|a\\.m\\.)?(?=$|\\s|,)", Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            String found = matcher.group().trim();
            int index = matcher.end() - found.length();
            if (!app.util2.KoinHolder.isWithinRange(dateMatch, index, found.length())) {
                continue;
            }
            int hour = Integer.parseInt(matcher.group(2));
            String minute = matcher.group(3) != null ? matcher.group(3) : matcher.group(4) != null ? matcher.group(4) : "0";
            app.calendar.parse.TimeMatch time = new app.calendar.parse.TimeMatch();
            time.parts = new String[]{found, ""};
            time.startIndex = index;
            String meridiem = matcher.group(5);
            if (meridiem != null && meridiem.toLowerCase(Locale.ROOT).startsWith("p")) {
                if (hour < 12) {
                    hour += 12;
                }
                time.hasMeridiem = true;
                time.meridiem = meridiem;
            } else if (meridiem != null && hour == 12) {
                // "12am" is midnight.
                hour = 0;
            }
            time.hour = String.valueOf(hour);
            time.minute = String.valueOf(Integer.parseInt(minute));
            return time;
        }
        return null;
    }
}
