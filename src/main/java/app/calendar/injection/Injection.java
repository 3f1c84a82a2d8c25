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
}
