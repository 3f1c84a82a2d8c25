package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.google.android.material.R$attr;
import com.jalvivex.calendarplus.integration.R$id;
import com.jalvivex.calendarplus.integration.R$layout;
import com.jalvivex.calendarplus.integration.R$menu;
import com.jalvivex.calendarplus.integration.R$string;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.BaseNotificationPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationAddPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;

import java.util.ArrayList;
import java.util.Arrays;

import app.calendar.editevent.ReminderFormatter;
import app.calendar.selector.SettingsPresenter;
import app.calendar2.Calendar2;
import app.calendar3.DialogClickHandler;
import app.theme.ThemeAttributes;
import calendar.settings.wizard.ClickDispatcher;
import dialogs.NoOpListener;
import helpers.HashHelper;
import providers.IndexedValueSupplier;

/**
 * Settings screen for one local calendar. Its menu renames or deletes the calendar. It also lists
 * the timed and all-day default reminders, which V() writes to shared preferences.
 */
public final class LocalCalendarFragment extends v1.t_2 {
    public String title;
    /**
     * Most children a reminder category may hold, with the add entry counted.
     */
    public int maxNotifications;
    public long calendarId;
    public Calendar2 eventInfo;
    public final Object lazyFirst;
    public final Object lazySecond;
    public final Object lazyPreferences;
    public final Object lazyThird;
    public final Object lazyFourth;

    public SettingsPresenter settingsPresenter;

    public final i6.m timedOptions = a.a_2.z(new NotificationOptionsProvider(this, 0));
    public final i6.m headerItems = a.a_2.z(new NotificationOptionsProvider(this, 2));
    public final i6.m allDayOptions = a.a_2.z(new NotificationOptionsProvider(this, 3));
    public final i6.m dividerLazy = a.a_2.z(new IndexedValueSupplier(29));
    public final i6.m customLabel = a.a_2.z(new NotificationOptionsProvider(this, 4));

    public LocalCalendarFragment() {
        i6.f_2 mode = i6.f_2.SYNCHRONIZED;
        // All five dependencies are built on first access in SYNCHRONIZED mode, so each is created
        // once even if threads race.
        this.lazyFirst = a.a_2.y(mode, new DependencyProvider(this, 0));
        this.lazySecond = a.a_2.y(mode, new DependencyProvider(this, 1));
        this.lazyPreferences = a.a_2.y(mode, new DependencyProvider(this, 2));
        this.lazyThird = a.a_2.y(mode, new DependencyProvider(this, 3));
        this.lazyFourth = a.a_2.y(mode, new DependencyProvider(this, 4));
    }

    public final ArrayList getTimedOptions() {
        return (ArrayList) this.timedOptions.getValue();
    }

