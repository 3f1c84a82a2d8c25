package app.text

/**
 * True when the two texts read the same, with null and "" counted as the same empty text
 * (the editor's model compares titles, locations and descriptions this way).
 */
fun isSameText(first: CharSequence?, second: CharSequence?): Boolean {
    if (first.isNullOrEmpty()) return second.isNullOrEmpty()
    return first.toString() == second?.toString()
}
