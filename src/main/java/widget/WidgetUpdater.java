package widget;

/**
 * Koin key that KoinServiceFactory looks up (its kind 12). It declares no members; nothing in the build calls one.
 */
public interface WidgetUpdater {
}
