/*
 * RecyclerView adapter that pages a calendar in one of two modes chosen by weekStart. With 6, each
 * of 2412 pages is one month; otherwise pages step by weekStart weeks around a centre position in
 * an effectively endless list. Each bound page gets its start time, the shared events and handler,
 * and at most one pending today-refresh.
 */
package app.calendar.ui3;

import java.util.TimeZone;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.koin.ColorViewModel;


import com.jalvivex.vera.calendarplus.view.MonthByWeekAdapterView;
import com.jalvivex.vera.calendarplus.view.MonthByWeekView;

import kotlin.LazyKt;

import kotlin.Lazy;

import dates.CalendarUtils;

import java.util.Calendar;
import java.util.List;

import month.MonthViewState;
import month.TodayAnimationHolder;
import app.preferences.DefaultValueProvider;

import app.calendar.ui.CalendarCallback;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class MonthAdapter extends Adapter implements KoinComponent {
    public Calendar calendar;
    public List events;
    public CalendarCallback eventHandler;
    public String timeZoneId;
    /**
     * Asks the next bound page showing today to redraw with the today animation. It is cleared
     * once used or expired.
     */
    public boolean needsRefresh;
    public long lastRefreshTime;
    public final FragmentActivity activity;
    public final ColorViewModel colorProviderViewModel;
    /**
     * 6 selects month paging; any other value sets the page step in weeks.
     */
    public int weekStart;
    public int firstDayOfWeek;
    public final Lazy rendererHolder;

    public MonthAdapter(FragmentActivity activity, ColorViewModel colorProviderViewModel) {
        super();
        this.activity = activity;
        this.colorProviderViewModel = colorProviderViewModel;
        weekStart = 6;
        firstDayOfWeek = 1;
        rendererHolder = LazyKt.lazy(new DefaultValueProvider(13));
    }

    @Override
    public final int getItemCount() {
        if (weekStart == 6) {
            // 2412 = 12 months x 201 years, so positions 0 to 2411 are valid.
            return 2412;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        MonthByWeekAdapterView monthView = ((MonthViewHolder) holder).monthView;
        monthView.setTimeInMillis(getMillisForPosition(position));
        monthView.updateWeeks(events);
        monthView.setEventHandler(eventHandler);
        if (needsRefresh && monthView.getUpdateTodayView() != null) {
            // a pending refresh is only honoured within 650 ms
            if (System.currentTimeMillis() - lastRefreshTime > 650L) {
                // Past the window, the request is dropped and the redraw below is skipped.
                needsRefresh = false;
                lastRefreshTime = 0L;
                return;
            }
            MonthByWeekView updateTodayView = monthView.getUpdateTodayView();
            if (updateTodayView != null) {
                MonthViewState renderer = updateTodayView.getRenderer();
                if (renderer != null) {
                    TodayAnimationHolder holderValue = (TodayAnimationHolder) rendererHolder.getValue();
                    holderValue.attachView(updateTodayView);
                    renderer.updateTodayAnimationHolder = holderValue;
                }
                updateTodayView.redraw();
            }
            // Cleared after the first page that has a today view, so later bindings do not repeat
            // the redraw.
            needsRefresh = false;
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int weekStart = this.weekStart;
        ColorViewModel colorProviderViewModel = this.colorProviderViewModel;
        FragmentActivity activity = this.activity;
        // The view gets the weekStart value that is current at creation time.
        MonthByWeekAdapterView view = new MonthByWeekAdapterView(activity, weekStart, colorProviderViewModel);
        view.setEventHandler(eventHandler);
        MonthViewHolder vh = new MonthViewHolder(view);
        vh.monthView = view;
        return vh;
    }

    public final long getMillisForPosition(int position) {
        // Calendar.getInstance starts at the current time in the zone named by timeZoneId. Month
        // mode then overwrites the date fields.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        if (this.weekStart == 6) {
            if (position < 0 || position > 2411) {
                throw new IllegalArgumentException("Invalid index");
            }
            // one page per month, starting in January 1900
            int[] time = {position / 12 + 1900, position % 12};
            // Example: position 25 gives year offset 25 / 12 = 2, month index 25 % 12 = 1 and day
            // 1, and the time is then cleared.
            c.set(Calendar.YEAR, time[0]);
            c.set(Calendar.MONTH, time[1]);
            c.set(Calendar.DATE, 1);
            CalendarUtils.clearTime(c);
            return c.getTimeInMillis();
        }
        // Week mode starts from the stored calendar when one is set, else from now, then snaps to
        // the week start given by firstDayOfWeek.
        Calendar calendar = this.calendar;
        if (calendar != null) {
            c.setTimeInMillis(calendar.getTimeInMillis());
        }
        CalendarUtils.moveToWeekStart(c, firstDayOfWeek);
        // position 1073741823 is the page of the current week
        c.add(Calendar.DATE, (position - 1073741823) * this.weekStart * 7);
        // Example with weekStart 2: position 1073741825 is two pages past the centre, so 2 x 2 x 7
        // = 28 days are added.
        CalendarUtils.clearTime(c);
        return c.getTimeInMillis();
    }
}
