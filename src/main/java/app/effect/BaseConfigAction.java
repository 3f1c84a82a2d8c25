/*
 * Abstract base that adds nothing beyond the SideEffect type it implements.
 */
package app.effect;

public abstract class BaseConfigAction implements SideEffect {
}
