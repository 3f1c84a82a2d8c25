package app.log;

/**
 * The attachment of a new event waiting for the event's id: saved with the batch whose token is
 * pendingToken, and written to the attachments table by AsyncQueryHandler2 when that batch
 * returns the event's uri; both are cleared then.
 */
public final class LogUtil {
    public static Object pendingAttachment;
    public static int pendingToken = -1;

    private LogUtil() {
    }
}
