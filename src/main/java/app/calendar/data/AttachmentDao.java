package app.calendar.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * Koin singleton of the event attachments' table (app.di.ModuleDefinitions kind 11): the rows of
 * provider.AttachmentProvider (eventId, attachment = the event's image URIs joined by commas).
 */
public final class AttachmentDao {
    public static final AttachmentDao INSTANCE = new AttachmentDao();

    private AttachmentDao() {
    }

    /** The images stored for an event: how many, and their URIs joined by commas. */
    public static final class AttachmentInfo {
        public final int count;
        public final String names;

        public AttachmentInfo(int count, String names) {
            this.count = count;
            this.names = names;
        }
    }

    /**
     * The event's latest row of the attachments table at uri, or null without one. The table keeps
     * no sync id, so syncId is not used.
     */
    public AttachmentInfo getAttachmentInfo(long id, String syncId, String uri) {
        Context context = (Context) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Cursor cursor = context.getContentResolver().query(Uri.parse(uri), new String[]{"attachment"}, "eventId=?",
                new String[]{String.valueOf(id)}, "_id DESC");
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst() || TextUtils.isEmpty(cursor.getString(0))) {
                return null;
            }
            String names = cursor.getString(0);
            return new AttachmentInfo(names.split(",").length, names);
        } finally {
            cursor.close();
        }
    }
}
