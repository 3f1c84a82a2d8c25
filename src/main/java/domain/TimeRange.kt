package domain

/** A span of time in milliseconds, start and end both included. */
data class TimeRange(val start: Long, val end: Long)
