package sortorder

/** Receives the event sort order chosen in the sort order dialog (null = default order). */
interface EventSortOrderListener {
    fun saveEventSortOrder(sortOrder: String?)
}
