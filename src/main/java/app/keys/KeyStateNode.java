/*
 * A BaseNode that also serves as a StateSource, holding one mutable State reference.
 */
package app.keys;

import app.lists.BaseNode;
import app.snapshot.State;
import app.state.StateSource;

public final class KeyStateNode extends BaseNode implements StateSource {
    public State state;
}
