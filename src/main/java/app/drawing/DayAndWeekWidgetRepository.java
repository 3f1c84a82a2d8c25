/*
 * Backs the day-and-week widget's settings and data needs from one object. Event queries pass
 * straight to the injected EventStore. Preset operations go to a PresetStorage that the
 * constructor creates itself. Most option arrays come from the injected PresetOptions, but the
 * text-size entries are a subset and the start-day lists are built here. Per-widget state is
 * cleared from the injected SharedPreferences, which can be a different store from the preset
 * store's preferences returned by getPreferences.
 */
package app.drawing;

import com.jalvivex.widgets.presentation.R;
import android.content.Context;
import android.content.SharedPreferences;


import java.util.ArrayList;
import java.util.Arrays;

import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import android.text.format.DateUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.context.GlobalContext;
import preset.PresetStorage;
import presets.PresetOptions;
import presets.PresetStore;
import kotlin.coroutines.Continuation;
import app.calendar2.EventStore;
import app.calendar2.WidgetSettings;

public final class DayAndWeekWidgetRepository implements DayAndWeekWidgetSource, PresetOptions, EventStore, PresetStore, KoinComponent {
    public final Context context;
    public final EventStore repository;
    public final SharedPreferences preferences;
    public final PresetOptions presets;
    public final PresetStore presetStore;

    public DayAndWeekWidgetRepository(Context context, EventStore repository, SharedPreferences preferences, PresetOptions presets) {
        this.context = context;
        this.repository = repository;
        this.preferences = preferences;
        this.presets = presets;
        // Always a new PresetStorage under this fixed name rather than an injected one.
        // getPreferences and the theme loaders in DayWeekClickFunction and DayWeekDrawFunction
        // read its preferences, not the constructor's.
        this.presetStore = new PresetStorage("com.example.vera.calendarplus.widgets.day_and_week_widget_presets");
    }

