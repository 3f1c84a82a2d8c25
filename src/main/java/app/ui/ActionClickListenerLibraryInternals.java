// Kinds of ActionClickListener.onClick kept verbatim until the classes they use join the build
// (Dismissable, the Toolbar and Material internals, ViewModelState,
// KeylineBuilder, KeylineList, the AOSP date and time zone pickers, the
// navigation menu classes). Excluded from the build (excluded-sources.txt): move a kind back into the switch of
// ActionClickListener.java (and drop it from the UnsupportedOperationException case there) when its
// classes compile.
package app.ui;

import app.action.Dismissable;
import app.alert.KeylineList;
import app.calendar.editevent.KeylineBuilder;
import app.calendar.dialog.CalendarSettings;
import app.calendar.event.PreferenceDefaults;
import kotlin.jvm.internal.Intrinsics;
import app.datepicker.DateMillisCallback;
import app.datepicker.RecurrencePickerDialog;
import app.datepicker.SelectionForwarder;
import app.datepicker2.DatePickerController;
import app.datepicker2.DatePickerOrientation;
import app.datepicker2.YearRange;
import kotlin.Lazy;
import app.menu.EventRequest;
import app.navigation.CalendarListPresenter;
import app.navigation.MenuListAdapter;
import app.preferences.DurationPickerListener;
import app.registry.Registry;
import app.reminder.ReminderViewModel;
import app.sheet.ViewModelState;
import calendar.CalendarUtils;
import wrapper.BaseDialogFragment;
import wrapper.FragmentManagerHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.B_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f1_2;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import com.android.datetimepicker.date.DatePickerDialog;
import com.android.timezonepicker.TimeZonePickerView;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.n_2;
import com.google.android.material.datepicker.x;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.timepicker.h_2;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.core.shared.R$bool;
import com.wdullaer.materialdatetimepicker.date.DayPickerGroup;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

