package app.calendar.async;

/** Koin key of the event repository the widget day popup can look up (not bound yet; the popup reads events through EventStore). */
public interface EventRepository {
}
