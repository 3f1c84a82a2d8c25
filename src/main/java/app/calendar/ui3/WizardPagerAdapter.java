/*
 * ViewPager2 adapter for a settings wizard: each page position maps to the WizardOption entry at
 * the same index, and each option gets its own new fragment. The page count depends on the running
 * API level.
 */
package app.calendar.ui3;

import calendar.settings.wizard.EventOrderFragment;
import calendar.settings.wizard.EventTextSizeFragment;
import calendar.settings.wizard.EventDisplayFragment;
import calendar.settings.wizard.EventWordWrappingFragment;
import calendar.settings.wizard.DirectionModeFragment;

import app.widget2.WidgetWizardFragment;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

public final class WizardPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            // From API 26, every option is a page.
            return WizardOption.entries.size();
        }
        // the last option is left out below API 26
        return WizardOption.entries.size() - 1;
    }

    @Override
    public final Fragment createFragment(int position) {
        // A position outside the entries list becomes null and throws below, instead of failing
        // inside the list lookup.
        WizardOption option = (WizardOption) (position >= 0 && position < WizardOption.entries.size()
                ? WizardOption.entries.get(position)
                : null);
        if (option == null) {
            throw new IndexOutOfBoundsException("Invalid wizard option index: " + position);
        }
        // A new fragment is created on each call; the adapter keeps no instances of its own.
        return switch (option) {
            case DirectionMode -> new DirectionModeFragment();
            case Display -> new EventDisplayFragment();
            case TextSize -> new EventTextSizeFragment();
            case Order -> new EventOrderFragment();
            case WordWrapping -> new EventWordWrappingFragment();
            case Widget -> new WidgetWizardFragment();
        };
    }

    public WizardPagerAdapter(FragmentActivity containerActivity) {
        super(containerActivity);
    }
}
