/*
 * Dialog click handler that picks its action from kind. Kind 0 sends the colour picked in a
 * ColorPickerDialog to a SettingsPresenter's store. Kind 8 puts one colour of the list widget
 * settings screen back to the reset marker and refreshes its preview. Kind 9 turns a clicked month
 * widget settings panel into that panel's target event. The two objects a kind works on travel in
 * first and second and are cast only when a click arrives. The which argument is never read, and
 * any kind other than 0, 8 or 9 does nothing.
 */
package calendar.settings.wizard;

// Holds, verbatim, the kinds of ClickDispatcher whose classes are not in the build yet (kind 0
// SettingsPresenter,
// 8 ListWidgetSettingsActivityBase, 9 the month widget
// panel targets); out of the build. Move a kind back
// into ClickDispatcher when its classes and caller join the build.

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.widget.target.Panel1Target;
import app.widget.target.Panel10Target;
import app.widget.target.Panel11Target;
import app.widget.target.Panel12Target;
import app.widget.target.Panel13Target;
import app.widget.target.Panel14Target;
import app.widget.target.Panel15Target;
import app.widget.target.Panel16Target;
import app.widget.target.Panel17Target;
import app.widget.target.Panel18Target;
import app.widget.target.Panel19Target;
import app.widget.target.Panel2Target;
import app.widget.target.Panel3Target;
import app.widget.target.Panel4Target;
import app.widget.target.Panel5Target;
import app.widget.target.Panel6Target;
import app.widget.target.Panel7Target;
import app.widget.target.Panel8Target;
import app.widget.target.Panel9Target;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.Time;
import android.view.SubMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity;
import com.jalvivex.vera.calendarplus.activities.PopupEventInfoActivity;
import com.jalvivex.vera.calendarplus.preferences.BaseNotificationPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationAddPreference;
import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity;

import androidx.appcompat.app.AlertDialog;
import monetization.ReminderStore;
import app.callbacks.NotificationChoiceListener;
import app.calendar.data.EventModel;
import app.calendar.editevent.CustomNotificationDialog;
import app.calendar.editevent.EventEditor;
import rrule.RecurrenceBuilder;
import app.calendar.launcher.EventViewLauncher;
import app.calendar.monthbyweek.CalendarDrawerMenu;
import app.calendar.recurrence.RecurrenceLabel;
import app.calendar.time.CalendarUtils;
import app.calendar.ui3.EventListAdapter;
import app.calendar2.Calendar2;
import app.calendar2.EventInstanceView;
import app.calendar2.ListThemeVO;
import app.calendar4.ResourceConfig;
import app.colorpicker.ColorPickerDialog;
import app.databinding.EventEditorBinding;
import app.preferences.LocalCalendarFragment;
import app.preferences.NotificationPreferencesFragment;
import app.preferences.PreferenceValueProvider;
import app.preferences.SnoozePreferenceListener;
import app.preferences.UpdateCalendarRow;
import app.premium.UpgradeDialogHelper;
import app.reminder.CalendarCacheViewModel;
import app.settings.binding.TabbedPanelViews;
import app.theme.PaletteThemeHelper;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import app.util.AppUtils;
import settings.action.EventColorAction;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * One instance can be set as a dialog button listener, and all of its state is fixed when it is
 * constructed.
 */
