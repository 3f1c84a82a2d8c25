/*
 * Immutable SetSettingAction holding an index that selects a header resource; instances with the
 * same index are equal.
 */
package app.effect;

public final class SetHeaderResourceIndex implements SetSettingAction {
    /**
     * Stored without bounds checking, and returned directly by both the getter and hashCode, so
     * index 3 hashes to 3.
     */
    public final int headerResourceIndex;

    public SetHeaderResourceIndex(int headerResourceIndex) {
        this.headerResourceIndex = headerResourceIndex;
    }

    public final int getHeaderResourceIndex() {
        return this.headerResourceIndex;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetHeaderResourceIndex)) {
            return false;
        } else {
            SetHeaderResourceIndex other = (SetHeaderResourceIndex)o;
            return this.headerResourceIndex == other.headerResourceIndex;
        }
    }

    public int hashCode() {
        return this.headerResourceIndex;
    }

    public String toString() {
        return "SetHeaderResourceIndex(headerResourceIndex=" + this.headerResourceIndex + ')';
    }
}
