/*
 * Runs several callback bodies chosen by the kind and by the type that target is cast to: an HTTP
 * POST of a gzip-compressed request that turns connection and encoding failures into status
 * results, maintenance of an event database inside transactions, window-inset handling, committing
 * input-method content to an edit text, removal of a listener from a shared list, and selection of
 * a name. Kind and target are fixed at construction. Each method casts target to the one type it
 * needs, so a mismatched target fails with ClassCastException. The only state touched outside
 * target is the list H.o_2.g, guarded by H.o_2.b.
 */
package app.callbacks

// Holds inlined library internals of MultiCallback that nothing calls, kept out of the build.

import actions.SelectNameAction
import android.app.Dialog
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.O_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.premium.BillingManager
import app.premium.UpgradeDialogHelper
import colorpicker.CalendarColorPickerDialog
import colorpicker.LoadColorsJob
import colorpicker.OnColorSelectedListener
import colorpicker.SaveColorJob
import com.android.calendar.event.EditEventActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.core.shared.preferences.IntegerListPreference
import com.jalvivex.vera.calendarplus.notification.QuickAddNotificationService
import dialogs.CancelListener
import calendar.settings.wizard.EventOrderFragment
import calendar.settings.wizard.SettingsClickListener
import factory.ColorPickerFactory
import premium.UpgradeState
import quickresponse.DialogButtonListener
import quickresponse.InputShowListener
import quickresponse.QuickResponsePreferencesFragment
import app.preferences.BasePreferencesFragment
import app.preferences.DialogShowListener
import app.preferences.DurationPickerListener
import settings.NotificationPreferencesFragment
import app.preferences.PresetNameWatcher
import app.preferences.QuickAddPreferencesFragment
import timezone.TimeZoneHelper
import viewmodel.EventOrderStore
import viewmodel.EventOrderViewModel
import Y0.D0_2
import Y0.V_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.TimeZone
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Only e and n branch on kind; every other method ignores it and relies on target alone.
 */
