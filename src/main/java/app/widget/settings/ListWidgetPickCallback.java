/*
 * Folds two kinds of user picks from the list widget settings screen into the theme held by the
 * activity's view model. A selection string goes into a copy of the current theme, and events are
 * then reloaded. A picked image URI is wrapped as ImageData with a version, stored in the theme as
 * a formatted source URI, and followed by blur option and widget bitmap updates. The URI path
 * always ends with refreshState(true), even when the picker returned nothing.
 */
package app.widget.settings;

import android.net.Uri;

import app.calendar2.CalendarUtils;
import app.calendar2.ImageData;
import app.calendar2.ListThemeVO;
import app.calendar.selector.SelectionCallback;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

public final class ListWidgetPickCallback implements androidx.activity.result.ActivityResultCallback<Uri>, SelectionCallback {
    public final ListWidgetSettingsActivityBase activity;

    public ListWidgetPickCallback(ListWidgetSettingsActivityBase listWidgetSettingsActivityBase) {
        this.activity = listWidgetSettingsActivityBase;
    }

    @Override
    public void onSelectionChanged(String str) {
        int initialValue = ListWidgetSettingsActivityBase.INITIAL_VALUE;
        ListWidgetSettingsActivityBase listWidgetSettingsActivityBase = this.activity;
        // The theme is updated before loadEvents is called, so the reload happens after the new
        // selection is stored.
        listWidgetSettingsActivityBase.getViewModel().updateTheme(ListThemeVO.copy$default(listWidgetSettingsActivityBase.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, str, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147479551));
        listWidgetSettingsActivityBase.loadEvents();
    }

    @Override
    public void onActivityResult(Uri obj) {
        Uri uri = (Uri) obj;
        ListWidgetSettingsActivityBase listWidgetSettingsActivityBase = this.activity;
        // A null URI leaves the theme untouched, and only the refresh at the end runs.
        if (uri != null) {
            int initialValue = ListWidgetSettingsActivityBase.INITIAL_VALUE;
            String str = listWidgetSettingsActivityBase.getOriginalTheme().blurBackgroundUri;
            ImageData imageData = null;
            // The version comes from the original theme's blur background, not the current one. If
            // that URI parses, the new image gets its version plus one, so version 3 gives 4. If
            // it is absent or does not parse, the version starts at 0.
            ImageData parseSourceUri = str != null ? CalendarUtils.parseSourceUri(str) : null;
            if (parseSourceUri != null) {
                String uriString = uri.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                imageData = new ImageData(uriString, parseSourceUri.version + 1);
            } else {
                String uriString = uri.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                imageData = new ImageData(uriString, 0);
            }
            listWidgetSettingsActivityBase.getViewModel().updateTheme(ListThemeVO.copy$default(listWidgetSettingsActivityBase.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, CalendarUtils.formatSourceUri(imageData), false, 0, false, false, null, 2113929215));
            // Blur options and the widget bitmap are updated only after the theme update, so both
            // run after the new background is stored.
            listWidgetSettingsActivityBase.updateBlurOptions(listWidgetSettingsActivityBase.getCurrentTheme().theme);
            ApplyWidgetBitmapKt.applyWidgetBitmap(listWidgetSettingsActivityBase, false, listWidgetSettingsActivityBase.getAppWidgetId());
        }
        int initialValue = ListWidgetSettingsActivityBase.INITIAL_VALUE;
        // Runs for both null and non-null results.
        listWidgetSettingsActivityBase.refreshState(true);
    }
}
