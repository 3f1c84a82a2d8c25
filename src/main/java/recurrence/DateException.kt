package recurrence

/** A repeat rule the date expander cannot read, or one without an end where one is needed. */
class DateException(message: String) : Exception(message)
