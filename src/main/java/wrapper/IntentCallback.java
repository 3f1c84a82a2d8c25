package wrapper;

import colors.ColorScheme;

/**
 * The colour provider a settings screen hands its view model with ActivityCreated; kind tells the
 * screens apart and target is the screen.
 */
public final class IntentCallback implements ColorScheme {
    public final int kind;
    public final Object target;

    public IntentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
