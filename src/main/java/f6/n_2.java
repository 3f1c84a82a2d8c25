/*
 * Adapter that supplies one MonthView per month from the picker's start date to its end date,
 * position 0 being the start month. h creates each SimpleMonthView with this adapter as its
 * day-click listener, and f fills in month, year, selected day, week start, today's mark and row
 * count before redrawing.
 */
package f6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.wdullaer.materialdatetimepicker.date.MonthView;
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.TimeZone;

import x1.N_2;
import x1.n0_2;

public final class n_2 extends N_2 implements m {
    public final a_2 g;
    public j_2 h;

    public n_2(a_2 g) {
        this.g = g;
        long currentTimeMillis = System.currentTimeMillis();
        g_2 controller = (g_2) g;
        TimeZone timeZone = controller.B0();
        j_2 selectedDay = new j_2();
        selectedDay.e = timeZone;
        selectedDay.a(currentTimeMillis);
        this.h = selectedDay;
        this.h = controller.A0();
        d();
        m(true);
    }

    @Override
    public final int a() {
        g_2 controller = (g_2) this.g;
        Calendar endDate = controller.Z0.p();
        Calendar startDate = controller.Z0.s();
        // Counts months inclusively using MONTH (2) and YEAR (1): start month 10 of year Y and end
        // month 1 of year Y+1 give (1 + 12(Y+1)) - (10 + 12Y) + 1 = 4.
        return (endDate.get(2) + (endDate.get(1) * 12)) - (startDate.get(2) + (startDate.get(1) * 12)) + 1;
    }

    @Override
    public final long b(int position) {
        return position;
    }

    @Override
    public final void f(n0_2 holder, int position) {
        n0_2 monthHolder = (k_2) holder;
        j_2 selectedDay = this.h;
        View itemView = monthHolder.a;
        g_2 controller = (g_2) this.g;
        // Positions are counted in months from the start date
        int month = (controller.Z0.s().get(2) + position) % 12;
        // Example: start month 10 and position 3 give 13, so month 1 of the year after z0().
        int yearOffset = (controller.Z0.s().get(2) + position) / 12;
        int year = controller.z0() + yearOffset;
        // Only a selected day in this exact month and year is passed on; anything else gives -1,
        // so no day is selected.
        int selectedDayOfMonth = selectedDay.b == year && selectedDay.c == month ? selectedDay.d : -1;
        MonthView monthView = (MonthView) itemView;
        int weekStart = controller.E0;
        a_2 viewController = monthView.d;
        Calendar calendar = monthView.u;
        if (month == -1 && year == -1) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }
        monthView.p = selectedDayOfMonth;
        monthView.k = month;
        monthView.l = year;
        g_2 viewPicker = (g_2) viewController;
        Calendar today = Calendar.getInstance(viewPicker.B0(), viewPicker.X0);
        int noExtraRow = 0;
        monthView.o = false;
        monthView.q = -1;
        // Pinning DAY_OF_MONTH (5) to 1 makes DAY_OF_WEEK (7) below the weekday of the month's
        // first day.
        calendar.set(2, monthView.k);
        calendar.set(1, monthView.l);
        calendar.set(5, 1);
        monthView.H = calendar.get(7);
        // weekStart -1 falls back to the calendar's own first day of the week.
        if (weekStart != -1) {
            monthView.r = weekStart;
        } else {
            monthView.r = calendar.getFirstDayOfWeek();
        }
        monthView.t = calendar.getActualMaximum(5);
        int day = 0;
        while (day < monthView.t) {
            day++;
            // o and q were reset above, so they mark today only when this month contains it.
            if (monthView.l == today.get(1) && monthView.k == today.get(2) && day == today.get(5)) {
                monthView.o = true;
                monthView.q = day;
            }
        }
        int cells = monthView.b() + monthView.t;
        int columns = monthView.s;
        // Rows round up: b() 5 plus 31 days is 36 cells, which over 7 columns gives 5 + 1 = 6
        // rows.
        monthView.x = cells / columns + (cells % columns > 0 ? 1 : noExtraRow);
        monthView.w.p(-1, 1);
        itemView.invalidate();
    }

    @Override
    public final n0_2 h(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        SimpleMonthView simpleMonthView = new SimpleMonthView(context, g);
        simpleMonthView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        simpleMonthView.setClickable(true);
        simpleMonthView.setOnDayClickListener(this);
        return new k_2(simpleMonthView);
    }
}
