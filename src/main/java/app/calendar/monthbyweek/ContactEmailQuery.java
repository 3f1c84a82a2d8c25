/*
 * Looks up contact email rows whose address column matches any value in contactIds, inside a
 * coroutine suspend lambda, and fills two maps on the presenter's cache. For each row it stores
 * contact id to address in itemsByKey and address to display name in pendingRequests. It then
 * returns the contact ids it read. ContactPhotoQuery later reads itemsByKey and pendingRequests to
 * map contacts back to addresses and names.
 */
package app.calendar.monthbyweek;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import app.reminder.CalendarCacheViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ContactEmailQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List contactIds;
    public final CalendarListPresenter loader;

    public ContactEmailQuery(List contactIds, CalendarListPresenter drawerMenu, Continuation completion) {
        super(2, completion);
        this.contactIds = contactIds;
        this.loader = drawerMenu;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance that shares the same list and presenter and carries the new
        // completion.
        return new ContactEmailQuery(contactIds, loader, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactEmailQuery)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            String joinedIds;
            String[] projection;
            String selection;
            ArrayList results;
            Cursor cursor;
            int columnIndexOrThrow;
            int columnIndexOrThrow1;
            int columnIndexOrThrow2;
            CalendarListPresenter presenter = loader;
            CalendarCacheViewModel cache = presenter.getHost();
            AppUtils.throwIfFailed(value);
            // A null or empty list returns null without a query. A query that finds nothing
            // returns an empty list instead, so callers can tell the two cases apart.
            if (contactIds != null && !contactIds.isEmpty()) {
                // The values are joined with commas, with no prefix, suffix or limit. For example,
                // [a, b] gives "a,b", so the selection becomes "data1 IN (a,b)".
                joinedIds = CollectionsKt.joinToString(contactIds, ",", "", "", -1, "...", null);
                projection = new String[] { "contact_id", "display_name", "data1" };
                selection = "data1 IN (" + joinedIds + ")";
                results = new ArrayList();
                // Rows come back with primary addresses first. Because put replaces values, when
                // one contact has several matching rows, the last row read decides that contact's
                // entry in itemsByKey.
                cursor = presenter.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, selection, null, "is_primary DESC");
                // A null cursor skips the loop and still returns the empty list.
                if (cursor != null) {
                    try {
                        columnIndexOrThrow = cursor.getColumnIndexOrThrow("contact_id");
                        columnIndexOrThrow1 = cursor.getColumnIndexOrThrow("display_name");
                        columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("data1");
                        while (cursor.moveToNext()) {
                            long contactId = cursor.getLong(columnIndexOrThrow);
                            String displayName = cursor.getString(columnIndexOrThrow1);
                            String email = cursor.getString(columnIndexOrThrow2);
                            cache.itemsByKey.put(new Long(contactId), email);
                            cache.pendingRequests.put(email, displayName);
                            // One id is added per row, not per contact, so a contact with two
                            // matching addresses appears twice.
                            results.add(new Long(contactId));
                        }
                    } catch (Throwable error) {
                        // On failure the cursor is closed through closeSafely together with the
                        // error, and the error is rethrown. On success the plain close below runs
                        // instead.
                        try {
                            throw error;
                        } finally {
                            AppUtils.closeSafely(cursor, error);
                        }
                    }
                    cursor.close();
                    return results;
                }
                return results;
            }
            return null;
        } catch (Throwable failure) {
            // Any throwable, checked or not, propagates unchanged rather than being wrapped.
            throw rethrowUnchecked(failure);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as it is. The
     * RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
