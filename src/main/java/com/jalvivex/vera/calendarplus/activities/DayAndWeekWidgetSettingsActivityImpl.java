/*
 * Settings screen for the day-and-week widget; it fills in the hooks of
 * DayAndWeekWidgetSettingsActivityBase and acts as the view side of a SettingsPresenter. The
 * presenter, and the default title taken from the first entry of the visibility string array, are
 * both created lazily on first access. In the lifecycle, onResume resumes the presenter and clears
 * the preview cache, onDestroy releases the presenter, and a calendar-picker dialog restored after
 * recreation is dismissed in onCreate. Premium status combines the presenter's answer with a
 * stored purchase check, and sendWidgetUpdate broadcasts an explicit update intent to
 * DayAndWeekWidgetProvider4to4 for this widget id.
 */
package com.jalvivex.vera.calendarplus.activities;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.CalendarPrefs;
import util.Features;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.calendar.widget.DayAndWeekWidgetProvider4to4;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;
import com.jalvivex.vera.calendarplus.library.R;

import background.BackgroundApplier;

import preview.PreviewCache;
import preview.PreviewHost;

import presenter.SettingsPresenter;

import preferences.CalendarPreferences;

import app.calendar.selector.SelectionCallback;
import app.calendar.selector.VisibleCalendarsFragment;

