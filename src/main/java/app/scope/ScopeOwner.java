package app.scope;

import app.injection.Scope;

/**
 * Exposes the injection Scope this object owns.
 */
public interface ScopeOwner {

    Scope getScope();

}
