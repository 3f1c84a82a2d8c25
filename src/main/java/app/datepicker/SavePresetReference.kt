package app.datepicker

/**
 * Where the recurrence picker's monthly and yearly repeat lists hold their by-weekday, last-day
 * and custom entries; -1 while a list has no such entry.
 */
class SavePresetReference {
    var byDayPosition = -1
    var lastDayPosition = -1
    var customPosition = -1
}