    /**
     * Rows are the header, then the listed options, then the custom label last. With five timed
     * options the rows are header, options 1 to 3 and custom, five in all.
     */
    public final void showNotificationPicker(Preference preference) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
        boolean allDay = preference instanceof BaseNotificationPreference && ((BaseNotificationPreference) preference).allDay;
        ArrayList listC = new ArrayList();
        listC.add(((ArrayList) this.headerItems.getValue()).get(0));
        if (allDay) {
            // All-day lists every option except the last. Four options show indices 0 to 2.
            int size = getAllDayOptions().size() - 1;
            for (int i = 0; i < size; i++) {
                listC.add(ReminderFormatter.formatReminder(x(), ((Number) getAllDayOptions().get(i)).intValue(), 0, allDay));
            }
        } else {
            // The first and last timed options are left out of the list
            int size2 = getTimedOptions().size() - 1;
            // With five timed options, indices 1, 2 and 3 are shown.
            for (int i = 1; i < size2; i++) {
                listC.add(ReminderFormatter.formatReminder(x(), ((Number) getTimedOptions().get(i)).intValue(), 0, allDay));
            }
        }
        listC.add((String) this.customLabel.getValue());
        p3.b_2 materialAlertDialogBuilder = new p3.b_2(i0());
        l.f_2 alertController = (l.f_2) materialAlertDialogBuilder.e;
        if (allDay) {
            alertController.e = F(R$string.preferences_edit_allday_notifications_header);
        } else {
            alertController.e = F(R$string.preferences_edit_timed_notifications_header);
        }
        materialAlertDialogBuilder.B(new ArrayAdapter(i0(), android.R.layout.simple_spinner_dropdown_item, listC), -1, new ClickDispatcher(3, this, preference));
        // A tap outside closes the picker without a choice.
        materialAlertDialogBuilder.p().setCanceledOnTouchOutside(true);
    }

    @Override
    public final void Q(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.Q(context);
    }

    @Override
    public final void T(Menu menu, MenuInflater menuInflater) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R$menu.local_calendar_edit, menu);
        // Both menu icons get the theme's colorOnSurface tint. An icon that is null is left alone.
        int tint = ThemeAttributes.resolveColor(i0(), R$attr.colorOnSurface);
        Drawable icon = menu.findItem(R$id.info_action_edit).getIcon();
        if (icon != null) {
            icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable icon2 = menu.findItem(R$id.info_action_delete).getIcon();
        if (icon2 != null) {
            icon2.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public final void V() {
        this.I = true;
        Calendar2 calendar2 = this.eventInfo;
        // Nothing is written when eventInfo is null or the access level is below 500, so reminders
        // stored earlier stay as they were.
        if (calendar2 == null || calendar2.accessLevel < 500) {
            return;
        }
        // Reminder minutes and methods are stored per calendar as comma-separated lists
        String str = String.format("calendar_%d_notification", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        String str2 = String.format("calendar_%d_notification_method", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        PreferenceCategory preferenceCategory = (PreferenceCategory) d("preference_notification_category");
        SharedPreferences.Editor editorEdit = ((SharedPreferences) ((i6.e_2) this.lazyPreferences).getValue()).edit();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceCategory);
        // Only NotificationPreference children count, so the add entry is skipped. Child order
        // gives list order, and minutes and methods stay index-aligned. Reminders of 10 and 30
        // minutes, both with method 1, give "10,30" and "1,1".
        int size = preferenceCategory.T.size();
        for (int i = 0; i < size; i++) {
            Preference preferenceJ = preferenceCategory.J(i);
            NotificationPreference notificationPreference = preferenceJ instanceof NotificationPreference ? (NotificationPreference) preferenceJ : null;
            if (notificationPreference != null) {
                sb.append(notificationPreference.minutes);
                sb.append(",");
                sb2.append(notificationPreference.method);
                sb2.append(",");
            }
        }
        String string = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Each entry put one comma in each builder, so both are cut by one character together.
        if (E6.k_2.x0(string, ",")) {
            sb.setLength(sb.length() - 1);
            sb2.setLength(sb2.length() - 1);
        }
        // With no reminders the keys get null, which SharedPreferences treats as removal.
        if (sb.length() > 0) {
            editorEdit.putString(str, sb.toString());
            editorEdit.putString(str2, sb2.toString());
        } else {
            editorEdit.putString(str, null);
            editorEdit.putString(str2, null);
        }
        PreferenceCategory preferenceCategory2 = (PreferenceCategory) d("preference_all_day_notification_category");
        String str3 = String.format("calendar_%d_allday_notification", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        String str4 = String.format("calendar_%d_allday_notification_method", Arrays.copyOf(new Object[]{Long.valueOf(this.calendarId)}, 1));
        // The builders are reused, so they are cleared first to keep timed values out of the
        // all-day lists.
        sb.setLength(0);
        sb2.setLength(0);
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceCategory2);
        int size2 = preferenceCategory2.T.size();
        for (int i = 0; i < size2; i++) {
            Preference preferenceJ2 = preferenceCategory2.J(i);
            NotificationPreference notificationPreference2 = preferenceJ2 instanceof NotificationPreference ? (NotificationPreference) preferenceJ2 : null;
            if (notificationPreference2 != null) {
                sb.append(notificationPreference2.minutes);
                sb.append(",");
                sb2.append(notificationPreference2.method);
                sb2.append(",");
            }
        }
        String string2 = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
        if (E6.k_2.x0(string2, ",")) {
            sb.setLength(sb.length() - 1);
            sb2.setLength(sb2.length() - 1);
        }
        if (sb.length() > 0) {
            editorEdit.putString(str3, sb.toString());
            editorEdit.putString(str4, sb2.toString());
        } else {
            editorEdit.putString(str3, null);
            editorEdit.putString(str4, null);
        }
        // One apply covers all four keys from both categories.
        editorEdit.apply();
        // The activity is told only after the writes are queued. A null result skips the notice.
        PreferencesActivity preferencesActivity = (PreferencesActivity) x();
        if (preferencesActivity != null) {
            preferencesActivity.onNotificationPreferencesSaved();
        }
    }

    @Override
    public final boolean Z(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        // Deleting asks first. The title holds the display name, which is null when eventInfo is.
        if (menuItem.getItemId() == R$id.info_action_delete) {
            Context contextI0 = i0();
            int titleRes = R$string.delete_recurring_event_title;
            Calendar2 calendar2 = this.eventInfo;
            String string = contextI0.getString(titleRes, calendar2 != null ? calendar2.displayName : null);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            p3.b_2 materialAlertDialogBuilder = new p3.b_2(i0());
            materialAlertDialogBuilder.z(android.R.string.ok, new DialogClickHandler(8, this));
            materialAlertDialogBuilder.w(android.R.string.cancel, new NoOpListener(2));
            materialAlertDialogBuilder.t();
            ((l.f_2) materialAlertDialogBuilder.e).e = string;
            materialAlertDialogBuilder.u(R$string.warning_calendar_delete);
            materialAlertDialogBuilder.p();
            return true;
        }
        if (menuItem.getItemId() == R$id.info_action_edit) {
            View viewInflate = i0().getLayoutInflater().inflate(R$layout.edit_local_calendar, null);
            EditText editText = (EditText) viewInflate.findViewById(R$id.calendar_name_edittext);
            p3.b_2 materialAlertDialogBuilder2 = new p3.b_2(i0());
            materialAlertDialogBuilder2.z(android.R.string.ok, new ClickDispatcher(4, editText, this));
            materialAlertDialogBuilder2.w(android.R.string.cancel, new NoOpListener(3));
            ((l.f_2) materialAlertDialogBuilder2.e).u = viewInflate;
            // The dialog is created but not shown yet, so its text, listeners and title are set
            // before show().
            l.i_2 dialogE = materialAlertDialogBuilder2.e();
            Calendar2 calendar22 = this.eventInfo;
            editText.setText(calendar22 != null ? calendar22.displayName : null);
            editText.addTextChangedListener(new PresetNameWatcher(dialogE, 0));
            dialogE.setOnShowListener(new EmptyDialogShowListener());
            Calendar2 calendar23 = this.eventInfo;
            dialogE.setTitle(calendar23 != null ? calendar23.displayName : null);
            dialogE.show();
            return true;
        }
        return false;
    }

    @Override
    public final void b0() {
        this.I = true;
        String string = j0().getString("title");
        AppCompatActivity appCompatActivity = (AppCompatActivity) x();
        R1.u_2 actionBar = appCompatActivity != null ? appCompatActivity.A() : null;
        kotlin.jvm.internal.Intrinsics.checkNotNull(actionBar);
        actionBar.o0(string);
    }

    @Override
    public final void u0(String rootKey, Bundle savedInstanceState) {
        // Selection for the calendar row whose id came in the arguments.
        String strL = HashHelper.concat("_id = ", j0().getString("calendar_id"));
        H6.y_2.p(androidx.lifecycle.O_2.f(this), H6.G_2.b, null, new RefreshCalendarList(this, strL, null), 2);
    }

    /**
     * Adds the add entry only while the category is under maxNotifications and holds no entry with
     * this key, so repeat calls add one at most. With a cap of 5, four reminders get an add entry
     * and five do not.
     */
    public final void addAddPreference(PreferenceCategory preferenceCategory, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceCategory);
        if (preferenceCategory.T.size() < this.maxNotifications && preferenceCategory.I(str) == null) {
            NotificationAddPreference notificationAddPreference = new NotificationAddPreference(x());
            preferenceCategory.H(notificationAddPreference);
            // The all-day flag comes only from the key.
            notificationAddPreference.allDay = str.equals("preference_add_all_day_notification");
            notificationAddPreference.D(notificationAddPreference.d.getString(R$string.add_notification_label));
            notificationAddPreference.B(str);
            notificationAddPreference.i = new SyncToggleListener(this);
        }
    }

    /**
     * An existing reminder is changed in place. Any other preference is treated as the add entry,
     * and a new reminder is appended after it.
     */
    public final void updateNotification(Preference preference, int minutes, int method, boolean allDay) {
        PreferenceCategory preferenceCategory;
        if (preference instanceof NotificationPreference) {
            NotificationPreference notificationPreference = (NotificationPreference) preference;
            notificationPreference.minutes = minutes;
            notificationPreference.method = method;
            preference.D(ReminderFormatter.formatReminder(x(), minutes, method, allDay));
            return;
        }
        // The "add" entry is removed and appended again after the new reminder
        if (allDay) {
            preferenceCategory = (PreferenceCategory) d("preference_all_day_notification_category");
            if (preferenceCategory != null) {
                Preference preferenceD = d("preference_add_all_day_notification");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD);
                preferenceCategory.K(preferenceD);
            }
        } else {
            preferenceCategory = (PreferenceCategory) d("preference_notification_category");
            if (preferenceCategory != null) {
                Preference preferenceD2 = d("preference_add_default_notification");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD2);
                preferenceCategory.K(preferenceD2);
            }
        }
        // The new reminder gets its own change listener, so later edits reach the first branch.
        NotificationPreference notificationPreference2 = new NotificationPreference(x());
        notificationPreference2.D(ReminderFormatter.formatReminder(x(), minutes, method, allDay));
        notificationPreference2.minutes = minutes;
        notificationPreference2.method = method;
        notificationPreference2.allDay = allDay;
        notificationPreference2.i = new PreferenceChangeListener(this, notificationPreference2, 2);
        if (preferenceCategory != null) {
            preferenceCategory.H(notificationPreference2);
        }
        // The add entry was removed above, so only reminders are counted here. With a cap of 5,
        // the fifth reminder stops the add entry from coming back.
        if (preferenceCategory != null && preferenceCategory.T.size() >= this.maxNotifications) {
            return;
        }
        if (allDay) {
            addAddPreference(preferenceCategory, "preference_add_all_day_notification");
        } else {
            addAddPreference(preferenceCategory, "preference_add_default_notification");
        }
    }

    public final ArrayList getAllDayOptions() {
        return (ArrayList) this.allDayOptions.getValue();
    }
}
