/*
 * A swatch that shows a ColorPalette with an optional check mark. When clicked, it reports its
 * theme number, not a single color, to a ColorSwatchListener. The caller fills the palette through
 * setColors and sets the reported value through setTheme.
 */
package com.jalvivex.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import colorpalette.ColorSwatchListener;

import com.android.colorpicker.ColorPickerSwatch;
import com.jalvivex.calendar.common.R;

public class ColorPalettePickerSwatch extends ColorPickerSwatch {

  public final ColorPalette palette;
  public final ImageView checkmark;
  public final ColorSwatchListener listener;
  public int theme;

  public ColorPalettePickerSwatch(
      Context context, boolean checked,
      ColorSwatchListener listener
  ) {
    // The super constructor gets white and a null listener; clicks go to this class's own listener
    // instead.
    super(context, Color.WHITE, checked, null);
    this.listener = listener;
    LayoutInflater.from(context).inflate(R.layout.color_palette_picker_swatch, this);
    palette = findViewById(R.id.color_palette);
    checkmark = findViewById(R.id.color_palette_picker_checkmark);

    setColor(Color.WHITE);
    setChecked(checked);
    setOnClickListener(this);
  }

  /**
   * Shows or hides the check mark depending on the checked state.
   */
  private void setChecked(boolean checked) {
    if (checked) {
      checkmark.setVisibility(VISIBLE);
    } else {
      checkmark.setVisibility(GONE);
    }
  }

  @Override
  public final void onClick(View v) {
    if (listener != null) {
      // Reports theme, which stays 0 unless setTheme has been called first.
      listener.onColorSelected(theme);
    }
  }

  /**
   * Empty, so the constructor's setColor call has no effect here.
   */
  @Override
  public void setColor(int color) {
  }

  /**
   * Sets the {@link ColorPalette} colors.
   */
  public void setColors(int[] colors) {
    if (palette != null) {
      palette.setColors(colors);
    }
  }

  public void setTheme(int theme) {
    this.theme = theme;
  }
}
