package app.reminder;

import dispatch.BackgroundDispatcher;

import flow.CombinedFlow;
import flow.Flows;
import flow.MutableState;
import flow.ValueFlow;
import flow.WrappedFlow;

import androidx.lifecycle.ViewModel;

import app.calendar2.ApplicationSettings;
import app.calendar2.SettingsSnapshot;

import app.calendar.ui.KoinDependencyProvider;

import app.drawing.QueryMapper;

import combiners.SettingsCombiner;

import common.AdLoader;

import koinapi.KoinAccess;
import koincore.KoinContainer;
import koinsetup.KoinHolder;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import settingsstore.SettingsStore;

public final class SettingsViewModel extends ViewModel implements KoinAccess {
    public final Object settingsApi;
    public final Object accountApi;
    public final MutableState queryFlow;
    public final MutableState settingsFlow;
    public final WrappedFlow combinedFlow;
    public long lastUpdate;

    /**
     * The account API is resolved here, eagerly, because the initial settings snapshot needs it.
     */
    public SettingsViewModel() {
        KoinDependencyProvider provider = new KoinDependencyProvider(this, 14);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.settingsApi = AdLoader.lazy(mode, provider);
        this.accountApi = AdLoader.lazy(mode, new KoinDependencyProvider(this, 15));
        this.queryFlow = Flows.stateOf(null);
        // Query changes are mapped on the background dispatcher, and a newer query cancels work
        // for the older one.
        final ValueFlow filter = Flows.runOn(Flows.mapLatestValue(this.queryFlow, new QueryMapper(5, this, null)), BackgroundDispatcher.instance);
        this.settingsFlow = Flows.stateOf(new SettingsSnapshot(((SettingsStore)(ApplicationSettings)((Lazy)this.accountApi).getValue()).getSettings(), 2));
        // Emits whenever either the settings or the filtered query result changes.
        this.combinedFlow = new WrappedFlow(5, new CombinedFlow(this.settingsFlow, filter, new SettingsCombiner(2, this, null)));
    }

    @Override
    public final KoinContainer getKoin() {
        return KoinHolder.getKoin();
    }
}
