// SettingsDiffCallback's members of another, merged list-diff callback (a recycler's item diff
// over core.ViewModelState items), kept verbatim; nothing in the build creates that form.
// Excluded from the build (excluded-sources.txt): move them back into SettingsDiffCallback.java
// when their classes (core.ViewModelState, state.MonthViewState, items.*) join the build.
package widgetsettings;

import core.ViewModelState;
import app.settings.binding.PickerController;

import items.ItemTypes;
import items.ScanRepository;
import items.SettingsItem;

import state.MonthViewState;

import kotlin.jvm.internal.Intrinsics;

final class SettingsDiffCallbackLibraryInternals {
    public final Object lazyHolder;
    public Object context;
    public int offset;
    public Object oldList;
    public Object newList;
    public boolean enabled;

    public SettingsDiffCallbackLibraryInternals(PickerController typefaceController, MonthViewState context, int viewerMode, ViewModelState colorSettings, ViewModelState actionHandler, boolean useColors) {
        this.lazyHolder = typefaceController;
        this.context = context;
        this.offset = viewerMode;
        this.oldList = colorSettings;
        this.newList = actionHandler;
        this.enabled = useColors;
    }

    public boolean areItemsTheSame(int oldPos, int newPos) {
        // Positions are shifted by offset before indexing both lists; out-of-range positions
        // throw.
        Object obj = ((ViewModelState) this.oldList).items[oldPos + this.offset];
        SettingsItem settingsItem = (SettingsItem) obj;
        Object obj2 = ((ViewModelState) this.newList).items[newPos + this.offset];
        SettingsItem settingsItem2 = (SettingsItem) obj2;
        ItemTypes itemTypes = ScanRepository.itemTypes;
        // Items match when equal or when of the same class; only differing in both gives false.
        if (!Intrinsics.areEqual(settingsItem, settingsItem2) && settingsItem.getClass() != settingsItem2.getClass()) {
            return false;
        }
        return true;
    }

}
