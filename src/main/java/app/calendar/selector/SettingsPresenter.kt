package app.calendar.selector

import android.provider.CalendarContract
import selection.SelectorHelper

/** A calendar's colour row, as LocalCalendarFragment and loadAccountKeys name it. */
typealias SettingsPresenter = SelectorHelper

/** Account name and type of each calendar colour the provider holds. */
fun RecurrenceMatch(presenter: SettingsPresenter): List<Pair<String, String>> {
    val pairs = ArrayList<Pair<String, String>>()
    presenter.activity.applicationContext.contentResolver.query(
        CalendarContract.Colors.CONTENT_URI,
        arrayOf(CalendarContract.Colors.ACCOUNT_NAME, CalendarContract.Colors.ACCOUNT_TYPE),
        "color_type = 0",
        null,
        null
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            pairs.add(Pair(cursor.getString(0), cursor.getString(1)))
        }
    }
    return pairs
}

/**
 * The account keys are in: the calendar's picker opens, with its current colour selected, when its
 * account has calendar colours (a colour key of another account would not be taken).
 */
fun RefreshAccountKeys(presenter: SettingsPresenter) {
    val calendar = presenter.calendar ?: return
    presenter.buffer.setLength(0)
    val key = presenter.buffer.append(calendar.accountName).append("::").append(calendar.accountType).toString()
    if (presenter.keys.contains(key)) {
        presenter.openColorPicker(calendar)
    }
}
