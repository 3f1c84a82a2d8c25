package app.widget.settings

import app.calendar.action.AdLoadEvent
import events.AdResultEvent
import events.ApplySettingsEvent
import events.ApplySettingsWithSaveEvent
import events.ButtonVisibilityEvent
import events.CloseEvent
import app.calendar.action.ColorPickEvent
import app.calendar.action.CoordinatorEvent
import app.calendar.action.CreatePresetEvent
import events.EventDurationEvent
import events.HourSelectionEvent
import app.calendar.action.HourTagEvent
import app.calendar.action.ImageAlphaEvent
import app.calendar.action.ImageBitmapEvent
import events.LayoutDirectionEvent
import events.LayoutHeightEvent
import events.LayoutReadyEvent
import events.MenuVisibilityEvent
import events.NameTextEvent
import events.PermissionNoticeEvent
import events.PermissionRequestEvent
import events.PickImageEvent
import events.PresetListEvent
import events.PresetNameEvent
import events.PresetSaveErrorEvent
import events.PrimaryActionEvent
import app.calendar.action.ProgressRangeEvent
import events.ProgressTextEvent
import events.RefreshSpinnerEvent
import events.RefreshWidgetEvent
import app.calendar.action.ResetEvent
import events.ResetSpinnerEvent
import app.calendar.action.SavePresetEvent
import events.SelectionEvent
import app.calendar.action.SettingsEvent
import app.calendar.action.SettingsLoadedEvent
import events.SpinnerDataEvent
import app.calendar.action.SpinnerSelectionEvent
import app.calendar.action.SubtitleTextEvent
import app.calendar.action.SummaryTextEvent
import app.calendar.action.TabSelectedEvent
import app.calendar.action.TitleTextEvent
import events.ToastEvent
import events.UnsavedChangesEvent
import app.calendar.action.ViewStateEvent
import events.VisibleCalendarsEvent
import app.calendar.action.WidgetConfiguredEvent
import events.WidgetSizeEvent

import app.compat.AdLoader
import anim.PropertyAnimator
import app.calendar.selector.VisibleCalendarsFragment
import app.preferences.DurationPickerListener
import app.preferences.PresetNameWatcher
import colorpicker.ColorPickerDialogFragment
import dialogs.DialogBuilder
import app.calendar.monthbyweek.ColorChangeListener
import app.calendar.monthbyweek.PresetNameShowListener
import notices.PermissionNoticeDialog
import permissions.PermissionHelper
import app.calendar.ui2.DurationDismissListener

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast

import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeModel
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity
import com.jalvivex.widgets.presentation.utils.WidgetLayoutUtils

class WidgetSettingsEventHandler(private val activity: DayAndWeekWidgetSettingsActivityBase) {
    /**
     * Every event except ButtonVisibilityEvent reads the binding through here, so an event handled
     * after the binding is cleared throws a NullPointerException.
     */
    private val views get() = activity.binding!!

