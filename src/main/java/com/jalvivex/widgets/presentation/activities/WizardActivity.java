package com.jalvivex.widgets.presentation.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.dialog.CalendarSettings;
import app.calendar.ui3.WizardPagerAdapter;
import app.calendar2.CalendarSettingsView;
import app.koin.ColorViewModel;
import app.theme.ThemeAttributes;
import app.widget.settings.WizardLazyProvider;
import app.widget.settings.WizardPrefsProvider;
import app.widget.settings.WizardSourceProvider;

import app.calendar3.DialogClickHandler;
import calendar.settings.wizard.SettingsClickListener;

import com.jalvivex.calendarplus.integration.R;

import dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import viewmodel.ViewModeViewModel;

/**
 * The full-screen setup wizard, started from Settings (menu action_setup_wizard, extra
 * launchSource = "fromPreferencesScreen"). Its pages (WizardPagerAdapter: direction, display, text
 * size, order, word wrapping, widget) edit the wizard's view models; "Done" on the last page
 * (SettingsClickListener's wizard case) writes the choices to the preferences and returns them as a
 * WizardDto, "Skip"/"Exit" asks and then closes (DialogClickHandler's wizard case).
 */
public class WizardActivity extends AppCompatActivity {
    /** No value / first page. */
    public static final int DEFAULT_VALUE = 0;

    /** The app's preferences (WizardPrefsProvider 0). */
    public final Lazy preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WizardPrefsProvider(this, 0));
    /** The week settings (WizardPrefsProvider 1). */
    public final Lazy weekSettingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WizardPrefsProvider(this, 1));
    /** The settings locator the preview reads (WizardPrefsProvider 2). */
    public final Object serviceLocatorLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WizardPrefsProvider(this, 2));
    /** Theme colours of the preview, scoped to this activity (WizardSourceProvider 0-2). */
    public final Lazy colorViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ColorViewModel.class),
            new WizardSourceProvider(this, 1), new WizardSourceProvider(this, 0), new WizardSourceProvider(this, 2));
    /** The view mode page's model (WizardSourceProvider 3-5). */
    public final Lazy viewModeViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ViewModeViewModel.class),
            new WizardSourceProvider(this, 4), new WizardSourceProvider(this, 3), new WizardSourceProvider(this, 5));
    /** The skip label (WizardLazyProvider 1) is chosen once, from launchSource. */
    public final Lazy skipLabelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WizardLazyProvider(this, 1));
    /** The month preview drawer of the display pages (WizardLazyProvider 2). */
    public final Lazy drawerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WizardLazyProvider(this, 2));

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
        skipLabelLazy.getValue();
        skipButton.setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.exit_setup_wizard)
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(16, this))
                .setNegativeButton(android.R.string.cancel, null)
                .show());
        nextButton.setOnClickListener(v -> {
            int page = pager.getCurrentItem();
            if (page < pager.getAdapter().getItemCount() - 1) {
                pager.setCurrentItem(page + 1);
            } else {
                new SettingsClickListener(this, 99).onClick(v);
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                nextButton.setText(position == pager.getAdapter().getItemCount() - 1 ? R.string.done_label : R.string.next_label);
            }
        });
    }

    /** The primary colour of the current theme, for the preview. */
    public int getThemeColor() {
        return ThemeAttributes.resolveThemeColor(this, com.google.android.material.R.attr.colorPrimary);
    }

    public void setSkipButtonText(int resId) {
        skipButton.setText(resId);
    }

    /** The month settings the display pages preview. */
    public CalendarSettingsView getCalendarSettings() {
        return new CalendarSettingsView(CalendarSettings.INSTANCE.getMonthViewSettings());
    }

    public ViewModeViewModel getViewModeViewModel() {
        return (ViewModeViewModel) viewModeViewModelLazy.getValue();
    }

    /** The wizard's choices as the pages left them. */
    public CalendarSettings getWizardSettings() {
        return CalendarSettings.INSTANCE;
    }
}
