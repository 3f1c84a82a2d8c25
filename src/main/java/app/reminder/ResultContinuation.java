/*
 * Resumes a suspended emit on a ValueCollector. invokeSuspend stores the resumed result, sets the
 * label's sign bit, then calls emit again with this continuation, which can read both fields.
 */
package app.reminder;

import app.drawing.ValueCollector;

import coroutine.Completion;
import coroutineimpl.BaseContinuation;

public final class ResultContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ValueCollector source;

    public ResultContinuation(final ValueCollector source, final Completion completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
				int label=this.label;
				int i=label|Integer.MIN_VALUE;
        this.label = i;
        return this.source.emit(null, this);
    }
}
