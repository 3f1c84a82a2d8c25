/*
 * Immutable pair of resource ids, one for the background and one for the skin, each with a flag
 * saying whether it is valid. The no-argument constructor yields -1 for both ids with both flags
 * false. equals and hashCode cover all four fields, so two states with the same ids but different
 * flags are unequal.
 */
package app.background;

public final class SkinState {
    public final int bgResource;
    public final boolean isBgResourceValid;
    public final int skinResource;
    public final boolean isSkinResourceValid;

    public SkinState() {
        this(-1, -1, false, false);
    }

    /**
     * The argument order differs from the field order: both ids come first, then both flags.
     * Passing them in field order still compiles.
     */
    public SkinState(int bgResource, int skinResource, boolean isBgResourceValid, boolean isSkinResourceValid) {
        this.bgResource = bgResource;
        this.isBgResourceValid = isBgResourceValid;
        this.skinResource = skinResource;
        this.isSkinResourceValid = isSkinResourceValid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof  SkinState)) {
            return false;
        }
        SkinState other = (SkinState) o;
        if (bgResource != other.bgResource) {
            return false;
        }
        if (isBgResourceValid != other.isBgResourceValid) {
            return false;
        }
        if (skinResource != other.skinResource) {
            return false;
        }
        return isSkinResourceValid == other.isSkinResourceValid;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, as Boolean.hashCode does. For the
        // default state (-1, false, -1, false) the value is ((-31+1237)*31-1)*31+1237 = 1160172.
        return ((bgResource * 31 + (isBgResourceValid ? 1231 : 1237)) * 31 + skinResource) * 31 + (isSkinResourceValid ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SkinState(bgResource=").append(bgResource).append(", isBgResourceValid=").append(isBgResourceValid)
                .append(", skinResource=").append(skinResource).append(", isSkinResourceValid=").append(isSkinResourceValid).append(')').toString();
    }
}