    /**
     * Removes "<id>.startTime" only when clearStartTime is set. Removes the explicit size keys
     * only when mode is 0 and a width is stored. For example, id 12 with mode 0 drops
     * "appwidget12_explicit_width" and "appwidget12_explicit_height".
     */
    public final void clearWidgetState(int appWidgetId, int mode, boolean clearStartTime) {
        SharedPreferences sharedPreferences = this.preferences;
        if (clearStartTime) {
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.remove(appWidgetId + ".startTime");
            // apply writes asynchronously, so a read right after this may still see the old value
            // in storage, though not in this SharedPreferences instance.
            editorEdit.apply();
        }
        // Only the width key is tested, yet both width and height are removed together.
        if (mode == 0 && hasExplicitWidth(appWidgetId)) {
            String str = String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
            String str2 = String.format("appwidget%d_explicit_height", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
            SharedPreferences.Editor editorEdit2 = sharedPreferences.edit();
            editorEdit2.remove(str);
            editorEdit2.remove(str2);
            editorEdit2.apply();
        }
    }

    public final boolean hasExplicitWidth(int appWidgetId) {
        String str = String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(appWidgetId)}, 1));
        // -1 is the not-found default, so a width stored as -1 also counts as absent.
        return this.preferences.getInt(str, -1) != -1;
    }

    @Override
    public final String[] colorSchemes() {
        String[] stringArray = this.context.getResources().getStringArray(R.array.color_schemes_day_week);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        return stringArray;
    }

    @Override
    public final String[] textSizeEntries() {
        // Picks indices 0 and 3 through 8 from the presets' entries, giving 7 labels that skip
        // indices 1 and 2. The source array needs at least 9 entries, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        Iterable allNumbers = ArraysKt.asList(new Integer[]{0, 3, 4, 5, 6, 7, 8});
        ArrayList integers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allNumbers, 10));
        for (Number number : (Iterable<Number>) allNumbers) {
            int intValue = number.intValue();
            // The presets' array is fetched again on every pass.
            integers.add(this.presets.textSizeEntries()[intValue]);
        }
        return (String[]) integers.toArray(new String[0]);
    }

    @Override
    public final String[] textSizeValues() {
        return this.presets.textSizeValues();
    }

    @Override
    public final void loadPreset(int i, Function1 callback1) {
        this.presetStore.loadPreset(i, callback1);
    }

    @Override
    public final Object applyPreset(int i, Function2 callback2, Continuation block) {
        return this.presetStore.applyPreset(i, callback2, block);
    }

    @Override
    public final String defaultTheme() {
        return this.presets.defaultTheme();
    }

    @Override
    public final String[] themeEntries() {
        return this.presets.themeEntries();
    }

    @Override
    public final void addListener(Function1 callback1) {
        this.presetStore.addListener(callback1);
    }

    @Override
    public final Object savePreset(Object settings, int i, int i1, int i2, Function4 callback4, Function1 callback1, Continuation block) {
        // The cast throws ClassCastException if the caller passes anything other than
        // WidgetSettings.
        WidgetSettings widgetSettings = (WidgetSettings) settings;
        return this.presetStore.savePreset(widgetSettings, i, i1, i2, callback4, callback1, block);
    }

    @Override
    public final int presetCount() {
        return this.presetStore.presetCount();
    }

    @Override
    public final String[] themeValues() {
        return this.presets.themeValues();
    }

    @Override
    public final ArrayList presetList() {
        return this.presets.presetList();
    }

    @Override
    public final Koin getKoin() {
        // Resolves the process-wide Koin instance, which throws if Koin has not been started.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final boolean hasPresets() {
        return this.presetStore.hasPresets();
    }

    @Override
    public final Object queryInstancesByDay(int i, int i1, boolean z, String str, Continuation continuation) {
        return this.repository.queryInstancesByDay(i, i1, z, str, continuation);
    }

    @Override
    public final String[] transparencyEntries() {
        return this.presets.transparencyEntries();
    }

    @Override
    public final void removeListener(Function1 callback1) {
        this.presetStore.removeListener(callback1);
    }

    @Override
    public final boolean isPresetSaved(int i) {
        return this.presetStore.isPresetSaved(i);
    }

    @Override
    public final String[] transparencyValues() {
        return this.presets.transparencyValues();
    }

    @Override
    public final String[] startDayEntries() {
        String string;
        // Eight labels that line up with startDayValues by index. Indices 0 to 6 are long weekday
        // names, and index 7 is the localized "today" string.
        String[] strArr = new String[8];
        int index = 0;
        while (index < 8) {
            if (index < 7) {
                // startDayValues is rebuilt on each of the seven calls. Its values 1 to 7 are the
                // Calendar.SUNDAY to Calendar.SATURDAY constants that DateUtils expects.
                string = DateUtils.getDayOfWeekString(startDayValues()[index], DateUtils.LENGTH_LONG);
            } else {
                string = this.context.getResources().getString(R.string.today);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
            strArr[index] = string;
            index++;
        }
        return strArr;
    }

    @Override
    public final String[] fontEntries() {
        return this.presets.fontEntries();
    }

    @Override
    public final String[] fontValues() {
        return this.presets.fontValues();
    }

    @Override
    public final String[] dateFormatEntries() {
        return this.presets.dateFormatEntries();
    }

    @Override
    public final String[] dateFormatValues() {
        return this.presets.dateFormatValues();
    }

    @Override
    public final String[] layoutEntries() {
        return this.presets.layoutEntries();
    }

    @Override
    public final int[] startDayValues() {
        // Produces [1, 2, 3, 4, 5, 6, 7, Integer.MAX_VALUE]. Tracing it: index 0 stores day 1, and
        // each step advances day by one. At index 6 day is 7, so next wraps to 1. At index 7 day
        // is set to Integer.MAX_VALUE before it is stored, and that value pairs with the "today"
        // entry.
        int[] iArr = new int[8];
        int index = 0;
        int day = 1;
        while (index < 8) {
            int next;
            if (index < 7) {
                // The wrap to 1 only takes effect at index 6, the only step where day equals 7.
                next = day == 7 ? 1 : day + 1;
            } else {
                next = day;
                day = Integer.MAX_VALUE;
            }
            iArr[index] = day;
            index++;
            day = next;
        }
        return iArr;
    }

    @Override
    public final ArrayList colorList() {
        return this.presets.colorList();
    }

    @Override
    public final Object queryInstancesByTime(long j, long j2, boolean z, String str, Continuation continuation) {
        // Passes straight through to the injected event store, and so does queryInstancesByDay.
        return this.repository.queryInstancesByTime(j, j2, z, str, continuation);
    }

    @Override
    public final Object savePresetAs(Object obj, int i, int i1, String str, int i2, Function4 callback4, Function2 callback2, Continuation block) {
        WidgetSettings widgetSettings = (WidgetSettings) obj;
        return this.presetStore.savePresetAs(widgetSettings, i, i1, str, i2, callback4, callback2, block);
    }

    @Override
    public final Object restorePreset(int i, Function1 callback1, Function3 callback3, Continuation block) {
        return this.presetStore.restorePreset(i, callback1, callback3, block);
    }

    @Override
    public final String presetKey() {
        return this.presets.presetKey();
    }

    @Override
    public final SharedPreferences getPreferences() {
        // Returns the preset store's preferences, not the preferences field set in the
        // constructor.
        return this.presetStore.getPreferences();
    }
}
