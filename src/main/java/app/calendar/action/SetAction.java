/*
 * Memberless marker interface that groups the immutable SetXxx action values of this package.
 */
package app.calendar.action;

public interface SetAction {}
