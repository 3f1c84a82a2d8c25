/*
 * Accessibility helper for a MonthView that presents each day of the shown month as a virtual view
 * whose id is its day number, from 1. It lists the ids, reports a click action per day, and fills
 * events and nodes with a spoken date and the day cell's bounds, using the month, year and
 * selected day that n_2.f sets when binding.
 */
package f6;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.accessibility.AccessibilityEvent;

import com.wdullaer.materialdatetimepicker.date.MonthView;

import java.util.ArrayList;
import java.util.Calendar;

public final class l_2 extends g1.a_2 {
    public final MonthView s;
    public final Rect q = new Rect();
    public final Calendar r;

    public l_2(MonthView monthView, MonthView host) {
        super(host);
        this.s = monthView;
        // Created once and reused by t and v, which overwrite year, month and day each call; the
        // time of day stays from creation.
        this.r = Calendar.getInstance(((g_2) monthView.d).B0());
    }

    @Override
    public final int n(float x, float y) {
        int day = this.s.c(x, y);
        // Negative results from c become Integer.MIN_VALUE instead of a day id.
        return day >= 0 ? day : Integer.MIN_VALUE;
    }

    @Override
    public final void o(ArrayList arrayList) {
        for (int day = 1; day <= this.s.t; day++) {
            arrayList.add(Integer.valueOf(day));
        }
    }

    @Override
    public final boolean s(int virtualViewId, int action, Bundle bundle) {
        // 16 is the click action
        if (action != 16) {
            return false;
        }
        int unused = MonthView.I;
        this.s.e(virtualViewId);
        return true;
    }

    @Override
    public final void t(int virtualViewId, AccessibilityEvent event) {
        MonthView monthView = this.s;
        int year = monthView.l;
        int month = monthView.k;
        Calendar calendar = this.r;
        calendar.set(year, month, virtualViewId);
        CharSequence format = DateFormat.format("dd MMMM yyyy", calendar.getTimeInMillis());
        event.setContentDescription(format);
    }

    @Override
    public final void v(int virtualViewId, Z0.e_2 node) {
        MonthView monthView = this.s;
        int padding = monthView.e;
        int monthHeaderSize = monthView.getMonthHeaderSize();
        int cellHeight = monthView.n;
        // Example: width m 700, padding e 14 and s 7 give (700 - 28) / 7 = 96; with b() 3 and day
        // 5, index 7 is row 1, column 0, so x is 14 and y is header plus one cell height.
        int cellWidth = ((monthView.m - (monthView.e * 2)) / monthView.s);
        int index = monthView.b() + (virtualViewId - 1);
        int row = index / monthView.s;
        int x = ((index % monthView.s) * cellWidth) + padding;
        int y = monthHeaderSize + (row * cellHeight);
        Rect rect = this.q;
        rect.set(x, y, x + cellWidth, y + cellHeight);
        int year = monthView.l;
        int month = monthView.k;
        Calendar calendar = this.r;
        calendar.set(year, month, virtualViewId);
        node.n(DateFormat.format("dd MMMM yyyy", calendar.getTimeInMillis()));
        node.j(rect);
        node.a(16);
        a_2 controller = monthView.d;
        int year1 = monthView.l;
        int month1 = monthView.k;
        // The node is enabled exactly when C0 returns false for this date.
        boolean enabled = !((g_2) controller).C0(year1, month1, virtualViewId);
        node.o(enabled);
        // p is -1 when the selected day lies in another month, so no day matches.
        if (virtualViewId == monthView.p) {
            node.a.setSelected(true);
        }
    }
}
