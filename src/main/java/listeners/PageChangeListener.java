package listeners;

import androidx.viewpager2.widget.ViewPager2;

import app.calendar.monthbyweek.DayWeekFragment;

/**
 * Page callback of the day / week view pager: a newly selected page reports its date to the
 * controller (title) and loads the events around it. kind names the owner: 2 is DayWeekFragment.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object owner;

    public PageChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 2) {
            DayWeekFragment fragment = (DayWeekFragment) owner;
            if (fragment.adapter != null && fragment.viewPager != null) {
                fragment.notifyTimeChanged();
                fragment.loadEventRange();
            }
        }
    }
}
