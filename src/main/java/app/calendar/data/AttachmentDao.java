package app.calendar.data;

/**
 * Koin singleton of the event attachments' table (app.di.ModuleDefinitions kind 11). It declares no members; nothing in the build calls one.
 */
public final class AttachmentDao {
    public static final AttachmentDao INSTANCE = new AttachmentDao();

    private AttachmentDao() {
    }
}
