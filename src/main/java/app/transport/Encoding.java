/*
 * Value object around a required name: equality and hashing depend only on the name, and a null
 * name fails at construction with NullPointerException.
 */
package app.transport;

import helpers.HashHelper;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        String otherName = ((Encoding) o).name;
        return this.name.equals(otherName);
    }

    @Override
    public final int hashCode() {
        // XORing the name's hash with a fixed constant keeps equal names hashing equal, as equals
        // requires.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return HashHelper.concat("Encoding{name=\"", name, "\"}");
    }
}
