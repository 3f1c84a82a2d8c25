/*
 * Side effect carrying the preset names for a load dialog.
 */
package app.effect

data class ShowPresetLoadDialogEffect(val presets: Array<String>) : SideEffect {
    /**
     * Arrays compare by reference in generated data-class equality, so equals, hashCode and
     * toString are overridden to use array contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as ShowPresetLoadDialogEffect
        return presets.contentEquals(other.presets)
    }

    override fun hashCode(): Int {
        return presets.contentHashCode()
    }

    override fun toString(): String =
        "ShowPresetLoadDialog(presets=${presets.contentToString()})"
}
