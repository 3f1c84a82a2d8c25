/*
 * Supplies the ViewModel plumbing of the wizard activity on demand, in a pattern that repeats
 * every three indices. Indices 0, 3 and 6 return the default ViewModel factory, 1, 4 and 7 the
 * ViewModelStore, and 2, 5 and any other value the default creation extras. Each call reads the
 * value from the activity when invoke runs.
 */
package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.WizardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WizardSourceProvider
extends Lambda
implements Function0 {
    public final int index;
    public final WizardActivity activity;

    public WizardSourceProvider(WizardActivity wizardActivity, int index) {
        super(0);
        this.index = index;
        this.activity = wizardActivity;
    }

    @Override
    public final Object invoke() {
        // Only the index picks the result; for example, index 4 gives the ViewModelStore, and
        // index 8 falls to default and gives the creation extras.
        switch (this.index) {
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 7: {
                return this.activity.getViewModelStore();
            }
            case 6: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 5: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 4: {
                return this.activity.getViewModelStore();
            }
            case 3: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 2: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            // Case 0 falls out of the switch to the factory lookup below.
            case 0:
        }
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
