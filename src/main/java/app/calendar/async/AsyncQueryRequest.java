package app.calendar.async;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;

/**
 * One content-resolver operation queued on AsyncQueryServiceHelper: opType 1 query, 2 insert,
 * 3 update, 4 delete, 5 batch. The worker stores the outcome in result and posts this object to
 * owner with what = token and arg1 = opType. Requests come out of the queue in dueTime order.
 */
public final class AsyncQueryRequest implements Comparable<AsyncQueryRequest> {
    public int token;
    public int opType;
    public Handler owner;
    public ContentResolver resolver;
    public Uri uri;
    public String authority;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sortOrder;
    public ContentValues values;
    public ArrayList<ContentProviderOperation> operations;
    public Object cookie;
    public Object result;
    /** SystemClock.elapsedRealtime() at which the request is due. */
    public long dueTime;

    @Override
    public int compareTo(AsyncQueryRequest other) {
        return Long.compare(this.dueTime, other.dueTime);
    }
}
