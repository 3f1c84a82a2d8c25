/*
 * Runnable that performs one activity action, chosen by type, and is meant to be posted or run
 * later. Types 0 and 1 close all drawers or open the start drawer. Type 2 hides the upgrade menu
 * item and shows a message. Type 3 carries out the configured shake action. Any other type
 * rebuilds the options menu, which is the path CalendarPlusMenuExpandListener uses with type 4.
 */
package app.calendar.ui2;

import java.util.TimeZone;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.calendar.event.EditorPreferences;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import java.util.Calendar;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import Z1.WidgetState;

public final class CalendarPlusTask implements Runnable {
    public final int type;
    public final CalendarPlusActivity activity;

    public CalendarPlusTask(CalendarPlusActivity calendarPlusActivity, int i) {
        this.type = i;
        this.activity = calendarPlusActivity;
    }

    @Override
    public final void run() {
        CalendarPlusActivity calendarPlusActivity = activity;
        switch (this.type) {
            case 0: {
                WidgetState binding = calendarPlusActivity.binding;
                // The binding must already be inflated, otherwise checkNotNull throws a
                // NullPointerException. The same holds for type 1.
                Intrinsics.checkNotNull(binding);
                ((DrawerLayout) binding.drawerLayout).closeDrawers();
                return;
            }
            case 1: {
                WidgetState binding = calendarPlusActivity.binding;
                Intrinsics.checkNotNull(binding);
                ((DrawerLayout) binding.drawerLayout).openDrawer(androidx.core.view.GravityCompat.START);
                return;
            }
            case 2: {
                boolean flag = CalendarPlusActivity.companionFlag;
                Menu menu = calendarPlusActivity.optionsMenu;
                // optionsMenu is null until the menu has been created. In that case only the toast
                // is shown.
                if (menu != null) {
                    MenuItem findItem = menu.findItem(R.id.action_upgrade);
                    if (findItem != null) {
                        findItem.setVisible(false);
                    }
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(calendarPlusActivity, R.string.upgrade_message, 1).show();
                return;
            }
            case 3: {
                boolean flag = CalendarPlusActivity.companionFlag;
                CalendarPlusActivity calendarPlusActivity2 = activity;
                SharedPreferences preferences = calendarPlusActivity2.getAppPreferences();
                // The option defaults to 0 when the preference is missing. 0 jumps to the current
                // moment, 1 opens quick add, and any other value does nothing.
                int i = EditorPreferences.getInt(preferences, "defaultShakeOption", 0);
                HashMap params = EditorPreferences.getParams();
                if (i == 0) {
                    String str = calendarPlusActivity2.timezone;
                    if (str != null) {
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(str));
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // The same Calendar set to now in the home zone is passed in both calendar
                        // slots of event 32. An unset timezone throws instead.
                        calendarPlusActivity2.getController().sendDetailedEvent(calendarPlusActivity2, 32L, calendar, null, calendar, -1L, 0, 10L, null, null, false);
                        params.put("type", "today");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("timezone");
                        throw null;
                    }
                } else if (i != 1) {
                } else {
                    // The parameter map records which shake action ran, either "today" or
                    // "quick_add".
                    params.put("type", "quick_add");
                    calendarPlusActivity2.showQuickAdd();
                    return;
                }
                return;
            }
            default:
                calendarPlusActivity.invalidateOptionsMenu();
                return;
        }
    }
}
