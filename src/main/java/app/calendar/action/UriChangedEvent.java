package app.calendar.action;

import android.net.Uri;

/** The image picked as the day & week widget's custom background, or null when none was picked. */
public final class UriChangedEvent implements SetAction {
    public final Uri uri;

    public UriChangedEvent(Uri uri) {
        this.uri = uri;
    }
}
