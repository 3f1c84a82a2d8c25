/*
 * Turns each SettingsEvent for the day-and-week widget settings screen into work on that screen:
 * it writes values into the view binding, builds spinner adapters, opens dialogs and pickers,
 * starts a purchase or another activity, and sets the activity result before finishing. handle is
 * the only entry point and dispatches through one when over the event. Object events are matched
 * by equality and data-carrying events with is. The handler keeps no state of its own and reaches
 * everything through the wrapped activity, including the binding, view model, fragment manager and
 * options menu. It therefore has to run on the main thread while that activity has a binding, and
 * for menu events also an options menu.
 */
package app.widget.settings

import app.calendar.action.AdLoadEvent
import app.calendar.action.UpdateDispatcherCallback as AdResultEvent
import events.ApplySettingsEvent
import events.ApplySettingsWithSaveEvent
import app.calendar.action.UpdateOneTimeViewVisibility as ButtonVisibilityEvent
import events.CloseEvent
import app.calendar.action.ColorPickEvent
import app.calendar.action.CoordinatorEvent
import app.calendar.action.CreatePresetEvent
import app.calendar.action.ShowCustomDurationDialog as EventDurationEvent
import app.calendar.action.UpdateDurationSpinnerSelection as HourSelectionEvent
import app.calendar.action.HourTagEvent
import app.calendar.action.ImageAlphaEvent
import app.calendar.action.ImageBitmapEvent
import app.calendar.action.UpdateRTLLayout as LayoutDirectionEvent
import app.calendar.action.UpdatePreviewHeight as LayoutHeightEvent
import events.LayoutReadyEvent
import app.calendar.action.UpdateMenuVisibility as MenuVisibilityEvent
import app.calendar.action.UpdateEndTimeText as NameTextEvent
import events.PermissionNoticeEvent
import events.PermissionRequestEvent
import events.PickImageEvent
import events.PresetListEvent
import app.calendar.action.ShowDeleteLoadedPresetConfirmDialog as PresetNameEvent
import events.PresetSaveErrorEvent
import events.PrimaryActionEvent
import app.calendar.action.ProgressRangeEvent
import app.calendar.action.UpdateEventTextViews as ProgressTextEvent
import events.RefreshSpinnerEvent
import events.RefreshWidgetEvent
import app.calendar.action.ResetEvent
import events.ResetSpinnerEvent
import app.calendar.action.SavePresetEvent
import app.calendar.action.UpdateFirstDayOfWeekSelection as SelectionEvent
import app.calendar.action.SettingsEvent
import app.calendar.action.SettingsLoadedEvent
import events.SpinnerDataEvent
import events.StartPurchaseEvent
import app.calendar.action.SpinnerSelectionEvent
import app.calendar.action.SubtitleTextEvent
import app.calendar.action.SummaryTextEvent
import app.calendar.action.TabSelectedEvent
import app.calendar.action.TitleTextEvent
import app.calendar.action.ShowPresetMessage as ToastEvent
import app.calendar.action.ShowDiscardConfirmDialog as UnsavedChangesEvent
import app.calendar.action.ViewStateEvent
import events.VisibleCalendarsEvent
import app.calendar.action.WidgetConfiguredEvent
import app.calendar.action.StartSizeTrackingActivity as WidgetSizeEvent

import app.compat.AdLoader
import app.premium.BillingManager
import host.CalendarHost
import app.widget.events.DefaultSelection
import android.animation.ObjectAnimator as PropertyAnimator
import app.calendar.selector.VisibleCalendarsFragment
import app.permission.PermissionHelper
import app.preferences.DurationPickerListener
import app.preferences.PresetNameWatcher
import app.colorpicker.ColorPickerDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.calendar.monthbyweek.ColorChangeListener
import app.calendar.monthbyweek.PresetNameShowListener
import notices.PermissionNoticeDialog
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
import com.google.android.material.timepicker.TimeFormat
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity
import com.jalvivex.widgets.presentation.utils.WidgetLayoutUtils

/**
 * Keeps only the activity. Every view access goes back through the activity's current binding, so
 * nothing here holds on to a view between calls.
 */
