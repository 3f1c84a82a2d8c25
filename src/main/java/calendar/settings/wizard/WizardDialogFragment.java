/*
 * Shows a four-page settings wizard inside a bottom-sheet dialog. onCreateDialog builds the
 * BottomSheetDialog and keeps it in a field, onCreateView inflates the binding, and onViewCreated
 * then wires the pager, the dots indicator and the next button, attaching a show listener to the
 * kept dialog. The binding is only usable between onCreateView and onDestroyView, which resets it
 * to null.
 */
package calendar.settings.wizard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.preferences.DialogShowListener;

import indicator.IndicatorAttacher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import common.EventTextSizeBinding;

public final class WizardDialogFragment extends DialogFragment {
    public EventTextSizeBinding binding;
    public BottomSheetDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because onViewCreated attaches its show listener to this dialog;
        // DialogFragment creates the dialog before the view, so the field is normally set by then.
        this.dialog = new BottomSheetDialog(requireActivity(), getTheme());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = EventTextSizeBinding.inflate(inflater, container);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed views; any later
        // access fails the checkNotNull calls in onViewCreated.
        this.binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Without a kept dialog no show listener is attached, and the rest of the setup still
        // runs.
        if (this.dialog != null) {
            this.dialog.setOnShowListener(new DialogShowListener(this.dialog, this, 2));
        }
        EventTextSizeBinding eventTextSizeBinding = this.binding;
        Intrinsics.checkNotNull(eventTextSizeBinding);
        ViewPager2 viewPager2 = (ViewPager2) eventTextSizeBinding.viewPager;
        // The pages are created here as fixed instances, and the adapter returns them by position:
        // 0 display, 1 text size, 2 order, 3 word wrapping.
        WizardPagerAdapter wizardPagerAdapter = new WizardPagerAdapter(requireActivity(), CollectionsKt.listOf(
                new EventDisplayFragment(),
                new EventTextSizeFragment(),
                new EventOrderFragment(),
                new EventWordWrappingFragment()
        ));
        viewPager2.setAdapter(wizardPagerAdapter);
        EventTextSizeBinding eventTextSizeBinding2 = this.binding;
        Intrinsics.checkNotNull(eventTextSizeBinding2);
        WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) eventTextSizeBinding2.dotsIndicator;
        // Links the dots to the pager so the highlighted dot follows the current page.
        IndicatorAttacher attacher = new IndicatorAttacher(0);
        attacher.attach(wormDotsIndicator, viewPager2);
        EventTextSizeBinding eventTextSizeBinding3 = this.binding;
        Intrinsics.checkNotNull(eventTextSizeBinding3);
        MaterialButton materialButton = (MaterialButton) eventTextSizeBinding3.nextButton;
        // The next button's clicks go to WizardNextListener, which is given this fragment.
        materialButton.setOnClickListener(new WizardNextListener(0, this));
    }
}
