package widgetsettings;

import util.AdLoader;

import app.calendar2.ListThemeVO;
import core.ViewModelState;
import app.settings.binding.PickerController;
import app.theme.ThemeAttributes;

import com.google.android.material.R;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import items.ItemTypes;
import items.ScanRepository;
import items.SettingsItem;

import state.MonthViewState;

import settings.SettingsState;

import sync.SyncViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDiffCallback {
    public final Object lazyHolder;
    public Object context;
    public int offset;
    public Object oldList;
    public Object newList;
    public boolean enabled;

    /**
     * Never returns less than 1: with no state or an empty item list it reports one item.
     */
    public final int getItemCount() {
        SettingsState settingsState = (SettingsState) this.newList;
        if (settingsState != null) {
            int size = settingsState.items.size();
            if (size >= 1) {
                return size;
            }
        }
        return 1;
    }

    /**
     * Keys 1, 2 and 6 share one fixed colour, other nonzero keys another, and key 0 takes the
     * theme's colorOnSurface.
     */
    public final int getColor(int key) {
        if (key == 0) {
            return ThemeAttributes.resolveThemeColor((ListWidgetSettingsActivityBase) this.context, R.attr.colorOnSurface);
        }
        if (key != 1 && key != 2 && key != 6) {
            return -15000799;
        }
        return -1777175;
    }

    public SettingsDiffCallback(PickerController typefaceController, MonthViewState context, int viewerMode, ViewModelState colorSettings, ViewModelState actionHandler, boolean useColors) {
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

    /**
     * In this form offset, newList and enabled keep their defaults, so getItemCount returns 1
     * until newList is set.
     */
    public SettingsDiffCallback(ListWidgetSettingsActivityBase context, ListThemeVO listThemeVO) {
        this.context = context;
        this.oldList = listThemeVO;
        this.lazyHolder = AdLoader.lazy(new SyncViewModel(1));
    }
}
