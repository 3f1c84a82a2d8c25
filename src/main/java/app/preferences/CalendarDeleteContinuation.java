/*
 * Runs as a two-argument coroutine lambda bound to one LocalCalendarFragment. create makes a fresh
 * instance for each start, and invoke builds one and runs its body at once with Unit.
 * invokeSuspend then acts on the PreferencesActivity hosting the fragment.
 */
package app.preferences;

import android.widget.Toast;

import app.calendar.monthbyweek.CalendarListPresenter;
import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine body that reports a deleted calendar and leaves the current screen.
public final class CalendarDeleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalCalendarFragment owner;

    public CalendarDeleteContinuation(LocalCalendarFragment owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CalendarDeleteContinuation(owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The result of invokeSuspend is dropped and Unit returned, since the body makes no
        // suspending call.
        CalendarDeleteContinuation continuation = (CalendarDeleteContinuation) create((CoroutineScope) value, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes through AppUtils.throwIfFailed before any UI work.
        AppUtils.throwIfFailed(result);
        PreferencesActivity preferencesActivity = (PreferencesActivity) this.owner.getActivity();
        // A detached fragment has no activity, and then nothing is shown or changed.
        if (preferencesActivity != null) {
            Toast.makeText(preferencesActivity, R.string.message_calendar_deleted, Toast.LENGTH_SHORT).show();
            // The same flags are set when a calendar is updated.
            preferencesActivity.settingsChanged = preferencesActivity.categoriesDirty = true;
            CalendarListPresenter.Companion.setVisibleFlag(true);
            FragmentManager fragmentManager = preferencesActivity.getSupportFragmentManager();
            // popBackStack is queued rather than run at once, so the top back-stack entry is
            // removed after this method returns.
            fragmentManager.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
