package app.preferences;

import kotlin.jvm.functions.Function0;
import w6.Lambda;

/**
 * Kinds 0 and 3 make the same call on the owner's i0(), as do 1 and 4. Kind 2 and every kind above
 * 4 share the third call.
 */
public final class SettingsSummaryLazy extends Lambda implements Function0 {
    public final int kind;
    public final MonthByWeekPreviewFragment owner;
    public SettingsSummaryLazy(MonthByWeekPreviewFragment monthByWeekPreviewFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = monthByWeekPreviewFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.i0().p();
            case 1:
                return this.owner.i0().f();
            case 2:
                return this.owner.i0().q();
            case 3:
                return this.owner.i0().p();
            case 4:
                return this.owner.i0().f();
            default:
                return this.owner.i0().q();
        }
    }
}
