package app.koin;

import H6.G_2;

import K6.H_2;
import K6.N_2;
import K6.Y_2;
import K6.h_2;

import androidx.lifecycle.ViewModel;

import app.calendar2.DrawingSettingsAndEvents;
import app.calendar2.ThemeSettings;

import app.drawing.FlowTransformLambda;

import app.flow.ThemeStateCombiner;

public final class ThemeViewModel extends ViewModel implements Y6.a_2 {
  public final Object darkTheme;

  public final Object lightTheme;

  public final Y_2 state;

  public final H_2 themeFlow;

  public ThemeViewModel() {
    // Kind 0 resolves EventStore and kind 1 resolves CalendarRepository. Both are wrapped with
    // SYNCHRONIZED mode.
    KoinLazyProvider darkProvider = new KoinLazyProvider(this, 0);
    i6.f_2 mode = i6.f_2.SYNCHRONIZED;
    this.darkTheme = a.a_2.y(mode, darkProvider);
    this.lightTheme = a.a_2.y(mode, new KoinLazyProvider(this, 1));
    this.state = N_2.a(new DrawingSettingsAndEvents(null, 3));
    final h_2 month = N_2.h(N_2.m(N_2.p(N_2.a(null), new FlowTransformLambda(3, this, null)), G_2.a));
    ThemeStateCombiner combiner = new ThemeStateCombiner(1, this, null);
    this.themeFlow = new H_2(this.state, month, combiner);
  }

  /**
   * The new state is rebuilt from the value read in the same attempt. A lost race therefore
   * retries on the fresh value with the same theme settings.
   */
  public final void updateState(ThemeSettings themeSettings) {
    Y_2 state;
    Object it;
    // Retries until the state was swapped without a concurrent change.
    do {
      state = this.state;
    } while (!state.i(it = state.getValue(),
        DrawingSettingsAndEvents.copy$default((DrawingSettingsAndEvents) it, themeSettings, null, 2)));
  }

  @Override
  public final X6.a_2 getKoin() {
    return e2.a_2.I();
  }
}
