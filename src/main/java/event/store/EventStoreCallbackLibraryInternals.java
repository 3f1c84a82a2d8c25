/*
 * Writes transport events into a SQLite event store, reads them back and builds a summary of
 * dropped events and storage use; it also hands a copied event to the clipboard and runs a
 * coroutine behind a future. One class serves every role: `kind` chooses the branch, and `target`,
 * `first` and `second` hold different objects per kind, so each branch casts them to what its
 * constructor call passed in. `execute` builds a kind 1 instance and runs its `apply` inside the
 * store's transaction, then schedules delivery. `apply` takes the value the store passes in: a
 * database, a cursor over events, or a cursor over drop counts.
 */
package event.store;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import app.settings.binding.DayAndWeekIconsBinding;

import app.calendar2.Calendar2;
import calendars.CopiedEvent;
import app.calendar2.DisplayCalendarItem;
import calendars.EventClipboardStore;

import com.jalvivex.calendarplus.integration.R$id;
import com.jalvivex.core.presentation.designsystem.R$anim;
import com.jalvivex.core.shared.preferences.IntegerListPreference;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import concurrent.CompleterCoroutine;
import concurrent.DirectExecutor;

import continuation.ContinuationImpl2;

import coroutinecontext.CoroutineContext;

import coroutines.BuildersKt;
import coroutines.CoroutineContextHolder;
import coroutines.Job;
import coroutines.JobKeys;

import app.dispatch.DispatchRunnable;

import wrapper.FragmentHost;
import wrapper.FragmentManagerHolder;
import fragment.FragmentTransactionBuilder;

import functions.BlockFunction;

import futures.FutureCompleter;
import futures.FutureResolver;
import futures.SafeFuture;

import guard.EventStoreOperation;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import logging.LogUtil;

import app.model.LabeledItems;
import app.model.LogEventDropReason;
import app.model.LogEventDropSnapshot;
import app.model.LogEventDropped;
import app.model.LogMetricsState;
import app.model.Section;
import app.model.TimeWindow;

import metricsbinding.EventTextSizeBinding;

import persistence.EventStoreAware;
import persistence.EventStoreLimits;
import persistence.SQLiteEventStoreHelper;
import persistence.StoredEventRecord;

import app.preferences.BasePreferencesFragment;
import app.preferences.DayWeekPreferencesFragment;
import app.preferences.LocalCalendarFragment;
import app.preferences.MainPreferencesFragment;
import app.preferences.NewEventPreferencesFragment;

import prefs.OnPreferenceClickedListener;
import prefs.OnPreferenceValueChangedListener;

import priorities.PriorityMapping;

import repository.EventClipboard;
import app.calendar.data.SaveEventCoroutine;

import runtime.EventPayload;
import runtime.EventRecord;
import runtime.TransportContext;

import app.calendar.selector.CopyToCalendarsDialog;
import app.calendar.selector.OnItemClickListener;

import app.transport.Encoding;
import app.transport.EventPriority;

// Holds the datatransport event-store steps of EventStoreCallback (inlined library internals) and
// its copy-to-calendar branch (kind 5), which nothing in the app constructs; kept out of the build.
public final class EventStoreCallbackLibraryInternals implements EventStoreOperation, EventStoreAware, FutureResolver {
    /**
     * Chooses the branch: 1 stores one event, 2 reads event rows, 4 comes from the coroutine
     * constructor, 5 copies to the clipboard; `apply` sends any other kind to the drop-summary
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object second;
    public final Object first;

    /**
     * Store operations: `target` is the store helper, `second` the event, the record list or the
     * summary builder, and `first` the transport context or the per-source map; the parameter
     * types fix only `target` and `first`.
     */
    public EventStoreCallbackLibraryInternals(SQLiteEventStoreHelper helper, Object value, TransportContext transportContext, int kind) {
        this.kind = kind;
        target = helper;
        second = value;
        first = transportContext;
    }

    /**
     * Used by `attachCompleter`: `target` is the coroutine context, `first` the holder passed to
     * launch, `second` the block the coroutine runs.
     */
    public EventStoreCallbackLibraryInternals(CoroutineContext context, CoroutineContextHolder holder, BlockFunction block) {
        kind = 4;
        this.target = context;
        this.first = holder;
        second = (ContinuationImpl2) block;
    }

