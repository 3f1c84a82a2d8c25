/*
 * Checks writeWidgetSetting, readWidgetSettings, MonthByWeekThemeVO and premiumOnlyView against
 * one Robolectric SharedPreferences file. Each test writes under its own widget prefix
 * (appwidget3, appwidget4, appwidget5), so the keys and counts one test reads back come only from
 * its own writes.
 */
package app.background

import android.app.Application
import android.content.Context
import app.effect.FinishConfirmButtonClick
import app.effect.SetAllDayEventTextColor
import app.effect.SetFirstDayOfWeekIndex
import app.effect.SetShowSaturday
import app.effect.SetShowWeekNumber
import app.effect.SetUse24Hour
import app.effect.SetUseLTR
import app.effect.SetWeeksPerPage
import app.effect.SettingsView
import app.widget.settings.MonthByWeekThemeVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules the widget settings screens store by: each setting goes under the widget's own key
 * `appwidget<N>_<key>` with the key the widget reads, the screen shows back what is stored (with
 * the widget's defaults for what is not), and which settings are premium-only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetSettingKeysTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("keys_test", Context.MODE_PRIVATE)

    @Test
    fun settingsAreStoredUnderTheKeysTheWidgetReads() {
        // The Boolean result tells whether the action was a setting and got stored; the later
        // writes here rely on it without checking.
        assertTrue(writeWidgetSetting(prefs, "appwidget3", SetUse24Hour(true)))
        writeWidgetSetting(prefs, "appwidget3", SetUseLTR(true))
        writeWidgetSetting(prefs, "appwidget3", SetFirstDayOfWeekIndex(2))
        writeWidgetSetting(prefs, "appwidget3", SetWeeksPerPage(1))
        writeWidgetSetting(prefs, "appwidget3", SetAllDayEventTextColor(0x112233))
        writeWidgetSetting(prefs, "appwidget4", SetShowWeekNumber(true))

        assertTrue(prefs.getBoolean("appwidget3_use_24hour", false))
        assertTrue(prefs.getBoolean("appwidget3_use_ltr", false))
        assertEquals(2, prefs.getInt("appwidget3_start_day_of_week", -1))
        // Weeks per page is stored under the type key, not under a key named after weeks.
        assertEquals(1, prefs.getInt("appwidget3_type", -1))
        assertEquals(0x112233, prefs.getInt("appwidget3_allday_event_color", -1))
        // Another widget's setting stays with that widget.
        assertEquals(setOf("appwidget4_show_week_number"), readWidgetSettings(prefs, "appwidget4").keys)
        // What is not a setting is not stored.
        assertFalse(writeWidgetSetting(prefs, "appwidget3", FinishConfirmButtonClick.INSTANCE))
        // Five keys come from the five settings written for appwidget3; the refused action adds
        // none, and appwidget4's key sits under another prefix.
        assertEquals(5, readWidgetSettings(prefs, "appwidget3").size)
    }

    @Test
    fun theScreenShowsStoredValuesAndTheWidgetDefaultsOtherwise() {
        writeWidgetSetting(prefs, "appwidget5", SetShowSaturday(false))
        writeWidgetSetting(prefs, "appwidget5", SetUse24Hour(true))
        // The view object is built from the prefix's stored map, so anything absent from the map
        // takes the widget's default.
        val shown = MonthByWeekThemeVO(readWidgetSettings(prefs, "appwidget5"), "appwidget5")
        assertFalse(shown.showSaturday)
        assertTrue(shown.use24Hour)
        // Neither Sunday nor the week number was written for appwidget5, so these two asserts see
        // only defaults: Sunday shown, week number off.
        assertTrue("Sunday shown by default", shown.showSunday)
        assertFalse(shown.showWeekNumber)
    }

    @Test
    fun premiumOnlySettingsAreTheSettingsViewsOnes() {
        // premiumOnlyView gives the SettingsView entry a premium-only setting maps to, and null
        // for a setting open to all.
        assertEquals(SettingsView.SHOW_SATURDAY_SWITCH, premiumOnlyView(SetShowSaturday(false)))
        assertEquals(SettingsView.ALL_DAY_EVENT_TEXT_COLOR_PANEL, premiumOnlyView(SetAllDayEventTextColor(0)))
        assertNull(premiumOnlyView(SetShowWeekNumber(true)))
        assertNull(premiumOnlyView(SetUse24Hour(true)))
    }
}
