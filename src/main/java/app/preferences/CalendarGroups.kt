package app.preferences

import app.calendar2.Calendar2

/**
 * Calendars grouped by their account, keyed "accountName,account_type=accountType" (the key form
 * the calendar lists of the app split on). Calendars with no account name go under "other". Keys
 * iterate in the order their first calendar came.
 */
fun List<Calendar2>.getSortedCalendars(): Map<String, List<Calendar2>> {
    val groups = LinkedHashMap<String, MutableList<Calendar2>>()
    for (calendar in this) {
        val key = if (calendar.accountName == null) "other"
        else "${calendar.accountName},account_type=${calendar.accountType}"
        groups.getOrPut(key) { ArrayList() }.add(calendar)
    }
    return groups
}

/**
 * The account groups (without "other") in display order: the default account's groups first, then
 * Google accounts on gmail, other gmail accounts, other e-mail accounts and the rest, each pass in
 * key order.
 */
fun Map<String, List<Calendar2>>.orderByDefaultAccount(defaultAccount: String?): List<List<Calendar2>> {
    val keys = this.keys.filter { it != "other" }
    val placed = LinkedHashSet<String>()
    fun account(key: String) = key.substringBefore(",account_type=")
    fun type(key: String) = key.substringAfter(",account_type=")
    keys.filterTo(placed) { defaultAccount != null && account(it) == defaultAccount }
    keys.filterTo(placed) { account(it).contains("@gmail.com") && type(it) == "com.google" }
    keys.filterTo(placed) { account(it).contains("@gmail.com") }
    keys.filterTo(placed) { account(it).contains("@") }
    placed.addAll(keys)
    return placed.map { this.getValue(it) }
}
