/*
 * Supplies the month views with drawing settings combined with event data. A query placed in
 * queryFlow is mapped by QueryMapper on the Default dispatcher. settingsFlow holds the drawing
 * settings, seeded from ApplicationSettings. combinedFlow merges the two through SettingsCombiner
 * and is collected eagerly in the view model's scope. update swaps the drawing settings, and
 * current reads them straight from settingsFlow.
 */
package app.reminder;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.calendar2.ApplicationSettings;
import app.calendar2.DrawingSettingsAndEvents;
import app.calendar2.ThemeSettings;
import app.calendar2.EventInstanceQueryParams;
import app.calendar2.EventStore;

import app.calendar.async.ViewProvider;

import app.drawing.QueryMapper;

import combiners.SettingsCombiner;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;


public final class SettingsViewModel extends ViewModel implements KoinComponent {
    public final Object settingsApi;
    public final Object accountApi;
    public final MutableStateFlow<EventInstanceQueryParams> queryFlow;
    public final MutableStateFlow<DrawingSettingsAndEvents> settingsFlow;
    public final StateFlow<DrawingSettingsAndEvents> combinedFlow;
    public long lastUpdate;

    public SettingsViewModel() {
        // settingsApi holds the EventStore, which is resolved from the global Koin context on its
        // first read.
        kotlin.jvm.functions.Function0 provider = () -> getKoin().get(Reflection.getOrCreateKotlinClass(EventStore.class), null, null);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.settingsApi = LazyKt.lazy(mode, provider);
        this.accountApi = LazyKt.lazy(mode, () -> getKoin().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null));
        // Starts at null, and mapLatest maps that value too; each later distinct value starts a
        // new mapping.
        this.queryFlow = StateFlowKt.MutableStateFlow(null);
        // mapLatest cancels a mapping that is still running when a newer query arrives. flowOn
        // runs that work on the Default dispatcher rather than on the collector's.
        final Flow filter = FlowKt.flowOn(FlowKt.mapLatest(this.queryFlow, new QueryMapper(5, this, null)), Dispatchers.getDefault());
        // Reading accountApi here resolves ApplicationSettings during construction, so Koin must
        // already be started when this view model is created.
        this.settingsFlow = StateFlowKt.MutableStateFlow(new DrawingSettingsAndEvents(((ViewProvider)(ApplicationSettings)((Lazy)this.accountApi).getValue()).getSettings(), 2));
        // Emits whenever either the settings or the filtered query result changes; it holds the
        // settings without events until the first query has been answered.
        this.combinedFlow = FlowKt.stateIn(FlowKt.combine(this.settingsFlow, filter, new SettingsCombiner(2, this, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), this.settingsFlow.getValue());
    }

    /** The drawing settings the month views are drawn with now. */
    public final ThemeSettings current() {
        // Reads settingsFlow rather than combinedFlow, so it reflects an update at once, before
        // the combiner has emitted.
        return this.settingsFlow.getValue().drawingSettings;
    }

    /** Hands the month views new drawing settings; their events stay. */
    public final void update(ThemeSettings settings) {
        this.settingsFlow.setValue(DrawingSettingsAndEvents.copy(this.settingsFlow.getValue(), settings, null, 2));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
