/*
 * The four stages of a show and hide transition: hiding, hidden, showing and shown.
 */
package app.callbacks;

public enum TransitionState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN
}
