package app.widget.events;

import android.content.Intent;

import colors.ColorScheme;

/**
 * The intent a widget settings screen was started with (its appWidgetId extra names the widget),
 * sent to the view model before ActivityCreated, together with the screen's colour provider.
 */
public final class IntentReceived implements WidgetEvent {
    public final Intent intent;
    public final ColorScheme colorProvider;

    public IntentReceived(Intent intent, ColorScheme colorProvider) {
        this.intent = intent;
        this.colorProvider = colorProvider;
    }
}
