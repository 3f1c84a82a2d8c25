package timezone;

/** Told by the time zone picker which zone the user chose. */
public interface TimeZoneListener {
    void onTimeZoneSelected(TimeZoneInfo tzi);
}
