/*
 * Rebuilds presenter.keys from the pairs that RecurrenceMatch yields on the IO dispatcher, writing
 * each as accountName::ownerAccount (a pair of a and b gives a::b) through the reused
 * presenter.buffer, then runs RefreshAccountKeys on Main.
 */
package app.calendar.selector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAccountKeys(presenter: SettingsPresenter) {
    val list = presenter.keys
    val pairs = withContext(Dispatchers.IO) {
        RecurrenceMatch(presenter)
    }
    list.clear()
    pairs.forEach { pair ->
        val accountName = pair.first
        val ownerAccount = pair.second
        val buffer = presenter.buffer
        buffer.setLength(0)
        val key = buffer.append(accountName).append("::").append(ownerAccount).toString()
        list.add(key)
    }
    withContext(Dispatchers.Main) {
        RefreshAccountKeys(presenter)
    }
}
