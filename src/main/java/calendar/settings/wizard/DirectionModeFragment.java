/*
 * Shows a wizard page with two radio buttons for the month view direction. When the view is
 * created, it reads the stored "monthViewMode" value (default 1), pushes it into the
 * activity-scoped ViewModeViewModel and checks the matching button. Only after that does it attach
 * a RadioGroupCheckListener of kind 2, which sends later user choices to the same view model. The
 * binding exists only between onCreateView and onDestroyView.
 */
package calendar.settings.wizard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.jalvivex.core.presentation.ui.R;

import viewmodel.ViewModeViewModel;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import binding.Injection;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelLazy;
import org.koin.core.context.GlobalContext;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import settings.action.SetViewDirection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.Fragment;
import wizardbinding.EventOrderBinding;

public final class DirectionModeFragment extends Fragment implements KoinComponent {
    public EventOrderBinding binding;
    /**
     * Resolved under a lock on the first getValue and then cached. Every read below casts it to
     * SharedPreferences.
     */
    public final Object preferences$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new app.inject.factories.KoinServiceFactory(this, 17));
    /**
     * The producers supply the activity's store (kind 0), factory (kind 2) and creation extras
     * (kind 1). The view model instance therefore belongs to the host activity and outlives this
     * fragment's view.
     */
    public final ViewModelLazy viewModeState = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ViewModeViewModel.class), new MonthViewStateProvider(this, 0), new MonthViewStateProvider(this, 2), new MonthViewStateProvider(this, 1));

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        RadioButton radioButton;
        RadioGroup radioGroup;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.month_by_week_direction_wizard_layout, viewGroup, false);
        int i = R.id.horizontal;
        RadioButton radioButton2 = (RadioButton) Injection.findChildView(inflate, i);
        // Each lookup stores its id in i before the null test. When a child is absent, i names the
        // first one not found and the exception below reports it; for example, if only vertical is
        // absent, i is R.id.vertical.
        if (radioButton2 != null && (radioGroup = (RadioGroup) Injection.findChildView(inflate, (i = R.id.radioDirectionMode))) != null && (radioButton = (RadioButton) Injection.findChildView(inflate, (i = R.id.vertical))) != null) {
            this.binding = new EventOrderBinding((ScrollView) inflate, radioButton2, radioGroup, radioButton);
            ScrollView scrollView = (ScrollView) inflate;
            Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
            return scrollView;
        }
        // getResourceName turns the failing id into its resource name for the error message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so this fragment no longer holds the destroyed view hierarchy.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onCreateView either sets the binding or throws, so this return only applies to a view
        // that was not built by this fragment.
        if (this.binding == null) {
            return;
        }
        ((ViewModeViewModel) this.viewModeState.getValue()).onEvent(new SetViewDirection(((SharedPreferences) ((Lazy) this.preferences$delegate).getValue()).getInt("monthViewMode", 1)));
        // The same key is read again to choose the button: 1 checks horizontal and any other value
        // checks vertical, matching the 1/0 values the listener sends.
        if (((SharedPreferences) ((Lazy) this.preferences$delegate).getValue()).getInt("monthViewMode", 1) == 1) {
            EventOrderBinding eventOrderBinding = this.binding;
            Intrinsics.checkNotNull(eventOrderBinding);
            eventOrderBinding.horizontal.setChecked(true);
        } else {
            EventOrderBinding eventOrderBinding2 = this.binding;
            Intrinsics.checkNotNull(eventOrderBinding2);
            eventOrderBinding2.vertical.setChecked(true);
        }
        EventOrderBinding eventOrderBinding3 = this.binding;
        Intrinsics.checkNotNull(eventOrderBinding3);
        // Attached after the initial setChecked, so restoring the stored choice does not fire the
        // listener and resend the event.
        eventOrderBinding3.radioDirectionMode.setOnCheckedChangeListener(new RadioGroupCheckListener(2, this));
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        // Koin lookups made through this component use the globally started container.
        return GlobalContext.INSTANCE.get();
    }
}
