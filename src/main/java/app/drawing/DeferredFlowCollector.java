package app.drawing;

/**
 * Collects a shared flow through ScanFlowStep variant 1 (id 0) or 14 (other ids).
 */
public final class DeferredFlowCollector implements K6.h_2 {
    public final int id;
    public final K6.E_2 upstream;

    public DeferredFlowCollector(K6.E_2 sharedFlow, int i) {
        this.id = i;
        this.upstream = sharedFlow;
    }

    // Collecting the shared flow always reports suspension.
    @Override
    public final Object b(K6.i_2 collector, m6.c_2 continuation) {
        switch (this.id) {
            case 0:
                this.upstream.b(new ScanFlowStep(collector, 1), continuation);
                // The collect result is ignored, since a shared flow does not complete normally.
                return n6.a_2.COROUTINE_SUSPENDED;
            default:
                this.upstream.b(new ScanFlowStep(collector, 14), continuation);
                return n6.a_2.COROUTINE_SUSPENDED;
        }
    }
}
