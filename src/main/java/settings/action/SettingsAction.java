package settings.action;

/**
 * Marker interface for the setup wizard's setting-change values (SetViewDirection,
 * SetWordWrapOption, SetDateTextSize ...); it declares no members of its own.
 */
public interface SettingsAction {
}
