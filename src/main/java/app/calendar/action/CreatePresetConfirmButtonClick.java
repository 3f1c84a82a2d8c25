/*
 * Immutable SetAction carrying a preset id and a preset name, with value-based equality, hashing
 * and a readable string form, so two instances with the same id and name compare equal.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class CreatePresetConfirmButtonClick implements SetAction {
    public final int presetId;
    public final String presetName;

    /**
     * Arguments come name first and id second, unlike the field and toString order. A null name
     * throws NullPointerException through checkNotNullParameter before any field is set.
     */
    public CreatePresetConfirmButtonClick(String presetName, int presetId) {
        Intrinsics.checkNotNullParameter(presetName, "presetName");
        this.presetId = presetId;
        this.presetName = presetName;
    }

    public final int hashCode() {
        // Adds the name's hash to the id times 31. For id 2 and name "a" this gives 62 + 97 = 159.
        return this.presetName.hashCode() + (this.presetId * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CreatePresetConfirmButtonClick(presetId=");
        sb.append(this.presetId);
        sb.append(", presetName=");
        return sb.append(this.presetName).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatePresetConfirmButtonClick)) {
            return false;
        }
        CreatePresetConfirmButtonClick createPresetConfirmButtonClick = (CreatePresetConfirmButtonClick) obj;
        // The cheap int comparison runs first, so the string comparison happens only when the ids
        // already match.
        if (this.presetId != createPresetConfirmButtonClick.presetId) {
            return false;
        }
        return Intrinsics.areEqual(this.presetName, createPresetConfirmButtonClick.presetName);
    }
}
