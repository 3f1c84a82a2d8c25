/*
 * A gesture listener whose callbacks switch on an integer mode. Mode 0 drives a DayAndWeekView's
 * tap selection, vertical drag and fling through that view's public fields. Any other mode uses
 * the default SimpleOnGestureListener behavior, except long press, which forwards to a
 * LongClickHolder's listener. touchMode links the callbacks: onDown sets it to 1 (undecided),
 * onScroll raises it to 32 once vertical motion dominates, and onFling starts a scroller fling
 * only when bit 0x20 is set. Fling hands the animation to view.continueScroll on the view's
 * handler, and onDown removes that callback, so a new touch stops a running fling.
 */
package app.calendar.ui;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EdgeEffect;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import app.calendar.event.EventModel;
import image.zoom.LongClickHolder;

/**
 * mode decides how target is cast. Mode 0 expects a DayAndWeekView in every callback, and other
 * modes expect a LongClickHolder in onLongPress. A target of the wrong type fails with
 * ClassCastException.
 */
public final class DayViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public DayViewGestureListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        switch (mode) {
            case 0: {
                DayAndWeekView view = (DayAndWeekView) target;
                // touchMode 1 marks the gesture as undecided until onScroll sees which axis
                // dominates.
                view.touchMode = 1;
                view.viewStartX = 0;
                view.onFlingCalled = false;
                Handler handler = view.handler;
                // Removing continueScroll ends any fling loop still reposting itself from an
                // earlier gesture.
                handler.removeCallbacks(view.continueScroll);
                int x = (int) ev.getX();
                int y = (int) ev.getY();

                // Selection is restored after the tap position has been probed.
                EventModel savedEvent = view.selectedEvent;

                int savedDay = view.selectionDay;
                int savedHour = view.selectionHour;
                // selectFromPosition moves the view's selection fields to the touched cell, and it
                // is checked here only so the pending click can be decided.
                if (view.selectFromPosition(x, y, false)) {

                    // Touching the cell that is already selected, while selectionMode is nonzero,
                    // clears any pending click instead of scheduling a new one.
                    if ((view.selectionMode != 0) && (savedDay == view.selectionDay)
                            && (savedHour == view.selectionHour)) {
                        view.cleanupEventClick();
                    } else {
                        EventModel selected = view.selectedEvent;
                        if (selected != null) {

                            // The touched event and the touch time are stored, and
                            // showClickedEvent runs after clickedEventDelay unless
                            // cleanupEventClick is called first (scroll, fling and long press all
                            // call it).
                            view.pendingClickedEvent = selected;
                            view.pendingClickTime = System.currentTimeMillis();
                            view.postDelayed(view.showClickedEvent, view.clickedEventDelay);
                        } else {
                            view.cleanupEventClick();
                        }
                    }
                }
                // Restoring the saved values means a down event alone never moves the visible
                // selection; only the pending click changes.
                view.selectedEvent = savedEvent;
                view.selectionDay = savedDay;
                view.selectionHour = savedHour;
                view.invalidate();
                // Returning true lets GestureDetector keep delivering the scroll, fling and tap
                // callbacks for this gesture.
                return true;
            }

