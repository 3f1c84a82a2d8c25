/*
 * A value event recording whether the activity resumed in multi-window mode. Events with the same
 * flag are equal.
 */
package app.widget.events;

public final class ActivityResumed implements WidgetEvent {
    public final boolean isInMultiWindow;

    public ActivityResumed(boolean isInMultiWindow) {
        this.isInMultiWindow = isInMultiWindow;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityResumed)) {
            return false;
        }
        ActivityResumed that = (ActivityResumed) other;
        return this.isInMultiWindow == that.isInMultiWindow;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false, so the hash matches
        // Boolean.valueOf(isInMultiWindow).hashCode().
        return this.isInMultiWindow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActivityResumed(isInMultiWindow=").append(this.isInMultiWindow).append(')').toString();
    }
}
