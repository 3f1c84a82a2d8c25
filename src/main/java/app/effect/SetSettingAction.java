/*
 * Empty marker interface with no methods; the setting-change value classes implement it only to
 * share one type.
 */
package app.effect;

public interface SetSettingAction {
}
