package calendar.settings.wizard;

// Holds the kinds of SettingsClickListener that are inlined library listeners (Material's
// TextInputLayout clear-text and password-toggle end icons, MaterialDatePicker's input-mode
// toggle) or whose owner class (EventQueryLoader) is not in the tree, with no caller in the
// project; kept verbatim and out of the build. Kind 5 is kept here, verbatim, while its class
// (CalendarListAdapter) is out of the build: move it back into SettingsClickListener (inside its
// try) when that class joins.

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatSeekBar;
import app.calendar.monthbyweek.CalendarListPresenter;
import app.calendar.monthbyweek.CalendarListAdapter;
import app.calendar2.Calendar2;
import app.calendar2.TodayTheme;
import app.settings.binding.PickerController;
import app.reminder.CalendarCacheViewModel;
import com.jalvivex.core.presentation.ui.R;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;
import com.jalvivex.widgets.presentation.activities.WizardActivity;
import dialog.MaterialAlertDialogBuilder;
import viewmodel.ViewModeState;
import kotlin.Lazy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import app.preferences.CalendarGroupsKt;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.loader.EventKey;
import app.loader.EventQueryLoader;
import textinput.PasswordToggleController;
import textinput.TextInputActionHandler;
import textinput.TextInputController;

public final class SettingsClickListenerLibraryInternals implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListenerLibraryInternals(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 1:
                    TextInputController textInputController = (TextInputController) obj;
                    EditText editText = textInputController.editText;
                    // With no edit text the click does nothing. Otherwise the text is cleared in
                    // place and the icon refreshed.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        textInputController.refreshIconState();
                        return;
                    }
                    return;
                case 2:
                    ((TextInputActionHandler) obj).handleClick();
                    return;
                case 3:
                    PasswordToggleController passwordToggleController = (PasswordToggleController) obj;
                    TextView textView = passwordToggleController.textView;
                    if (textView != null) {
                        // The cursor position is saved because swapping the transformation method
                        // can move it. A value of -1, meaning no selection, is not restored.
                        int selectionEnd = textView.getSelectionEnd();
                        TextView textView2 = passwordToggleController.textView;
                        // Masked text becomes plain. Anything else, including no transformation
                        // method, becomes masked.
                        if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                            passwordToggleController.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            passwordToggleController.textView.setTransformationMethod(null);
                        }
                        if (selectionEnd >= 0) {
                            passwordToggleController.textView.setSelection(selectionEnd);
                        }
                        passwordToggleController.refreshIconState();
                        return;
                    }
                    return;
                case 6:
                    com.google.android.material.datepicker.n_2 datePicker = (com.google.android.material.datepicker.n_2) obj;
                    datePicker.R0.setEnabled(datePicker.z0().d != null);
                    datePicker.P0.toggle();
                    // Any E0 other than 1 becomes 1, so after the click it is always 0 or 1.
                    if (datePicker.E0 == 1) {
                        datePicker.E0 = 0;
                    } else {
                        datePicker.E0 = 1;
                    }
                    datePicker.F0(datePicker.P0);
                    datePicker.D0();
                    return;
                case 7:
                    EventQueryLoader eventQueryLoader = (EventQueryLoader) obj;
                    // The primary view sends key 0. Any other view using this listener sends key
                    // 1.
                    if (view == eventQueryLoader.primaryView) {
                        eventQueryLoader.dispatch(new EventKey(0));
                        return;
                    } else {
                        eventQueryLoader.dispatch(new EventKey(1));
                        return;
                    }
                case 5:
                    CalendarListPresenter calendarDrawerMenu = (CalendarListPresenter) obj;
                    CalendarCacheViewModel calendarHost = calendarDrawerMenu.host;
                    Context context = calendarDrawerMenu.context;
                    // A null calendar list skips the ordering passes and opens a dialog with no
                    // entries.
                    List calendarLists = calendarHost.items;
                    ArrayList arrayList;
                    if (calendarLists == null) {
                        arrayList = null;
                    } else {
                        // Every key except "other" must contain ",account_type=". Otherwise
                        // indexOf returns -1 and substring throws.
                        HashMap groups = new HashMap(CalendarGroupsKt.getSortedCalendars(calendarLists));
                        arrayList = new ArrayList();
                        Iterator it2 = groups.keySet().iterator();
                        // Marks groups already placed so later passes skip them. The "other" group
                        // is never placed in any pass.
                        HashMap hashMap = new HashMap();
                        // Order: Google accounts on gmail, other gmail accounts, other e-mail accounts, then the rest
                        while (it2.hasNext()) {
                            String str = (String) it2.next();
                            if (!str.equals("other")) {
                                String substring = str.substring(0, str.indexOf(",account_type="));
                                String substring2 = str.substring(substring.length() + 14);
                                List list;
                                if (substring.contains("@gmail.com") && substring2.equals("com.google") && (list = (List) groups.get(str)) != null) {
                                    arrayList.add(list);
                                    hashMap.put(str, Boolean.TRUE);
                                }
                            }
                        }
                        // Within each pass, order follows HashMap key iteration, which is not
                        // sorted.
                        Iterator it3 = groups.keySet().iterator();
                        while (it3.hasNext()) {
                            String str2 = (String) it3.next();
                            List list;
                            if (!str2.equals("other") && hashMap.get(str2) == null && str2.substring(0, str2.indexOf(",account_type=")).contains("@gmail.com") && (list = (List) groups.get(str2)) != null) {
                                arrayList.add(list);
                                hashMap.put(str2, Boolean.TRUE);
                            }
                        }
                        Iterator it4 = groups.keySet().iterator();
                        while (it4.hasNext()) {
                            String str3 = (String) it4.next();
                            List list;
                            if (!str3.equals("other") && hashMap.get(str3) == null && str3.substring(0, str3.indexOf(",account_type=")).contains("@") && (list = (List) groups.get(str3)) != null) {
                                arrayList.add(list);
                                hashMap.put(str3, Boolean.TRUE);
                            }
                        }
                        Iterator it5 = groups.keySet().iterator();
                        while (it5.hasNext()) {
                            String str4 = (String) it5.next();
                            List list;
                            // Catch-all pass: every group not yet placed except "other".
                            if (!str4.equals("other") && hashMap.get(str4) == null && (list = (List) groups.get(str4)) != null) {
                                arrayList.add(list);
                                hashMap.put(str4, Boolean.TRUE);
                            }
                        }
                    }
                    HashMap hashMap2 = new HashMap();
                    ArrayList arrayList2 = new ArrayList();
                    Calendar2 selected = null;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (Object group : arrayList) {
                            List list2 = (List) group;
                            Intrinsics.checkNotNull(list2);
                            Iterator it6 = list2.iterator();
                            // First writable calendar of the group whose owner account is not taken yet
                            while (true) {
                                if (!it6.hasNext()) {
                                    break;
                                }
                                Object next = it6.next();
                                Calendar2 candidate = (Calendar2) next;
                                Intrinsics.checkNotNull(candidate);
                                // Only calendars with access level 500 or higher are candidates. A
                                // group with none adds nothing to the list.
                                if (candidate.accessLevel >= 500) {
                                    String str5 = candidate.owner;
                                    if (!hashMap2.containsKey(str5)) {
                                        selected = (Calendar2) next;
                                        break;
                                    }
                                }
                            }
                            if (selected != null) {
                                String str6 = selected.owner;
                                // Null or empty owner accounts are never recorded, so several such
                                // calendars can be chosen.
                                if (str6 != null && str6.length() != 0) {
                                    hashMap2.put(str6, Boolean.TRUE);
                                    arrayList2.add(selected);
                                } else {
                                    arrayList2.add(selected);
                                }
                            }
                            // Reset so that a group without a match does not add the previous
                            // group's pick again.
                            selected = null;
                        }
                    }
                    CalendarListAdapter calendarListAdapter = new CalendarListAdapter(context, arrayList2, calendarHost);
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
                    materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    // The adapter and the click dispatcher share arrayList2, so a clicked position
                    // indexes the list that was shown.
                    materialAlertDialogBuilder.setAdapter(calendarListAdapter, new ClickDispatcher(1, arrayList2, calendarDrawerMenu));
                    materialAlertDialogBuilder.show();
                    return;
            }
    }
}
