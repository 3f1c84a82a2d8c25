/*
 * Immutable SettingsEvent carrying one enabled flag. Equality and hash follow that boolean alone,
 * with hash 1231 when enabled and 1237 when not.
 */
package app.calendar.action;

public final class UpdateDispatcherCallback implements SettingsEvent {
    public final boolean enabled;

    public UpdateDispatcherCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return new StringBuilder("UpdateDispatcherCallback(enabled=").append(this.enabled).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateDispatcherCallback) && this.enabled == ((UpdateDispatcherCallback) obj).enabled;
    }
}
