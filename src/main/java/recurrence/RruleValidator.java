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
}
