/*
 * Turns each tracked state value into a constraint result for a channel. The controller's
 * isStateValid picks the outcome, and the result is offered to the collector without waiting.
 */
package app.cache.coroutine;

import channel.ChannelProducer;
import channel.ChannelScope;

import app.network.ConstraintResult;
import app.network.Constrained;
import app.network.Unconstrained;

public final class ConstraintStateEmitter {
    public final ConstraintController controller;
    public final ChannelScope collector;

    public ConstraintStateEmitter(ConstraintController controller, ChannelScope collector) {
        this.controller = controller;
        this.collector = collector;
    }

    public final void emit(Object value) {
        ConstraintController controller = this.controller;
        // A constrained state carries the controller's scheduler limit. Any other state maps to
        // the shared Unconstrained instance.
        ConstraintResult result = controller.isStateValid(value)
                ? new Constrained(controller.getSchedulerLimit())
                : Unconstrained.INSTANCE;
        ChannelProducer producer = (ChannelProducer) this.collector;
        producer.trySend(result);
    }
}