class MultiCallbackLibraryInternals(val kind: Int, val target: Any?) :
    E1.c_2,
    l2.b_2,
    Y0.s_2,
    Z0.o_2,
    java.io.Serializable {
    // Sends the gzip-encoded request; connection failures map to 500, encoding failures to 400.
    @Throws(IOException::class)
    fun send(request: t3.d_2): x2.b_2 {
        // The read timeout comes from the backend's g field, while the connect timeout is fixed at
        // 30000 ms.
        val backend = target as x2.c_2
        val url = request.e as URL
        val logger = R1.u_2.B("CctTransportBackend")
        if (Log.isLoggable(logger, 4)) {
            Log.i(logger, String.format("Making request to: %s", url))
        }

        val connection = url.openConnection() as HttpURLConnection
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.g)
        connection.setDoOutput(true)
        // Redirects are not followed here; a 301, 302 or 307 is returned further down with its
        // Location URL so that the caller can decide whether to resend.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.g_3 as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The writer is built on the gzip stream, and the flush on encoder.b happens before
            // the use blocks close both streams, so buffered JSON reaches the gzip trailer. An
            // exception thrown while writing is caught below.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    val encoderConfig = backend.a.e as T3.d_2
                    val encoder = T3.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    encoder.e(request.f as y2.i_2)
                    encoder.g()
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            R1.u_2.s("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return x2.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            R1.u_2.s("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return x2.b_2(500, null, 0L)
        } catch (e: R3.b_2) {
            R1.u_2.s("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return x2.b_2(400, null, 0L)
        } catch (e: IOException) {
            R1.u_2.s("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return x2.b_2(400, null, 0L)
        }

        // getResponseCode sits outside the try, so an IOException while reading the response is
        // thrown to the caller, as the @Throws declares.
        val responseCode = connection.getResponseCode()
        val logger2 = R1.u_2.B("CctTransportBackend")
        if (Log.isLoggable(logger2, 4)) {
            Log.i(logger2, String.format("Status Code: %d", responseCode))
        }
        R1.u_2.n("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        R1.u_2.n("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Example: a 307 with Location naming another URL yields result code 307 with that URL and
        // 0; a 503 yields 503 with no URL and 0. Only a 200 reads the body.
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            x2.b_2(responseCode, URL(connection.getHeaderField("Location")), 0L)
        } else if (responseCode != 200) {
            x2.b_2(responseCode, null, 0L)
        } else {
            val inputStream = connection.getInputStream()
            inputStream.use {
                // The body is unzipped only when the server's Content-Encoding is exactly gzip;
                // any other value is read as it arrives.
                val inputStream2 = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                inputStream2.use {
                    val asLong = y2.m.a(BufferedReader(InputStreamReader(inputStream2))).a
                    x2.b_2(responseCode, null, asLong)
                }
            }
        }
    }

    override fun c(view: View?): Boolean {
        return (target as BottomSheetDragHandleView).a()
    }

    override fun d(configuration: E1.b_2): E1.d_2 {
        val context = target as Context
        val name = configuration.d as String?
        val callback = configuration.e as H.u_2

        // Both a null name and an empty name throw IllegalArgumentException, so the helper is
        // never built without a database name.
        return if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            F1.i_2(context, name, callback, true, true)
        }
    }

    override fun e(): Any? {
        when (kind) {
            1 -> {
                val eventStore = target as G2.j_2
                val metricsBuilder = Z1.i_2()
                metricsBuilder.d = null
                metricsBuilder.e = ArrayList()
                metricsBuilder.f = null
                metricsBuilder.g = ""
                val map = HashMap<Any, Any>()
                val database = eventStore.a()
                // The read runs inside a transaction; setTransactionSuccessful is reached only
                // when G2.j_2.j returns, so an exception leaves the transaction unmarked and
                // endTransaction in finally rolls it back.
                database.beginTransaction()
                try {
                    val droppedEvents = G2.j_2.j(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        E2.b_2(
                            eventStore,
                            map,
                            metricsBuilder,
                            3,
                        ),
                    ) as C2.a_2
                    database.setTransactionSuccessful()
                    return droppedEvents
                } finally {
                    database.endTransaction()
                }
            }

            2 -> {
                val eventStore = target as G2.j_2
                // Example: if e.f() returns 1000000 and g.d is 600000, the cutoff is 400000, and
                // every event with timestamp_ms below 400000 is counted and then deleted.
                val cutoffMillis = eventStore.e.f() - eventStore.g.d
                val database = eventStore.a()
                database.beginTransaction()
                try {
                    val selectionArgs = arrayOf(cutoffMillis.toString())
                    val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs)
                    try {
                        // The counts per transport name are reported through eventStore.f with
                        // MESSAGE_TOO_OLD before the delete, because the rows are gone afterwards;
                        // the same selection argument is used for both, so the counted and deleted
                        // sets match.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            eventStore.f(count, C2.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    val deleted = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    // The value returned is the number of rows deleted from events.
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            3 -> {
                val eventStore = (target as F2.m).i as G2.j_2
                val database = eventStore.a()
                database.beginTransaction()
                try {
                    // The clearing of log_event_dropped and the new last_metrics_upload_ms stamp
                    // share one transaction, so either both apply or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${eventStore.e.f()}").execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val uploader = target as F2.o_2
                val transportContexts = (uploader.b as G2.j_2).c(G2.f_2(0)) as Iterable<z2.i_2>
                // Each transport context from the store is passed to uploader.c.a with the same
                // arguments, 1 and false.
                for (transportContext in transportContexts) {
                    uploader.c.a(transportContext, 1, false)
                }
                return null
            }
        }
    }

    // Removes the first occurrence of the listener from the shared list.
    fun removeListener() {
        val listener = target as v6.e_2
        synchronized(H.o_2.b) {
            val listenersRef = H.o_2.g as Iterable<*>
            val list = ArrayList<Any?>(j6.m.y0(listenersRef))
            // afterDeletion lets only the first item equal to listener be dropped; later equal
            // items are kept, and an absent listener leaves the items unchanged.
            var afterDeletion = false
            for (item in listenersRef) {
                var keep = true
                if (!afterDeletion && item == listener) {
                    afterDeletion = true
                    keep = false
                }
                if (keep) list.add(item)
            }

            // The list is built as a new object and assigned in one step while the lock is held,
            // so code that takes H.o_2.g under the same lock sees either the old list or the new
            // one, never one in the middle of a change.
            H.o_2.g = list
        }
    }

    fun onBillingResult(billingResult: d2.e_2) {
        val billingManager = target as BillingManager
    }

    fun onCommitContent(inputContentInfo: Y0.j_2, flags: Int, opts: Bundle?): Boolean {
        val obj = target as AppCompatEditText
        var bundle = opts
        // From API 25, when bit 1 of flags is set, h() must succeed before the content is passed
        // on; if it throws, the commit is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.e as a1.g_2).h()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelableE = (inputContentInfo.e as a1.g_2).e() as Parcelable
            bundle = if (opts == null) {
                Bundle()
            } else {
                // The caller's opts is copied instead of changed, so adding the content-info extra
                // does not alter the Bundle that was passed in.
                val bundle2 = Bundle(bundle)
                bundle2
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelableE)
        }
        val addendum = inputContentInfo.e as a1.g_2

        val clipData = ClipData(addendum.b(), ClipData.Item(addendum.f()))
        // From API 31 the builder comes from A.a_2; below that the compat builder is filled field
        // by field with the same clip and the same value 2.
        val contentBuilder: Y0.d_2 = if (Build.VERSION.SDK_INT >= 31) {
            A.a_2(clipData, 2)
        } else {
            val compatBuilder = Y0.e_2()
            compatBuilder.e = clipData
            compatBuilder.f = 2
            compatBuilder
        }
        contentBuilder.p(addendum.i())
        contentBuilder.setExtras(bundle)
        val remaining = V_2.o(obj, contentBuilder.build())
        // The commit counts as handled only when V_2.o returns null for the payload.
        return remaining == null
    }

    override fun n(v: View, insets: D0_2): D0_2 {
        when (kind) {
            12 -> {
                val callback = target as b1.d_2
                val list = callback.b
                val insetsImpl = insets.a
                val systemInsets = Q0.c_2.b(insetsImpl.f(519), insetsImpl.f(64))
                val ignoringVisibility = Q0.c_2.b(insetsImpl.g(519), insetsImpl.g(64))
                // The stored insets are replaced only when one of the two computed values differs
                // from the stored one, so unchanged insets do no further work.
                if (systemInsets != callback.c || ignoringVisibility != callback.d) {
                    callback.c = systemInsets
                    callback.d = ignoringVisibility
                    var i = list.size - 1
                    while (i >= 0) {
                        val items = (list[i] as b1.a_2).a
                        val size = items.size - 1
                        if (size >= 0) throw g.a_2.j(size, items)
                        i--
                    }
                }

                return insets
            }

            else -> {
                val eventActivity = target as EditEventActivity
                val insetsImpl = insets.a
                // The bottom value from one inset type pads the scroll view, and the top value
                // from the other pads the app bar; the scroll view is padded only if the layout
                // contains it.
                val ci = insetsImpl.g(2)
                val bottom = ci.d
                val ci2 = insetsImpl.g(1)
                val bar = (eventActivity.binding!!.e as Z1.r_2).d as AppBarLayout
                val top = ci2.b
                bar.setPadding(0, top, 0, 0)
                eventActivity.findViewById<View>(R.id.scroll_view)?.setPadding(0, 0, 0, bottom)
                return insetsImpl.m(0, top, 0, bottom)
            }
        }
    }

    // Moved from MultiCallback (H2.b_2 name callback of EventOrderFragment; nothing calls it).
    override fun f(name: String?) {
        val fragment = target as EventOrderFragment

        ((fragment.viewModel.value as EventOrderViewModel).store.value as EventOrderStore).dispatch(SelectNameAction(name))
        // A null name means no name is selected, so the default button is checked after the action
        // has been dispatched; a non-null name leaves the buttons unchanged.
        if (name == null) {
            fragment.binding!!.defaultButton.isChecked = true
        }
    }
}
