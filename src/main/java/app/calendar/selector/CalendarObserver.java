/*
 * Routes content-change notifications to one of several owners, chosen by an integer type fixed at
 * construction; target is cast to that owner's class when a change arrives. Type 0 reloads a
 * VisibleCalendarsFragment and type 1 sends an event through a CalendarPlusActivity controller.
 * Types 2, 3, 4 and 6 throw in onChange(boolean), type 5 throws in onChange(boolean, Uri), and any
 * other type falls back to ContentObserver. deliverSelfNotifications opts types 0 to 3 into
 * changes the app causes itself.
 */
package app.calendar.selector;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;


/**
 * Content observer shared by several owners; {@code type} selects which owner {@code target} is.
 */
public final class CalendarObserver
        extends ContentObserver {
    public final Object target;
    public final int type;

    /**
     * With a null handler, ContentObserver delivers onChange on a binder thread rather than on a
     * looper thread.
     */
    public CalendarObserver(
            int n,
            Object object) {
        super(
                null);
        this.type = n;
        this.target =
                object;
    }

    /**
     * This constructor takes the target and type in the opposite order from the other one; the
     * handler decides which thread runs onChange.
     */
    public CalendarObserver(
            Object object,
            Handler handler,
            int n) {
        super(
                handler);
        this.type = n;
        this.target =
                object;
    }

    @Override
    public void onChange(
            boolean b) {
        switch (
                this.type) {
            case 0:
                // If a type-0 observer was built with any other kind of target, this cast throws
                // ClassCastException.
                final VisibleCalendarsFragment visibleCalendarsFragment = (VisibleCalendarsFragment) this.target;
                // isAdded stops a reload on a fragment that is no longer attached while its
                // observer is still registered.
                if (visibleCalendarsFragment.isAdded()) {
                    visibleCalendarsFragment.loadCalendars();
                }
                return;
            case 1:
                CalendarPlusActivity calendarPlusActivity;
                calendarPlusActivity = (CalendarPlusActivity) this.target;
                calendarPlusActivity.getController()
                        .sendEvent(calendarPlusActivity, 128L, null, null, -1L, 0);
                return;
            // Types 2 to 4 and 6 (SearchActivity's controller, SuggestionsAdapter, the haptic
            // setting) stay in CalendarObserverLibraryInternals until their classes join.
            case 2: case 3: case 4: case 6:
                throw new UnsupportedOperationException("CalendarObserver type " + this.type + " is not built");
            default:
                super.onChange(b);
                return;
        }
    }

    @Override
    public
    boolean deliverSelfNotifications() {
        int n;
        n = this.type;
        if (n != 0
                && n != 1
                && n != 2
                && n != 3) {
            // Types outside 0 to 3 keep ContentObserver's default, which returns false.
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
        // For every type except 5, this hands off to ContentObserver, whose default calls
        // onChange(boolean), so the switch above still runs.
        if (this.type != 5) {
            super.onChange(
                    z,
                    uri);
        } else {
            // Type 5 (a signal channel) stays in CalendarObserverLibraryInternals.
            throw new UnsupportedOperationException("CalendarObserver type 5 is not built");
        }
    }
}
