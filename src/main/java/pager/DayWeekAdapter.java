package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.event.CalendarController;
import app.calendar.ui.LongClickListener;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;
import dates.CalendarUtils;
import events.EventRequest;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Pages of the day / week / N-day view. With viewDays 1 a page is one day, numbered in days since
 * Julian day 2415021 (1 January 1900). Otherwise pages are spans of viewDays days counted from
 * startCalendar at initialPosition; a seven-day week page starts on firstDayOfWeek. Each page is a
 * DayAndWeekView showing the events held by the EventRequest view model.
 */
public final class DayWeekAdapter extends RecyclerView.Adapter<DayWeekAdapter.PageHolder> {
    public static final int FIRST_JULIAN_DAY = 2415021;

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final DayAndWeekView dayView;

        PageHolder(DayAndWeekView view) {
            super(view);
            this.dayView = view;
        }
    }

    public final FragmentActivity activity;
    public final ViewPager2 viewPager;
    public String timezone;
    public final EventRequest request;
    public int firstDayOfWeek = Calendar.SUNDAY;
    public int viewDays = 1;
    public boolean isWeek = true;
    public boolean isRtl;
    public boolean isPaused;
    public Calendar startCalendar;
    public int initialPosition;

    public DayWeekAdapter(FragmentActivity activity, ViewPager2 viewPager, String timezone, EventRequest request) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.timezone = timezone;
        this.request = request;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DayAndWeekView view = new DayAndWeekView(activity, CalendarController.getInstance(activity), viewDays, timezone);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity instanceof LongClickListener) {
            view.setLongClickListener((LongClickListener) activity);
        }
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        DayAndWeekView view = holder.dayView;
        view.timezone = timezone;
        view.firstDayOfWeek = firstDayOfWeek;
        view.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        view.updateTime(getTimeForPosition(position));
        view.setEvents(request.events);
        view.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Day pages reach the end of 2100; span pages leave 5000 on each side of the start page.
        return viewDays == 1 ? 73413 : 10000;
    }

    /** Midnight of the first day of the page at position. */
    public long getTimeForPosition(int position) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        if (viewDays == 1) {
            CalendarUtils.setDay(calendar, position + FIRST_JULIAN_DAY, timezone);
            return calendar.getTimeInMillis();
        }
        if (startCalendar != null) {
            calendar.setTimeInMillis(startCalendar.getTimeInMillis());
        }
        CalendarUtils.clearTime(calendar);
        if (isWeek && viewDays == 7) {
            CalendarUtils.moveToWeekStart(calendar, firstDayOfWeek);
        }
        calendar.add(Calendar.DAY_OF_MONTH, (position - initialPosition) * viewDays);
        return calendar.getTimeInMillis();
    }

    /** The page at position if it is laid out (the current page and its kept neighbours), else null. */
    public View getViewAt(int position) {
        View child = viewPager.getChildAt(0);
        if (!(child instanceof RecyclerView)) {
            return null;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) child).findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }

    public View getPrimaryView() {
        return getViewAt(viewPager.getCurrentItem());
    }

    /** Hands freshly loaded events to every live page. */
    public void showEvents() {
        for (int offset = -1; offset <= 1; offset++) {
            View view = getViewAt(viewPager.getCurrentItem() + offset);
            if (view instanceof DayAndWeekView) {
                ((DayAndWeekView) view).setEvents(request.events);
            }
        }
    }
}
