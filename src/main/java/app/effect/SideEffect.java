package app.effect;

/**
 * Marker interface for side effect value objects, such as UI updates.
 */
public interface SideEffect {
}
