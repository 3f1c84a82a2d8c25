package V4;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

/**
 * Item listener of the main screen's navigation drawer (the routing that
 * wrapper/DelegatingCallbacks.k inlines): the view items switch the view (agenda 1, day 2, week 3,
 * custom 4, month 5, year 7; Custom again while it is shown picks its length), settings sends
 * the settings event (64) through the controller, about opens InfoActivity, and any other item
 * (a calendar row) toggles its check box.
 */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final CalendarPlusActivity activity;

    public DrawerItemListener(CalendarPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Runs before whichever action the item triggers.
        activity.prepareNavigation();
        if (itemId == R.id.nav_day) {
            activity.switchToView(2);
        } else if (itemId == R.id.nav_week) {
            activity.switchToView(3);
        } else if (itemId == R.id.nav_month) {
            activity.switchToView(5);
        } else if (itemId == R.id.nav_custom && activity.currentView == 4) {
            activity.showCustomViewDialog();
        } else if (itemId == R.id.nav_custom) {
            activity.switchToView(4);
        } else if (itemId == R.id.nav_agenda) {
            activity.switchToView(1);
        } else if (itemId == R.id.nav_year) {
            activity.switchToView(7);
        } else if (itemId == R.id.nav_settings) {
            activity.getCalendarController().sendEvent(this, 64L, null, null, 0L, 0);
        } else if (itemId == R.id.nav_about) {
            activity.startActivity(new Intent().setClassName(activity, "com.jalvivex.vera.calendarplus.activities.InfoActivity"));
        } else {
            // Other items toggle the check box shown as their action view.
            if (item.getActionView() instanceof CheckBox) {
                CompoundButton button = (CheckBox) item.getActionView();
                button.setChecked(!button.isChecked());
            }
            return false;
        }
        ((DrawerLayout) activity.binding.drawerLayout).closeDrawers();
        return true;
    }
}
