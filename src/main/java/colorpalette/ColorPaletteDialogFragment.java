/*
 * Shows a dialog for choosing one color theme from a set in which each theme has three colors. The
 * themes are held twice: paletteColors is a flat int array, which onSaveInstanceState writes and
 * onCreate reads back and regroups into themeColors, three ints per entry. onCreateDialog lays
 * themeColors out as swatches in table rows. A swatch choice reaches onColorSelected, which tells
 * the listener, records the index and dismisses. The neutral button hands its clicks to
 * DialogClickHandler.
 */
package colorpalette;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.calendar3.DialogClickHandler;
import colorpicker.ColorPickerDialogFragment;
import colorselection.ColorSelectionListener;

import com.android.colorpicker.ColorPickerPalette;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendar.common.R;
import com.jalvivex.colorpicker.ColorPalettePickerSwatch;

import java.util.ArrayList;

public final class ColorPaletteDialogFragment extends ColorPickerDialogFragment implements ColorSwatchListener {
    /**
     * May be null; a selection then only records the index and closes the dialog.
     */
    public ColorSelectionListener listener;
    /**
     * Index of the chosen theme; it decides which swatch is drawn as selected.
     */
    public int selectedPalette;
    /**
     * List of int[3] groups built from paletteColors.
     */
    public ArrayList themeColors;
    public int[] paletteColors;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On a first creation the bundle is null and all three fields keep whatever was set on the
        // fragment beforehand; onCreateDialog builds swatches only if themeColors is then
        // non-null.
        if (bundle == null) {
            return;
        }
        this.paletteColors = bundle.getIntArray("palette_colors");
        int[] colors = this.paletteColors;
        if (colors != null) {
            this.themeColors = new ArrayList();
            // Colors are stored flat, three per theme.
            for (int i = 0; i < colors.length; i += 3) {
                // The length has to be a multiple of three: with 7 colors, i takes 0, 3 and 6, and
                // at 6 the read of index 7 throws ArrayIndexOutOfBoundsException.
                int first = this.paletteColors[i];
                int second = this.paletteColors[i + 1];
                int third = this.paletteColors[i + 2];
                int[] theme = {first, second, third};
                this.themeColors.add(theme);
            }
        }
        // Defaults to 0 when the key is missing, which selects the first theme.
        this.selectedPalette = bundle.getInt("selected_palette");
    }

    /**
     * Saves the flat array rather than themeColors, because onCreate rebuilds the groups of three from
     * it.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putIntArray("palette_colors", this.paletteColors);
        bundle.putInt("selected_palette", this.selectedPalette);
    }

    @Override
    public final void onColorSelected(int i) {
        // The listener hears of the choice before the dialog closes.
        ColorSelectionListener colorSelectionListener = this.listener;
        if (colorSelectionListener != null) {
            colorSelectionListener.onColorSelected(i);
        }
        this.selectedPalette = i;
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = requireActivity();
        View contentView = inflateContentView();
        // With no themes the palette is left unconfigured, and the dialog still shows the content
        // view and the neutral button.
        if (this.themeColors != null) {
            ColorPickerPalette palette = getPalette();
            int size = getSize();
            palette.numColumns = getColumns();
            Resources resources = palette.getResources();
            // Size 1 takes the large swatch dimensions; every other size takes the small ones.
            if (size == 1) {
                palette.swatchLength = resources.getDimensionPixelSize(R.dimen.color_swatch_large);
                palette.marginSize = resources.getDimensionPixelSize(R.dimen.color_swatch_margins_large);
            } else {
                palette.swatchLength = resources.getDimensionPixelSize(R.dimen.color_swatch_small);
                palette.marginSize = resources.getDimensionPixelSize(R.dimen.color_swatch_margins_small);
            }
            // The swatch loop below casts this listener back to ColorPaletteDialogFragment, so it
            // must be this fragment.
            palette.onColorSelectedListener = this;
            palette.description = resources.getString(R.string.color_swatch_description);
            palette.descriptionSelected = resources.getString(R.string.color_swatch_description_selected);
            getPalette();
            // The progress view is hidden only when there are themes to show.
            getProgress().setVisibility(View.GONE);
            getPalette().setThemeColors(this.themeColors);
            getPalette().setCurrentTheme(this.selectedPalette);
            ColorPickerPalette palette2 = getPalette();
            if (palette2.themeColors != null) {
                palette2.removeAllViews();
                TableRow tableRow = palette2.createTableRow();
                // Swatches fill rows of palette2.numColumns cells. For example, 7 themes in 3 columns give
                // rows of 3, 3 and 1, and the last row is padded with two empty cells.
                int row = 0;
                int column = 0;
                for (int index = 0; index < palette2.themeColors.size(); index++) {
                    int current = palette2.currentTheme;
                    Context context = palette2.getContext();
                    // Only the swatch whose index equals palette2.currentTheme is drawn as selected.
                    boolean selected = index == current;
                    ColorPaletteDialogFragment swatchListener = (ColorPaletteDialogFragment) palette2.onColorSelectedListener;
                    ColorPalettePickerSwatch colorPalettePickerSwatch = new ColorPalettePickerSwatch(context, selected, swatchListener);
                    // The swatch carries its theme index, the same index that is compared with
                    // currentTheme.
                    colorPalettePickerSwatch.setTheme(index);
                    colorPalettePickerSwatch.setColors((int[]) palette2.themeColors.get(index));
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(palette2.swatchLength, palette2.swatchLength);
                    int margin = palette2.marginSize;
                    layoutParams.setMargins(margin, margin, margin, margin);
                    colorPalettePickerSwatch.setLayoutParams(layoutParams);
                    palette2.setSwatchDescription(row, index, column, selected, colorPalettePickerSwatch);
                    ColorPickerPalette.addSwatchToRow(tableRow, colorPalettePickerSwatch, row);
                    int nextColumn = column + 1;
                    // A full row is added to the palette and a fresh one started. When the theme
                    // count is a multiple of numColumns, the last fresh row stays empty and is
                    // never added, because column is 0 after the loop.
                    if (nextColumn == palette2.numColumns) {
                        palette2.addView(tableRow);
                        tableRow = palette2.createTableRow();
                        row++;
                        nextColumn = 0;
                    }
                    column = nextColumn;
                }
                if (column > 0) {
                    // Pad the last row with empty cells.
                    while (column != palette2.numColumns) {
                        Context context2 = palette2.getContext();
                        ImageView imageView = new ImageView(context2);
                        TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(palette2.swatchLength, palette2.swatchLength);
                        int margin2 = palette2.marginSize;
                        layoutParams2.setMargins(margin2, margin2, margin2, margin2);
                        imageView.setLayoutParams(layoutParams2);
                        ColorPickerPalette.addSwatchToRow(tableRow, imageView, row);
                        column++;
                    }
                    palette2.addView(tableRow);
                }
            }
            getPalette().setVisibility(View.VISIBLE);
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        // titleId is not declared in this class and comes from ColorPickerDialogFragment.
        builder.setTitle(this.titleId);
        builder.setView(contentView);
        // The dialog is stored through setAlertDialog and read back with getAlertDialog; the
        // neutral button is attached to that stored instance, which is also the one returned.
        setAlertDialog(builder.create());
        String defaultColorsText = getString(R.string.set_to_default_palette_colors);
        AlertDialog createdDialog = getAlertDialog();
        // If getAlertDialog gives null, the button is skipped and null is returned.
        if (createdDialog != null) {
            // Neutral button.
            createdDialog.setButton(DialogInterface.BUTTON_NEUTRAL, defaultColorsText, new DialogClickHandler(5, this));
        }
        AlertDialog result = getAlertDialog();
        return result;
    }
}
