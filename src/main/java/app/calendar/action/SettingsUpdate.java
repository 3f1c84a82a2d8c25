/*
 * Immutable state that pairs an optional PickerType with an accessed flag, a premiumVersion flag
 * and an optional error message. equals checks all four fields, and hashCode mixes them in
 * constructor order. Both object fields may be null, and equals, hashCode and toString all handle
 * that without throwing.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsUpdate {
    public final boolean accessed;
    public final String errorMessage;
    public final boolean premiumVersion;
    public final PickerType view;

    public SettingsUpdate(PickerType view, boolean accessed, boolean premiumVersion, String errorMessage) {
        this.view = view;
        this.accessed = accessed;
        this.premiumVersion = premiumVersion;
        this.errorMessage = errorMessage;
    }

    /**
     * Static factory that simply forwards its four arguments to the constructor in the same order.
     * It adds no checks and no defaults.
     */
    public static SettingsUpdate create(PickerType view, boolean accessed, boolean premiumVersion, String errorMessage) {
        SettingsUpdate v = new SettingsUpdate(view, accessed, premiumVersion, errorMessage);
        return v;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SettingsUpdate))
            return false;
        // PickerType is an enum, so comparing references is enough, and it also works when either
        // view is null.
        if (view != ((SettingsUpdate)other).view)
            return false;
        if (accessed != ((SettingsUpdate)other).accessed)
            return false;
        if (premiumVersion != ((SettingsUpdate)other).premiumVersion)
            return false;
        return Intrinsics.areEqual(errorMessage, ((SettingsUpdate)other).errorMessage);
    }

    @Override
    public final int hashCode() {
        PickerType view = this.view;
        int viewHash = ((view == null) ? 0 : view.hashCode());
        int premiumHash = 1231;
        // A null view or message counts as 0, and each boolean counts as 1231 for true or 1237 for
        // false. For example, a null view, accessed true, premiumVersion false and no message give
        // (1231 * 31 + 1237) * 31 = 1221338.
        int result = (viewHash * 31 + (accessed ? 1231 : 1237)) * 31;
        if (!this.premiumVersion)
            premiumHash = 1237;
        result = (result + premiumHash) * 31;
        String str = this.errorMessage;
        int messageHash = 0;
        if (str != null)
            messageHash = str.hashCode();
        return result + messageHash;
    }

    @Override
    public final String toString() {
        // The label written here is PremiumFeatureAccessState rather than the class name, so logs
        // show that text. A null view or message prints as null.
        StringBuilder stringBuilder = new StringBuilder("PremiumFeatureAccessState(view=");
        stringBuilder.append(this.view);
        stringBuilder.append(", accessed=");
        stringBuilder.append(this.accessed);
        stringBuilder.append(", premiumVersion=");
        stringBuilder.append(this.premiumVersion);
        stringBuilder.append(", errorMessage=");
        String str = this.errorMessage;
        return stringBuilder.append(str).append(')').toString();
    }
}
