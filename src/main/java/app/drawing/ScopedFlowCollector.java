/*
 * Flow stage that collects its upstream through a new ThemeFlowStep bound to the downstream
 * collector and a WidgetConfigViewModel; id picks the variant, with 0 giving step 1, 1 giving step
 * 2 and any other id giving step 3.
 */
package app.drawing;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
public final class ScopedFlowCollector implements Flow {
    public final int id;
    public final Flow upstream;
    /**
     * Passed to every ThemeFlowStep this stage creates, across all collections.
     */
    public final WidgetConfigViewModel owner;

    public ScopedFlowCollector(Flow flow, WidgetConfigViewModel themeViewModel, int i) {
        this.id = i;
        this.upstream = flow;
        this.owner = themeViewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.id) {
            case 0:
                Object collect = this.upstream.collect(new ThemeFlowStep(collector, this.owner, 1), continuation);
                // The suspension marker passes through so the caller suspends; a completed
                // upstream collect is reported as Unit.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new ThemeFlowStep(collector, this.owner, 2), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            default:
                Object collect3 = this.upstream.collect(new ThemeFlowStep(collector, this.owner, 3), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
        }
    }
}
