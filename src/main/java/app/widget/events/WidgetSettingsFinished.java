/*
 * A data-free event exposed as one shared instance, created when the class initializes. equals
 * still treats any object of this type as equal, so comparisons never depend on identity.
 */
package app.widget.events;

public final class WidgetSettingsFinished implements WidgetEvent {
    public static final WidgetSettingsFinished instance;

    static {
        WidgetSettingsFinished singleton = new WidgetSettingsFinished();
        instance = singleton;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetSettingsFinished)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a fixed constant, so every instance hashes alike, as its equals requires.
        return 250026552;
    }

    @Override
    public final String toString() {
        return "WidgetSettingsFinished";
    }
}
