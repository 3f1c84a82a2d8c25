package app.koin;

import K6.N_2;
import K6.Y_2;

import androidx.lifecycle.ViewModel;

import app.theme.ThemeColors;

public final class ColorViewModel extends ViewModel implements Y6.a_2 {
  public final Y_2 colors;

  public ColorViewModel() {
    this.colors = N_2.a(null);
  }

  /**
   * The new value does not depend on the old one. The loop only repeats if another writer swaps
   * the value in between.
   */
  public final void setColors(ThemeColors colorsVO) {
    Y_2 colors;
    Object it;
    do {
      colors = this.colors;
      it = colors.getValue();
    } while (!colors.i(it, colorsVO));
  }

  @Override
  public final X6.a_2 getKoin() {
    return e2.a_2.I();
  }
}
