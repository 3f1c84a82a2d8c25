/*
 * Holds state for the list widget settings preview: the activity, the theme object in oldList, the
 * agenda data in newList and a lazily built map. getItemCount sizes the preview from newList,
 * never below 1, and getThemeColor maps a theme key to a colour, reading the activity's theme for
 * key 0.
 */
package widgetsettings;

import app.agenda.AgendaData;
import app.calendar2.ListThemeVO;
import app.theme.ThemeAttributes;

import com.google.android.material.R;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import sync.SyncViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

public final class SettingsDiffCallback {
    public final Object lazyHolder;
    public Object context;
    public int offset;
    public Object oldList;
    public Object newList;
    public boolean enabled;

    /**
     * Returns the item count, but 1 when newList is null or has no items. Example: 0 items gives
     * 1, 3 items gives 3.
     */
    public final int getItemCount() {
        AgendaData settingsState = (AgendaData) this.newList;
        if (settingsState != null) {
            int size = settingsState.items.size();
            if (size >= 1) {
                return size;
            }
        }
        return 1;
    }

    public final int getThemeColor(int key) {
        if (key == 0) {
            // context must be a ListWidgetSettingsActivityBase; the colour comes from that
            // activity's colorOnSurface attribute.
            return ThemeAttributes.resolveThemeColor((ListWidgetSettingsActivityBase) this.context, R.attr.colorOnSurface);
        }
        // Keys 1, 2 and 6 share one fixed colour and any other non-zero key gets the other.
        // Example: key 2 returns -1777175, key 3 returns -15000799.
        if (key != 1 && key != 2 && key != 6) {
            return -15000799;
        }
        return -1777175;
    }

    /** The list preview's padding cache, dp to px (WidgetListAdapter's name for lazyHolder). */
    public final Lazy<HashMap<Integer, Integer>> getDimenCache() {
        return (Lazy<HashMap<Integer, Integer>>) this.lazyHolder;
    }

    /** The theme whose colour the no-events text takes (WidgetListAdapter's name for offset). */
    public final int getDefaultTheme() {
        return this.offset;
    }

    public SettingsDiffCallback(ListWidgetSettingsActivityBase context, ListThemeVO listThemeVO) {
        this.context = context;
        // newList stays null after construction, so getItemCount returns 1 until it is assigned.
        this.oldList = listThemeVO;
        // The map is built on first getValue; getDimenCache casts this field without a check.
        this.lazyHolder = LazyKt.lazy(new SyncViewModel(1));
    }
}
