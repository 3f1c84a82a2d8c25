package timezone;

/** A time zone chosen in the time zone picker; id is the zone id, e.g. "Europe/Berlin". */
public class TimeZoneInfo {
    public final String id;

    public TimeZoneInfo(String id) {
        this.id = id;
    }
}
