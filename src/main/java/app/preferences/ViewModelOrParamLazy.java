/*
 * Lazy supplier with two kinds. Kind 0 obtains a PreferencesViewModel for a
 * MonthAndCustomWeekPreferencesFragment, using the activity of the ActivityOrKoinLazy's owner and
 * a scope taken from the fragment. Any other kind asks for a String on behalf of a
 * TodayWidgetSettingsActivity, passing null, the given parameters and the String class.
 */
package app.preferences;

import androidx.fragment.app.FragmentActivity;

import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;

import H4.PreferencesViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ViewModelOrParamLazy implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public ViewModelOrParamLazy(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MonthAndCustomWeekPreferencesFragment monthAndCustomWeekPreferencesFragment = (MonthAndCustomWeekPreferencesFragment) this.first;
                ActivityOrKoinLazy activityOrKoinLazy = (ActivityOrKoinLazy) this.second;
                MonthAndCustomWeekPreferencesFragment monthAndCustomWeekPreferencesFragment2 = activityOrKoinLazy.owner;
                // requireActivity throws IllegalStateException when that owner is not attached to
                // an activity.
                FragmentActivity owner = (FragmentActivity) monthAndCustomWeekPreferencesFragment2.requireActivity();
                androidx.lifecycle.Y_2 aViewModelStore = owner.p();
                r1.c_2 defaultCreationExtras = owner.f();
                k7.a_2 scope = Z1.f_2.x(monthAndCustomWeekPreferencesFragment);
                w6.d_2 modelClass = Reflection.getOrCreateKotlinClass(PreferencesViewModel.class);
                Intrinsics.checkNotNullParameter(aViewModelStore, "viewModelStore");
                Intrinsics.checkNotNullParameter(scope, "scope");
                n7.b_2 qualifier = new n7.b_2( modelClass, scope);
                Z1.i_2 factory = new Z1.i_2(aViewModelStore, qualifier, defaultCreationExtras);
                modelClass.b();
                // The lookup key is the prefix androidx.lifecycle.ViewModelProvider.DefaultKey:
                // followed by the class's canonical name. Local and anonymous classes have no
                // canonical name, so they end in IllegalArgumentException.
                String canonicalName = modelClass.b();
                if (canonicalName != null) {
                    return factory.l(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            default:
                TodayWidgetSettingsActivity activity = (TodayWidgetSettingsActivity) this.first;
                h7.b_2 parameters = (h7.b_2) second;
                return Z1.f_2.x(activity).a(null, parameters, Reflection.getOrCreateKotlinClass(String.class));
        }
    }
}
