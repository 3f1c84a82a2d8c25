/*
 * Builds a Flow stage over another Flow: each collect call wraps the downstream collector in a new
 * ScanFlowStep and collects the upstream through it, so the per-item work runs in
 * ScanFlowStep.emit. The id fixed at construction selects which step variant is used, and the
 * return value tells the caller whether collection suspended or finished.
 */
package app.drawing;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
// Wraps the downstream collector in a ScanFlowStep picked by id.
public final class IndexedFlowCollector implements Flow {
    /**
     * Ids 0 to 10 are matched exactly; any other value, negatives included, falls to the default
     * branch.
     */
    public final int id;
    public final Flow upstream;

    public IndexedFlowCollector(Flow flow, int i) {
        this.id = i;
        this.upstream = flow;
    }

    /**
     * Step ids skip 1 and 7: id 0 gives step 0, ids 1 to 5 give 2 to 6, ids 6 to 10 give 8 to 12,
     * and anything else gives 13. For example id 6 wraps the collector in ScanFlowStep(collector,
     * 8).
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.id) {
            case 0:
                Object collect = this.upstream.collect(new ScanFlowStep(collector, 0), continuation);
                // The suspension marker is passed back unchanged so the caller suspends as well;
                // any other upstream result is replaced by Unit to signal that collection
                // finished.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new ScanFlowStep(collector, 2), continuation);
                return collect2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new ScanFlowStep(collector, 3), continuation);
                return collect3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = this.upstream.collect(new ScanFlowStep(collector, 4), continuation);
                return collect4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = this.upstream.collect(new ScanFlowStep(collector, 5), continuation);
                return collect5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect5 : Unit.INSTANCE;
            case 5:
                Object collect6 = this.upstream.collect(new ScanFlowStep(collector, 6), continuation);
                return collect6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect6 : Unit.INSTANCE;
            case 6:
                Object collect7 = this.upstream.collect(new ScanFlowStep(collector, 8), continuation);
                return collect7 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect7 : Unit.INSTANCE;
            case 7:
                Object collect8 = this.upstream.collect(new ScanFlowStep(collector, 9), continuation);
                return collect8 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect8 : Unit.INSTANCE;
            case 8:
                Object collect9 = this.upstream.collect(new ScanFlowStep(collector, 10), continuation);
                return collect9 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect9 : Unit.INSTANCE;
            case 9:
                Object collect10 = this.upstream.collect(new ScanFlowStep(collector, 11), continuation);
                return collect10 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect10 : Unit.INSTANCE;
            case 10:
                Object collect11 = this.upstream.collect(new ScanFlowStep(collector, 12), continuation);
                return collect11 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect11 : Unit.INSTANCE;
            default:
                Object collect12 = this.upstream.collect(new ScanFlowStep(collector, 13), continuation);
                return collect12 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect12 : Unit.INSTANCE;
        }
    }
}
