package com.jalvivex.widgets.presentation.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.ui3.WizardPagerAdapter;
import app.widget.settings.WizardPrefsProvider;
import app.widget.settings.WizardSourceProvider;

import calendar.settings.wizard.SettingsClickListener;

import com.jalvivex.calendarplus.integration.R;

import dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;


import domain.MonthByWeekDrawingSettings;
import viewmodel.SettingsState;
import viewmodel.SettingsViewModel;
import viewmodel.ViewModeViewModel;

/**
 * The full-screen setup wizard, started from Settings (menu action_setup_wizard, extra
 * launchSource = "fromPreferencesScreen"). Its pages (WizardPagerAdapter: direction, display, text
 * size, order, word wrapping, widget) edit the wizard's view models; "Done" on the last page
 * (SettingsClickListener's wizard case) writes the choices to the preferences and returns them as a
 * WizardDto, "Skip"/"Exit" asks and then closes (the direction is then not stored).
 */
public class WizardActivity extends AppCompatActivity {
    /** No value / first page. */
    public static final int DEFAULT_VALUE = 0;

    /** The app's preferences. */
    public final Lazy preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WizardPrefsProvider(this, 0));
    /** The view mode page's model (WizardSourceProvider 3-5). */
    public final Lazy viewModeViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ViewModeViewModel.class),
            new WizardSourceProvider(this, 4), new WizardSourceProvider(this, 3), new WizardSourceProvider(this, 5));
    /** The event drawing pages' model (WizardSourceProvider 6-8). */
    public final Lazy settingsViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
            new WizardSourceProvider(this, 7), new WizardSourceProvider(this, 6), new WizardSourceProvider(this, 8));
    public ViewPager2 pager;
    public Button skipButton;
    public Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager2(this);
        pager.setAdapter(new WizardPagerAdapter(this));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        skipButton = new Button(this);
        nextButton = new Button(this);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        setContentView(root);
        // A missing launchSource counts as fromPreferencesScreen and shows the exit label (as
        // WizardLazyProvider 1 does); any other source shows the skip label.
        String launchSource = getIntent().getStringExtra("launchSource");
        setSkipButtonText("fromPreferencesScreen".equals(launchSource == null ? "fromPreferencesScreen" : launchSource)
                ? R.string.exit_setup_wizard : R.string.skip_setup);
        skipButton.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.exit_setup_wizard_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show());
        nextButton.setOnClickListener(v -> {
            int page = pager.getCurrentItem();
            if (page < pager.getAdapter().getItemCount() - 1) {
                pager.setCurrentItem(page + 1);
            } else {
                new SettingsClickListener(99, this).onClick(v);
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                nextButton.setText(position == pager.getAdapter().getItemCount() - 1 ? R.string.done_label : R.string.next_label);
            }
        });
    }

    public void setSkipButtonText(int resId) {
        skipButton.setText(resId);
    }

    public ViewModeViewModel getViewModeViewModel() {
        return (ViewModeViewModel) viewModeViewModelLazy.getValue();
    }

    /** The wizard's choices as the pages left them. */
    public MonthByWeekDrawingSettings getWizardSettings() {
        return ((SettingsState) ((SettingsViewModel) settingsViewModelLazy.getValue()).settingsState.getValue()).settings;
    }
}
