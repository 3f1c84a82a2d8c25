package app.calendar.monthbyweek;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds cycle p(), f(), q() by kind mod 3 from 0 through 10; for example, kind 7 gives f(). Any
 * value above 10 or below 0 gives q().
 */
public final class UtilsViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final MonthByWeekFragment fragment;

    public UtilsViewModelSupplier(MonthByWeekFragment monthByWeekFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = monthByWeekFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.i0().p();
            case 1:
                return this.fragment.i0().f();
            case 2:
                return this.fragment.i0().q();
            case 3:
                return this.fragment.i0().p();
            case 4:
                return this.fragment.i0().f();
            case 5:
                return this.fragment.i0().q();
            case 6:
                return this.fragment.i0().p();
            case 7:
                return this.fragment.i0().f();
            case 8:
                return this.fragment.i0().q();
            case 9:
                return this.fragment.i0().p();
            case 10:
                return this.fragment.i0().f();
            default:
                return this.fragment.i0().q();
        }
    }
}