            default: {
                return super.onDown(ev);
            }

        }
    }

    @Override
    public boolean onFling(MotionEvent ev, MotionEvent ev2, float f, float f2) {
        switch (mode) {
            case 0: {
                DayAndWeekView view = (DayAndWeekView) target;
                boolean flg = true;
                // With vertical scrolling locked, a mostly vertical fling is refused. Otherwise
                // the vertical velocity is zeroed, so the scroller fling below gets no vertical
                // speed.
                if (view.verticalScrollLocked) {
                    if (Math.abs(f) < Math.abs(f2)) {
                        return false;
                    }
                    f2 = 0.0f;
                }

                view.selectionMode = 0;
                view.cleanupEventClick();
                view.onFlingCalled = true;
                // A fling starts only after onScroll has put touchMode into vertical-drag state
                // (32). A gesture still at 1 only clears the click state.
                if ((view.touchMode & 0x20) != 0) {
                    view.touchMode = 0;
                    view.viewStartX = 0;
                    view.scrolling = flg;
                    // Velocity is negated because a downward finger fling (positive f2) must lower
                    // viewStartY. For example, f2 = 1200 gives a y velocity of -1200 toward the
                    // top. Travel is limited to 0..maxViewStartY plus overflingDistance of
                    // overscroll.
                    view.scroller.fling(0, view.viewStartY, 0, -((int) f2), 0, 0, 0, view.maxViewStartY,
                            view.overflingDistance, view.overflingDistance);
                    // The absorb flag is set only when the fling heads toward an edge the view is
                    // not already at. ScrollRunnable then fires onAbsorb once the scroll crosses
                    // that edge.
                    if (f2 > 0.0f && view.viewStartY != 0) {
                        view.callEdgeEffectOnAbsorb = flg;
                    } else if (f2 < 0.0f && view.viewStartY != view.maxViewStartY) {
                        view.callEdgeEffectOnAbsorb = true;
                    }

                    Handler handler = view.handler;
                    handler.post(view.continueScroll);

                }
                return flg;
            }

            default: {
                return super.onFling(ev, ev2, f, f2);
            }

        }
    }

    @Override
    public final void onLongPress(MotionEvent ev) {
        switch (mode) {
            case 0: {
                DayAndWeekView view = (DayAndWeekView) target;

                Object obj = DayAndWeekView.Companion;
                view.cleanupEventClick();

                // A long press is ignored while scrolling or while startingSpanY is nonzero.
                if (view.scrolling || view.startingSpanY != 0.0f) {
                    return;
                }
                view.longPressed = true;
                if (view.selectFromPosition((int) ev.getX(), (int) ev.getY(), false)) {
                    // selectionMode 3 is set and drawn before performLongClick, so the long-click
                    // handler sees the new selection.
                    view.selectionMode = 3;
                    view.invalidate();
                    view.performLongClick();
                }
                break;
            }

            default: {
                LongClickHolder holder = (LongClickHolder) target;
                View.OnLongClickListener onLongClickListener = holder.onLongClickListener;

                if (onLongClickListener != null) {
                    // The listener gets whatever view the reference holds at this moment.
                    View view = (View) holder.viewReference.get();
                    onLongClickListener.onLongClick(view);
                }
                break;
            }

        }
    }

    @Override
    public boolean onScroll(MotionEvent ev, MotionEvent ev2, float x, float y) {
        switch (mode) {
            case 0: {
                DayAndWeekView view = (DayAndWeekView) target;
                Object obj = DayAndWeekView.Companion;
                view.cleanupEventClick();
                // Same lock rule as onFling, except that the view is still redrawn when the scroll
                // is refused.
                if (view.verticalScrollLocked) {
                    if (Math.abs(x) < Math.abs(y)) {
                        view.invalidate();
                        return false;
                    }
                    y = 0.0f;
                }

                EdgeEffect bottomEdge = view.bottomEdgeEffect;
                EdgeEffect topEdge = view.topEdgeEffect;
                // The first scroll event of a gesture resets the running totals.
                if (view.startingScroll) {
                    view.initialScrollX = 0.0f;
                    view.initialScrollY = 0.0f;
                    view.startingScroll = false;
                }
                // x and y are per-event distances, summed here into the displacement since the
                // scroll began. For example, dy of 4, 5 and 6 gives totalY = 15.
                float totalX = view.initialScrollX + x;
                view.initialScrollX = totalX;
                float totalY = view.initialScrollY + y;
                view.initialScrollY = totalY;
                int distanceX = (int) totalX;
                int distanceY = (int) totalY;
                int pointerCount = ev2.getPointerCount();
                float sum = 0.0f;
                for (int i = 0; i < pointerCount; i++) {
                    sum += ev2.getY(i);
                }

                // Average focus point of all pointers
                float avg = sum / (float) pointerCount;
                // gestureCenterHour is the fractional hour row under the focus point. For example,
                // viewStartY 600, avg 300, dayHeaderHeight 100, allDayHeight 50 and cellHeight 49
                // give (600 + 300 - 150) / 50 = 15.0.
                if (view.recalculateCenterHour) {
                    view.gestureCenterHour = ((float) view.viewStartY + avg - view.dayHeaderHeight - view.allDayHeight)
                            / (view.cellHeight + 1);
                    view.recalculateCenterHour = false;
                }

                // While undecided, scrollStartY keeps following viewStartY. The mode switches to
                // 32 only when total vertical travel exceeds horizontal, and the parent is then
                // stopped from taking the gesture.
                if (view.touchMode == 1) {
                    distanceX = (int) Math.abs((double) distanceX);
                    distanceY = (int) Math.abs((double) distanceY);
                    view.scrollStartY = view.viewStartY;
                    if (distanceY > distanceX) {
                        view.touchMode = 32;
                        view.getParent()
                                .requestDisallowInterceptTouchEvent(true);
                    }
                }
                if ((view.touchMode & 0x20) != 0) {
                    // This inverts the center-hour formula so the same hour stays under the
                    // fingers. With the numbers above and avg moving to 280: 15 * 50 - 280 + 150 =
                    // 620, so the content moves up 20 px with the finger.
                    view.viewStartY = (int) (view.gestureCenterHour * (float) (view.cellHeight + 1) - avg
                            + view.dayHeaderHeight + view.allDayHeight);
                    // When scrollStartY plus this event's y leaves 0..maxViewStartY, the matching
                    // edge glow is pulled by y as a fraction of viewHeight, and the opposite glow
                    // is released.
                    int pulledY = (int) (view.scrollStartY + y);
                    if (pulledY < 0) {
                        topEdge.onPull(y / (float) view.viewHeight);
                        if (!bottomEdge.isFinished()) {
                            bottomEdge.onRelease();
                        }
                    } else if (pulledY > view.maxViewStartY) {
                        bottomEdge.onPull(y / (float) view.viewHeight);
                        if (!topEdge.isFinished()) {
                            topEdge.onRelease();
                        }
                    }
                    // After clamping, the center hour is recomputed so that further motion is
                    // measured from the clamped position and does not jump back.
                    int startY = view.viewStartY;
                    if (startY < 0) {
                        view.viewStartY = 0;
                        view.recalculateCenterHour = true;
                    } else if (startY > view.maxViewStartY) {
                        view.viewStartY = view.maxViewStartY;
                        view.recalculateCenterHour = true;
                    }
                    if (view.recalculateCenterHour) {
                        view.gestureCenterHour = ((float) view.viewStartY + avg - view.dayHeaderHeight - view.allDayHeight)
                                / (view.cellHeight + 1);
                        view.recalculateCenterHour = false;
                    }
                    // computeFirstHour runs after every change to viewStartY here.
                    view.computeFirstHour();
                }
                // Any scroll ends long-press state and clears the selection mode.
                view.scrolling = true;
                view.longPressed = false;
                view.selectionMode = 0;
                view.invalidate();
                return true;
            }

            default: {
                return super.onScroll(ev, ev2, x, y);
            }

        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        switch (mode) {
            case 0: {
                DayAndWeekView v = (DayAndWeekView) target;
                // scrolling is cleared before the tap is handled, so a tap right after a drag is
                // not treated as part of it.
                v.scrolling = false;
                DayAndWeekView.handleSingleTapUp(v, ev);
                break;
            }

            default: {
                return super.onSingleTapUp(ev);
            }

        }

        return true;
    }

    public final int mode;
    public final Object target;

}
