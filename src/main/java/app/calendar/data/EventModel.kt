/*
 * Holds one calendar event, together with its calendar's limits, attendees and reminders, and
 * turns it into ContentValues whose keys match CalendarContract.Events columns. contentValues
 * moves all-day times to UTC midnight. It writes either duration or dtend, depending on whether an
 * rrule is present. It also looks up the colour index through the current SyncResult. The
 * permission helpers combine calendarAccessLevel with the organizer and guest flags. Several
 * methods read the ColorResolver and the calendar index from a Koin-backed companion on every
 * call, so Koin must be started before they run. equals, hashCode and toString are written out by
 * hand.
 */
package app.calendar.data

import android.content.ContentValues
import android.text.format.DateUtils
import dates.CalendarUtils
import app.calendar2.Attendee
import app.calendar2.ColorResolver
import app.calendar2.EventQuery
import app.calendar2.SyncResult
import app.text.isSameText
import app.time.getCalendarForTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.TimeZone

data class EventModel(
    val id: Long = -1,
    val uri: String? = null,
    val originalId: Long = -1,
    val title: String? = null,
    val start: Long = -1,
    val end: Long = -1,
    val originalStart: Long = -1,
    val originalEnd: Long = -1,
    val isFirstEventInSeries: Boolean = false,
    val allDay: Boolean = false,
    val duration: String? = null,
    val location: String? = null,
    val syncId: String? = null,
    val originalSyncId: String? = null,
    val calendarId: Int = -1,
    val calendarColor: Int = -1,
    val eventColor: Int = -1,
    val colorKey: Int = -1,
    val timezone: String? = null,
    val description: String? = null,
    val rrule: String? = null,
    val availability: Int = 0,
    val eventStatus: Int = 1, // CalendarContract.Events.STATUS_CONFIRMED
    val organizer: String? = null,
    val organizerDisplayName: String? = null,
    val isOrganizer: Boolean = true,
    val guestsCanModify: Boolean = false,
    val ownerAttendeeId: Int = -1,
    val selfAttendeeStatus: Int = -1,
    val ownerAccount: String? = null,
    val accessLevel: Int = 0, // CalendarContract.Events.ACCESS_DEFAULT
    val hasAttendeeData: Boolean = true,
    val updatedWithEventCursor: Boolean = false,
    val organizerCanRespond: Boolean = false,
    val isEventColorInitialized: Boolean = false,
    val calendarAccessLevel: Int = 500, // CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR
    val calendarDisplayName: String? = "",
    val calendarAccountName: String? = null,
    val calendarAccountType: String? = null,
    val calendarMaxReminders: Int = 0,
    val calendarAllowedReminders: String? = null,
    val calendarAllowedAttendeeTypes: String? = null,
    val calendarAllowedAvailability: String? = null,
    val attendeesList: LinkedHashMap<String, Attendee> = linkedMapOf(),
    val readOnlyAttendeesList: LinkedHashMap<String, Attendee> = linkedMapOf(),
    val attendees: Array<String?>? = null,
    val hasAlarm: Boolean = false,
    val reminders: ArrayList<ReminderEntry> = arrayListOf(),
    val attachmentId: Int = -1,
    val attachment: String? = null,
    @Transient var isInitialized: Boolean = false
) : EventQuery {

    // Reads the SyncResult from the Koin-held CalendarIndex anew on each call, so two calls can
    // return different objects if the index changes between them. The result may be null, and
    // every caller in this class checks for that before using it.
    fun getCalendarIndex(): SyncResult? {
        return calendarIndex.current
    }

    // Appends every attendee in the map's insertion order, with no separator between one attendee
    // and the next. An empty map gives an empty string.
    fun attendeesSummary(): String {
        var summaryResult = ""
        for (attendee in attendeesList.values) {
            summaryResult += "name:${attendee.name} email:${attendee.email} " +
                    "status:${attendee.status}"
        }
        return summaryResult
    }

    // Computed once when the instance is built. copy() runs the constructor again, so each copy
    // recomputes it from its own calendarId and ownerAccount. It is compared in equals and mixed
    // into hashCode.
    val isStandalone = calendarId == -1 || ownerAccount.isNullOrEmpty()

    // The local timezone falls back to the device default when the model has none. Both Calendars
    // are created in that zone before any value is written, and the all-day branch below changes
    // them in place.
    fun contentValues(): ContentValues {
        var timezone = timezone ?: TimeZone.getDefault().id

        val calendarStart = getCalendarForTime(start, timezone)
        val calendarEnd = getCalendarForTime(end, timezone)

        val values = ContentValues()
        with(values) {
            val (startTime, endTime) = if (allDay) {
                // For all-day events the start and end times are moved to midnight in UTC
                // and the event lasts at least one day.
                CalendarUtils.clearTime(calendarStart)
                // Reassigning the local here is what makes eventTimezone be stored as "UTC" for
                // all-day events. The Calendars are switched to UTC after clearTime, and their
                // millis are read only after that switch.
                timezone = "UTC"
                calendarStart.timeZone = TimeZone.getTimeZone("UTC")
                val newStart = calendarStart.timeInMillis
                CalendarUtils.clearTime(calendarEnd)
                calendarEnd.timeZone = TimeZone.getTimeZone("UTC")
                var newEnd = calendarEnd.timeInMillis
                // Example: a one-day event whose start and end clear to the same midnight gives
                // newEnd equal to newStart, so newEnd becomes newStart plus 86,400,000 ms.
                if (newEnd < newStart + DateUtils.DAY_IN_MILLIS) {
                    newEnd = newStart + DateUtils.DAY_IN_MILLIS
                }

                newStart to newEnd
            } else {
                // For normal events the start/end are taken at the time in the event timezone.
                calendarStart.timeInMillis to calendarEnd.timeInMillis
            }

            // Positive access levels are stored shifted by one
            val newAccessLevel = accessLevel.takeIf { it > 0 }?.plus(1) ?: accessLevel

            // With a rule, the row gets rrule, duration and a null dtend. Without one, duration is
            // nulled and dtend is set. So the two columns are never both filled.
            if (hasRecurrenceRule()) {
                if (rrule != null) {
                    put("rrule", rrule)
                    val duration =
                        if (end > start) {
                            // Durations come from the model's raw start and end, not from the
                            // UTC-cleared values. All-day spans round up to whole days: 1.5 days
                            // gives (129,600,000 + 86,399,999) / 86,400,000 = 2, so "P2D". A timed
                            // span of 90 minutes gives 5,400,000 / 1000, so "P5400S".
                            if (allDay) {
                                "P" + (end - start + DateUtils.DAY_IN_MILLIS - 1) / DateUtils.DAY_IN_MILLIS + "D"
                            } else {
                                "P" + (end - start) / 1000 + "S"
                            }
                        } else {
                            // When end is not after start, the model's stored duration string is
                            // used as it stands. Only when it is null or empty do the defaults P1D
                            // or P3600S apply.
                            if (this@EventModel.duration.isNullOrEmpty()) {
                                // Fall back to a default duration
                                if (allDay) {
                                    "P1D"
                                } else {
                                    "P3600S"
                                }
                            } else {
                                this@EventModel.duration
                            }
                        }
                    put("duration", duration)
                    // Only one of dtend and duration can be in the values
                    putNull("dtend")
                }
            } else {
                putNull("duration")
                // endTime comes from the branch above, so for all-day events it is the
                // UTC-midnight end, pushed to at least one day after dtstart.
                put("dtend", endTime)
            }

            put("calendar_id", calendarId)
            put("eventTimezone", timezone)
            put("title", title)
            put("allDay", if (allDay) 1 else 0)
            put("dtstart", startTime)
            // rrule is written again for every event, so a row without a rule stores whatever null
            // or empty value the model holds.
            put("rrule", rrule)
            put("availability", availability)
            put("hasAttendeeData", if (hasAttendeeData) 1 else 0)
            // Description and location are trimmed before storage; a null value stays null.
            put("description", description?.trim())
            put("eventLocation", location?.trim())

            // The shifted value is stored, not the model's accessLevel: 0 stays 0, 2 becomes 3,
            // and negatives are unchanged.
            put("accessLevel", newAccessLevel)
            put("eventStatus", eventStatus)

            // An event colour equal to the calendar colour clears the explicit colour index;
            // otherwise the colour key is looked up for the calendar's account.
            if (eventColor == calendarColor) {
                // An empty string is written here rather than putNull, while the lookup branch
                // below may leave the column out altogether.
                put("eventColor_index", "")
            } else if (calendarAccountName != null && calendarAccountType != null) {
                // The key is the account key, then "::", then the event colour's index from the
                // ColorResolver. A missing entry makes !! throw, and the catch turns that into -1.
                // With -1, whether from the catch or from a null index, no eventColor_index is put
                // at all.
                val colorIndexKey = if (getCalendarIndex() != null) {
                    val index = getCalendarIndex()!!
                    val eventColorKey = getEventColorIndex()
                    try {
                        index.lazyEntries.value[SyncResult.accountKey(calendarAccountName, calendarAccountType) +
                                "::" + eventColorKey]!!
                    } catch (e: Exception) {
                        -1
                    }
                } else {
                    -1
                }
                colorIndexKey.takeIf { it != -1 }?.let { put("eventColor_index", it) }
            }
        }
        return values
    }

    // Every other field is kept, so the result names the same calendar, times and attendees.
    // copy() is shallow, so the attendee maps and reminders list are the same objects as in this
    // model.
    fun copyEmpty(): EventModel {
        return copy(
            id = -1,
            uri = null,
            ownerAttendeeId = -1
        )
    }

    // Below contributor access the result is false whatever the flags say. Above it, either the
    // organizer or a guest allowed to modify may send updates.
    fun canSendUpdates(): Boolean {
        if (!hasFullCalendarAccess()) return false
        return isOrganizer || guestsCanModify
    }

    // Returns null when there is no calendar index, no account name or type, or no entry for the
    // account key. Otherwise the entry is copied into a fresh IntArray, so changes to the array
    // don't reach the index.
    fun allowedReminderTypes(): IntArray? {
        if (getCalendarIndex() == null || calendarAccountName == null ||
            calendarAccountType == null) return null
        val list = getCalendarIndex()!!.entries[SyncResult.accountKey(calendarAccountName,
                calendarAccountType)] ?: return null
        return IntArray(list.size) { list[it] }
    }

    // With contributor access, a non-organizer can always sync. An organizer also needs
    // organizerCanRespond, and either no attendee data or at least one entry in attendeesList.
    fun canSyncAttendees(): Boolean {
        if (!hasFullCalendarAccess()) return false
        return !isOrganizer || (organizerCanRespond &&
                (!hasAttendeeData || attendeesList.isNotEmpty()))
    }

    // Unlike copy(), this builds a new map in the same key order, with each value replaced by that
    // attendee's own copy(). Adding or removing keys in the result leaves attendeesList unchanged.
    fun copyAttendees(): LinkedHashMap<String, Attendee> {
        val map = linkedMapOf<String, Attendee>()
        attendeesList.forEach {
            map[it.key] = it.value.copy()
        }
        return map
    }

    // Title, location and description are compared with isSameText, the attendees array by
    // content, and every other field with ==. It also compares the current calendar index, which
    // both sides read from the same Koin instance. isInitialized is the one constructor field left
    // out.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventModel) {
            return false
        }

        val obj = other as EventModel
        return id == obj.id &&
                uri == obj.uri &&
                originalId == obj.originalId &&
                isSameText(title, obj.title) &&
                start == obj.start &&
                end == obj.end &&
                originalStart == obj.originalStart &&
                originalEnd == obj.originalEnd &&
                isFirstEventInSeries == obj.isFirstEventInSeries &&
                allDay == obj.allDay &&
                duration == obj.duration &&
                isSameText(location, obj.location) &&
                syncId == obj.syncId &&
                organizer == obj.organizer &&
                originalSyncId == obj.originalSyncId &&
                calendarId == obj.calendarId &&
                calendarColor == obj.calendarColor &&
                eventColor == obj.eventColor &&
                colorKey == obj.colorKey &&
                timezone == obj.timezone &&
                isSameText(description, obj.description) &&
                rrule == obj.rrule &&
                availability == obj.availability &&
                eventStatus == obj.eventStatus &&
                organizerDisplayName == obj.organizerDisplayName &&
                isOrganizer == obj.isOrganizer &&
                guestsCanModify == obj.guestsCanModify &&
                ownerAttendeeId == obj.ownerAttendeeId &&
                selfAttendeeStatus == obj.selfAttendeeStatus &&
                ownerAccount == obj.ownerAccount &&
                accessLevel == obj.accessLevel &&
                hasAttendeeData == obj.hasAttendeeData &&
                updatedWithEventCursor == obj.updatedWithEventCursor &&
                organizerCanRespond == obj.organizerCanRespond &&
                this.getCalendarIndex() == obj.getCalendarIndex() &&
                isEventColorInitialized == obj.isEventColorInitialized &&
                calendarAccessLevel == obj.calendarAccessLevel &&
                calendarDisplayName == obj.calendarDisplayName &&
                calendarAccountName == obj.calendarAccountName &&
                calendarAccountType == obj.calendarAccountType &&
                calendarMaxReminders == obj.calendarMaxReminders &&
                calendarAllowedReminders == obj.calendarAllowedReminders &&
                calendarAllowedAttendeeTypes == obj.calendarAllowedAttendeeTypes &&
                calendarAllowedAvailability == obj.calendarAllowedAvailability &&
                attendeesList == obj.attendeesList &&
                readOnlyAttendeesList == obj.readOnlyAttendeesList &&
                attendees?.contentEquals(obj.attendees) ?: (obj.attendees == null) &&
                hasAlarm == obj.hasAlarm &&
                reminders == obj.reminders &&
                attachmentId == obj.attachmentId &&
                attachment == obj.attachment &&
                isStandalone == obj.isStandalone
    }

    // canSendUpdates and canSyncAttendees both start with this check, so any calendarAccessLevel
    // under 500 turns both off.
    fun hasFullCalendarAccess(): Boolean {
        return calendarAccessLevel >= 500 // CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR
    }

    // Whether the attendee e-mails list only the guests (the owner's own row left out): so for
    // the owner who organises the event; an invited owner is listed among the attendees.
    fun showGuestsOnly(): Boolean = isOrganizer

    // An empty rrule counts as no rule, so contentValues then writes dtend rather than duration.
    fun hasRecurrenceRule(): Boolean {
        return !rrule.isNullOrEmpty()
    }

    // The editor's names for start, end, timezone, hasRecurrenceRule, canSendUpdates and the
    // calendar's reminder and availability limits.
    val startMillis: Long get() = start
    val endMillis: Long get() = end
    val timeZone: String? get() = timezone
    val maxReminders: Int get() = calendarMaxReminders
    val allowedReminders: String? get() = calendarAllowedReminders
    val allowedAvailability: String? get() = calendarAllowedAvailability

    fun isRepeating(): Boolean = hasRecurrenceRule()

    fun canModify(): Boolean = canSendUpdates()

    // Sorts the reminders and drops adjacent duplicates
    fun normalizeReminders() {
        // ReminderEntry must be Comparable for sort(). This changes the list in place, and copies
        // made with copy() share that list.
        if (reminders.size <= 1) return
        // Sorting puts equal reminders next to each other, so comparing neighbours finds every
        // duplicate. Example: [10, 5, 10, 30] sorts to [5, 10, 10, 30]. Walking down from index 2,
        // the 10 at index 1 equals the one after it, which is removed, leaving [5, 10, 30].
        reminders.sort()
        var lastReminder = reminders[reminders.size - 1]
        // Walking from the end means removeAt(i + 1) shifts only elements already visited, so the
        // indices still to visit stay valid.
        for (i in reminders.size - 2 downTo 0) {
            val reminder = reminders[i]
            if (lastReminder == reminder) {
                reminders.removeAt(i + 1)
            }
            lastReminder = reminder
        }
    }

    // Each Long is folded by xoring its upper and lower 32 bits, as java.lang.Long.hashCode does.
    // Each Boolean adds 1231 or 1237, as java.lang.Boolean.hashCode does, and null fields add 0.
    // Example: id = -1 gives 0xFFFFFFFF00000000, whose low 32 bits are 0, so the chain starts at
    // 0.
    override fun hashCode(): Int {
        return (id xor (id ushr 32)).toInt().let {
            31 * it + uri.hashCode()
        }.let {
            31 * it + (originalId xor (originalId ushr 32)).toInt()
        }.let {
            31 * it + title.hashCode()
        }.let {
            31 * it + (start xor (start ushr 32)).toInt()
        }.let {
            31 * it + (end xor (end ushr 32)).toInt()
        }.let {
            31 * it + (originalStart xor (originalStart ushr 32)).toInt()
        }.let {
            31 * it + (originalEnd xor (originalEnd ushr 32)).toInt()
        }.let {
            31 * it + if (isFirstEventInSeries) 1231 else 1237
        }.let {
            31 * it + if (allDay) 1231 else 1237
        }.let {
            31 * it + duration.hashCode()
        }.let {
            31 * it + location.hashCode()
        }.let {
            31 * it + syncId.hashCode()
        }.let {
            31 * it + originalSyncId.hashCode()
        }.let {
            31 * it + calendarId
        }.let {
            31 * it + calendarColor
        }.let {
            31 * it + eventColor
        }.let {
            31 * it + timezone.hashCode()
        }.let {
            31 * it + (0).hashCode()
        }.let {
            31 * it + description.hashCode()
        }.let {
            31 * it + rrule.hashCode()
        }.let {
            31 * it + availability
        }.let {
            31 * it + eventStatus
        }.let {
            31 * it + organizer.hashCode()
        }.let {
            31 * it + organizerDisplayName.hashCode()
        }.let {
            31 * it + if (isOrganizer) 1231 else 1237
        }.let {
            31 * it + if (guestsCanModify) 1231 else 1237
        }.let {
            31 * it + ownerAttendeeId
        }.let {
            31 * it + selfAttendeeStatus
        }.let {
            31 * it + ownerAccount.hashCode()
        }.let {
            31 * it + (0).hashCode()
        }.let {
            31 * it + (0).hashCode()
        }.let {
            31 * it + accessLevel
        }.let {
            31 * it + if (hasAttendeeData) 1231 else 1237
        }.let {
            31 * it + if (updatedWithEventCursor) 1231 else 1237
        }.let {
            31 * it + if (organizerCanRespond) 1231 else 1237
        }.let {
            31 * it + getCalendarIndex().hashCode()
        }.let {
            31 * it + calendarAccessLevel
        }.let {
            31 * it + calendarDisplayName.hashCode()
        }.let {
            31 * it + calendarAccountName.hashCode()
        }.let {
            31 * it + calendarAccountType.hashCode()
        }.let {
            31 * it + calendarMaxReminders
        }.let {
            31 * it + calendarAllowedReminders.hashCode()
        }.let {
            31 * it + calendarAllowedAttendeeTypes.hashCode()
        }.let {
            31 * it + calendarAllowedAvailability.hashCode()
        }.let {
            31 * it + attendeesList.hashCode()
        }.let {
            31 * it + readOnlyAttendeesList.hashCode()
        }.let {
            31 * it + (attendees?.contentHashCode() ?: 0)
        }.let {
            31 * it + if (hasAlarm) 1231 else 1237
        }.let {
            31 * it + reminders.hashCode()
        }.let {
            31 * it + attachment.hashCode()
        }.let {
            31 * it + if (isStandalone) 1231 else 1237
        }
    }

    // Fields are listed in constructor order. attendees goes through contentToString, which prints
    // "null" for a null array rather than throwing.
    override fun toString(): String {
        return "EventModel(id=$id, uri=$uri, originalId=$originalId, " +
                "title=$title, start=$start, end=$end, originalStart=$originalStart, " +
                "originalEnd=$originalEnd, isFirstEventInSeries=$isFirstEventInSeries, " +
                "allDay=$allDay, duration=$duration, location=$location, syncId=$syncId, " +
                "originalSyncId=$originalSyncId, calendarId=$calendarId, " +
                "calendarColor=$calendarColor, eventColor=$eventColor, colorKey=$colorKey, " +
                "timezone=$timezone, timezone2=null, description=$description, rrule=$rrule, " +
                "availability=$availability, eventStatus=$eventStatus, organizer=$organizer, " +
                "organizerDisplayName=$organizerDisplayName, isOrganizer=$isOrganizer, " +
                "guestsCanModify=$guestsCanModify, ownerAttendeeId=$ownerAttendeeId, " +
                "selfAttendeeStatus=$selfAttendeeStatus, ownerAccount=$ownerAccount, " +
                "syncAccount=null, syncAccountType=null, accessLevel=$accessLevel, " +
                "hasAttendeeData=$hasAttendeeData, updatedWithEventCursor=$updatedWithEventCursor, " +
                "organizerCanRespond=$organizerCanRespond, isEventColorInitialized=$isEventColorInitialized, " +
                "calendarAccessLevel=$calendarAccessLevel, calendarDisplayName=$calendarDisplayName, " +
                "calendarAccountName=$calendarAccountName, calendarAccountType=$calendarAccountType, " +
                "calendarMaxReminders=$calendarMaxReminders, calendarAllowedReminders=$calendarAllowedReminders, " +
                "calendarAllowedAttendeeTypes=$calendarAllowedAttendeeTypes, calendarAllowedAvailability=$calendarAllowedAvailability, " +
                "attendeesList=$attendeesList, readOnlyAttendeesList=$readOnlyAttendeesList, " +
                "attendees=${attendees.contentToString()}, hasAlarm=$hasAlarm, reminders=$reminders, " +
                "attachmentId=$attachmentId, attachmentEventId=null, attachment=$attachment, " +
                "isInitialized=$isInitialized)"
    }

    // contentValues builds its colour lookup key from this value. It is taken from the shared
    // ColorResolver's indexing with the raw eventColor, which is -1 when unset.
    fun getEventColorIndex(): Int {
        return eventColorIndex[eventColor]
    }

    // Uses the same resolver as getEventColorIndex, but keyed by calendarColor.
    fun getCalendarColorIndex(): Int {
        return eventColorIndex[calendarColor]
    }

    // The resolver is resolved lazily through Koin on first use and shared by every instance; the
    // calendar index is the one of the running Koin, read on each use (a Koin started anew, as
    // each test does, brings its own). Resolution fails if they are not registered.
    companion object : KoinComponent {
        private val eventColorIndex: ColorResolver by inject()
        private val calendarIndex: CalendarIndex get() = getKoin().get()

        /** The colour index of the current calendars (what getCalendarIndex reads), for the Java callers. */
        @JvmStatic
        fun getSyncResult(): SyncResult? = calendarIndex.current

        /**
         * copy() for the Java callers: the values in constructor order, then two masks; a bit
         * set in the first mask keeps model's value of the field at that place (id is bit 0,
         * hasAttendeeData bit 31); of the fields after those, the attachment (the fourth value
         * from the end) is taken where bit 17 of the second mask is clear, and the others keep
         * model's values.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun `copyWith$default`(model: EventModel, vararg values: Any?): EventModel {
            val mask = values[values.size - 2] as Int
            val mask2 = values[values.size - 1] as Int
            // Example: mask = 0b101 keeps model's id and originalId, and takes uri from values[1]
            // cast to String?. The cast is unchecked, so the values must match the field types in
            // constructor order.
            fun <T> value(index: Int, own: T): T = if (mask and (1 shl index) != 0) own else values[index] as T
            // All arguments are evaluated before copy runs. So a values array too short for a
            // position whose bit is clear throws before any model is built.
            return model.copy(
                id = value(0, model.id), uri = value(1, model.uri), originalId = value(2, model.originalId),
                title = value(3, model.title), start = value(4, model.start), end = value(5, model.end),
                originalStart = value(6, model.originalStart), originalEnd = value(7, model.originalEnd),
                isFirstEventInSeries = value(8, model.isFirstEventInSeries), allDay = value(9, model.allDay),
                duration = value(10, model.duration), location = value(11, model.location),
                syncId = value(12, model.syncId), originalSyncId = value(13, model.originalSyncId),
                calendarId = value(14, model.calendarId), calendarColor = value(15, model.calendarColor),
                eventColor = value(16, model.eventColor), colorKey = value(17, model.colorKey),
                timezone = value(18, model.timezone), description = value(19, model.description),
                rrule = value(20, model.rrule), availability = value(21, model.availability),
                eventStatus = value(22, model.eventStatus), organizer = value(23, model.organizer),
                organizerDisplayName = value(24, model.organizerDisplayName),
                isOrganizer = value(25, model.isOrganizer), guestsCanModify = value(26, model.guestsCanModify),
                ownerAttendeeId = value(27, model.ownerAttendeeId),
                selfAttendeeStatus = value(28, model.selfAttendeeStatus),
                ownerAccount = value(29, model.ownerAccount), accessLevel = value(30, model.accessLevel),
                hasAttendeeData = value(31, model.hasAttendeeData),
                attachment = if (mask2 and (1 shl 17) != 0) model.attachment else values[values.size - 4] as String?,
            )
        }
    }
}
