/*
 * Flow that forwards collection to an upstream flow through a WidgetFlowMapper wrapped around the
 * downstream collector and the view model. kind 0 picks mapper mode 1, kind 1 picks mode 2, and
 * any other kind picks mode 3.
 */
package app.background;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class OwnerWrappingFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    public final MonthByWeekConfigViewModel viewModel;

    public OwnerWrappingFlow(Flow upstream, MonthByWeekConfigViewModel viewModel, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    WidgetFlowMapper mapper = new WidgetFlowMapper(collector, viewModel, 1);
                    Object result = upstream.collect(mapper, continuation);
                    // A suspension marker from upstream is handed back unchanged so the caller
                    // suspends; any other completion is reported as Unit.
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    WidgetFlowMapper mapper = new WidgetFlowMapper(collector, viewModel, 2);
                    Object result = upstream.collect(mapper, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            default:
                {
                    WidgetFlowMapper mapper = new WidgetFlowMapper(collector, viewModel, 3);
                    Object result = upstream.collect(mapper, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
        }
    }
}
