package presets;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Preset storage of the day and week widget, one of the parts DayAndWeekWidgetSource joins
 * (preset.PresetStorage is it). A preset sits at a position; the caller hands in how its settings
 * are written (saver: settings, widget type, position, mode) and read (loader: position), and is
 * told the outcome through a callback.
 */
public interface PresetStore {
    SharedPreferences getPreferences();

    int presetCount();

    boolean hasPresets();

    boolean isPresetSaved(int position);

    /** Hands the name of the preset at position to callback, if there is one. */
    void loadPreset(int position, Function1 callback);

    /** Listeners are told the preset count after each save or delete. */
    void addListener(Function1 listener);

    void removeListener(Function1 listener);

    /** Saves settings as a new preset named name at position, then onSaved(position, name). */
    Object savePresetAs(Object settings, int position, int widgetType, String name, int mode, Function4 saver, Function2 onSaved, Continuation continuation);

    /** Saves settings over the preset at position, keeping its name, then onSaved(name). */
    Object savePreset(Object settings, int position, int widgetType, int mode, Function4 saver, Function1 onSaved, Continuation continuation);

    /** Reads the preset at position, then onLoaded(settings, position, name). */
    Object restorePreset(int position, Function1 loader, Function3 onLoaded, Continuation continuation);

    /** Deletes the preset at position, then onDeleted(position, name). */
    Object applyPreset(int position, Function2 onDeleted, Continuation continuation);
}