final class ActionClickListenerLibraryInternals {
  /**
   * Dispatches on action. Each numbered case casts target, and for kind 13 and the default also
   * view, to its own type, runs one click behaviour and returns. Any number without its own case,
   * including 3, 4 and 8, falls to the navigation bar default.
   */
  void onClick(int action, Object target, View view) {
    boolean isVertical = false;
    boolean isHorizontal = false;
    Message message = null;
    switch (action) {
      case 1:
        Dismissable dismissable = (Dismissable) target;
        dismissable.dismiss();
        return;
      case 2:
        Toolbar toolbar = (Toolbar) target;
        f1_2 expandedMenuPresenter = toolbar.P;
        // Nothing is collapsed when toolbar.P or its e field is null.
        EventRequest eventRequest = expandedMenuPresenter != null ? expandedMenuPresenter.e : null;
        if (eventRequest != null) {
          eventRequest.collapseActionView();
        }
        return;
      case 5:
        com.google.android.material.datepicker.j_2 calendarView = (com.google.android.material.datepicker.j_2) target;
        int calendarSelector = calendarView.h0;
        // h0 flips between 1 and 2 through w0; any other value leaves the calendar view as it is.
        if (calendarSelector == 2) {
          calendarView.w0(1);
          return;
        } else if (calendarSelector == 1) {
          calendarView.w0(2);
          return;
        } else {
          return;
        }
      case 6:
        ViewModelState dialog2 = (ViewModelState) target;
        // Only a cancelable dialog that is currently showing reacts to the click.
        if (dialog2.cancelable && dialog2.isShowing()) {
          // windowCloseOnTouchOutside is read from the theme once, defaulting to true when the
          // theme does not set it. attributeResolved caches the answer for later clicks, and the
          // TypedArray is recycled right after reading.
          if (!dialog2.attributeResolved) {
            TypedArray obtainStyledAttributes = dialog2.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            dialog2.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
            obtainStyledAttributes.recycle();
            dialog2.attributeResolved = true;
          }
          if (dialog2.canceledOnTouchOutside) {
            dialog2.cancel();
            return;
          }
          return;
        }
        return;
      case 7:
        KeylineBuilder timeTextView = (KeylineBuilder) target;
        AppCompatActivity hostActivity = (AppCompatActivity) timeTextView.getActivity();
        // Without a host activity, no picker is shown.
        if (hostActivity != null) {
          // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so a 14:05 time starts the
          // picker at hour 14, minute 5.
          int hourOfDay = timeTextView.calendar.get(11);
          int minuteOfHour = timeTextView.calendar.get(12);
          boolean is24HourFormat = PreferenceDefaults.is24HourFormat(hostActivity);
          int minute = minuteOfHour % 60;
          // The model gets 1 in 24-hour mode and 0 otherwise; is24HourFormat comes from
          // PreferenceDefaults for the host activity.
          com.google.android.material.timepicker.l_2 model = new com.google.android.material.timepicker.l_2(is24HourFormat ? 1 : 0);
          model.v(minute);
          model.u(hourOfDay);
          h_2 timePicker = new h_2();
          Bundle bundle = new Bundle();
          bundle.putParcelable("TIME_PICKER_TIME_MODEL", model);
          bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
          bundle.putInt("TIME_PICKER_TITLE_RES", 0);
          bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
          bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
          bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
          timePicker.o0(bundle);
          // Kind 1 of DurationPickerListener receives both the time view and the picker it listens
          // to.
          DurationPickerListener listener = new DurationPickerListener(1, timeTextView, timePicker);
          timePicker.z0(listener);
          FragmentManagerHolder fm2 = hostActivity.w();
          // Shown through the activity's fragment manager under the tag "TimePickerDialog".
          timePicker.y0(fm2, "TimePickerDialog");
          return;
        }
        return;
      case 9:
        KeylineList keylineList = (KeylineList) target;
        // The clicked view is matched against the positive, then the negative, then the neutral
        // button. A matched button whose message is null leaves message null, so no button message
        // is sent.
        if (view != keylineList.positiveButton || (message = keylineList.positiveMessage) == null) {
          if (view != keylineList.negativeButton || (message = keylineList.negativeMessage) == null) {
            if (view == keylineList.neutralButton && (message = keylineList.neutralMessage) != null) {
              // A copy is sent rather than the stored message, because sendToTarget hands the
              // message over to be recycled and the stored one must stay usable for the next
              // click.
              Message message2 = Message.obtain(message);
              message = message2;
            }
          } else {
            Message message3 = Message.obtain(message);
            message = message3;
          }
        } else {
          Message message4 = Message.obtain(message);
          message = message4;
        }
        if (message != null) {
          message.sendToTarget();
        }
        // After any click, matched or not, a message with what 1 and the dialog as obj is sent to
        // keylineList.handler.
        Message msgTemplate = keylineList.handler.obtainMessage(1, keylineList.dialog);
        msgTemplate.sendToTarget();
        return;
      case 10:
        DatePickerDialog datePickerDialog = (DatePickerDialog) target;
        datePickerDialog.r.c();
        datePickerDialog.dismiss();
        return;
      case 11:
        TimeZonePickerView timeZonePickerView = (TimeZonePickerView) target;
        // Empties field e's existing editable text in place rather than setting new text.
        timeZonePickerView.e.getEditableText().clear();
        return;
      case 12:
        Preference preference = (Preference) target;
        preference.v(view);
        return;
      case 13:
        NavigationMenuItemView view2 = (NavigationMenuItemView) view;
        CalendarListPresenter presenter = (CalendarListPresenter) target;
        MenuListAdapter menuAdapter = presenter.menu;
        // updateSuspended is set on the menu adapter while performItemAction runs and cleared
        // afterwards; each step is skipped when presenter.menu is null.
        if (menuAdapter != null) {
          menuAdapter.updateSuspended = true;
        }
        EventRequest itemData = view2.getItemData();
        boolean handled = presenter.menuManager.performItemAction(itemData, presenter, 0);
        // Only a checkable item whose action was handled becomes the checked item. isHorizontal
        // records that outcome, and only then is the menu view refreshed with
        // updateMenuView(false).
        if (itemData != null && itemData.isCheckable() && handled) {
          MenuListAdapter menuAdapter2 = presenter.menu;
          menuAdapter2.setCheckedItem(itemData);
          isHorizontal = true;
        }
        MenuListAdapter menuAdapter3 = presenter.menu;
        if (menuAdapter3 != null) {
          menuAdapter3.updateSuspended = false;
        }
        if (isHorizontal) {
          presenter.updateMenuView(false);
          return;
        }
        return;
      default:
        NavigationBarItemView view3 = (NavigationBarItemView) view;
        EventRequest itemData2 = view3.getItemData();
        NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) target;
        boolean performItemAction = navigationBarMenuView.H.performItemAction(itemData2, navigationBarMenuView.G, 0);
        // When performItemAction returns false, the item is set checked; when it returns true, its
        // check state is left alone.
        if (!performItemAction) {
          itemData2.setChecked(true);
          return;
        }
        return;
    }
  }
}
