/*
 * A Runnable on a DayAndWeekView with two modes. Mode 0 is the fling loop: each run advances the
 * OverScroller, moves viewStartY, triggers edge absorbs and reposts itself until the scroll ends.
 * Any other mode refreshes the view's current time and day and, while the view is not paused,
 * schedules updateCurrentTime again.
 */
package app.calendar.ui;

import android.os.Handler;
import android.widget.OverScroller;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import dates.CalendarUtils;

public final class ScrollRunnable implements Runnable {

    public ScrollRunnable(DayAndWeekView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DayAndWeekView view = this.view;
                OverScroller scroller = view.scroller;
                // The loop stops when scrolling has been cleared elsewhere or the scroller has
                // finished; onScrollFinished then runs once.
                boolean computeScrollOffset = (view.scrolling
                        && scroller.computeScrollOffset());
                view.scrolling = computeScrollOffset;
                if (!computeScrollOffset) {
                    view.onScrollFinished();
                    view.invalidate();
                    return;
                }
                view.viewStartY = scroller.getCurrY();
                // lastVelocity is updated only after the crossing check, so onAbsorb gets the
                // speed from the frame before the edge is crossed. The flag clears after one
                // absorb.
                if (view.callEdgeEffectOnAbsorb) {
                    int currY = view.viewStartY;
                    if (currY < 0) {
                        view.topEdgeEffect.onAbsorb((int) view.lastVelocity);
                        view.callEdgeEffectOnAbsorb = false;
                    } else if (currY > view.maxViewStartY) {
                        view.bottomEdgeEffect.onAbsorb((int) view.lastVelocity);
                        view.callEdgeEffectOnAbsorb = false;
                    }
                    view.lastVelocity = scroller.getCurrVelocity();
                }
                int scrollStart = view.scrollStartY;
                // Clamping happens only when the drag started exactly at an edge. Other flings
                // keep the scroller's overscroll position.
                if (scrollStart == 0 || scrollStart == view.maxViewStartY) {
                    int startY = view.viewStartY;
                    if (startY < 0) {
                        view.viewStartY = 0;
                    } else {
                        int maxStartY = view.maxViewStartY;
                        if (startY > maxStartY) {
                            view.viewStartY = maxStartY;
                        }
                    }
                }
                view.computeFirstHour();
                Handler handler = view.handler;
                // Reposting this runnable continues the animation on the next handler pass.
                handler.post(this);
                view.invalidate();
                return;
            }

            default: {
                long currentTime = System.currentTimeMillis();
                DayAndWeekView view = this.view;
                view.today.setTimeInMillis(currentTime);
                if (!view.paused) {
                    Handler handler = view.handler;
                    // Run again on the next five-minute boundary.
                    long interval = 300000;
                    // Example: currentTime % 300000 = 120000 gives a delay of 180000 ms.
                    handler.postDelayed(view.updateCurrentTime,
                            (interval - currentTime % interval));
                }
                // todayJulianDay is recomputed on every run, even while the view is paused.
                view.todayJulianDay = CalendarUtils.getJulianDay(view.today);
                view.invalidate();
                break;
            }

        }

    }

    public final int mode;
    public final DayAndWeekView view;

}
