/*
 * Keeps the current ThemeColors in a MutableStateFlow that starts at null and is replaced by
 * setColors; getKoin returns the Koin instance held by GlobalContext.
 */
package app.koin;

import androidx.lifecycle.ViewModel;

import app.theme.ThemeColors;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class ColorViewModel extends ViewModel implements KoinComponent {
  public final MutableStateFlow colors;

  public ColorViewModel() {
    this.colors = StateFlowKt.MutableStateFlow(null);
  }

  public final void setColors(ThemeColors colorsVO) {
    MutableStateFlow colors;
    Object it;
    // The new value does not depend on the old one, so the loop repeats only when another write
    // lands between getValue and compareAndSet.
    do {
      colors = this.colors;
      it = colors.getValue();
    } while (!colors.compareAndSet(it, colorsVO));
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
