package lunar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** Chinese lunar date of a solar date, for the week rows' lunar labels. */
public final class LunarCalendar {
    private final ChineseCalendar chineseCalendar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("UTC"));
    private final GregorianCalendar solar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

    private LunarCalendar() {
    }

    public static LunarCalendar getInstance() {
        return new LunarCalendar();
    }

    /** Sets the solar date; month runs 1 to 12. */
    public void setDate(int year, int month, int day) {
        solar.clear();
        solar.set(year, month - 1, day, 12, 0);
        chineseCalendar.setTimeInMillis(solar.getTimeInMillis());
    }

    /** Lunar month, 1 to 12. */
    public int getLunarMonth() {
        return chineseCalendar.get(ChineseCalendar.MONTH) + 1;
    }

    /** Day of the lunar month, 1 to 30. */
    public int getLunarDay() {
        return chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH);
    }
}
