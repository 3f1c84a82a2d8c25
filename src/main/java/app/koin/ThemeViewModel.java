package app.koin;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.calendar2.DrawingSettingsAndEvents;
import app.calendar2.EventInstanceQueryParams;
import app.calendar2.ThemeSettings;

import app.drawing.QueryMapper;

import combiners.SettingsCombiner;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class ThemeViewModel extends ViewModel implements KoinComponent {
  public final Object darkTheme;

  public final Object lightTheme;

  public final MutableStateFlow state;

  public final Flow themeFlow;

  public final MutableStateFlow queryFlow;

  public Job eventsJob;

  public ThemeViewModel() {
    // Kind 0 resolves EventStore and kind 1 resolves CalendarRepository. Both are wrapped with
    // SYNCHRONIZED mode.
    KoinLazyProvider darkProvider = new KoinLazyProvider(this, 0);
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    this.darkTheme = LazyKt.lazy(mode, darkProvider);
    this.lightTheme = LazyKt.lazy(mode, new KoinLazyProvider(this, 1));
    this.state = StateFlowKt.MutableStateFlow(new DrawingSettingsAndEvents(null, 3));
    this.queryFlow = StateFlowKt.MutableStateFlow(null);
    final Flow month = FlowKt.distinctUntilChanged(FlowKt.flowOn(FlowKt.mapLatest(this.queryFlow, new QueryMapper(3, this, null)), Dispatchers.getDefault()));
    SettingsCombiner combiner = new SettingsCombiner(1, this, null);
    this.themeFlow = FlowKt.combine(this.state, month, combiner);
  }

  /**
   * The new state is rebuilt from the value read in the same attempt. A lost race therefore
   * retries on the fresh value with the same theme settings.
   */
  public final void updateState(ThemeSettings themeSettings) {
    MutableStateFlow state;
    Object it;
    // Retries until the state was swapped without a concurrent change.
    do {
      state = this.state;
    } while (!state.compareAndSet(it = state.getValue(),
        DrawingSettingsAndEvents.copy((DrawingSettingsAndEvents) it, themeSettings, null, 2)));
  }

  /**
   * The today screen's events: the instances of the visible calendars between begin and end, read
   * through the EventStore (queryFlow, off the main thread) and handed to onLoaded with each new
   * state of themeFlow (null before the first read and when the calendar cannot be read).
   */
  public final void loadTodayEvents(long begin, long end, Function1 onLoaded) {
    if (this.eventsJob == null) {
      this.eventsJob = FlowKt.launchIn(FlowKt.onEach(this.themeFlow,
          (value, continuation) -> onLoaded.invoke(((DrawingSettingsAndEvents) value).events)),
          ViewModelKt.getViewModelScope(this));
    }
    this.queryFlow.setValue(new EventInstanceQueryParams(begin, end, false, null));
  }

  @Override
  public final Koin getKoin() {
    return org.koin.mp.KoinPlatformTools.INSTANCE.defaultContext().get();
  }
}