    /**
     * The result depends on kind: the new event row id or -1 for kind 1, null for kind 2 (rows go
     * into the list instead), and a Section for the other kinds.
     */
    @Override
    public Object apply(Object input) {
        int kind = this.kind;
        LogEventDropReason cacheFull = LogEventDropReason.CACHE_FULL;
        Object second = this.second;
        Object first = this.first;
        SQLiteEventStoreHelper helper = (SQLiteEventStoreHelper) this.target;
        switch (kind) {
            case 1:
                {
                    EventRecord event = (EventRecord) second;
                    EventPayload payload = event.payload;
                    String transportName = event.transportName;
                    TransportContext transportContext = (TransportContext) first;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    Integer zero = 0;
                    // The database size in bytes is page size times page count; with 4096-byte
                    // pages and 2500 pages that gives 10,240,000.
                    long pageCount = helper.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long storageSize = helper.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    EventStoreLimits limits = helper.limits;
                    Long result;
                    // A full store keeps nothing: one drop is recorded against the transport name
                    // with reason CACHE_FULL, and -1 goes back instead of a row id.
                    if (storageSize >= limits.maxStorageSize) {
                        helper.recordLogEventDropped(1L, cacheFull, transportName);
                        result = -1L;
                    } else {
                        // Reuses the existing context row if there is one, so events of the same
                        // backend, priority and extras share one row; if not, a new row is
                        // inserted with next_request_ms 0.
                        Long existingContextId = SQLiteEventStoreHelper.getTransportContextId(database, transportContext);
                        long contextId;
                        if (existingContextId != null) {
                            contextId = existingContextId;
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("backend_name", transportContext.backendName);
                            values.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext.priority)));
                            values.put("next_request_ms", zero);
                            byte[] extras = transportContext.extras;
                            if (extras != null) {
                                // Extras are kept as a Base64 string with default flags (0); the
                                // column is left out when there are no extras.
                                values.put("extras", Base64.encodeToString(extras, 0));
                            }
                            contextId = database.insert("transport_contexts", null, values);
                        }
                        int maxBlobSize = limits.maxBlobSizePerRow;
                        byte[] bytes = payload.bytes;
                        boolean inline;
                        // A payload exactly as long as maxBlobSizePerRow still counts as inline;
                        // only longer ones are split.
                        if (bytes.length <= maxBlobSize) {
                            inline = true;
                        } else {
                            inline = false;
                        }
                        ContentValues values = new ContentValues();
                        values.put("context_id", Long.valueOf(contextId));
                        values.put("transport_name", transportName);
                        values.put("timestamp_ms", Long.valueOf(event.eventMillis));
                        values.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                        values.put("payload_encoding", payload.encoding.name);
                        values.put("code", event.code);
                        values.put("num_attempts", zero);
                        values.put("inline", Boolean.valueOf(inline));
                        // A split payload leaves an empty array in the events row, and the read
                        // path uses the inline flag to tell the two apart.
                        values.put("payload", inline ? bytes : new byte[0]);
                        long insert = database.insert("events", null, values);
                        if (!inline) {
                            // Payloads too big for one row are split into numbered chunks.
                            int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                            for (int chunk = 1; chunk <= chunkCount; chunk++) {
                                // With a 2500-byte payload and a 1000-byte limit, chunkCount is
                                // ceil(2.5) = 3, giving bytes 0-999, 1000-1999 and 2000-2499 with
                                // sequence numbers 1 to 3.
                                byte[] chunkBytes = Arrays.copyOfRange(bytes, (chunk - 1) * maxBlobSize, Math.min(chunk * maxBlobSize, bytes.length));
                                ContentValues chunkValues = new ContentValues();
                                chunkValues.put("event_id", Long.valueOf(insert));
                                chunkValues.put("sequence_num", Integer.valueOf(chunk));
                                chunkValues.put("bytes", chunkBytes);
                                database.insert("event_payloads", null, chunkValues);
                            }
                        }
                        // Each metadata entry becomes one event_metadata row tied to the new event
                        // id; an empty map adds no rows.
                        for (Iterator iterator = java.util.Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            ContentValues metadataValues = new ContentValues();
                            metadataValues.put("event_id", Long.valueOf(insert));
                            metadataValues.put("name", (String) entry.getKey());
                            metadataValues.put("value", (String) entry.getValue());
                            database.insert("event_metadata", null, metadataValues);
                        }
                        result = insert;
                    }
                    return result;
                }
            // Turns each cursor row into a StoredEventRecord appended to the caller's list; the
            // caller's context is given to every record.
            case 2:
                {
                    ArrayList records = (ArrayList) second;
                    TransportContext transportContext = (TransportContext) first;
                    Cursor cursor = (Cursor) input;
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        // Column 7 is the inline flag that the write branch stored; the columns
                        // read here must stay in the order of the caller's query.
                        int inline = cursor.getInt(7) != 0 ? 1 : 0;
                        DayAndWeekIconsBinding builder = new DayAndWeekIconsBinding(0);
                        builder.metadata = new HashMap<>();
                        String transportName = cursor.getString(1);
                        // A row with no transport name stops the whole read with an exception, and
                        // records already added stay in the list.
                        if (transportName == null) {
                            throw new NullPointerException("Null transportName");
                        }
                        builder.transportName = transportName;
                        builder.eventMillis = cursor.getLong(2);
                        builder.uptimeMillis = cursor.getLong(3);
                        if (inline != 0) {
                            String encodingName = cursor.getString(4);
                            // A null encoding column falls back to the helper's default encoding.
                            Encoding encoding = encodingName == null ? SQLiteEventStoreHelper.DEFAULT_ENCODING : new Encoding(encodingName);
                            byte[] blob = cursor.getBlob(5);
                            builder.payload = new EventPayload(encoding, blob);
                        } else {
                            String encodingName = cursor.getString(4);
                            Encoding encoding = encodingName == null ? SQLiteEventStoreHelper.DEFAULT_ENCODING : new Encoding(encodingName);
                            // Ordering by sequence_num puts the chunks back in their written order
                            // (1, 2, 3 ...), so concatenating them restores the original bytes.
                            Cursor chunkCursor = helper.getDatabase()
                                    .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                    new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                            byte[] bytes;
                            try {
                                ArrayList chunks = new ArrayList<>();
                                int totalLength = 0;
                                // The first pass sums the chunk lengths so the second pass can
                                // fill one array of exactly that size; with no chunks the payload
                                // is an empty array.
                                while (chunkCursor.moveToNext()) {
                                    byte[] blob = chunkCursor.getBlob(0);
                                    chunks.add(blob);
                                    totalLength += blob.length;
                                }
                                bytes = new byte[totalLength];
                                int offset = 0;
                                for (int index = 0; index < chunks.size(); index++) {
                                    byte[] chunk = (byte[]) chunks.get(index);
                                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                    offset += chunk.length;
                                }
                            } finally {
                                chunkCursor.close();
                            }
                            builder.payload = new EventPayload(encoding, bytes);
                        }
                        // The code is set only when the column is not NULL, so the builder keeps
                        // its own default otherwise.
                        if (!cursor.isNull(6)) {
                            builder.code = cursor.getInt(6);
                        }
                        EventRecord event = builder.build();
                        records.add(new StoredEventRecord(eventId, transportContext, event));
                    }
                    return null;
                }
            // Builds the drop summary: counts per source and reason, the time of the last metrics
            // upload, and storage use against the default limit.
            default:
                {
                    HashMap droppedBySource = (HashMap) first;
                    EventTextSizeBinding builder = (EventTextSizeBinding) second;
                    Cursor cursor = (Cursor) input;
                    helper.getClass();
                    while (cursor.moveToNext()) {
                        String source = cursor.getString(0);
                        int reasonCode = cursor.getInt(1);
                        LogEventDropReason reason = LogEventDropReason.REASON_UNKNOWN;
                        // Codes 1 to 6 name a reason; 0 and any unknown code both give
                        // REASON_UNKNOWN, and an unknown code also logs a warning.
                        if (reasonCode != 0) {
                            if (reasonCode == 1) {
                                reason = LogEventDropReason.MESSAGE_TOO_OLD;
                            } else if (reasonCode == 2) {
                                reason = cacheFull;
                            } else if (reasonCode == 3) {
                                reason = LogEventDropReason.PAYLOAD_TOO_BIG;
                            } else if (reasonCode == 4) {
                                reason = LogEventDropReason.MAX_RETRIES_REACHED;
                            } else if (reasonCode == 5) {
                                reason = LogEventDropReason.INVALID_PAYLOD;
                            } else if (reasonCode == 6) {
                                reason = LogEventDropReason.SERVER_ERROR;
                            } else {
                                LogUtil.logWarning("SQLiteEventStore",
                                        "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                        reasonCode);
                            }
                        }
                        long count = cursor.getLong(2);
                        // Groups the counts by source: the first row of a source creates its list
                        // and later rows append to it, so one source with two reasons yields two
                        // LogEventDropped entries.
                        if (!droppedBySource.containsKey(source)) {
                            droppedBySource.put(source, new ArrayList<>());
                        }
                        ((List) droppedBySource.get(source)).add(new LogEventDropped(count, reason));
                    }
                    // One LabeledItems per source goes into the builder; its list is wrapped
                    // read-only, and the order follows HashMap iteration.
                    for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                        int marker = LabeledItems.MARKER;
                        new ArrayList<>();
                        String key = (String) entry.getKey();
                        List list = java.util.Collections.unmodifiableList((List) entry.getValue());
                        LabeledItems items = new LabeledItems(key, list);
                        ((ArrayList) builder.sourceMetrics).add(items);
                    }
                    long now = helper.clock.getTime();
                    SQLiteDatabase database = helper.getDatabase();
                    // The single state row is read inside a transaction; the last upload time and
                    // the clock's current time together form the metrics window.
                    database.beginTransaction();
                    LogMetricsState metricsState;
                    try {
                        Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                                new String[0]);
                        try {
                            stateCursor.moveToNext();
                            long lastUpload = stateCursor.getLong(0);
                            metricsState = new LogMetricsState(lastUpload, now);
                        } finally {
                            stateCursor.close();
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    builder.metricsState = metricsState;
                    long pageCount = helper.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long storageSize = helper.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    // The window compares the present size with EventStoreLimits.DEFAULT rather
                    // than with the helper's own limits used by the write branch.
                    long maxStorageSize = EventStoreLimits.DEFAULT.maxStorageSize;
                    TimeWindow window = new TimeWindow(storageSize, maxStorageSize);
                    builder.dropSnapshot = new LogEventDropSnapshot(window);
                    builder.appName = (String) helper.packageNameProvider.get();
                    // Section receives the sources as a read-only view of the builder's list.
                    return new Section((LogMetricsState) builder.metricsState, java.util.Collections.unmodifiableList((ArrayList) builder.sourceMetrics), (LogEventDropSnapshot) builder.dropSnapshot,
                            (String) builder.appName);
                }
        }
    }

    /**
     * Only kind 5 acts; other kinds return without doing anything. `target` is the dialog, `first`
     * the event to copy, `second` an optional listener.
     */
    public void onItemClickCopyTo(int position) {
        switch (kind) {
            case 5:
                {
                    CopyToCalendarsDialog dialog = (CopyToCalendarsDialog) this.target;
                    CopiedEvent event = (CopiedEvent) this.first;
                    OnItemClickListener listener = (OnItemClickListener) this.second;
                    ((EventClipboard) (EventClipboardStore) ((Lazy) dialog.clipboardStore).getValue()).getClass();
                    long id = event.id;
                    int color = event.color;
                    long startMillis = event.startMillis;
                    long endMillis = event.endMillis;
                    String title = event.title;
                    String timezone = event.timezone;
                    boolean allDay = event.allDay;
                    Intrinsics.checkParameterNotNull(timezone, "timezone");
                    // Copies every field of the event into a new CopiedEvent held statically by
                    // EventClipboard, together with its title, so a later paste can read them; a
                    // null timezone throws here before anything is stored.
                    EventClipboard.clipboardEvent = new CopiedEvent(id, color, startMillis, endMillis, title, timezone, allDay);
                    EventClipboard.clipboardTitle = title;
                    // Marks the clipboard's pending action as 1 before the save coroutine is
                    // launched with the clicked position.
                    EventClipboard.pendingAction = 1;
                    BuildersKt.launch(EventClipboard.getScope(), null, null, new SaveEventCoroutine(position, null), 3);
                    // The listener is told of the click last, after the clipboard is set and the
                    // save is launched; a null listener is skipped.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    return;
                }
        }
    }

    /**
     * Completes the given completer from a coroutine launched in the stored context and returns
     * what launch returns.
     */
    @Override
    public Object attachCompleter(FutureCompleter completer) {
        CoroutineContext context = (CoroutineContext) this.target;
        CoroutineContextHolder holder = (CoroutineContextHolder) this.first;
        ContinuationImpl2 block = (ContinuationImpl2) this.second;
        // The context's job is wrapped in a DispatchRunnable that runs on the calling thread once
        // the completer's future finishes; with no future, none is attached.
        Job job = (Job) context.get(JobKeys.KEY);
        DispatchRunnable runnable = new DispatchRunnable(8, job);
        SafeFuture future = completer.future;
        if (future != null) {
            future.addListener(runnable, DirectExecutor.INSTANCE);
        }
        return BuildersKt.launch(BuildersKt.scopeOf(context), null, holder, new CompleterCoroutine((BlockFunction) block, completer, null), 1);
    }

    /**
     * Stores one event and then asks for delivery: `target` holds the dependencies, `first` the
     * transport context and `second` the event.
     */
    @Override
    public Object execute() {
        EventStoreDependencies dependencies = (EventStoreDependencies) this.target;
        TransportContext transportContext = (TransportContext) this.first;
        EventRecord event = (EventRecord) this.second;
        // The store helper is taken from the dependencies' clock field, cast to
        // SQLiteEventStoreHelper.
        SQLiteEventStoreHelper store = (SQLiteEventStoreHelper) dependencies.clock;
        store.getClass();
        EventPriority priority = transportContext.priority;
        if (Log.isLoggable(LogUtil.buildTag("SQLiteEventStore"), 3)) {
            new StringBuilder("Storing event with priority=").append(priority);
        }
        ((Long) store.runInTransaction(new EventStoreCallbackLibraryInternals(store, event, transportContext, 1))).getClass();
        // Scheduling runs only after the transaction has stored the event, so a delivery run it
        // starts can find the row.
        dependencies.eventStore.schedule(transportContext, 1, false);
        return null;
    }

}
