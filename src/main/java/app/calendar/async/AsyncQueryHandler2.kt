/*
 * Sends content provider work (a batch or a single insert) to a background helper and gets the
 * finished request back as a Message on this Handler. Each request carries an op-type number, the
 * activity's ContentResolver and this handler as owner. handleMessage switches on msg.arg1 using
 * the same numbers and reads the result from msg.obj. Query results go to onQueryComplete. For a
 * batch whose msg.what equals LogUtil.pendingToken, the new event's id is copied into
 * LogUtil.pendingAttachment and a row is written to the callback's attachments URI; that shared
 * static state is then reset.
 */
package app.calendar.async

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentActivity
import app.calendar.editevent.EditEventFragment
import com.jalvivex.vera.calendarplus.domain.Attachment
import app.log.LogUtil
import com.jalvivex.core.shared.AsyncQueryServiceHelper
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

open class AsyncQueryHandler2(activity: FragmentActivity) : Handler() {

    /**
     * The activity is held weakly so a queued request does not keep it reachable; once it has been
     * collected, startBatch and startInsert return without enqueuing anything.
     */
    private val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    private val owner = this

    /**
     * Only the batch branch reads this; while it is null, batch results are ignored and any
     * pending attachment stays in LogUtil.
     */
    var callback: EditEventFragment? = null

    /**
     * Runs on the thread of the Looper this Handler was created on, and only for a non-null query
     * result; the default does nothing.
     */
    open fun onQueryComplete(cursor: Cursor?) {}

    @Suppress("SameParameterValue")
    fun startBatch(
        token: Int,
        authority: String?,
        cpo: ArrayList<ContentProviderOperation?>?,
    ) {
        // A collected activity drops the request silently, so no message ever arrives for this
        // token.
        val activity = activityRef.get() ?: return
        // opType 5 must match the batch branch in handleMessage, and the token travels with the
        // request so the pending-attachment check there can match it.
        val req = AsyncQueryRequest().apply {
            // batch operation
            opType = 5
            resolver = activity.contentResolver
            this.owner = this@AsyncQueryHandler2.owner
            this.token = token
            this.authority = authority
            operations = cpo
        }
        AsyncQueryServiceHelper.enqueue(activity, req)
    }

    fun startInsert(uri: Uri?, initialValues: ContentValues?,
        selection: String?
    ) {
        val activity = activityRef.get() ?: return
        // Inserts always use token 0 and a null cookie, so two inserts cannot be told apart by
        // token.
        val req = AsyncQueryRequest().apply {
            opType = 2
            resolver = activity.contentResolver
            this.owner = this@AsyncQueryHandler2.owner
            this.token = 0
            this.uri = uri

            this.values = initialValues
            this.selection = selection
            this.cookie = null
        }
        AsyncQueryServiceHelper.enqueue(activity, req)
    }

    override fun handleMessage(msg: Message) {
        // A message without a request object is ignored.
        val data = msg.obj as AsyncQueryRequest? ?: return

        // msg.arg1 holds the operation type: 1 query, 2 insert, 3 update, 4 delete, 5 batch; any
        // other value falls into the empty else.
        when (msg.arg1) {
            // query
            1 -> {
                if (data.result != null) {

                    onQueryComplete(data.result as Cursor?)
                }
            }

            // insert
            2 -> {
                if (data.result != null) {
                    data.result as Uri?
                }
            }

            // update
            3 -> {
                if (data.result != null) {
                    data.result as Int?
                }
            }

            // delete
            4 -> {
                if (data.result != null) {
                    data.result as Int?
                }
            }

            // batch
            5 -> {
                if (data.result != null) {
                    val resultArray = data.result as Array<ContentProviderResult>
                    val callback = callback
                    if (callback != null) {
                        // The attachment is written only for the batch whose token was registered
                        // in LogUtil.pendingToken and only while an attachment is pending; other
                        // batches leave that shared state untouched.
                        if (msg.what == LogUtil.pendingToken && LogUtil.pendingAttachment != null) {
                            for (result in resultArray) {
                                val uri = result.uri ?: continue

                                // Any result URI whose text contains "/events" is taken as the new
                                // event, and its last path segment becomes the event id: a URI
                                // ending in /events/42 gives "42". If several results match, one
                                // row is inserted per match, all from the same attachment object.
                                if (uri.toString().contains("/events")) {
                                    val eventId = uri.lastPathSegment
                                    val attachment = LogUtil.pendingAttachment as Attachment
                                    attachment.eventId = eventId
                                    // insert an attachment entry to attachments table
                                    val context = callback.context
                                    // With no context the insert is skipped, but the pending state
                                    // below is still cleared.
                                    if (context != null) {
                                        val cr = context.contentResolver
                                        val attachmentUri = callback.attachmentsUri
                                        val cv = ContentValues()
                                        cv.put("eventId", attachment.eventId)
                                        cv.put("attachment", attachment.attachment)
                                        // The insert runs synchronously on this handler's thread.
                                        cr.insert(attachmentUri, cv)
                                    }
                                }
                            }
                            // Cleared once the matching batch is handled, whether or not the insert ran.
                            LogUtil.pendingAttachment = null
                            // Resetting the token stops a later message with the same what from
                            // writing the attachment again.
                            LogUtil.pendingToken = -1
                        }
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every handler instance shares one counter;
         * AtomicInteger allows increments from several threads without locking.
         */
        val tokenCounter = AtomicInteger(0)
    }
}
