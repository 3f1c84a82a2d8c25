package image;

/** Marks the listener an image container hands its removal to (the editor's attachment list). */
public interface DeleteListener {
}
