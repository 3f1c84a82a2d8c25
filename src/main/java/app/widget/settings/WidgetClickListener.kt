/*
 * Dispatches clicks on the settings screen by mode. Mode 0 opens a color picker for the tapped
 * color panel, mode 1 finishes the screen with a result, mode 2 asks for calendar permission or
 * shows the visible-calendars picker, mode 3 forwards to handleSettingsClick, and any other mode
 * launches the image picker. Dialogs are looked up by fragment tag first, so a repeated tap does
 * not stack duplicates.
 */
package app.widget.settings

import androidx.core.app.ActivityCompat
import afzkl.development.colorpickerview.view.ColorPanelView
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import app.bitmap.BitmapCache
import app.colorpicker.ColorPickerDialog
import app.calendar.monthbyweek.ColorChangeListener
import app.calendar.selector.VisibleCalendarsFragment
import app.calendar2.CalendarUtils
import listeners.NoOpListener
import I4.DefaultColorCallback
import app.calendar4.PermissionHelper
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class WidgetClickListener(
    val activity: ListWidgetSettingsActivityBase, val mode: Int
) : View.OnClickListener {
    override fun onClick(buttonView: View) {
        when (mode) {
            0 -> {
                val colorPickerView = buttonView as ColorPanelView
                val fragmentManager = activity.supportFragmentManager
                val fm = activity.supportFragmentManager
                // A color picker still registered under the same tag is dismissed and removed
                // before a new one is created.
                val oldFragment = fm.findFragmentByTag("ColorPickerDialogFragment") as DialogFragment?
                if (oldFragment != null) {
                    oldFragment.dismiss()
                    val ft = fm.beginTransaction()
                    ft.remove(oldFragment)
                    ft.commit()
                }

                // The panel's current color seeds the dialog through the "color" argument.
                val initialColor = colorPickerView.color
                val args = Bundle()
                args.putInt("color", initialColor)

                val fragment = ColorPickerDialog()
                fragment.arguments = args

                // The panel is compared by equality against the binding's panels, and an unmatched
                // panel gets the generic select-color title.
                val titleRes = when (colorPickerView) {
                    activity.binding!!.swatch1 -> R.string.header_color
                    activity.binding!!.oldColorPanel -> R.string.day_of_week_color
                    activity.binding!!.newColorPanel -> R.string.date_color
                    activity.binding!!.swatch3 -> R.string.event_title_color
                    activity.binding!!.swatch2 -> R.string.event_time_color
                    activity.binding!!.swatch4 -> R.string.event_location_color
                    activity.binding!!.headerTextColorPanel -> R.string.header_text_color
                    else -> R.string.select_color_label
                }
                fragment.dialogTitleRes = titleRes
                fragment.positiveClickListener = ColorChangeListener(fragment, colorPickerView, activity, 8)
                fragment.negativeClickListener = NoOpListener(12)

                // The default label is loaded from resources once and then cached on the activity
                // for later clicks.
                if (activity.defaultLabel == null) {
                    activity.defaultLabel = activity.resources.getString(R.string.default_label)
                }

                fragment.dialogTitle = activity.defaultLabel!!
                fragment.neutralClickListener = DefaultColorCallback(8, colorPickerView, activity)

                fragment.show(fragmentManager, "ColorPickerDialogFragment")
            }
            1 -> {
                if (!activity.hasPendingChanges() && activity.settings.themeType >= 5 && !activity.hasPendingChanges()) {
                    activity.showUnsavedDialog()
                } else {
                    // The result intent carries the widget id with RESULT_OK, which the app widget
                    // host reads from a configuration activity.
                    val resultValue = Intent()
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
                    activity.setResult(Activity.RESULT_OK, resultValue)

                    // If the background settings changed, drop the cached entry for this widget
                    if (!activity.settings.isShowSwatches || activity.originalSettings.backgroundImageUri != activity.settings.backgroundImageUri || activity.originalSettings.backgroundMode != activity.settings.backgroundMode) {
                        BitmapCache.removeBitmap(activity.appWidgetId)
                    }

                    // Outside the app-widget flow, the widget is refreshed by an
                    // ACTION_APPWIDGET_UPDATE broadcast for this id; inside it, saveAndFinish is
                    // called.
                    if (!activity.isAppWidgetFlow()) {
                        val updateIntent = activity.updateIntent().apply {
                            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
                        }
                        activity.sendBroadcast(updateIntent)
                    } else {
                        val previousUri = activity.settings.backgroundImageUri
                        if (activity.originalSettings.backgroundImageUri != activity.settings.backgroundImageUri && previousUri != null) {
                            if (previousUri != null && previousUri.startsWith("content://media", true)) {
                                val imageUri = Uri.parse(CalendarUtils.parseSourceUri(activity.settings.backgroundImageUri!!)!!.uri)
                                activity.lifecycleScope.launch {
                                    activity.saveBlurBackground(imageUri)
                                }
                                return
                            }
                        }
                        activity.saveAndFinish()
                    }
                    activity.finish()
                }
            }
            2 -> {
                if (!PermissionHelper.hasCalendarPermissions()) {
                    // Uses request code 100; the outcome arrives in the activity's permission
                    // callback, and no calendar list is shown on this click.
                    ActivityCompat.requestPermissions(activity, activity.permissionRequestCode, 100)
                } else if (PermissionHelper.hasCalendarPermissions()) {
                    val fmgr = activity.supportFragmentManager
                    // An existing fragment is reused by its tag; otherwise a new one is created.
                    var visibleCalendarsFragment = fmgr.findFragmentByTag("VisibleCalendarsFragment") as VisibleCalendarsFragment?
                    if (visibleCalendarsFragment == null) {
                        visibleCalendarsFragment = VisibleCalendarsFragment()
                    }
                    // Runs pending fragment transactions so isAdded reflects whether the fragment is
                    // already shown.
                    fmgr.executePendingTransactions()
                    if (!visibleCalendarsFragment.isAdded) {
                        visibleCalendarsFragment.selectedCalendarIds = activity.settings
                            .calendarsToDisplay
                        visibleCalendarsFragment.show(fmgr, "VisibleCalendarsFragment")
                        // show only commits a fragment transaction, so this callback is set before
                        // the dialog can report a selection.
                        visibleCalendarsFragment.selectionCallback = ListWidgetPickCallback(activity)
                    }
                }
            }
            3 -> {
                activity.handleSettingsClick()
            }
            else -> {
                // Any mode above 3 opens the content picker limited to image MIME types.
                activity.imagePicker.launch("image/*")
            }
        }
    }
}