    fun handle(event: SettingsEvent) {
        when (event) {
            is AdLoadEvent -> {
                // The handler created here is the one that AdResultEvent later forwards results
                // to.
                activity.adHandler = AdLoader.load(activity, activity.adContainer(), false, MonthViewState(activity, 0))
            }
            RefreshWidgetEvent -> {
                activity.refreshWidget()
            }
            LayoutReadyEvent -> {
                views.toolbar.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(activity.layoutListener)
            }
            is CloseEvent -> {
                activity.closeSettings()
            }
            // Ads
            is AdResultEvent -> {
                // The result is forwarded only while ads are enabled and an ad handler exists.
                // Otherwise it is dropped.
                if (AdLoader.isEnabled()) activity.adHandler?.onResult(event.result)
            }
            // Views and Layout changes
            is SubtitleTextEvent -> {
                views.tabTag.subtitleText.text = event.text
            }
            is CoordinatorEvent -> {
                views.toolbar.canvasView.setCoordinator(event.coordinator)
            }
            is LayoutHeightEvent -> {
                views.toolbar.contentLayout.apply {
                    // The modified params are assigned back, and the layout is requested again, so
                    // the new height is applied.
                    val params = layoutParams
                    params.height = event.height
                    layoutParams = params
                    requestLayout()
                }
            }
            is RefreshWidgetEvent -> {
                activity.refreshWidget()
            }
            is TabSelectedEvent -> {
                // If getTabAt returns null for an out-of-range position, the call receives null.
                views.tabLayout.selectTab(views.tabLayout.getTabAt(event.position), true)
            }
            is ButtonVisibilityEvent -> {
                val visibility = event.visibility
                // This is checked before views is read, because views would throw on a null
                // binding.
                if (activity.binding != null) {
                    views.actionButton.visibility = visibility
                    views.separatorDivider.visibility = visibility
                }
            }

            is SpinnerDataEvent -> {
                val items = event.firstSpinnerItems
                // Only the first spinner gets a plain ArrayAdapter. RefreshSpinnerEvent relies on
                // that when it casts the adapter to ArrayAdapter.
                val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, items)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                views.tabTag.firstSpinner.adapter = adapter
                views.tabTag.secondSpinner.adapter = activity.createSpinnerAdapter(event.secondSpinnerItems)
                views.previewTag.spinner9.adapter = activity.createSpinnerAdapter(event.spinner9Items)
                views.previewTag.spinner7.adapter = activity.createSpinnerAdapter(event.spinner7Items)
                views.tabTag.thirdSpinner.adapter = activity.createSpinnerAdapter(event.thirdSpinnerItems)
                views.headerTag.modeSpinner.adapter = activity.createSpinnerAdapter(event.modeSpinnerItems)
                views.headerTag.endSpinner.adapter = activity.createSpinnerAdapter(event.endSpinnerItems)
                views.headerTag.startSpinner.adapter = activity.createSpinnerAdapter(event.startSpinnerItems)
                views.tabTag.fifthSpinner.adapter = activity.createSpinnerAdapter(event.fifthSpinnerItems)
            }
            is PermissionRequestEvent -> {
                PermissionHelper.requestPermission(activity)
            }
            // Binding logic
            is ViewStateEvent -> {
                val icons = views.toolbar.iconsBinding
                WidgetLayoutUtils.applyHeaderLayout(
                    event.secondOption,
                    true,
                    event.firstOption,
                    icons.container,
                    event.thirdOption,
                    icons.labelText,
                    icons.secondIcon,
                    icons.firstIcon,
                    icons.thirdIcon,
                    icons.fourthIcon
                )
            }
            is SettingsLoadedEvent -> {
                val s = event.settings
                val pTag = views.previewTag
                val nTag = views.tabTag
                val spinnerTag = views.headerTag

                // Each spinner's tag is written together with its selection, so the tag and the
                // shown position start out equal after loading.
                pTag.spinner9.tag = s.spinner9Selection
                pTag.spinner9.setSelection(s.spinner9Selection)
                pTag.spinner7.tag = s.spinner7Selection
                pTag.spinner7.setSelection(s.spinner7Selection)
                nTag.fourthSpinner.setSelection(
                    s.fourthSpinnerSelection
                )
                pTag.panel23.setColor(s.headerColor)
                pTag.panel24.setColor(
                    s.headerTextColor
                )
                nTag.switch1.isChecked = s.switch1Checked
                nTag.switch2.isChecked =
                    s.switch2Checked
                nTag.switch3.isChecked = s.switch3Checked
                nTag.switch4.isChecked =
                    s.switch4Checked
                nTag.switch5.isChecked = s.switch5Checked
                nTag.switch6.isChecked =
                    s.switch6Checked
                nTag.switch7.isChecked = s.switch7Checked
                pTag.panel21.setColor(
                    s.dayLabelColor
                )
                pTag.panel20.setColor(s.dayLabelBgColor)
                pTag.panel26.setColor(
                    s.hourTextColor
                )
                pTag.panel25.setColor(s.hourBackgroundColor)
                pTag.panel28.setColor(s.primaryBackgroundColor)
                pTag.panel29.setColor(
                    s.pastTimelineBackgroundColor
                )
                pTag.panel22.setColor(s.eventTextColor)
                pTag.panel27.setColor(
                    s.lineColor
                )
                pTag.panel30.setColor(s.todayHighlightColor)
                pTag.seekBar5.setSelection(
                    s.seekBar5Selection
                )
                pTag.seekBar7.progress = s.seekBar7Progress
                pTag.label7.text = s.seekBar7Progress.toString()
                nTag.progressBarA.progress = s.progressBarAProgress
                pTag.seekBar6.progress = s.seekBar6Progress
                pTag.label6.text = s.seekBar6Progress.toString()
                nTag.secondSpinner.setSelection(s.secondSpinnerSelection)
                nTag.seventhSpinner.setSelection(s.seventhSpinnerSelection)
                // the stored value is one-based
                nTag.sixthSpinner.setSelection(
                    s.sixthSpinnerNumber - 1
                )
                nTag.switch8.isChecked = s.switch8Checked
                nTag.switch9.isChecked = s.switch9Checked
                nTag.switch10.isChecked = s.switch10Checked
                pTag.switch17.isChecked = s.switch17Checked
                pTag.switch16.isChecked = s.switch16Checked
                pTag.switch15.isChecked = s.switch15Checked
                pTag.switch18.isChecked = s.switch18Checked

                spinnerTag.toggleSwitch.isChecked = s.toggleSwitchChecked
                spinnerTag.modeSpinner.tag =
                    s.modeSpinnerSelection
                spinnerTag.modeSpinner.setSelection(s.modeSpinnerSelection)
                spinnerTag.endSpinner.tag = s.endSpinnerSelection
                spinnerTag.endSpinner.setSelection(
                    s.endSpinnerSelection
                )
                nTag.fifthSpinner.setSelection(s.fifthSpinnerSelection)
                pTag.switch19.isChecked = s.switch19Checked
            }
            CloseEvent -> {
                activity.closeSettings()
            }

            // UI updates
            is ProgressRangeEvent -> {
                // Only seekBar7's range comes from the event. The other two use fixed maxima of
                // 120 and 50.
                views.tabTag.progressBarA.max = 120
                views.previewTag.seekBar6.max = 50
                views.previewTag.seekBar7.max = event.max
            }
            is HourSelectionEvent -> {
                views.tabTag.thirdSpinner.setSelection(event.position)
            }
            is SpinnerSelectionEvent -> {
                views.headerTag.startSpinner.setSelection(
                    event.position
                )
            }
            is UnsavedChangesEvent -> {
                val callback = DialogActionListener(activity, 0)
                val negativeStringId = R.string.keep_editing
                val positiveStringId = R.string.discard
                val msg = event.titleRes
                val builder = DialogBuilder(activity)
                builder.setTitle(msg)
                builder.setPositiveButton(negativeStringId, null)
                builder.setNegativeButton(positiveStringId, callback)
                builder.show()
            }
            is VisibleCalendarsEvent -> {
                val cals = event.selection
                if (PermissionHelper.hasPermission()) {
                    val fm = activity.supportFragmentManager
                    var calFragment = fm.findFragmentByTag("VisibleCalendarsFragment") as VisibleCalendarsFragment?
                    if (calFragment == null) {
                        calFragment = VisibleCalendarsFragment()
                    }
                    // Runs queued fragment transactions first, so isAdded below reflects a show
                    // that is still pending. Without it, two quick requests could both find the
                    // fragment not added and show it twice.
                    fm.executePendingTransactions()
                    if (!calFragment.isAdded) {
                        // The initial selection is set before show, and the listener is attached
                        // right after. Both happen only when the dialog is not already on screen,
                        // so an existing dialog keeps its state.
                        calFragment.initialSelection = cals
                        calFragment.show(fm, "VisibleCalendarsFragment")
                        calFragment.listener = CalendarPickListener(activity)
                    }
                }
            }
            is PrimaryActionEvent -> activity.performPrimaryAction()
            is WidgetConfiguredEvent -> {
                // An app widget configuration activity must return RESULT_OK with
                // EXTRA_APPWIDGET_ID before finishing, or the host treats the setup as cancelled.
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, event.appWidgetId)
                activity.setResult(Activity.RESULT_OK, resultValue)
                activity.finish()
            }
            is ResetEvent -> {
                val value = event.value
                activity.reset()
            }
            is SavePresetEvent -> {
                val settings = event.settings
                val index = event.index
                val start = event.start
                val end = event.end
                val label = event.label
                val items = event.items
                val extra = event.extra
                activity.savePreset(index, start, end, settings, label, extra, items)
            }
            RefreshSpinnerEvent -> {
                val spinnerAdapter =
                    views.tabTag.firstSpinner.adapter as ArrayAdapter<*>
                // Redraws the first spinner after its backing item list has changed in place.
                spinnerAdapter.notifyDataSetChanged()
            }
            ResetSpinnerEvent -> {
                val spinner = views.tabTag.firstSpinner
                // Falls back to position 0 when the tag is missing or not an Int, for example
                // before any SelectionEvent has set it.
                spinner.setSelection((spinner.tag as? Int) ?: 0)
            }
            is ImageBitmapEvent -> {
                views.toolbar.imageView.setImageBitmap(event.bitmap)
                if (event.animate) {
                    // The image fades from fromAlpha up to fully opaque over event.duration
                    // milliseconds. Without animate, it appears at once.
                    val animator = PropertyAnimator.ofFloat(views.toolbar.imageView, "alpha", event.fromAlpha, 1f)
                    animator.setDuration(event.duration)
                    animator.start()
                }
                // The tag keeps a reference to the bitmap currently shown.
                views.toolbar.imageView.tag = event.bitmap
            }
            is HourTagEvent -> {
                // Setting the tag and then the selection keeps spinner7's tag equal to its shown
                // position.
                views.previewTag.spinner7.tag = event.position
                views.previewTag.spinner7.setSelection(event.position)
            }
            is ColorPickEvent -> {
                val panel = event.view
                val defaultLabel = event.defaultLabel
                activity.prepareColorPicker()
                val color = panel.color
                val cdf = ColorPickerDialogFragment()
                val args = Bundle()
                args.putInt("color", color)
                cdf.arguments = args
                val titleId: Int
                // Panels that match none of the listed ones get the generic color title.
                titleId = when {
                    panel == views.previewTag.panel23 -> R.string.header_color
                    panel == views.previewTag.panel24 -> R.string.header_text_color
                    panel == views.previewTag.panel21 -> R.string.day_label_color
                    panel == views.previewTag.panel20 -> R.string.day_label_bg_color
                    panel == views.previewTag.panel26 -> R.string.hour_text_color
                    panel == views.previewTag.panel25 -> R.string.hour_background_color
                    panel == views.previewTag.panel28 -> R.string.primary_background_color
                    panel == views.previewTag.panel29 -> R.string.past_timeline_background_color
                    panel == views.previewTag.panel27 -> R.string.line_color
                    panel == views.previewTag.panel30 -> R.string.today_highlight_color
                    panel == views.previewTag.panel22 -> R.string.event_text_color
                    else -> R.string.select_color_label
                }
                cdf.titleRes = titleId
                cdf.defaultLabel = defaultLabel
                // The color listener is bound to this dialog and to the panel that opened it, so
                // the picked color goes back to that panel.
                cdf.colorListener = ColorChangeListener(cdf, panel, activity, 7)
                // Each known panel gets its own default-action listener. An unmatched panel gets
                // none.
                when {
                    panel == views.previewTag.panel23 -> cdf.defaultListener = DialogActionListener(activity, 5)
                    panel == views.previewTag.panel24 -> cdf.defaultListener = DialogActionListener(activity, 6)
                    panel == views.previewTag.panel21 -> cdf.defaultListener = DialogActionListener(activity, 7)
                    panel == views.previewTag.panel20 -> cdf.defaultListener = DialogActionListener(activity, 8)
                    panel == views.previewTag.panel26 -> cdf.defaultListener = DialogActionListener(activity, 9)
                    panel == views.previewTag.panel25 -> cdf.defaultListener = DialogActionListener(activity, 10)
                    panel == views.previewTag.panel28 -> cdf.defaultListener = DialogActionListener(activity, 11)
                    panel == views.previewTag.panel29 -> cdf.defaultListener = DialogActionListener(activity, 12)
                    panel == views.previewTag.panel22 -> cdf.defaultListener = DialogActionListener(activity, 13)
                    panel == views.previewTag.panel27 -> cdf.defaultListener = DialogActionListener(activity, 3)
                    panel == views.previewTag.panel30 -> cdf.defaultListener = DialogActionListener(activity, 4)
                }
                cdf.show(
                    activity.supportFragmentManager,
                    "ColorPickerDialogFragment"
                )
            }
            // Dialogs
            is CreatePresetEvent -> {
                val index = event.index
                val positiveButton = activity.getString(android.R.string.ok)
                val negativeButton = activity.getString(android.R.string.cancel)
                val titleId = R.string.create_preset

                val inflater = activity.getLayoutInflater()
                val dialogLayout: View = inflater.inflate(R.layout.new_preset, null)
                val presetName = dialogLayout.findViewById<EditText>(R.id.preset_name_edittext)

                val builder = DialogBuilder(activity)
                builder.setTitle(titleId)
                builder.setPositiveButton(positiveButton, PresetSaveListener(activity, index, presetName, 0))
                builder.setNegativeButton(negativeButton, null)
                builder.params.view = dialogLayout
                // The dialog is created, not shown, so the name watcher can hold a reference to it
                // before it appears.
                val presetDialog = builder.create()

                presetName.addTextChangedListener(PresetNameWatcher(presetDialog, 4))
                // The show listener receives the EditText once the dialog is visible.
                presetDialog.setOnShowListener(PresetNameShowListener(presetName, 1))
                presetDialog.show()
            }
            is EventDurationEvent -> {
                val hours = event.hours
                // Only the minutes are reduced into 0..59, so 90 becomes 30. Hours are passed
                // unchanged.
                val minutes = event.minutes % 60
                val timeModel = TimeModel(1)
                timeModel.v(minutes)
                timeModel.u(hours)

                val titleRes = R.string.settings_default_event_duration_title_spinner

                val fragment = MaterialTimePicker()
                val args = Bundle()
                args.putParcelable("TIME_PICKER_TIME_MODEL", timeModel)
                // These keys are the argument names MaterialTimePicker reads its initial state
                // from. A 0 for the button and theme resources leaves those unset.
                args.putInt("TIME_PICKER_INPUT_MODE", 0)
                args.putInt("TIME_PICKER_TITLE_RES", titleRes)
                args.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
                args.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
                args.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0)
                fragment.arguments = args
                // The positive-click listener and the dismiss listener are registered before show,
                // so no click or dismiss is missed.
                fragment.z0(DurationPickerListener(2, activity, fragment))
                val fragmentDismissListener = DurationDismissListener(activity, 2)
                fragment.v0.add(fragmentDismissListener)
                fragment.show(activity.supportFragmentManager, "EventDurationFrag")
            }
            is PresetNameEvent -> {
                val message = event.message
                val nameListener = DialogActionListener(activity, 1)
                val builder = DialogBuilder(activity)
                builder.params.message = message
                builder.setPositiveButton(android.R.string.ok, nameListener)
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.show()
            }
            is ApplySettingsEvent -> activity.applySettings(
                event.first, event.second, event.third, false
            )
            // Opens the system content picker limited to image MIME types.
            PickImageEvent -> activity.imagePickerLauncher.launch("image/*")
            PermissionNoticeEvent -> {
                val permFragment = PermissionNoticeDialog()
                permFragment.show(activity.supportFragmentManager, "PermissionNoticeFrag")
            }
            is PresetListEvent -> {
                val presets = event.presetNames
                val positiveButton = activity.getString(android.R.string.ok)
                val negativeButton = activity.getString(android.R.string.cancel)
                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1, presets
                )
                val builder = DialogBuilder(activity)
                builder.setPositiveButton(positiveButton, null)
                builder.setNegativeButton(negativeButton, null)
                // Tapping a list item is reported through the listener. The OK and cancel buttons
                // only close the dialog.
                builder.setAdapter(adapter, DialogActionListener(activity, 2))
                builder.show()
            }
            is ToastEvent -> {
                val msg = event.message
                val label = event.label
                // The controller may be null. In that case only the toast is shown.
                val controller = activity.currentController()
                controller?.setText(label)
                Toast.makeText(
                    activity,
                    msg,
                    Toast.LENGTH_LONG
                ).show()
            }
            PresetSaveErrorEvent -> {
                val builder = DialogBuilder(activity)
                // Only a dismiss button is offered, because nothing can be retried from this
                // dialog.
                builder.setMessage(R.string.preset_save_error)
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.show()
            }
            is ApplySettingsWithSaveEvent -> activity.applySettings(
                event.first, event.second, event.third, true
            )
            is WidgetSizeEvent -> {
                val actualWidgetId = event.appWidgetId
                // The widget id is returned as the configuration result and also passed on to
                // WidgetSizeTrackActivity. The result is set before finish so the host receives
                // it.
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, actualWidgetId)
                activity.setResult(Activity.RESULT_OK, resultValue)
                val intent: Intent = Intent(activity, WidgetSizeTrackActivity::class.java)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, actualWidgetId)
                activity.startActivity(intent)
                activity.finish()
            }
            // Layout updates
            is SelectionEvent -> {
                // The tag records the last position chosen through this event. ResetSpinnerEvent
                // reads it back to restore that position.
                views.tabTag.firstSpinner.tag = event.position
                views.tabTag.firstSpinner.setSelection(event.position)
            }
            is NameTextEvent -> {
                views.tabTag.nameText.text = event.text
            }

            is ProgressTextEvent -> {
                views.previewTag.seekBar7.progress = event.progress
                views.previewTag.label7.text = event.text
            }
            is MenuVisibilityEvent -> {
                // The three preset menu items are toggled independently from the event's flags.
                activity.menu.findItem(R.id.load).isVisible = event.loadVisible
                activity.menu.findItem(R.id.save_loaded_preset).isVisible = event.saveVisible
                activity.menu.findItem(R.id.delete_current_preset).isVisible = event.deleteVisible
            }
            is LayoutDirectionEvent -> {
                // Both containers follow the locale's direction, so right-to-left languages mirror
                // the toolbar content and its icons together.
                val direction = View.LAYOUT_DIRECTION_LOCALE
                views.toolbar.contentLayout.layoutDirection = direction
                views.toolbar.iconsBinding.container.layoutDirection = direction
            }
            is TitleTextEvent -> {
                val title = event.text
                views.tabTag.titleText.text = title
            }
            is SummaryTextEvent -> {
                val summary = event.text
                views.toolbar.iconsBinding.labelText.text = summary
            }
            is ImageAlphaEvent -> {
                // The image and its overlay share one alpha value, so they fade together. The
                // small progress bar and label show the same setting.
                views.toolbar.imageView.imageAlpha = event.alpha
                views.toolbar.overlayIcon.imageAlpha = event.alpha
                views.previewTag.progressBarSmall.progress = event.progress
                views.previewTag.label5.text = event.text
            }
            PrimaryActionEvent -> activity.performPrimaryAction()
            else -> {}
        }
    }
}
