package app.calendar2;

/** Koin key of the event attachments store (KoinDependencyProvider); its users call no member yet. */
public interface AttachmentRepository {
}
