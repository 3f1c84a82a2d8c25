// Members of CalendarObserver kept verbatim until the classes they use join the build
// (androidx.appcompat's package-private SuggestionsAdapter and CursorAdapter fields, SearchActivity's
// controller, haptics.HapticFeedbackHelper, channels.SignalChannel). Excluded from the build
// (excluded-sources.txt): move a member or type back into CalendarObserver.java when its classes compile.
package app.calendar.selector;

import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.widget.SuggestionsAdapter;
import androidx.cursoradapter.widget.CursorAdapter;

import channels.SignalChannel;

import com.jalvivex.vera.calendarplus.activities.SearchActivity;

import haptics.HapticFeedbackHelper;

import kotlin.Unit;

final class CalendarObserverLibraryInternals {
    /**
     * This watches a SuggestionsAdapter as type 3. A Handler built without arguments is tied to
     * the looper of the thread that creates the observer, so change callbacks run on that thread.
     */
    public CalendarObserver(
            SuggestionsAdapter suggestionsAdapter) {
        super(
                new Handler());
        this.type = 3;
        this.target =
                suggestionsAdapter;
    }

    public void onChange(boolean b) {
        // type decides how target is cast and what a change does; a type not listed here does
        // nothing.
        switch (this.type) {
            case 2:
                SearchActivity searchActivity;
                searchActivity = (SearchActivity) this.target;
                // The search screen passes the change on as an event sent through its controller,
                // with the activity itself as sender.
                searchActivity.getController()
                        .sendEvent(searchActivity, 128L, null, null, -1L, 0);
                return;
            case 3:
                CursorAdapter cursorAdapter = (SuggestionsAdapter) this.target;
                // The cursor is re-queried only when the adapter has auto-requery on and holds an
                // open cursor. The result becomes mDataValid, so a failed requery marks the data
                // invalid.
                if (cursorAdapter.mAutoRequery
                        && cursorAdapter.mCursor != null
                        && !cursorAdapter.mCursor.isClosed()) {
                    cursorAdapter.mDataValid = cursorAdapter.mCursor.requery();
                }
                return;
            case 4:
                HapticFeedbackHelper hapticFeedbackSettingObserver = (HapticFeedbackHelper) this.target;
                // This reads the system haptic feedback switch. A missing setting counts as 0, so
                // enabled becomes true only when the stored value is exactly 1.
                hapticFeedbackSettingObserver.enabled = Settings.System.getInt(
                        hapticFeedbackSettingObserver.context.getContentResolver(),
                        "haptic_feedback_enabled",
                        0) == 1;
                return;
            case 6:
                HapticFeedbackHelper hapticFeedbackSettingObserver2 = (HapticFeedbackHelper) this.target;
                // Type 6 refreshes the same setting in the same way as type 4.
                hapticFeedbackSettingObserver2.enabled = Settings.System.getInt(
                        hapticFeedbackSettingObserver2.context.getContentResolver(),
                        "haptic_feedback_enabled",
                        0) == 1;
                return;
        }
    }

    // in onChange(boolean, Uri), for type 5:
    //        ((SignalChannel) this.target).trySend(Unit.INSTANCE);
}
