/*
 * Immutable SetSettingAction holding the name and numeric id of a preset to create, with value
 * equality over both.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class CreatePresetConfirmButtonClick implements SetSettingAction {
    public final int presetId;
    public final String presetName;

    /**
     * Arguments come name first, while toString prints the id first; a null name is rejected here,
     * so hashCode can call presetName.hashCode() directly.
     */
    public CreatePresetConfirmButtonClick(String presetName, int presetId) {
        Intrinsics.checkNotNullParameter(presetName, "presetName");
        this.presetId = presetId;
        this.presetName = presetName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatePresetConfirmButtonClick)) {
            return false;
        }
        CreatePresetConfirmButtonClick createPresetConfirmButtonClick = (CreatePresetConfirmButtonClick) obj;
        // The cheap int comparison runs before the string comparison.
        if (this.presetId != createPresetConfirmButtonClick.presetId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.presetName, createPresetConfirmButtonClick.presetName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: name "A" (hash 65) with id 2 gives 65 + 2 * 31 = 127.
        return this.presetName.hashCode() + (this.presetId * 31);
    }

    public String toString() {
        return "CreatePresetConfirmButtonClick(presetId=" + this.presetId + ", presetName=" + this.presetName + ')';
    }
}
