package app.calendar.data;

/** Koin key of the colour source (KoinDependencyProvider); its users call no member yet. */
public interface ColorProvider {
}
