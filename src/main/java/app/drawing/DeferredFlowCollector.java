/*
 * Adapts a SharedFlow into a Flow whose collectors get items through a new ScanFlowStep per
 * collection; id 0 picks step variant 1 and any other id picks variant 14.
 */
package app.drawing;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
public final class DeferredFlowCollector implements Flow {
    public final int id;
    public final SharedFlow upstream;

    public DeferredFlowCollector(SharedFlow sharedFlow, int i) {
        this.id = i;
        this.upstream = sharedFlow;
    }

    // Collecting the shared flow always reports suspension.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The upstream return value is discarded because collecting a SharedFlow never completes
        // normally, so there is no finished value to report.
        switch (this.id) {
            case 0:
                this.upstream.collect(new ScanFlowStep(collector, 1), continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            default:
                this.upstream.collect(new ScanFlowStep(collector, 14), continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
    }
}
