/*
 * Inflates the wizard bottom sheet's layout and finds its pager, dot indicator and next button
 * once, keeping them as fields; the private constructor leaves inflate as the only way to build
 * one.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivex.core.presentation.ui.R;

/** Views of the bottom-sheet wizard (res/layout/wizard_dialog_layout.xml). */
public final class EventTextSizeBinding {
    /** A ConstraintLayout. */
    public final View root;
    /** A ViewPager2. */
    public final View viewPager;
    /** A WormDotsIndicator. */
    public final View dotsIndicator;
    /** A MaterialButton. */
    public final View nextButton;

    private EventTextSizeBinding(View root) {
        this.root = root;
        this.viewPager = root.findViewById(R.id.wizardViewPager);
        this.dotsIndicator = root.findViewById(R.id.dotsIndicator);
        this.nextButton = root.findViewById(R.id.nextButton);
    }

    public static EventTextSizeBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller places root itself; container only supplies the
        // layout parameters root is measured with.
        return new EventTextSizeBinding(inflater.inflate(R.layout.wizard_dialog_layout, container, false));
    }
}
