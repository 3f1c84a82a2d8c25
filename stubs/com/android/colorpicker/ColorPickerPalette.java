// Stand-in for ColorPickerPalette of the AOSP colorpicker library (com.android.colorpicker),
// which is not on the build: a table of colour swatches, numColumns per row, the selected one
// checked. Like the copy this app carried, it also holds a list of colour themes (three colours
// each) and the index of the current one, for the palette picker that draws them itself.
package com.android.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener;
import com.jalvivex.calendar.common.R;

import java.util.List;

public class ColorPickerPalette extends TableLayout {
    public static final int SIZE_LARGE = 1;
    public static final int SIZE_SMALL = 2;

    public OnColorSelectedListener onColorSelectedListener;
    public String description;
    public String descriptionSelected;
    public int swatchLength;
    public int marginSize;
    public int numColumns;
    /** Index of the selected theme in themeColors. */
    public int currentTheme;
    /** Colour themes, each an int[] of three colours; null when the palette shows plain colours. */
    public List themeColors;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerPalette(Context context) {
        super(context);
    }

    /** Sets the swatch size (SIZE_LARGE or SIZE_SMALL), the column count and the listener. */
    public void init(int size, int columnCount, OnColorSelectedListener listener) {
        numColumns = columnCount;
        Resources res = getResources();
        if (size == SIZE_LARGE) {
            swatchLength = res.getDimensionPixelSize(R.dimen.color_swatch_large);
            marginSize = res.getDimensionPixelSize(R.dimen.color_swatch_margins_large);
        } else {
            swatchLength = res.getDimensionPixelSize(R.dimen.color_swatch_small);
            marginSize = res.getDimensionPixelSize(R.dimen.color_swatch_margins_small);
        }
        onColorSelectedListener = listener;
        description = res.getString(R.string.color_swatch_description);
        descriptionSelected = res.getString(R.string.color_swatch_description_selected);
    }

    public void setThemeColors(List themeColors) {
        this.themeColors = themeColors;
    }

    public void setCurrentTheme(int currentTheme) {
        this.currentTheme = currentTheme;
    }

    public TableRow createTableRow() {
        TableRow row = new TableRow(getContext());
        row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Adds the colours as swatches, the selected colour checked, and pads the last row. */
    public void drawPalette(int[] colors, int selectedColor) {
        if (colors == null) {
            return;
        }
        removeAllViews();
        int tableElements = 0;
        int rowElements = 0;
        int rowNumber = 0;

        TableRow row = createTableRow();
        for (int color : colors) {
            tableElements++;
            View colorSwatch = createColorSwatch(color, selectedColor);
            setSwatchDescription(rowNumber, tableElements, rowElements, color == selectedColor,
                    colorSwatch);
            addSwatchToRow(row, colorSwatch, rowNumber);

            rowElements++;
            if (rowElements == numColumns) {
                addView(row);
                row = createTableRow();
                rowElements = 0;
                rowNumber++;
            }
        }

        if (rowElements > 0) {
            while (rowElements != numColumns) {
                addSwatchToRow(row, createBlankSpace(), rowNumber);
                rowElements++;
            }
            addView(row);
        }
    }

    /** Even rows fill left to right, odd rows right to left (snake order). */
    public static void addSwatchToRow(TableRow row, View swatch, int rowNumber) {
        if (rowNumber % 2 == 0) {
            row.addView(swatch);
        } else {
            row.addView(swatch, 0);
        }
    }

    /** Sets the content description read out for the swatch, by its place in the snake order. */
    public void setSwatchDescription(int rowNumber, int index, int rowElements, boolean selected,
            View swatch) {
        int accessibilityIndex;
        if (rowNumber % 2 == 0) {
            accessibilityIndex = index;
        } else {
            int rowMax = ((rowNumber + 1) * numColumns);
            accessibilityIndex = rowMax - rowElements;
        }

        String swatchDescription;
        if (selected) {
            swatchDescription = String.format(descriptionSelected, accessibilityIndex);
        } else {
            swatchDescription = String.format(description, accessibilityIndex);
        }
        swatch.setContentDescription(swatchDescription);
    }

    private ImageView createBlankSpace() {
        ImageView view = new ImageView(getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(swatchLength, swatchLength);
        params.setMargins(marginSize, marginSize, marginSize, marginSize);
        view.setLayoutParams(params);
        return view;
    }

    private ColorPickerSwatch createColorSwatch(int color, int selectedColor) {
        ColorPickerSwatch view = new ColorPickerSwatch(getContext(), color,
                color == selectedColor, onColorSelectedListener);
        TableRow.LayoutParams params = new TableRow.LayoutParams(swatchLength, swatchLength);
        params.setMargins(marginSize, marginSize, marginSize, marginSize);
        view.setLayoutParams(params);
        return view;
    }
}
