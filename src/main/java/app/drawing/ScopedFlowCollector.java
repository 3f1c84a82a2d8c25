package app.drawing;

/**
 * Wraps the downstream collector in a ThemeFlowStep bound to the view model; id n selects variant
 * n+1 for ids 0 and 1, and variant 3 for any other id.
 */
public final class ScopedFlowCollector implements K6.h_2 {
    public final int id;
    public final K6.h_2 upstream;
    public final ThemeViewModel owner;

    public ScopedFlowCollector(K6.h_2 flow, ThemeViewModel themeViewModel, int i) {
        this.id = i;
        this.upstream = flow;
        this.owner = themeViewModel;
    }

    @Override
    public final Object b(K6.i_2 collector, m6.c_2 continuation) {
        switch (this.id) {
            case 0:
                Object collect = this.upstream.b(new ThemeFlowStep(collector, this.owner, 1), continuation);
                // Suspension is passed through; a completed collect reports unit.
                return collect == n6.a_2.COROUTINE_SUSPENDED ? collect : i6.p_2.a;
            case 1:
                Object collect2 = this.upstream.b(new ThemeFlowStep(collector, this.owner, 2), continuation);
                return collect2 == n6.a_2.COROUTINE_SUSPENDED ? collect2 : i6.p_2.a;
            default:
                Object collect3 = this.upstream.b(new ThemeFlowStep(collector, this.owner, 3), continuation);
                return collect3 == n6.a_2.COROUTINE_SUSPENDED ? collect3 : i6.p_2.a;
        }
    }
}
