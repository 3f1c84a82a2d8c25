package app.calendar2;

/**
 * Koin key of CalendarBindings (the application Context and the widget registry, resolved lazily);
 * the calendar change job resolves it and reads the bindings.
 */
public interface EventRequest {
}
