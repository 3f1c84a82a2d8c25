/*
 * Supplies the pieces a view-model lookup needs from the Today widget settings activity. Mode 0
 * returns its default ViewModel factory, and mode 1 returns its ViewModelStore.
 */
package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;

public final class TodayWidgetLazyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final TodayWidgetSettingsActivity activity;

    public TodayWidgetLazyProvider(TodayWidgetSettingsActivity todayWidgetSettingsActivity, int mode) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.mode = mode;
        this.activity = todayWidgetSettingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Every mode other than 0 and 1 gives the creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
