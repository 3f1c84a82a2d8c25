/*
 * Shows a dialog-themed screen whose content a coroutine loads for the time given in the
 * "selectedTime" intent extra. The constructor only registers lazy holders, so nothing is resolved
 * until it is first read. onCreate sets the shared calendar from the extra before it starts the
 * loader. The loader then reads that calendar and the other holders through this activity.
 * onResume hands the clipboard a weak reference to this activity, and onDestroy closes any dialog
 * that is still showing.
 */
package com.jalvivex.widgets.presentation.activities;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;

import app.calendar.data.EventClipboard;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.scope.ScopeOwner;
import org.koin.androidx.scope.ComponentActivityExtKt;
import org.koin.core.scope.Scope;
import app.calendar2.SettingsStore;
import app.theme.PaletteThemeHelper;
import app.widget.settings.PopupEventCalendar;
import app.widget.settings.PopupEventListLoader;
import app.widget.settings.PopupEventListProvider;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public final class PopupEventListActivity extends AppCompatActivity implements ScopeOwner {
    public static final int defaultIndex = 0;
    public final Object preferencesLazy;
    public final Lazy sizeLazy$delegate;
    public final Lazy calendarLazy$delegate;
    public final Object firstLazy;
    public final Object secondLazy;
    public final Object thirdLazy;
    public final Object fourthLazy;
    public final Object fifthLazy;
    public final Object sixthLazy;
    public final Object seventhLazy;
    public AlertDialog dialog;
    // The activity's own Koin scope, created on first use and closed with the activity.
    public final Lazy scope$delegate = ComponentActivityExtKt.activityScope(this);

    /**
     * Each holder gets this activity and an index, 0 to 7, that tells its provider which value to
     * build. The SYNCHRONIZED mode makes each value initialise at most once, even if several
     * threads read it. The two calendar holders use Kotlin's default lazy mode.
     */
    public PopupEventListActivity() {
        PopupEventListProvider provider = new PopupEventListProvider(this, 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.preferencesLazy = LazyKt.lazy(mode, provider);
        this.firstLazy = LazyKt.lazy(mode, new PopupEventListProvider(this, 1));
        this.secondLazy = LazyKt.lazy(mode, new PopupEventListProvider(this, 2));
        this.thirdLazy = LazyKt.lazy(mode, new PopupEventListProvider(this, 3));
        this.fourthLazy = LazyKt.lazy(mode, new PopupEventListProvider(this, 4));
        this.fifthLazy = LazyKt.lazy(mode, new PopupEventListProvider(this, 5));
        this.sixthLazy = LazyKt.lazy(mode, new PopupEventListProvider(this, 6));
        this.seventhLazy = LazyKt.lazy(mode, new PopupEventListProvider(this, 7));
        this.sizeLazy$delegate = LazyKt.lazy(new PopupEventCalendar(this, 0));
        this.calendarLazy$delegate = LazyKt.lazy(new PopupEventCalendar(this, 1));
    }

    @Override
    public final Scope getScope() {
        return (Scope) this.scope$delegate.getValue();
    }

    /**
     * Resolved through provider index 0 on the first call, and the same instance is returned after
     * that.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) ((Lazy) this.preferencesLazy).getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PaletteThemeHelper.applyDialogTheme(this);
        // The lazy calendar is created here, and the loader below reads the same instance. A
        // missing "selectedTime" extra gives 0, so the calendar then holds the epoch.
        Object value = this.calendarLazy$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((Calendar) value).setTimeInMillis(getIntent().getLongExtra("selectedTime", 0L));
        // The loader runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PopupEventListLoader(this).load(continuation));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AlertDialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            // The dismiss listener is cleared first so that closing the dialog during teardown
            // does not run its dismiss callback. The field is cleared only when the dialog was
            // still showing.
            currentDialog.setOnDismissListener((DialogInterface.OnDismissListener) null);
            currentDialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((EventClipboard) (SettingsStore) ((Lazy) this.sixthLazy).getValue()).getClass();
        // A weak reference lets the clipboard reach this activity without keeping it alive once it
        // is destroyed.
        EventClipboard.INSTANCE.setActivityRef(new WeakReference<>(this));
    }
}
