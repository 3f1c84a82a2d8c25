/*
 * Kotlin Function0 that returns one of the activity's ViewModel plumbing objects, chosen by type:
 * 0 and 3 give the ViewModel store, 1 and 4 the default factory, and 2 with every other value the
 * default creation extras.
 */
package app.calendar.ui2;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CalendarPlusLazyProvider extends Lambda implements Function0 {
    public final int type;
    public final CalendarPlusActivity activity;

    public CalendarPlusLazyProvider(CalendarPlusActivity calendarPlusActivity, int i) {
        // Passing 0 to the Kotlin Lambda base declares the function's arity as zero.
        super(0);
        this.type = i;
        this.activity = calendarPlusActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelProviderFactory();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getViewModelStore();
            case 4:
                return this.activity.getDefaultViewModelProviderFactory();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
