/*
 * Rebuilds the calendar section of the preferences screen from the calendars PaletteHelper
 * returns. It adds one PreferenceCategory per account group, with the default account's group
 * ordered first. The new-local-calendar entry goes after the last calendar of a LOCAL account, or
 * into a separate LOCAL category when there is none. Every category is also recorded in
 * fragment.categories, which createLocalCalendarJob removes before reloading.
 */
package app.preferences

import androidx.preference.PreferenceCategory
import com.jalvivex.calendarplus.integration.R

suspend fun loadCalendarCategories(fragment:MainPreferencesFragment) {
    val res = fragment.lazyColors.value
    fragment.calendars = app.support.PaletteHelper.queryWithDefault(res, null, 1)
    // fragment.calendars is already assigned when this returns early without an activity.
    val context = fragment.activity ?: return
    if (fragment.calendars != null) {
        fragment.categories = ArrayList<PreferenceCategory>()
        val calendars = (fragment.calendars as List<app.calendar2.Calendar2>).getSortedCalendars()
        val sortedCalendars = calendars.orderByDefaultAccount(
            fragment.lazyPrefs.value.getString(
                "preferences_default_account",
                null
            )
        )
        var foundLocal = false
        // Counts groups so the category key stays distinct for accounts with the same name and
        // type.
        var accountNumber = 0


        sortedCalendars.forEach { userCalendars ->
            val category = PreferenceCategory(context, null)
            fragment.preferenceScreen.addPreference(category)
            fragment.categories?.add(category)

            // An empty group still gets a category, but with no key or title.
            if (userCalendars.isNotEmpty()) {
                val cal = userCalendars.first()
                // For example, account "a" of type "LOCAL" as the first group gives the key "a
                // LOCAL 0", and a null name becomes a space.
                category.key = "${cal.accountName ?: " "} ${cal.accountType ?: " "} $accountNumber"
                category.title = cal.accountName ?: ""
            }
            userCalendars.forEachIndexed { calendarIndex, cal ->
                fragment.addCalendarPreference(category, cal)

                // after the last calendar of a LOCAL account, add the new local calendar preference
                if (calendarIndex == userCalendars.size - 1 && cal.accountType?.equals(
                        "LOCAL",
                        ignoreCase = true
                    ) == true
                ) {
                    fragment.addLocalCalendarPreference(category)
                    foundLocal = true
                }
            }
            accountNumber++
        }
        // Without a LOCAL account group, this category keeps the new local calendar entry
        // reachable.
        if (!foundLocal) {
            val category = PreferenceCategory(context, null)

            category.key = "LOCAL"
            fragment.preferenceScreen.addPreference(category)
            category.title = "LOCAL"
            fragment.categories?.add(category)
            fragment.addLocalCalendarPreference(category)
        }
        // "other" is read from the sorted result rather than from sortedCalendars, and gets its
        // own category after all the account groups.
        val others = calendars["other"]
        if (others != null) {
            val category = PreferenceCategory(context, null)
            fragment.preferenceScreen.addPreference(category)
            category.key = "other"
            fragment.categories?.add(category)
            category.title = fragment.requireContext().getString(R.string.other)
            others.forEach { cal -> fragment.addCalendarPreference(category, cal) }
        }
    } else {
        // A null query result produces only the LOCAL category.
        fragment.categories = ArrayList<PreferenceCategory>()
        val category = PreferenceCategory(context, null)
        category.key = "LOCAL"
        fragment.preferenceScreen.addPreference(category)
        category.title = "LOCAL"
        fragment.categories?.add(category)
        fragment.addLocalCalendarPreference(category)
    }
}
