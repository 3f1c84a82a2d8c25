/*
 * Suspension state for MonthByWeekWidget.Companion.refresh. On resume it stores the delivered
 * value in result and calls refresh again with this object, whose label tells refresh where to
 * continue.
 */
package app.background;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final MonthByWeekWidget owner;
    public Object result;
    public int label;

    public RefreshContinuation(MonthByWeekWidget monthByWeekWidget, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        owner = monthByWeekWidget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        return MonthByWeekWidget.Companion.refresh(owner, this);
    }
}
