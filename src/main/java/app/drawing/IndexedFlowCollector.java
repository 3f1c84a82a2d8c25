package app.drawing;

// Wraps the downstream collector in a ScanFlowStep picked by id.
public final class IndexedFlowCollector implements K6.h_2 {
    public final int id;
    public final K6.h_2 upstream;

    public IndexedFlowCollector(K6.h_2 flow, int i) {
        this.id = i;
        this.upstream = flow;
    }

    /**
     * Each id maps to a fixed ScanFlowStep variant; variants 1, 7 and 14 are never used here.
     * Changing a mapping changes which transform runs.
     */
    @Override
    public final Object b(K6.i_2 collector, m6.c_2 continuation) {
        switch (this.id) {
            case 0:
                Object collect = this.upstream.b(new ScanFlowStep(collector, 0), continuation);
                // Suspension is passed through unchanged; any other completed result is reported
                // as unit.
                return collect == n6.a_2.COROUTINE_SUSPENDED ? collect : i6.p_2.a;
            case 1:
                Object collect2 = this.upstream.b(new ScanFlowStep(collector, 2), continuation);
                return collect2 == n6.a_2.COROUTINE_SUSPENDED ? collect2 : i6.p_2.a;
            case 2:
                Object collect3 = this.upstream.b(new ScanFlowStep(collector, 3), continuation);
                return collect3 == n6.a_2.COROUTINE_SUSPENDED ? collect3 : i6.p_2.a;
            case 3:
                Object collect4 = this.upstream.b(new ScanFlowStep(collector, 4), continuation);
                return collect4 == n6.a_2.COROUTINE_SUSPENDED ? collect4 : i6.p_2.a;
            case 4:
                Object collect5 = this.upstream.b(new ScanFlowStep(collector, 5), continuation);
                return collect5 == n6.a_2.COROUTINE_SUSPENDED ? collect5 : i6.p_2.a;
            case 5:
                Object collect6 = this.upstream.b(new ScanFlowStep(collector, 6), continuation);
                return collect6 == n6.a_2.COROUTINE_SUSPENDED ? collect6 : i6.p_2.a;
            case 6:
                Object collect7 = this.upstream.b(new ScanFlowStep(collector, 8), continuation);
                return collect7 == n6.a_2.COROUTINE_SUSPENDED ? collect7 : i6.p_2.a;
            case 7:
                Object collect8 = this.upstream.b(new ScanFlowStep(collector, 9), continuation);
                return collect8 == n6.a_2.COROUTINE_SUSPENDED ? collect8 : i6.p_2.a;
            case 8:
                Object collect9 = this.upstream.b(new ScanFlowStep(collector, 10), continuation);
                return collect9 == n6.a_2.COROUTINE_SUSPENDED ? collect9 : i6.p_2.a;
            case 9:
                Object collect10 = this.upstream.b(new ScanFlowStep(collector, 11), continuation);
                return collect10 == n6.a_2.COROUTINE_SUSPENDED ? collect10 : i6.p_2.a;
            case 10:
                Object collect11 = this.upstream.b(new ScanFlowStep(collector, 12), continuation);
                return collect11 == n6.a_2.COROUTINE_SUSPENDED ? collect11 : i6.p_2.a;
            default:
                Object collect12 = this.upstream.b(new ScanFlowStep(collector, 13), continuation);
                return collect12 == n6.a_2.COROUTINE_SUSPENDED ? collect12 : i6.p_2.a;
        }
    }
}
