package quickresponse

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import com.jalvivex.vera.calendarplus.R
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity
import com.jalvivex.vera.calendarplus.activities.QuickResponseActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.CalendarHost
import testsupport.waitUntil

/**
 * The detail screen's "Email guests": QuickResponseActivity lists the quick responses and e-mails
 * the picked one to the event's guests (ShareIntentCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class QuickResponseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CalendarHost.install()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** An event of the local calendar with its owner and two guests as attendees. */
    private fun eventWithGuests(): Long {
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        val id = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId); put("title", "Review"); put("dtstart", 1_715_331_600_000L)
            put("dtend", 1_715_335_200_000L); put("eventTimezone", "UTC"); put("hasAttendeeData", 1)
        })!!)
        val owner = app.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id),
            arrayOf("ownerAccount"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        for (email in arrayOf(owner, "ann@example.com", "bob@example.com")) {
            app.contentResolver.insert(CalendarContract.Attendees.CONTENT_URI, ContentValues().apply {
                put("event_id", id); put("attendeeEmail", email)
            })
        }
        return id
    }

    private fun pickFirstResponse(activity: QuickResponseActivity) {
        val list = (activity.supportFragmentManager.fragments[0] as QuickResponseFragment).listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        waitUntil { activity.isFinishing }
    }

    @Test
    fun emailsTheGuestsAQuickResponseFromTheDetailScreen() {
        val id = eventWithGuests()
        val info = Robolectric.buildActivity(EventInfoActivity::class.java,
            Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id))
                .setClass(app, EventInfoActivity::class.java)).setup().get()
        waitUntil { info.fragment.event != null }
        shadowOf(info).clickMenuItem(R.id.info_action_email)
        val started = shadowOf(info).nextStartedActivity
        assertEquals(QuickResponseActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(QuickResponseActivity::class.java, started).setup().get()
        pickFirstResponse(activity)
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // Everyone invited but the calendar's owner.
        assertEquals(listOf("ann@example.com", "bob@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Review", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(app.resources.getStringArray(R.array.quick_response_defaults)[0], email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theStoredResponsesAreTheOnesListedAndSent() {
        val id = eventWithGuests()
        org.koin.core.context.GlobalContext.get().get<android.content.SharedPreferences>().edit()
            .putStringSet("preferences_quick_responses", setOf("On my way")).commit()
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java, Intent(app, PreferencesActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (settings.supportFragmentManager.findFragmentById(R.id.main_frame) as PreferenceFragmentCompat)
            .findPreference<Preference>("quick_responses")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = settings.supportFragmentManager.findFragmentById(R.id.main_frame) as QuickResponsePreferencesFragment
        assertEquals("On my way", screen.findPreference<Preference>("0")!!.title)

        val activity = Robolectric.buildActivity(QuickResponseActivity::class.java,
            Intent(app, QuickResponseActivity::class.java).putExtra("eventId", id)).setup().get()
        pickFirstResponse(activity)
        assertEquals("On my way", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withoutAnEmailAppTheScreenSaysSoAndCloses() {
        val id = eventWithGuests()
        shadowOf(app).checkActivities(true)
        val activity = Robolectric.buildActivity(QuickResponseActivity::class.java,
            Intent(app, QuickResponseActivity::class.java).putExtra("eventId", id)).setup().get()
        pickFirstResponse(activity)
        assertEquals(app.getString(R.string.quick_response_email_failed), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
