package listeners;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Calendar;
import java.util.TimeZone;

import app.calendar.event.CalendarController;
import app.calendar.monthbyweek.DayWeekFragment;
import app.calendar.monthbyweek.WeekHeaderFragment;
import app.reminder.PagingViewModel;

/**
 * Page callback of the day / week view pager: a newly selected page reports its date to the
 * controller (title), keeps its position in the activity's PagingViewModel and loads the events
 * around it. kind names the owner: 2 is DayWeekFragment,
 * 4 is the year view (WeekHeaderFragment), whose new page sends its year as the title (1024).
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
                PagingViewModel paging = new ViewModelProvider(fragment.requireActivity()).get(PagingViewModel.class);
                paging.pageIndex = position;
                paging.pageCount = fragment.adapter.getItemCount();
                // As on month pages, the controller's time (the + button, the view switches, go to
                // date) moves to the new page's first day unless it already lies on the page.
                CalendarController controller = CalendarController.getInstance(fragment.requireActivity());
                long pageStart = fragment.adapter.getTimeForPosition(position);
                long time = controller.getTime().getTimeInMillis();
                if (time < pageStart || time >= fragment.adapter.getTimeForPosition(position + 1)) controller.setTime(pageStart);
                fragment.notifyTimeChanged();
                fragment.loadEventRange();
            }
        } else if (kind == 4) {
            WeekHeaderFragment fragment = (WeekHeaderFragment) owner;
            if (fragment.adapter != null && fragment.getActivity() != null) {
                Calendar calendar = fragment.pendingTitle == null ? Calendar.getInstance()
                        : Calendar.getInstance(TimeZone.getTimeZone(fragment.pendingTitle));
                calendar.clear();
                calendar.set((Integer) fragment.adapter.years.get(position), Calendar.JANUARY, 1);
                CalendarController controller = CalendarController.getInstance(fragment.getActivity());
                // As on month pages, the controller's time moves to the new page's first day unless it lies in its year.
                Calendar time = (Calendar) calendar.clone();
                time.setTimeInMillis(controller.getTime().getTimeInMillis());
                if (time.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) controller.setTime(calendar.getTimeInMillis());
                controller.sendEvent(fragment, 1024L, calendar, null, -1L, 7);
            }
        }
    }
}
