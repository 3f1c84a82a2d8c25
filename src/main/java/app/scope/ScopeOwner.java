/*
 * Lets an implementer expose the Koin Scope its dependencies are resolved from.
 */
package app.scope;

import org.koin.core.scope.Scope;

public interface ScopeOwner {

    Scope getScope();

}
