/*
 * A serializable RandomSource built through the one-argument constructor, whose argument the
 * parent ignores.
 */
package app.random;

import java.io.Serializable;

public final class FallbackRandomSource extends RandomSource implements Serializable {
    public FallbackRandomSource() {
        super(0);
    }
}
