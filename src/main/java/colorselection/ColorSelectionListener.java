package colorselection;

/**
 * Told the index of the theme picked in the palette picker, or -1 when the user asked for the
 * default palette colours.
 */
public interface ColorSelectionListener {
    void onColorSelected(int index);
}
