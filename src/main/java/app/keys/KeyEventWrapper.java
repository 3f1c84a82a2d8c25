/*
 * Wraps a KeyEvent so that equality and hashing follow the wrapped event.
 */
package app.keys;

import android.view.KeyEvent;

import java.util.Objects;

public final class KeyEventWrapper {
    public final KeyEvent event;

    public KeyEventWrapper(KeyEvent keyEvent) {
        this.event = keyEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyEventWrapper)) {
            return false;
        }
        // Objects.equals treats two null events as equal.
        return Objects.equals(this.event, ((KeyEventWrapper) obj).event);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences event, so hashing needs a non-null event.
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(" + "nativeKeyEvent=" + this.event + ')';
    }
}
