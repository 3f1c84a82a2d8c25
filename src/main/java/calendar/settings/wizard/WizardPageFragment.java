/*
 * Inflates the pager layout, hides its next button unless the arguments allow it, fills the pager
 * from a PageAdapter and links the dots indicator to it. The view model is created lazily on first
 * use in onViewCreated. As in the dialog version, the binding is only set between onCreateView and
 * onDestroyView.
 */
package calendar.settings.wizard;

import kotlin.LazyKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import initializers.LazyViewModelInitializer;

import common.EventTextSizeBinding;

import util.AdLoader;

import viewmodel.WizardViewModel;

import indicator.IndicatorAttacher;

import pages.PageAdapter;

import kotlin.Lazy;
import stdlib.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;

public final class WizardPageFragment extends Fragment {
    /**
     * The SYNCHRONIZED lazy runs the initializer at most once, even if several threads read it;
     * the field is typed Object and is cast to Lazy where it is read.
     */
    public final Object lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyViewModelInitializer(1, this));
    public EventTextSizeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = EventTextSizeBinding.inflate(inflater, container);
        Bundle getArguments = getArguments();
        // Hides the button only when arguments exist and the flag is false or absent. getBoolean
        // returns false for a missing key, so a bundle without showDoneButton also hides it, while
        // a null bundle keeps it visible.
        if (getArguments != null && !getArguments.getBoolean("showDoneButton")) {
            EventTextSizeBinding eventTextSizeBinding = this.binding;
            Intrinsics.checkNotNull(eventTextSizeBinding);
            ((MaterialButton) eventTextSizeBinding.nextButton).setVisibility(View.GONE);
        }
        EventTextSizeBinding eventTextSizeBinding2 = this.binding;
        Intrinsics.checkNotNull(eventTextSizeBinding2);
        ConstraintLayout constraintLayout = (ConstraintLayout) eventTextSizeBinding2.root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing releases the destroyed views; later use fails at checkNotNull.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        EventTextSizeBinding eventTextSizeBinding = this.binding;
        Intrinsics.checkNotNull(eventTextSizeBinding);
        ViewPager2 viewPager = (ViewPager2) eventTextSizeBinding.viewPager;
        // The first getValue call runs the lazy initializer and builds the view model.
        WizardViewModel viewModel = (WizardViewModel) ((Lazy) this.lazyViewModel).getValue();
        FragmentActivity activity = requireActivity();
        // getClass only forces a NullPointerException if the view model is null; its result is
        // unused.
        viewModel.getClass();
        // The adapter is built from the activity alone; the view model is not passed to it.
        viewPager.setAdapter(new PageAdapter(activity));
        EventTextSizeBinding eventTextSizeBinding2 = this.binding;
        Intrinsics.checkNotNull(eventTextSizeBinding2);
        WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) eventTextSizeBinding2.dotsIndicator;
        IndicatorAttacher attacher = new IndicatorAttacher(0);
        attacher.attach(wormDotsIndicator, viewPager);
    }
}
