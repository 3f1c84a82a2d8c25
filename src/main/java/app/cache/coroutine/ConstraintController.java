package app.cache.coroutine;

import model.WorkSpec;

import context.EmptyContext;

import tracker.ConstraintTracker;

import flow.CallbackFlow;

import channel.OverflowPolicy;

import work.Constraints;

/**
 * Base for controllers that decide from a tracked state whether work is constrained.
 */
public abstract class ConstraintController implements ConstraintSource {
    /**
     * Read on every isConstrained call, so the result follows the tracker's latest state.
     */
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Builds a flow of constraint results for the tracked state.
     */
    @Override
    public final CallbackFlow track(Constraints constraints) {
        // Every call builds a new flow, and each one runs TrackFlow against this controller.
        TrackFlow block = new TrackFlow(this, null);
        OverflowPolicy overflow = OverflowPolicy.SUSPEND;
        EmptyContext context = EmptyContext.INSTANCE;
        return new CallbackFlow(block, context, -2, overflow);
    }

    @Override
    public final boolean isConstrained(WorkSpec workSpec) {
        // Short-circuits, so the tracker's state is read only when the work spec carries this
        // constraint.
        return hasConstraint(workSpec) && isStateValid(tracker.getState());
    }

    /**
     * @return the value reported with a constrained result.
     */
    public abstract int getSchedulerLimit();

    /**
     * @param value The state being tracked by the controller.
     * @return `true` if the tracked value leaves the work constrained.
     */
    public abstract boolean isStateValid(Object value);
}
