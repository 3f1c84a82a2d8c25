/*
 * Declares a marker interface that inherits ProviderBase and adds no members.
 */
package app.contract;

import base.ProviderBase;

public interface ProviderContract extends ProviderBase {
}