class WidgetSettingsEventHandler(private val activity: DayAndWeekWidgetSettingsActivityBase) {
    /**
     * A getter, not a stored value: binding is read again on each access, and the !! throws
     * NullPointerException if an event touches views while the activity's binding is null.
     */
    private val views get() = activity.binding!!

    /**
     * Branches are tried from top to bottom and the first match runs, so their order decides which
     * branch handles an event. Any event without a branch reaches the empty else and is ignored.
     */
    fun handle(event: SettingsEvent) {
        when (event) {
            is AdLoadEvent -> {
                // The back-press callback registered here (switched off) is the one that
                // AdResultEvent later switches on while the settings have unsaved changes; back
                // then asks whether to discard them (the view model's DefaultSelection).
                activity.widgetUpdater = AdLoader.createAndDispatch(activity, activity.onBackPressedDispatcher, false, AdLoadCallback(activity, 0))
            }
            // Delegates to the view model's sendWidgetUpdate. ApplySettingsEvent takes the same
            // path.
            RefreshWidgetEvent -> {
                activity.getViewModel().sendWidgetUpdate()
            }
            LayoutReadyEvent -> {
                // The activity's layout listener is called after global layout passes of the
                // preview's view tree, which is when the preview's measured size is known.
                views.preview.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(activity.layoutListener)
            }
            is CloseEvent -> {
                // Finishes without setting a result, so the caller receives whatever result the
                // activity already holds, which is RESULT_CANCELED unless it was set earlier.
                activity.finish()
            }
            // Ads
            is AdResultEvent -> {
                // The callback exists only on API 33 and above (createAndDispatch); below, the
                // screen's onBackPressed asks instead.
                if (AdLoader.isTOrLater()) activity.widgetUpdater?.isEnabled = event.enabled
            }
            // Views and Layout changes
            is SubtitleTextEvent -> {
                views.general.subtitleText.text = event.text
            }
            is CoordinatorEvent -> {
                views.preview.canvasView.setCoordinator(event.coordinator)
            }
            // The preview has the widget's days and events (StateUpdateLambda).
            app.calendar.action.CloseEvent -> {
                activity.refreshPreview()
            }
            is LayoutHeightEvent -> {
                // The params are read, changed and assigned back because the assignment is what
                // tells the view that its params changed. requestLayout then schedules a measure
                // and layout pass. The height is in pixels, or -1 and -2 for MATCH_PARENT and
                // WRAP_CONTENT. For example, previewHeight 600 makes the preview 600 px tall.
                views.preview.contentLayout.apply {
                    val params = layoutParams
                    params.height = event.previewHeight
                    layoutParams = params
                    requestLayout()
                }
            }
            is RefreshWidgetEvent -> {
                activity.getViewModel().sendWidgetUpdate()
            }
            is TabSelectedEvent -> {
                // getTabAt returns null for an index outside 0 until tabCount. The true argument
                // asks TabLayout to move its indicator to the selected tab.
                views.tabLayout.selectTab(views.tabLayout.getTabAt(event.index), true)
            }
            is ButtonVisibilityEvent -> {
                // The upgrade button and its divider take one visibility value (VISIBLE, INVISIBLE
                // or GONE), so they always appear and disappear together. Nothing changes while
                // the binding is null.
                val visibility = event.upgradeButtonVisibility
                if (activity.binding != null) {
                    views.actionButton.visibility = visibility
                    views.separatorDivider.visibility = visibility
                }
            }

            is SpinnerDataEvent -> {
                // The first spinner's adapter is built here with the platform's plain item and
                // dropdown layouts, and the other eight go through activity.createAdapter. Setting
                // an adapter replaces a spinner's items and moves its selection back to the first
                // position. SettingsLoadedEvent and the selection events therefore have to arrive
                // after this event for their positions to stick.
                val items = event.firstSpinnerItems
                val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, items)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                views.general.firstSpinner.adapter = adapter
                views.general.secondSpinner.adapter = activity.createAdapter(event.secondSpinnerItems)
                views.theme.spinner9.adapter = activity.createAdapter(event.spinner9Items)
                views.theme.spinner7.adapter = activity.createAdapter(event.spinner7Items)
                views.general.thirdSpinner.adapter = activity.createAdapter(event.thirdSpinnerItems)
                views.advanced.modeSpinner.adapter = activity.createAdapter(event.modeSpinnerItems)
                views.advanced.endSpinner.adapter = activity.createAdapter(event.endSpinnerItems)
                views.advanced.startSpinner.adapter = activity.createAdapter(event.startSpinnerItems)
                views.general.fifthSpinner.adapter = activity.createAdapter(event.fifthSpinnerItems)
            }
            is PermissionRequestEvent -> {
                // The permission check itself is left to the activity.
                activity.checkPermissions()
            }
            // Binding logic
            is ViewStateEvent -> {
                val icons = views.preview.iconsBinding
                // Passes the event's animation, double-line and RTL flags, together with the
                // preview's icon container, label and four icons, to WidgetLayoutUtils. The second
                // argument is always true from here.
                WidgetLayoutUtils.applyToggleStyle(
                    event.animateTransition,
                    true,
                    event.useDoubleLine,
                    icons.container,
                    event.isRTL,
                    icons.labelText,
                    icons.secondIcon,
                    icons.firstIcon,
                    icons.thirdIcon,
                    icons.fourthIcon
                )
            }
            is SettingsLoadedEvent -> {
                // Copies each stored setting into its control. setSelection takes a zero-based
                // position, and every stored index is used as that position directly except the
                // one-based all-day condition. For the theme, scheme and two tap-action spinners,
                // the loaded value is also put in the spinner's tag before the selection is set,
                // so the value stays on the view next to the position.
                val s = event.themeVO
                val pTag = views.theme
                val nTag = views.general
                val spinnerTag = views.advanced

                pTag.spinner9.tag = s.theme
                pTag.spinner9.setSelection(s.theme)
                pTag.spinner7.tag = s.scheme
                pTag.spinner7.setSelection(s.scheme)
                nTag.fourthSpinner.setSelection(
                    s.maximumAllDayEventLines
                )
                pTag.panel23.setColor(s.headerColor)
                pTag.panel24.setColor(
                    s.headerTextColor
                )
                nTag.switch1.isChecked = s.timeFilteringEnabled
                nTag.switch2.isChecked =
                    s.filterDuplicateEvents
                nTag.switch3.isChecked = s.hideDeclinedEvents
                nTag.switch4.isChecked =
                    s.indentByOriginalStartTime
                nTag.switch5.isChecked = s.showDates
                nTag.switch6.isChecked =
                    s.showSettingsIcon
                nTag.switch7.isChecked = s.showTodayIcon
                pTag.panel21.setColor(
                    s.dayOfWeekTextColor
                )
                pTag.panel20.setColor(s.dayOfWeekBgColor)
                pTag.panel26.setColor(
                    s.hourTextColor
                )
                pTag.panel25.setColor(s.hourBgColor)
                pTag.panel28.setColor(s.primaryBgColor)
                pTag.panel29.setColor(
                    s.secondaryBgColor
                )
                pTag.panel22.setColor(s.eventTextColor)
                pTag.panel27.setColor(
                    s.lineColor
                )
                pTag.panel30.setColor(s.todayHighlightColor)
                pTag.spinner8.setSelection(
                    s.eventColorHighlightOption
                )
                pTag.seekBar7.progress = s.eventTextSize
                pTag.label7.text = s.eventTextSize.toString()
                nTag.progressBarA.progress = s.overlappingEventsThreshold
                // ProgressBar clamps progress to its current max, but the text labels get the raw
                // stored number. For example, blur 60 against a max of 50 leaves seekBar6 at 50
                // while label6 reads "60".
                pTag.seekBar6.progress = s.blur
                pTag.label6.text = s.blur.toString()
                nTag.secondSpinner.setSelection(s.daysPerPage)
                nTag.seventhSpinner.setSelection(s.weekNumberStandard)
                // the stored value is one-based
                nTag.sixthSpinner.setSelection(
                    s.timedEventAsAllDayCondition - 1
                )
                nTag.switch8.isChecked = s.showWeekNumber
                nTag.switch9.isChecked = s.use24Hour
                nTag.switch10.isChecked = s.useDoubleLineHeader
                pTag.switch17.isChecked = s.drawBackgroundsOverSkin
                pTag.switch16.isChecked = s.dimPastEvents
                pTag.switch15.isChecked = s.adjustEventTextColor
                pTag.switch18.isChecked = s.highlightTodayDayOfWeek

                spinnerTag.toggleSwitch.isChecked = s.autoAdvancingAtMidnight
                spinnerTag.modeSpinner.tag =
                    s.emptyDayTapAction
                spinnerTag.modeSpinner.setSelection(s.emptyDayTapAction)
                spinnerTag.endSpinner.tag = s.eventDayTapAction
                spinnerTag.endSpinner.setSelection(
                    s.eventDayTapAction
                )
                nTag.fifthSpinner.setSelection(s.overlappingEventsDisplay)
                pTag.switch19.isChecked = s.useCustomBackground
            }
            CloseEvent -> {
                activity.finish()
            }

            // UI updates
            is ProgressRangeEvent -> {
                // progressBarA runs 0..120 and seekBar6 runs 0..50, while the event text bar's
                // upper bound comes from the event. A progress set before this is clamped to the
                // old max, which is 100 by default, and stays clamped when the max later grows.
                // For example, a threshold of 110 loaded first stays at 100. So this event has to
                // come before SettingsLoadedEvent.
                views.general.progressBarA.max = 120
                views.theme.seekBar6.max = 50
                views.theme.seekBar7.max = event.eventTitleSeekBarMax
            }
            is HourSelectionEvent -> {
                // Position in the third spinner's current adapter; an index past its item count is
                // not checked here.
                views.general.thirdSpinner.setSelection(event.selection)
            }
            is SpinnerSelectionEvent -> {
                views.advanced.startSpinner.setSelection(
                    event.spinnerIndex
                )
            }
            is UnsavedChangesEvent -> {
                // The dialog's title is the message resource carried by the event.
                val callback = DialogActionListener(activity, 0)
                val negativeStringId = R.string.keep_editing
                val positiveStringId = R.string.discard
                val msg = event.messageRes
                val builder = DialogBuilder(activity)
                builder.setTitle(msg)
                // keep_editing sits on the positive button with no listener, so pressing it only
                // dismisses the dialog and the edits stay.
                builder.setPositiveButton(negativeStringId, null)
                // discard sits on the negative button, the only button wired to
                // DialogActionListener.
                builder.setNegativeButton(positiveStringId, callback)
                builder.show()
            }
            is VisibleCalendarsEvent -> {
                val cals = event.selection
                // Without the permission, the event is dropped and nothing is shown.
                if (PermissionHelper.hasPermission()) {
                    val fm = activity.supportFragmentManager
                    // A picker already registered under this tag is reused, and a new one is made
                    // otherwise.
                    var calFragment = fm.findFragmentByTag("VisibleCalendarsFragment") as VisibleCalendarsFragment?
                    if (calFragment == null) {
                        calFragment = VisibleCalendarsFragment()
                    }
                    // Flushes any show() still queued so that isAdded reflects a picker requested
                    // just before. Without it, two quick events could both see isAdded as false
                    // and stack two pickers.
                    fm.executePendingTransactions()
                    if (!calFragment.isAdded) {
                        calFragment.selectedCalendarIds = cals
                        calFragment.show(fm, "VisibleCalendarsFragment")
                        // show() commits its transaction asynchronously, so the callback assigned
                        // right after it on this main-thread turn is in place before the dialog
                        // can deliver a choice.
                        calFragment.selectionCallback = CalendarPickListener(activity)
                    }
                }
            }
            is PrimaryActionEvent -> activity.getViewModel().finishConfig()
            is WidgetConfiguredEvent -> {
                // With RESULT_OK and the widget id under EXTRA_APPWIDGET_ID, the widget host
                // treats configuration as done and keeps the widget. setResult has to precede
                // finish to be delivered.
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, event.appWidgetId)
                activity.setResult(Activity.RESULT_OK, resultValue)
                activity.finish()
            }
            is ResetEvent -> {
                val value = event.messageRes
                showSettings(activity)
            }
            is SavePresetEvent -> {
                // Arguments go to exportPdf by position, in the order weeks per page, base time,
                // first-day start, settings, title, pdf name, events. A change to that signature's
                // order has to be matched here.
                val settings = event.printThemeVO
                val index = event.weeksPerPage
                val start = event.baseTimeInMillis
                val end = event.firstDayStartTimeInMillis
                val label = event.title
                val items = event.events
                val extra = event.pdfName
                activity.exportPdf(index, start, end, settings, label, extra, items)
            }
            RefreshSpinnerEvent -> {
                // Requires SpinnerDataEvent to have installed an ArrayAdapter, since a null or
                // other adapter makes the cast throw. ArrayAdapter keeps the list or array it was
                // built from, so changes made to that same object show after notifyDataSetChanged.
                val spinnerAdapter =
                    views.general.firstSpinner.adapter as ArrayAdapter<*>
                spinnerAdapter.notifyDataSetChanged()
            }
            ResetSpinnerEvent -> {
                val spinner = views.general.firstSpinner
                // Restores the position saved in the tag by SelectionEvent. A missing or non-Int
                // tag falls back to position 0.
                spinner.setSelection((spinner.tag as? Int) ?: 0)
            }
            is ImageBitmapEvent -> {
                // The new bitmap is shown first. When useTransition is set, the view's alpha then
                // animates from transitionStartValue to 1 over transitionDuration milliseconds, so
                // start 0 and duration 300 fade it in over 0.3 s. This view alpha and the
                // imageAlpha set by ImageAlphaEvent both apply to the image.
                views.preview.imageView.setImageBitmap(event.blurBitmap)
                if (event.useTransition) {
                    val animator = PropertyAnimator.ofFloat(views.preview.imageView, "alpha", event.transitionStartValue, 1f)
                    animator.setDuration(event.transitionDuration)
                    animator.start()
                }
                // The tag keeps a reference to the bitmap now displayed.
                views.preview.imageView.tag = event.blurBitmap
            }
            is HourTagEvent -> {
                // Same tag-then-select pattern that SettingsLoadedEvent uses for the scheme
                // spinner.
                views.theme.spinner7.tag = event.scheme
                views.theme.spinner7.setSelection(event.scheme)
            }
            is ColorPickEvent -> {
                val panel = event.colorPanel
                val defaultLabel = event.defaultLabel
                // Runs before the new picker is built, and the new picker is shown under the tag
                // ColorPickerDialogFragment.
                activity.dismissColorPickerDialogs()
                val color = panel.color
                val cdf = ColorPickerDialogFragment()
                val args = Bundle()
                // The panel's current colour goes to the picker under the key "color" as its
                // starting value.
                args.putInt("color", color)
                cdf.arguments = args
                val titleId: Int
                // Panels are compared by reference with the binding's own views, and a panel not
                // listed gets the generic select-colour title. For example, panel22 gets the event
                // text colour title.
                titleId = when {
                    panel == views.theme.panel23 -> R.string.header_color
                    panel == views.theme.panel24 -> R.string.header_text_color
                    panel == views.theme.panel21 -> R.string.day_label_color
                    panel == views.theme.panel20 -> R.string.day_label_bg_color
                    panel == views.theme.panel26 -> R.string.hour_text_color
                    panel == views.theme.panel25 -> R.string.hour_background_color
                    panel == views.theme.panel28 -> R.string.primary_background_color
                    panel == views.theme.panel29 -> R.string.past_timeline_background_color
                    panel == views.theme.panel27 -> R.string.line_color
                    panel == views.theme.panel30 -> R.string.today_highlight_color
                    panel == views.theme.panel22 -> R.string.event_text_color
                    else -> R.string.select_color_label
                }
                cdf.titleResId = titleId
                cdf.defaultLabel = defaultLabel
                // One selection-listener type serves every panel and receives the dialog, the
                // panel and the activity.
                cdf.onColorSelectedListener = ColorChangeListener(cdf, panel, activity, 7)
                // Each of the eleven listed panels gets its own DialogActionListener built with a
                // distinct number. A panel outside the list gets no default-colour listener from
                // here.
                when {
                    panel == views.theme.panel23 -> cdf.onDefaultColorListener = DialogActionListener(activity, 5)
                    panel == views.theme.panel24 -> cdf.onDefaultColorListener = DialogActionListener(activity, 6)
                    panel == views.theme.panel21 -> cdf.onDefaultColorListener = DialogActionListener(activity, 7)
                    panel == views.theme.panel20 -> cdf.onDefaultColorListener = DialogActionListener(activity, 8)
                    panel == views.theme.panel26 -> cdf.onDefaultColorListener = DialogActionListener(activity, 9)
                    panel == views.theme.panel25 -> cdf.onDefaultColorListener = DialogActionListener(activity, 10)
                    panel == views.theme.panel28 -> cdf.onDefaultColorListener = DialogActionListener(activity, 11)
                    panel == views.theme.panel29 -> cdf.onDefaultColorListener = DialogActionListener(activity, 12)
                    panel == views.theme.panel22 -> cdf.onDefaultColorListener = DialogActionListener(activity, 13)
                    panel == views.theme.panel27 -> cdf.onDefaultColorListener = DialogActionListener(activity, 3)
                    panel == views.theme.panel30 -> cdf.onDefaultColorListener = DialogActionListener(activity, 4)
                }
                cdf.show(
                    activity.supportFragmentManager,
                    "ColorPickerDialogFragment"
                )
            }
            // Dialogs
            is CreatePresetEvent -> {
                val index = event.presetId
                val positiveButton = activity.getString(android.R.string.ok)
                val negativeButton = activity.getString(android.R.string.cancel)
                val titleId = R.string.create_preset

                val inflater = activity.getLayoutInflater()
                // Inflated without a parent because the dialog supplies one, so layout_ attributes
                // on the layout's root are ignored.
                val dialogLayout: View = inflater.inflate(R.layout.new_preset, null)
                // The !! makes a layout without preset_name_edittext fail here rather than later
                // in the listeners.
                val presetName = dialogLayout.findViewById<EditText>(R.id.preset_name_edittext)!!

                val builder = DialogBuilder(activity)
                builder.setTitle(titleId)
                // PresetSaveListener receives the EditText itself rather than its text, so the
                // name can be read at the moment OK is pressed.
                builder.setPositiveButton(positiveButton, PresetSaveListener(activity, index, presetName, 0))
                builder.setNegativeButton(negativeButton, null)
                builder.setView(dialogLayout)
                // The dialog is created without being shown so that the watcher and show listener
                // below can be given it first.
                val presetDialog = builder.create()

                // The text watcher is given the created dialog, which exists only after create().
                presetName.addTextChangedListener(PresetNameWatcher(presetDialog, 4))
                presetDialog.setOnShowListener(PresetNameShowListener(presetName, 1))
                presetDialog.show()
            }
            is EventDurationEvent -> {
                val hours = event.hour
                // Only the minutes are wrapped into 0..59, so minute 75 becomes 15, while the hour
                // is passed as given.
                val minutes = event.minute % 60
                val titleRes = R.string.settings_default_event_duration_title_spinner

                // The builder writes the arguments MaterialTimePicker reads its initial state from
                // (a 24-hour clock, the input mode and title; no button or theme overrides).
                val fragment = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
                    .setHour(hours).setMinute(minutes).setInputMode(0).setTitleText(titleRes).build()
                // The positive-button listener receives the picker instance it belongs to.
                fragment.addOnPositiveButtonClickListener(DurationPickerListener(2, activity, fragment))
                val fragmentDismissListener = DurationDismissListener(activity, 2)
                // The dismiss listener runs however the picker closes, including after the
                // positive button.
                fragment.addOnDismissListener(fragmentDismissListener)
                fragment.show(activity.supportFragmentManager, "EventDurationFrag")
            }
            is PresetNameEvent -> {
                val message = event.message
                // OK runs DialogActionListener, and Cancel only dismisses.
                val nameListener = DialogActionListener(activity, 1)
                val builder = DialogBuilder(activity)
                builder.setMessage(message)
                builder.setPositiveButton(android.R.string.ok, nameListener)
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.show()
            }
            ApplySettingsEvent -> activity.getViewModel().sendWidgetUpdate()
            // The purchase starts as the app's Upgrade starts it (nothing starts while billing is not ready);
            // its result reaches the screen (onPurchasesUpdated, onPurchaseResult).
            StartPurchaseEvent -> BillingManager.instance?.let { manager ->
                manager.listener = CalendarHost(activity, activity)
                // Launching needs a non-null billingClient and billingFlowParams. Otherwise the
                // listener is still replaced but no flow starts, and with no BillingManager
                // instance nothing happens.
                if (manager.billingClient != null && manager.billingFlowParams != null) BillingManager.launchBillingFlow2(manager, activity)
            }
            PickImageEvent -> activity.permissionLauncher.launch("image/*")
            PermissionNoticeEvent -> {
                // A new notice dialog is shown on each event; nothing checks the fragment manager
                // for one already showing under this tag.
                val permFragment = PermissionNoticeDialog()
                permFragment.show(activity.supportFragmentManager, "PermissionNoticeFrag")
            }
            is PresetListEvent -> {
                val presets = event.presetNames
                val positiveButton = activity.getString(android.R.string.ok)
                val negativeButton = activity.getString(android.R.string.cancel)
                // Each preset name becomes one row. setAdapter sends row taps to
                // DialogActionListener, while OK and Cancel only dismiss.
                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_1, presets
                )
                val builder = DialogBuilder(activity)
                builder.setPositiveButton(positiveButton, null)
                builder.setNegativeButton(negativeButton, null)
                builder.setAdapter(adapter, DialogActionListener(activity, 2))
                builder.show()
            }
            is ToastEvent -> {
                val msg = event.message
                val label = event.actionBarTitle
                // A delete's toast carries no title: the title that named the preset is cleared.
                activity.supportActionBar?.title = label
                // The action-bar title is applied before the toast. With no support action bar,
                // only the toast appears.
                Toast.makeText(
                    activity,
                    msg,
                    Toast.LENGTH_LONG
                ).show()
            }
            PresetSaveErrorEvent -> {
                // With only a cancel button, the dialog reports the failure and then dismisses.
                val builder = DialogBuilder(activity)
                builder.setMessage(R.string.preset_save_error)
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.show()
            }
            ApplySettingsWithSaveEvent -> activity.getViewModel().finishConfig()
            is WidgetSizeEvent -> {
                // The result is set to RESULT_OK with the widget id before finishing, so the host
                // keeps the widget. WidgetSizeTrackActivity then starts with the same id, and this
                // screen finishes.
                val actualWidgetId = event.appWidgetId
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
                // The tag keeps the chosen position for ResetSpinnerEvent. For example, with
                // selection 1 stored and the user picking 3, a reset returns to 1.
                views.general.firstSpinner.tag = event.selection
                views.general.firstSpinner.setSelection(event.selection)
            }
            is NameTextEvent -> {
                views.general.nameText.text = event.endTimeText
            }

            is ProgressTextEvent -> {
                // Bar and label are set from separate event fields, so the label is not derived
                // from the progress here.
                views.theme.seekBar7.progress = event.progress
                views.theme.label7.text = event.text
            }
            is MenuVisibilityEvent -> {
                // optionsMenu!! throws if this arrives before the options menu exists. Each of the
                // three items follows its own flag.
                activity.optionsMenu!!.findItem(R.id.load).isVisible = event.loadPresetVisible
                activity.optionsMenu!!.findItem(R.id.save_loaded_preset).isVisible = event.savePresetVisible
                activity.optionsMenu!!.findItem(R.id.delete_current_preset).isVisible = event.deletePresetVisible
            }
            is LayoutDirectionEvent -> {
                // LAYOUT_DIRECTION_LOCALE makes both the preview content and the icon row lay out
                // right-to-left exactly when the current locale is right-to-left.
                val direction = View.LAYOUT_DIRECTION_LOCALE
                views.preview.contentLayout.layoutDirection = direction
                views.preview.iconsBinding.container.layoutDirection = direction
            }
            is TitleTextEvent -> {
                val title = event.startTimeText
                views.general.titleText.text = title
            }
            is SummaryTextEvent -> {
                val summary = event.title
                views.preview.iconsBinding.labelText.text = summary
            }
            is ImageAlphaEvent -> {
                // The image and the overlay icon share one imageAlpha on the 0..255 scale, so 128
                // draws both about half transparent. seekBar5 and its label take their progress
                // and text from the event separately.
                views.preview.imageView.imageAlpha = event.alpha
                views.preview.overlayIcon.imageAlpha = event.alpha
                views.theme.seekBar5.progress = event.progress
                views.theme.label5.text = event.text
            }
            PrimaryActionEvent -> activity.getViewModel().finishConfig()
            else -> {}
        }
    }
}
