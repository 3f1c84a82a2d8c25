/*
 * Reads photo ids for the given contact ids from the contacts data table and stores them in the
 * presenter's cache, inside a coroutine suspend lambda. A photo is kept only when the contact
 * already has an address in itemsByKey; it is stored as address to photo id in resultCache. The
 * code then picks one account, the selected one or else the current title. It sets cache.query to
 * that account's name from pendingRequests and lastLoadedId to its photo id. It depends on the
 * maps filled by ContactEmailQuery.
 */
package app.calendar.monthbyweek;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.List;

import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import app.reminder.CalendarCacheViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ContactPhotoQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List contactIds;
    public final CalendarListPresenter loader;

    public ContactPhotoQuery(List contactIds, CalendarListPresenter drawerMenu, Continuation completion) {
        super(2, completion);
        this.contactIds = contactIds;
        this.loader = drawerMenu;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ContactPhotoQuery(contactIds, loader, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactPhotoQuery)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            String joinedIds;
            String[] projection;
            String selection;
            CalendarCacheViewModel cache;
            Cursor cursor;
            int columnIndexOrThrow;
            int columnIndexOrThrow1;
            AppUtils.throwIfFailed(value);
            // No null or empty check is done here. For example, ids [3, 7] give the selection
            // "contact_id IN (3,7)".
            joinedIds = CollectionsKt.joinToString(contactIds, ",", "", "", -1, "...", null);
            projection = new String[] { "photo_id", "contact_id" };
            selection = "contact_id IN (" + joinedIds + ")";
            CalendarListPresenter presenter = loader;
            cache = presenter.getHost();
            // The data table holds one row per data item, so one contact can yield several rows.
            // No sort order is requested.
            cursor = presenter.getContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, null, null);
            if (cursor != null) {
                try {
                    columnIndexOrThrow = cursor.getColumnIndexOrThrow("photo_id");
                    columnIndexOrThrow1 = cursor.getColumnIndexOrThrow("contact_id");
                    while (cursor.moveToNext()) {
                        long photoId = cursor.getLong(columnIndexOrThrow);
                        long contactId = cursor.getLong(columnIndexOrThrow1);
                        // Only positive photo ids are stored. When several rows of one contact
                        // have photos, the last one read replaces the earlier ones.
                        if (photoId > 0) {
                            String key = (String)cache.itemsByKey.get(new Long(contactId));
                            // Contacts without an address from the email query are skipped.
                            if (key != null) {
                                cache.resultCache.put(key, new Long(photoId));
                            }
                        }
                    }
                    String account = presenter.getSelectedAccount();
                    // If no account is selected, the current title is used as the lookup key in
                    // both maps.
                    if (account == null) account = presenter.getCurrentTitle();
                    cache.query = (String)cache.pendingRequests.get(account);
                    Long photo = (Long)cache.resultCache.get(account);
                    // An account with no stored photo gets -1.
                    cache.lastLoadedId = (photo != null ? photo.longValue() : -1);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        AppUtils.closeSafely(cursor, error);
                    }
                }
                cursor.close();
                return Unit.INSTANCE;
            }
            // With a null cursor the result is null rather than Unit, and the cache is left
            // untouched.
            return null;
        } catch (Throwable failure) {
            throw rethrowUnchecked(failure);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged, checked or not.
        throw (T) thrown;
    }
}
