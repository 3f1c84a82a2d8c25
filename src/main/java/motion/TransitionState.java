/*
 * Four stages a transition passes through, from undefined to finished.
 */
package motion;

public enum TransitionState {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED;
}
