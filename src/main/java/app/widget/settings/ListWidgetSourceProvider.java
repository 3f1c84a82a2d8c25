/*
 * Supplies the ViewModel plumbing of the list widget settings activity on demand: index 0 returns
 * its default ViewModel factory, 1 its ViewModelStore, and any other value its default creation
 * extras. Each value is read from the activity when invoke runs.
 */
package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListWidgetSourceProvider
extends Lambda
implements Function0 {
    public final int index;
    public final ListWidgetSettingsActivityBase activity;

    public ListWidgetSourceProvider(ListWidgetSettingsActivityBase listWidgetSettingsActivityBase, int index) {
        super(0);
        this.index = index;
        this.activity = listWidgetSettingsActivityBase;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            // Case 0 falls through to the factory lookup after the switch.
            case 0:
        }
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
