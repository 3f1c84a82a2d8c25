/*
 * Immutable SideEffect carrying one enabled flag, with equality and hashing on that flag alone.
 */
package app.effect;

public final class UpdateDispatcherCallback implements SideEffect {
    public final boolean enabled;

    public UpdateDispatcherCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDispatcherCallback)) {
            return false;
        }
        if (this.enabled != ((UpdateDispatcherCallback) obj).enabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so there are two possible
        // hashes.
        return Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return "UpdateDispatcherCallback(enabled=" + this.enabled + ')';
    }
}
