package app.calendar.monthbyweek;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier where kind picks the i0() accessor. Kinds 0 and 3 use p(), 1 and 4 use f(), and 2
 * or any other value uses q().
 */
public final class SettingsViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final SelectCalendarsFragment fragment;

    public SettingsViewModelSupplier(SelectCalendarsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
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
            default:
                return this.fragment.i0().q();
        }
    }
}
