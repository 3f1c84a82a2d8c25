package app.calendar.selector;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.widget.SuggestionsAdapter;
import androidx.cursoradapter.widget.CursorAdapter;

import channels.SignalChannel;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.SearchActivity;

import haptics.HapticFeedbackHelper;

import kotlin.Unit;

/**
 * Content observer shared by several owners; {@code type} selects which owner {@code target} is.
 */
public final class CalendarObserver
        extends ContentObserver {
    /**
     * Its runtime type must match type. The casts in onChange fail otherwise.
     */
    public final Object target;
    public final int type;

    /**
     * new Handler() binds to the calling thread's looper and throws if that thread has none.
     * Changes are delivered on that thread.
     */
    public CalendarObserver(
            SuggestionsAdapter suggestionsAdapter) {
        this.type = 3;
        super(
                new Handler());
        this.target =
                suggestionsAdapter;
    }

    /**
     * With a null handler, Android calls onChange directly on a binder thread, not a looper
     * thread.
     */
    public CalendarObserver(
            int n,
            Object object) {
        this.type = n;
        super(
                null);
        this.target =
                object;
    }

    public CalendarObserver(
            Object object,
            Handler handler,
            int n) {
        this.type = n;
        super(
                handler);
        this.target =
                object;
    }

    @Override
    public void onChange(
            boolean b) {
        switch (
                this.type) {
            case 0:
                // Reloads only while attached, because a change can arrive after the fragment has
                // left its activity.
                final VisibleCalendarsFragment visibleCalendarsFragment = (VisibleCalendarsFragment) this.target;
                if (visibleCalendarsFragment.isAdded()) {
                    visibleCalendarsFragment.loadCalendars();
                }
                return;
            case 1:
                CalendarPlusActivity calendarPlusActivity;
                calendarPlusActivity = (CalendarPlusActivity) this.target;
                // Types 1 and 2 forward the change to the controller with the same fixed
                // arguments.
                calendarPlusActivity.getController()
                        .sendEvent(calendarPlusActivity, 128L, null, null, -1L, 0);
                return;
            case 2:
                SearchActivity searchActivity;
                searchActivity = (SearchActivity) this.target;
                searchActivity.getController()
                        .sendEvent(searchActivity, 128L, null, null, -1L, 0);
                return;
            case 3:
                CursorAdapter cursorAdapter = (SuggestionsAdapter) this.target;
                // Requeries only when auto-requery is on and the cursor is open. The result
                // records whether the data is still valid.
                if (cursorAdapter.mAutoRequery
                        && cursorAdapter.mCursor != null
                        && !cursorAdapter.mCursor.isClosed()) {
                    cursorAdapter.mDataValid = cursorAdapter.mCursor.requery();
                }
                return;
            case 4:
                HapticFeedbackHelper hapticFeedbackSettingObserver = (HapticFeedbackHelper) this.target;
                // Types 4 and 6 re-read the system haptic setting. Only 1 means enabled, and a
                // missing setting counts as off.
                hapticFeedbackSettingObserver.enabled = Settings.System.getInt(
                        hapticFeedbackSettingObserver.context.getContentResolver(),
                        "haptic_feedback_enabled",
                        0) == 1;
                return;
            case 6:
                HapticFeedbackHelper hapticFeedbackSettingObserver2 = (HapticFeedbackHelper) this.target;
                hapticFeedbackSettingObserver2.enabled = Settings.System.getInt(
                        hapticFeedbackSettingObserver2.context.getContentResolver(),
                        "haptic_feedback_enabled",
                        0) == 1;
                return;
            default:
                // All other types, including 5, use the base behavior here.
                super.onChange(b);
                return;
        }
    }

    @Override
    public
    boolean deliverSelfNotifications() {
        int n;
        n = this.type;
        // Types 0 to 3 are also told about changes that they caused themselves.
        if (n != 0
                && n != 1
                && n != 2
                && n != 3) {
            return super.deliverSelfNotifications();
        } else {
            return true;
        }
    }

    @Override
    public
    void onChange(
            boolean z,
            Uri uri) {
        // Type 5 only signals its channel. Unit carries no data, and trySend does not wait if the
        // signal can't be taken.
        if (this.type != 5) {
            // The base two-argument onChange calls the one-argument form, so the other types reach
            // its switch.
            super.onChange(
                    z,
                    uri);
        } else {
            ((SignalChannel) this.target).trySend(Unit.INSTANCE);
        }
    }
}
