package provider;

import android.net.Uri;

/**
 * The attachments table of the app's own provider (AttachmentProvider): rows of eventId and
 * attachment (the event's image URIs joined by commas). URI2 is the pro package's authority.
 */
public final class AttachmentUris {
    public static final Uri ATTACHMENTS_CONTENT_URI =
            Uri.parse("content://com.jalvivex.vera.calendarplus.attachments/attachments");
    public static final Uri ATTACHMENTS_CONTENT_URI2 =
            Uri.parse("content://org.example.agenda.pro.attachments/attachments");

    private AttachmentUris() {
    }
}