public final class ClickDispatcherLibraryInternals implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; a value outside 0, 8 and 9 makes every click a no-op.
     */
    public final int kind;
    /**
     * The ColorPickerDialog for kind 0, or the clicked ColorPanelView for kinds 8 and 9.
     */
    public final Object first;
    /**
     * The SettingsPresenter for kind 0, the ListWidgetSettingsActivityBase for kind 8, or the
     * MonthByWeekWidgetSettingsActivityBase for kind 9.
     */
    public final Object second;

    /**
     * Nothing is checked here, so a mismatched kind and objects only fail with a
     * ClassCastException when a click arrives.
     */
    public ClickDispatcherLibraryInternals(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case returns at its end, so no kind falls through into the next.
        switch (kind) {

            // Color picker: dispatch the picked color to the presenter's store
            case 0: {
                ColorPickerDialog colorDialog = (ColorPickerDialog) first;
                SettingsPresenter presenter = (SettingsPresenter) second;
                // The colour is read from the picker view at click time, so it is whatever the
                // user last set, not the colour the dialog opened with.
                int selectedColor = colorDialog.colorPickerView.getColor();
                // The colour reaches the settings only through the store's EventColorAction;
                // nothing here writes views or preferences directly.
                presenter.getStore().dispatch(new EventColorAction(selectedColor));
                return;
            }


            // List widget settings: reset the clicked color panel
            case 8: {
                // The clicked panel is matched with equals against the binding's panels in turn,
                // and the first match decides which colour is reset.
                ColorPanelView view = (ColorPanelView) first;
                ListWidgetSettingsActivityBase listWidgetSettings = (ListWidgetSettingsActivityBase) second;
                // Integer.MIN_VALUE is the same bit pattern as 0x80000000, the value written into
                // the theme below. The panel and the stored color therefore agree on the reset
                // marker.
                view.setColor(Integer.MIN_VALUE);
                // swatch4 resets the today background; the preview icon is then tinted with the
                // theme's primary colour.
                if (view.equals(listWidgetSettings.binding.swatch4)) {
                    ListThemeVO theme = listWidgetSettings.getCurrentTheme();
                    // Only this argument of the copy call carries the marker; how the other
                    // arguments combine with theme is left to ListThemeVO.copy.
                    int today_bg_color = 0x80000000;
                    // The icon tint is read from getCurrentTheme() after updateTheme, so it
                    // follows whatever theme the view model reports at that point.
                    listWidgetSettings.getViewModel().updateTheme(ListThemeVO.copy(theme, 0, 0, 0, 0, 0, today_bg_color, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 0x7fffffdf));
                    ((ImageView) listWidgetSettings.binding.controller.iconView).setColorFilter(listWidgetSettings.getCurrentTheme().themeColorProvider.primary);
                } else if (view.equals(listWidgetSettings.binding.oldColorPanel)) {
                    // oldColorPanel resets the seventh colour argument, then recolours the preview
                    // day-of-week text through resolveTextColor, which is given the theme's style
                    // and the stored colour.
                    listWidgetSettings.getViewModel().updateTheme(ListThemeVO.copy(listWidgetSettings.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0x80000000, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 0x7fffff7f));
                    ((TextView) listWidgetSettings.binding.controller.dayOfWeekView).setTextColor(listWidgetSettings.resolveTextColor(listWidgetSettings.getCurrentTheme().style, listWidgetSettings.getCurrentTheme().dayOfWeekColor));
                } else if (view.equals(listWidgetSettings.binding.newColorPanel)) {
                    // newColorPanel resets the eighth colour argument and recolours the preview
                    // date text in the same way.
                    listWidgetSettings.getViewModel().updateTheme(ListThemeVO.copy(listWidgetSettings.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0x80000000, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 0x7ffffeff));
                    ((TextView) listWidgetSettings.binding.controller.dateView).setTextColor(listWidgetSettings.resolveTextColor(listWidgetSettings.getCurrentTheme().style, listWidgetSettings.getCurrentTheme().dateColor));
                } else if (view.equals(listWidgetSettings.binding.swatch5)) {
                    // This panel resets both the date and day-of-week colors together, so the two
                    // separate panels are reset as well to stay in step with the theme.
                    listWidgetSettings.getViewModel().updateTheme(ListThemeVO.copy(listWidgetSettings.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0x80000000, 0x80000000, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0x80000000, false, false, null, 0x77fffe7f));
                    // Both single panels show the marker afterwards, so they agree with the theme
                    // that swatch5 has just reset.
                    listWidgetSettings.binding.oldColorPanel.setColor(Integer.MIN_VALUE);
                    listWidgetSettings.binding.newColorPanel.setColor(Integer.MIN_VALUE);
                    ((TextView) listWidgetSettings.binding.controller.dateView).setTextColor(listWidgetSettings.resolveTextColor(listWidgetSettings.getCurrentTheme().style, listWidgetSettings.getCurrentTheme().dateColor));
                    ((TextView) listWidgetSettings.binding.controller.dayOfWeekView).setTextColor(listWidgetSettings.resolveTextColor(listWidgetSettings.getCurrentTheme().style, listWidgetSettings.getCurrentTheme().dayOfWeekColor));
                    // The style is read again after the update so the icon button follows the
                    // theme now in force.
                    int style = listWidgetSettings.getCurrentTheme().style;
                    // Style 0 tints the button with the theme accent, styles 1, 2 and 6 clear the
                    // tint, and every other style uses the fixed color below.
                    boolean lightMode = style == 1 || style == 2 || style == 6;
                    // Style 0 is checked first. Style 2, for example, sets lightMode and clears
                    // the filter, while style 3 falls to the fixed colour.
                    if (style == 0) {
                        ((ImageButton) listWidgetSettings.binding.controller.iconButton).setColorFilter(listWidgetSettings.getCurrentTheme().themeColorProvider.accent);
                    } else if (!lightMode) {
                        ((ImageButton) listWidgetSettings.binding.controller.iconButton).setColorFilter(-15000799);
                    } else {
                        ((ImageButton) listWidgetSettings.binding.controller.iconButton).setColorFilter(null);
                    }
                } else {
                    // swatch3, swatch2 and swatch1 reset list colours, the ninth, tenth and
                    // eleventh colour arguments, and are the only branches that redraw the preview
                    // list.
                    if (view.equals(listWidgetSettings.binding.swatch3)) {
                        listWidgetSettings.getViewModel().updateTheme(ListThemeVO.copy(listWidgetSettings.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0x80000000, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 0x7ffffdff));
                    } else if (view.equals(listWidgetSettings.binding.swatch2)) {
                        listWidgetSettings.getViewModel().updateTheme(ListThemeVO.copy(listWidgetSettings.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x80000000, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 0x7ffffbff));
                    } else if (view.equals(listWidgetSettings.binding.swatch1)) {
                        listWidgetSettings.getViewModel().updateTheme(ListThemeVO.copy(listWidgetSettings.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x80000000, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 0x7ffff7ff));
                    } else {
                        // An unknown panel changes nothing and does not trigger a redraw of the
                        // list.
                        return;
                    }
                    // Only the list colors need the preview list redrawn
                    if (listWidgetSettings.listAdapter != null) {
                        // Redraws the preview rows so they pick up the reset colour; this is
                        // skipped while the adapter is null.
                        listWidgetSettings.listAdapter.notifyDataSetChanged();
                    }
                }
                // An unmatched panel has already returned above, so reaching here means exactly
                // one colour was reset.
                return;
            }

            // Month widget settings: reset the color bound to the clicked panel
            case 9: {
                // Kind 9 only forwards the click; the activity's dispatchEvent receives which
                // panel was clicked and does the rest.
                MonthByWeekWidgetSettingsActivityBase monthByWeekSettings = (MonthByWeekWidgetSettingsActivityBase) second;
                ColorPanelView view = (ColorPanelView) first;
                // Each panel maps to exactly one target; a view that matches none is ignored.
                if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel4)) {
                    // Each target is a single shared instance, so the event carries no data beyond
                    // its type.
                    monthByWeekSettings.dispatchEvent(Panel4Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel6)) {
                    monthByWeekSettings.dispatchEvent(Panel6Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel5)) {
                    monthByWeekSettings.dispatchEvent(Panel5Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel11)) {
                    monthByWeekSettings.dispatchEvent(Panel11Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel13)) {
                    monthByWeekSettings.dispatchEvent(Panel13Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel7)) {
                    monthByWeekSettings.dispatchEvent(Panel7Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel2)) {
                    monthByWeekSettings.dispatchEvent(Panel2Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel17)) {
                    monthByWeekSettings.dispatchEvent(Panel17Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel8)) {
                    monthByWeekSettings.dispatchEvent(Panel8Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel3)) {
                    monthByWeekSettings.dispatchEvent(Panel3Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel18)) {
                    monthByWeekSettings.dispatchEvent(Panel18Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel19)) {
                    monthByWeekSettings.dispatchEvent(Panel19Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel14)) {
                    monthByWeekSettings.dispatchEvent(Panel14Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel12)) {
                    monthByWeekSettings.dispatchEvent(Panel12Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel9)) {
                    monthByWeekSettings.dispatchEvent(Panel9Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel16)) {
                    monthByWeekSettings.dispatchEvent(Panel16Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel10)) {
                    monthByWeekSettings.dispatchEvent(Panel10Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel1)) {
                    // The checks follow no panel numbering; order would matter only if one view
                    // were bound to two panels.
                    monthByWeekSettings.dispatchEvent(Panel1Target.INSTANCE);
                } else if (Intrinsics.areEqual(view, ((TabbedPanelViews) monthByWeekSettings.binding.tabsTag).panel15)) {
                    monthByWeekSettings.dispatchEvent(Panel15Target.INSTANCE);
                }
                // Reached whether one target was dispatched or none matched.
                return;
            }
        }
    }
}