public final class DayAndWeekWidgetSettingsActivityImpl
    extends DayAndWeekWidgetSettingsActivityBase
    implements
        SelectionCallback,
        SettingsPresenter.View {
    public static final Companion COMPANION_INSTANCE = new Companion(null);
    /**
     * onCreate's dismissal and showCalendarSelectDialog's lookup use the same tag, so both find
     * the same dialog instance.
     */
    private static final String visibleFragmentTag = "visibleCalendarFragment";
    /**
     * Sent with an explicit component in sendWidgetUpdate, so the broadcast is delivered only to
     * that provider class.
     */
    private static final String widgetUpdateAction = "com.jalvivex.vera.calendarplus.widgets.APPWIDGET_UPDATE";
    private static final int defaultRequestCode = 100;

    /**
     * Built on the first getPresenter call; createPresenter passes this activity as both
     * constructor arguments.
     */
    private final Lazy presenterLazy = LazyKt.lazy(() -> createPresenter(this));
    /**
     * Resources are read only on the first title request, and the value is cached afterwards.
     */
    private final Lazy visibilityLabelLazy = LazyKt.lazy(() -> readVisibilityLabel(this));
    private VisibleCalendarsFragment calendarSelectFragment;

    @Override
    protected String getTitleText() {
        return getDefaultTitle();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setPremium(isPremium());
    }

    @Override
    protected String getDefaultTitle() {
        Object value = this.visibilityLabelLazy.getValue();
        // Throws if the lazy value is null, so a title is never returned as null.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (String) value;
    }

    @Override
    protected void clearPreviewCache() {
        PreviewCache.clear();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    protected boolean shouldSkipConfirm() {
        // The confirmation step is shown only to non-premium users who have unsaved changes.
        return isPremium() || !hasChanges();
    }

    @Override
    protected void onPreviewClicked() {
        // The calendar picker opens only when checkPermissions returns false.
        if (!checkPermissions()) {
            showCalendarSelectDialog();
        }
    }

    @Override
    protected void openSizeTracker() {
        Intent intent = new Intent(this, WidgetSizeTrackActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId());
        startActivity(intent);
        // Finishing after the launch keeps this settings screen off the back stack behind the
        // tracker.
        finish();
    }

    @Override
    protected void setupPrint() {
        // The base print setup runs only when the full-screen preference is on; the default comes
        // from Features when the preference is unset.
        if (getPrefs().getBoolean(
            "preferences_use_full_screen",
            Features.defaultFullScreen()
        )) {
            super.setupPrint();
        }

    }

    @Override
    public void onPurchaseResult(boolean success) {
        if (success) {
            showUpgradeMessage();
        }

    }

    @Override
    protected void sendWidgetUpdate() {
        Intent intent = new Intent();
        intent.setAction(widgetUpdateAction);
        intent.setClass(this, DayAndWeekWidgetProvider4to4.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId());
        this.sendBroadcast(intent);
    }

    @Override
    protected void applyBackground(boolean resetColor, int backgroundColor) {
        BackgroundApplier.apply(this, resetColor, backgroundColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity was recreated. A restored picker is dismissed
        // because selectionCallback is assigned only in showCalendarSelectDialog, so a restored
        // instance would have none.
        if (savedInstanceState != null) {
            FragmentManager fragmanager = this.getSupportFragmentManager();
            DialogFragment fragment =
                (DialogFragment) fragmanager.findFragmentByTag(visibleFragmentTag);
            if (fragment != null) {
                fragment.dismiss();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().resume();
        // The cache is cleared on every resume, before the preview host is rebound to this
        // activity.
        PreviewCache.clear();
        PreviewHost.bind(this, null);
    }

    private final SettingsPresenter getPresenter() {
        return (SettingsPresenter) this.presenterLazy.getValue();
    }

    @Override
    protected boolean isPremium() {
        // The stored purchase is checked only when the presenter reports no premium.
        return getPresenter().hasPremium()
            ? true
            : CalendarPreferences.hasPurchasedAddFree(this);
    }

    @Override
    protected void refreshPresenter() {
        getPresenter().refresh();
    }

    @Override
    public void onSelectionChanged(String calendarId) {
        // The picked id goes into the current settings before a refresh is scheduled, so the
        // refresh sees it.
        getCurrentSettings().calendarId = calendarId;
        this.scheduleRefresh();
    }

    @Override
    protected void showCalendarSelectDialog() {
        // Does nothing until CalendarPrefs reports the app as set up.
        if (CalendarPrefs.isSetUp(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");

            Fragment fragmentInManager =
                fragmentManager.findFragmentByTag(visibleFragmentTag);
            // An existing fragment with the tag is reused so that a second instance is not
            // created.
            if (fragmentInManager != null) {
                calendarSelectFragment =
                    (VisibleCalendarsFragment) fragmentInManager;
            } else {
                calendarSelectFragment = new VisibleCalendarsFragment();
            }

            // Runs queued fragment transactions first, so the state check below reflects earlier
            // shows or dismissals.
            fragmentManager.executePendingTransactions();

            VisibleCalendarsFragment fragment;
            // After the state is saved, show() would commit and throw IllegalStateException, so
            // the dialog is skipped instead.
            if (calendarSelectFragment != null && !calendarSelectFragment.isStateSaved()) {
                fragment = calendarSelectFragment;
                fragment.selectedCalendarIds = getCurrentSettings().calendarId;
                fragment.show(fragmentManager, visibleFragmentTag);
                // show() only schedules the transaction, so the callback is still set before the
                // dialog is displayed.
                fragment.selectionCallback = this;
            }
        }
    }

    protected void showUpgradeMessage() {
        // Persists the purchase flag, confirms with a toast, then switches the screen to premium
        // mode.
        SharedPreferences.Editor editor = this.getPrefs().edit();
        editor.putBoolean("add_free_item_purchased", true);
        editor.apply();
        Toast.makeText(this, R.string.upgrade_message, Toast.LENGTH_LONG).show();
        this.setPremium(true);
    }

    @Override
    public void onPremiumChanged(boolean premium) {
        this.setPremium(premium);
    }

    private static final SettingsPresenter createPresenter(
        DayAndWeekWidgetSettingsActivityImpl this$0
    ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return new SettingsPresenter(this$0, this$0);
    }

    private static final String readVisibilityLabel(
        DayAndWeekWidgetSettingsActivityImpl this$0
    ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the first entry of the visibility array is used as the title.
        return this$0.getResources().getStringArray(com.jalvivex.calendar.common.R.array.visibility)[0];
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
