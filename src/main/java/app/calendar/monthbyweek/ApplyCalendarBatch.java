package app.calendar.monthbyweek;

import android.content.Context;

import java.util.ArrayList;

/**
 * Coroutine body that applies the fragment's queued content operations as one batch against the
 * calendar provider authority.
 */
public final class ApplyCalendarBatch extends o6.i_2 implements v6.e_2 {
    public final SelectCalendarsFragment fragment;
    public final ArrayList operations;

    public ApplyCalendarBatch(SelectCalendarsFragment fragment, ArrayList operations, m6.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.operations = operations;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        // Each start gets a fresh instance bound to the new continuation, sharing the same
        // fragment and operation list.
        return new ApplyCalendarBatch(this.fragment, this.operations, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((ApplyCalendarBatch) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        // Any failure from applyBatch, checked or not, propagates unchanged to the caller.
        try {
            c7.c_2.k0(obj);
            ((Context) ((i6.e_2) this.fragment.contextLazy).getValue()).getContentResolver().applyBatch("com.android.calendar", this.operations);
            return i6.p_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exceptions of applyBatch without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
