package recurrence

/** A repeat rule as the date expander reads it: the RRULE text ("FREQ=...;...", with or without "RRULE:"). */
class DatePattern(@JvmField val rule: String)
