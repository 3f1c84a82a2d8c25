/*
 * Reloads the presenter's calendar list, refreshes the menu from it, then either resets the
 * default account or looks up contact data for the calendar owners. A null list or a denied
 * permission leads to setDefaultAccount(-1L, null, ...). Otherwise the distinct owner addresses
 * are gathered first, and a coroutine on presenter.scope runs ContactEmailQuery, then
 * ContactPhotoQuery, on the IO dispatcher before handing host values back to setDefaultAccount.
 */
package app.calendar.monthbyweek

import android.util.Patterns
import app.calendar4.PermissionHelper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.PaletteHelper

suspend fun accountEmailLoader(presenter: CalendarListPresenter) {
    val host = presenter.host
    host.items = PaletteHelper.queryWithDefault(presenter.lazyResources.value, null, 7)
    presenter.updateMenu(host.items)
    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so any other
    // value takes the reset branch.
    if (host.items == null ||
        ContextCompat.checkSelfPermission(
            PermissionHelper.appContext(),
            PermissionHelper.permissions[0]
        ) != 0) {
        presenter.setDefaultAccount(-1L, null, presenter.currentTitle)
    } else {
        // Collects the quoted e-mail addresses of calendars owned by their account
        var emails: ArrayList<String>? = null
        val calendars = host.items
        if (calendars != null) {
            for (calendar in calendars) {
                val owner = calendar.owner
                // Calendars not owned by their account, with a null owner, or whose owner fails
                // the Android e-mail pattern are skipped.
                if (calendar.isOwnedByAccount && owner != null &&
                    Patterns.EMAIL_ADDRESS
                        .matcher(owner).matches()) {
                    if (emails == null) {
                        emails = ArrayList<String>()
                    }
                    // Entries are stored wrapped in single quotes, so the duplicate check compares
                    // the quoted form; two calendars with the same owner add one entry.
                    if (!emails!!.contains("'$owner'")) {
                        emails!!.add("'$owner'")
                    }
                }
            }
        }
        presenter.scope.launch {
            // emails is still null here when no calendar qualified.
            val emailList = emails
            val queryNames = withContext(kotlinx.coroutines.Dispatchers.IO,
                ContactEmailQuery(
                    emailList,
                    presenter, null
                ) as suspend kotlinx.coroutines.CoroutineScope.() -> List<*>?
            )
            // The photo query and the final setDefaultAccount run only for a non-empty name list;
            // a null or empty result stops here.
            if (queryNames != null && queryNames.isNotEmpty()) {
                withContext(kotlinx.coroutines.Dispatchers.IO,
                    ContactPhotoQuery(
                        queryNames,
                        presenter, null
                    ) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
                )
                presenter.setDefaultAccount(
                    host.lastLoadedId, host.query,
                    presenter.selectedAccount
                )
            }
        }
    }
}
