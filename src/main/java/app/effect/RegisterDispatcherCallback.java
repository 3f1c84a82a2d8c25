/*
 * Side effect with no fields: any two instances are equal, and hashCode returns the constant 1237,
 * so every instance hashes alike.
 */
package app.effect;

public final class RegisterDispatcherCallback implements SideEffect {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegisterDispatcherCallback)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 1237;
    }

    @Override
    public String toString() {
        return "RegisterDispatcherCallback(" +
                "enabled=" + false +
                ')';
    }
}
