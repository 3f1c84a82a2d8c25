package filters;

import android.widget.ImageView;

import photo.ImageRequest;

/**
 * Loads contact pictures into image views for the calendar/account lists: a photo or thumbnail by
 * its id, or a default picture built from an ImageRequest. This build has no contact photo
 * loader, so nothing sets one and the lists show no pictures.
 */
public interface CalendarFilter {
    void loadPhoto(ImageView view, long photoId, boolean darkTheme);

    void loadThumbnail(ImageView view, long photoId, boolean darkTheme);

    void loadDefaultPhoto(ImageView view, ImageRequest request);
}
