/*
 * Callback that ColorPaletteDialogFragment implements; it stores the int it receives as the
 * selected theme index.
 */
package colorpalette;

public interface ColorSwatchListener {
    void onColorSelected(int i);
}
