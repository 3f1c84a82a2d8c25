package app.cache.coroutine;

import model.WorkSpec;

import flow.CallbackFlow;

import work.Constraints;

/**
 * A constraint that answers per work spec and also publishes its tracked state as a flow.
 */
public interface ConstraintSource {
    /**
     * Determines whether the given work spec requires this constraint.
     */
    boolean hasConstraint(WorkSpec workSpec);

    /**
     * Returns a flow of results for the tracked state.
     */
    CallbackFlow track(Constraints constraints);

    /**
     * Determines whether the given work spec is currently held back by this constraint.
     */
    boolean isConstrained(WorkSpec workSpec);
}
