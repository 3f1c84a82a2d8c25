/*
 * Immutable name and flag pair; both constructors take the same two values, in opposite argument
 * order, and set the same fields.
 */
package app.signin;

public final class NameFlagPair {
    public final boolean enabled;

    public final String name;

    public NameFlagPair(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public NameFlagPair(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
    }
}
