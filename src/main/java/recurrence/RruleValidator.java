package recurrence;

/**
 * Presence checks for optional strings such as an RRULE or a stored URI.
 */
public final class RruleValidator {
    private RruleValidator() {
    }

    /** True when value is neither null nor empty; its content is not parsed. */
    public static boolean isValid(String value) {
        return value != null && value.length() != 0;
    }

    /** Same test as isValid: not null and at least one character. */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() != 0;
    }

    /** Same test as isValid, under the name QuickAddParser uses. */
    public static boolean isNonEmpty(String value) {
        return isValid(value);
    }

    /**
     * French times of quick-add text after à, de, vers or jusqu'à ("à 14h30", "de 9h à 11h"), read
     * as util.LogUtil.parseMarkedTimes reads the English ones.
     */
    public static app.calendar.parse.TimeMatch parseFrenchTime(String text, app.calendar.parse.DateMatch dateMatch) {
        return util.LogUtil.parseMarkedTimes(text, dateMatch, "\u00e0|a|de|vers|jusqu'\u00e0|jusqu'a");
    }

    /** Same test as isValid, under the name the event editor uses. */
    public static boolean hasValue(String value) {
        return isValid(value);
    }

    /** A label of the recurrence picker's lists with its first letter in upper case ("on day 10" gives "On day 10"). */
    public static String sanitize(String value) {
        if (value == null || value.length() == 0) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(java.util.Locale.getDefault()) + value.substring(1);
    }
}
