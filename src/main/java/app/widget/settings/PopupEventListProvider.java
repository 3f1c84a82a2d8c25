package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar.async.EventRepository;
import app.calendar2.WeekSettings;
import app.calendar2.ViewStore;
import app.calendar2.EventStore;
import app.calendar2.SettingsStore;
import app.format.DateFormatSettings;
import app.widgets.PopupListSettings;
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity;

/**
 * Lazily resolves one dependency for the popup event list. The mode chosen at construction decides
 * which type is looked up.
 */
public final class PopupEventListProvider implements v6.a_2 {
    public final int mode;
    public final PopupEventListActivity activity;

    public PopupEventListProvider(PopupEventListActivity popupEventListActivity, int mode) {
        this.mode = mode;
        this.activity = popupEventListActivity;
    }

    @Override
    public final Object c() {
        int mode = this.mode;
        PopupEventListActivity popupEventListActivity = this.activity;
        // Modes 0 to 6 map to fixed types. Mode 7 and any unlisted value fall through to
        // ViewStore.
        switch (mode) {
            case 0:
                // Each call performs a fresh lookup against the activity, so repeated calls are
                // not cached here.
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 1:
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class));
            case 2:
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRepository.class));
            case 3:
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PopupListSettings.class));
            case 4:
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateFormatSettings.class));
            case 5:
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventStore.class));
            case 6:
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsStore.class));
            default:
                return Z1.f_2.x(popupEventListActivity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ViewStore.class));
        }
    }
}
