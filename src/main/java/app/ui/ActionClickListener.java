/*
 * Routes view clicks by a numeric action id to one of four handlers on the target object: removing
 * a notification row, toggling a day toggle, opening or closing a navigation drawer, or showing a
 * date picker for a recurrence end date. The target must be the type its action casts to, or the
 * click throws ClassCastException.
 */
package app.ui;

import app.calendar.ui2.DrawerToggleHelper;

import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.jalvivex.vera.calendarplus.containers.NotificationsLayout;
import com.jalvivex.vera.calendarplus.event.ByDayToggleView;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.jalvivex.calendarplus.integration.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.calendar.dialog.CalendarSettings;
import app.datepicker.DateMillisCallback;
import app.datepicker.RecurrencePickerDialog;
import app.datepicker.SelectionForwarder;
import app.reminder.ReminderViewModel;
import calendar.CalendarUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Locale;

import androidx.drawerlayout.widget.DrawerLayout;

// Shared click listener; the action id selects which target type is handled.
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Chooses the branch in onClick; only 0, 3, 4 and 8 have handlers.
   */
  public final int action;
  /**
   * The object the chosen branch casts and acts on.
   */
  public final Object target;

  public ActionClickListener(int i, Object obj) {
    this.action = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    boolean isVertical = false;
    boolean isHorizontal = false;
    Message message = null;
    switch (this.action) {
      case 0:
        NotificationsLayout notificationsLayout = (NotificationsLayout) target;
        // The clicked view's parent is removed, not the view itself, so the clicked view must sit
        // inside a row that is a direct child of the layout.
        ViewParent parent = view.getParent();
        notificationsLayout.removeView((View) parent);
        return;
      case 3:
        ByDayToggleView byDayToggleView = (ByDayToggleView) target;
        // Writes back the inverse of the current checked field, so a checked toggle becomes
        // unchecked and vice versa.
        boolean newChecked = !byDayToggleView.checked;
        byDayToggleView.setChecked(newChecked);
        return;
      case 8:
        DrawerToggleHelper drawerToggleHelper = (DrawerToggleHelper) target;
        DrawerLayout drawerLayout = drawerToggleHelper.drawerLayout;
        // One gravity value feeds the lock-mode query, the visibility check and both the open and
        // close calls, so all four act on the same drawer.
        int gravityStart = 8388611;
        int lockMode = drawerLayout.getDrawerLockMode(gravityStart);
        DrawerLayout drawerLayout2 = drawerToggleHelper.drawerLayout;
        boolean drawerVisible = drawerLayout2.isDrawerVisible(gravityStart);
        // isHorizontal starts false, so after this it equals drawerVisible.
        if (drawerVisible) {
          isHorizontal = drawerVisible;
        }
        // In DrawerLayout, lock mode 2 is LOCK_MODE_LOCKED_OPEN and 1 is LOCK_MODE_LOCKED_CLOSED.
        // A visible drawer closes unless it is locked open; otherwise the drawer opens unless it
        // is locked closed. For example, a hidden drawer in mode 0 opens, while a hidden drawer in
        // mode 1 is left alone.
        if (isHorizontal && lockMode != 2) {
          drawerToggleHelper.drawerLayout.closeDrawer(gravityStart);
          return;
        }
        if (lockMode != 1) {
          drawerToggleHelper.drawerLayout.openDrawer(gravityStart);
          return;
        }
        return;
      case 4: {
        RecurrencePickerDialog recurrencePickerDialog = (RecurrencePickerDialog) this.target;
        Intrinsics.checkNotNullParameter(view, "v");
        Object lazyValue = recurrencePickerDialog.preferences;
        // Nothing happens while the dialog fragment is detached, because both branches call
        // requireActivity or requireContext, which throw when it is not attached.
        if (recurrencePickerDialog.isAdded()) {
          SharedPreferences sharedPreferences = (SharedPreferences) ((Lazy) lazyValue).getValue();
          // The preference defaults to true, so the Material date picker is used unless false has
          // been stored.
          boolean useDefaultDatePicker = sharedPreferences.getBoolean("preferences_use_default_datepicker", true);
          if (useDefaultDatePicker) {
            Calendar calendar = recurrencePickerDialog.untilDate;
            // untilDate must be set; checkNotNull throws on null here and before each later read
            // of it.
            Intrinsics.checkNotNull(calendar);
            Locale locale = Locale.getDefault();
            // The initial selection is the UTC-day milliseconds computed from untilDate, and the
            // week starts on the day returned by CalendarSettings.
            long utcDayMillis = CalendarUtils.utcDayMillis(calendar);
            int firstDayOfWeek = CalendarSettings.getFirstDayOfWeek();
            CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
            constraintsBuilder.setFirstDayOfWeek(firstDayOfWeek);
            CalendarConstraints constraints = constraintsBuilder.build();
            MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
            pickerBuilder.setSelection(utcDayMillis);
            pickerBuilder.setCalendarConstraints(constraints);
            MaterialDatePicker<Long> datePicker = pickerBuilder.build();
            FragmentManager fragmentManager = recurrencePickerDialog.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            DateMillisCallback dateMillisCallback = new DateMillisCallback(recurrencePickerDialog);
            int i = 0;
            // The confirmed selection reaches DateMillisCallback, which holds the dialog, through
            // a SelectionForwarder built with 0.
            SelectionForwarder paramsListener = new SelectionForwarder(i, dateMillisCallback);
            datePicker.addOnPositiveButtonClickListener(paramsListener);
            datePicker.show(fragmentManager, "datePickerDialogFragment");
          } else {
            SharedPreferences sharedPreferences2 = (SharedPreferences) ((Lazy) lazyValue).getValue();
            // A stored 0, which is also the default when unset, gives vertical scrolling; any
            // other value gives horizontal.
            int orientationPref = sharedPreferences2.getInt("preferences_date_picker_orientation", 0);
            if (orientationPref == 0) {
              isVertical = true;
            }
            ReminderViewModel reminderViewModel = new ReminderViewModel(12, recurrencePickerDialog);
            DatePickerDialog dialog = recurrencePickerDialog.datePicker;
            // Any picker shown earlier is dismissed before it is replaced in datePicker below.
            if (dialog != null) {
              dialog.dismiss();
            }
            Calendar calendar2 = recurrencePickerDialog.untilDate;
            Intrinsics.checkNotNull(calendar2);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the
            // picker opens on untilDate and reports the chosen date to the ReminderViewModel built
            // with 12.
            int year = calendar2.get(1);
            Calendar calendar3 = recurrencePickerDialog.untilDate;
            Intrinsics.checkNotNull(calendar3);
            int month = calendar3.get(2);
            Calendar calendar4 = recurrencePickerDialog.untilDate;
            Intrinsics.checkNotNull(calendar4);
            int day = calendar4.get(5);
            DatePickerDialog datePickerController = DatePickerDialog.newInstance(reminderViewModel, year, month, day);
            if (isVertical) {
              datePickerController.setScrollOrientation(DatePickerDialog.ScrollOrientation.VERTICAL);
            } else {
              datePickerController.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
            }
            Context context = recurrencePickerDialog.requireContext();
            Resources resources = context.getResources();
            int darkResId = R.bool.dark;
            // The dark theme follows the R.bool.dark resource for the current configuration, and
            // selectable years run from 1970 through 2100.
            boolean darkTheme = resources.getBoolean(darkResId);
            datePickerController.setThemeDark(darkTheme);
            int firstDayOfWeek2 = CalendarSettings.getFirstDayOfWeek();
            datePickerController.setFirstDayOfWeek(firstDayOfWeek2);
            int maxYear = 2100;
            datePickerController.setYearRange(1970, maxYear);
            // Storing the picker lets the next click dismiss it before a new one is shown.
            recurrencePickerDialog.datePicker = datePickerController;
            FragmentManager fm = recurrencePickerDialog.requireActivity().getSupportFragmentManager();
            String str = "datePickerDialogFragment";
            datePickerController.show(fm, str);
          }
        }
        return;
      }
      // Every action id without a handler, whether listed here or any other value, throws with the
      // id in the message.
      case 1: case 2: case 5: case 6: case 7: case 9: case 10: case 11: case 12:
      case 13:
      default:
        throw new UnsupportedOperationException("ActionClickListener kind " + this.action + " is not built");
    }
  }
}
