/*
 * Declares a marker interface that inherits ObserverBase and adds no members.
 */
package app.contract;

import base.ObserverBase;

public interface ObserverContract extends ObserverBase {
}
