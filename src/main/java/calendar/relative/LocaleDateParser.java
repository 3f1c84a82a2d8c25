package calendar.relative;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.calendar.parse.DateMatch;

/**
 * Relative dates of quick-add text in the app's languages: a number of days or weeks from today
 * ("in 3 days", "2 weeks later", "3일 후", "dans 3 jours", "en 3 días", "3天后", "3日後"). The result
 * has no startDate; QuickAddParser shifts today by dayOffset.
 */
public final class LocaleDateParser {
    private LocaleDateParser() {
    }

    /** The first relative date of the default locale's language in text, or null. */
    public static DateMatch parse(String text) {
        String language = Locale.getDefault().getLanguage();
        String days;
        String weeks;
        switch (language) {
            case "en":
                days = "(in\\s?(\\d{1,2})\\s?days?|(\\d{1,2})\\s?days?\\s?(later|from now))";
                weeks = "(in\\s?(\\d{1,2})\\s?weeks?|(\\d{1,2})\\s?weeks?\\s?(later|from now))";
                break;
            case "ko":
                days = "((\\d{1,2})\\s?\uc77c\\s?\ud6c4)";
                weeks = "((\\d{1,2})\\s?\uc8fc\\s?\ud6c4)";
                break;
            case "fr":
                days = "(dans\\s?(\\d{1,2})\\s?jours?)";
                weeks = "(dans\\s?(\\d{1,2})\\s?semaines?)";
                break;
            case "es":
                days = "((en|dentro de)\\s?(\\d{1,2})\\s?d\u00edas?)";
                weeks = "((en|dentro de)\\s?(\\d{1,2})\\s?semanas?)";
                break;
            case "zh":
                days = "((\\d{1,2})\\s?\u5929\u540e)";
                weeks = "((\\d{1,2})\\s?(\u5468|\u661f\u671f)\u540e)";
                break;
            case "ja":
                days = "((\\d{1,2})\\s?\u65e5\u5f8c)";
                weeks = "((\\d{1,2})\\s?\u9031\u9593\u5f8c)";
                break;
            default:
                return null;
        }
        DateMatch match = find(text, days, 1);
        return match != null ? match : find(text, weeks, 7);
    }

    private static DateMatch find(String text, String pattern, int daysPerUnit) {
        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text);
        if (!matcher.find()) {
            return null;
        }
        Matcher number = Pattern.compile("\\d{1,2}").matcher(matcher.group());
        number.find();
        DateMatch match = new DateMatch();
        match.text = matcher.group();
        match.startIndex = matcher.start();
        match.endIndex = matcher.end();
        match.dayOffset = Integer.parseInt(number.group()) * daysPerUnit;
        return match;
    }
}
