/*
 * Shows holidays as rows with a title and a checkbox, and keeps a parallel list, `holidays`, that
 * the row listeners update by position when a row is toggled. submitHolidays must run before any
 * row can be toggled, because the listeners index into that list. Binding clears a row's old
 * listeners, sets the box from the holiday, then attaches new listeners that capture the row's
 * holiday and position.
 */
package app.calendar3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvivex.core.presentation.ui.holidaysfilter.R;

import app.calendar2.Holiday;


import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;


import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class HolidayAdapter extends ListAdapter {
    /**
     * Holds one entry per submitted holiday, in order; the listeners replace entries in place with
     * List.set, so it must stay a mutable list of the submitted size.
     */
    public ArrayList holidays;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolidayViewHolder holidayViewHolder = (HolidayViewHolder) holder;
        List currentList = getCurrentList();
        Holiday holiday = (Holiday) currentList.get(position);
        TextView titleView = holidayViewHolder.titleView;
        titleView.setText(holiday.title);
        View itemView = holidayViewHolder.itemView;
        itemView.setOnClickListener(null);
        CheckBox checkBox = holidayViewHolder.checkBox;
        // Listeners are detached before setChecked so that restoring a recycled row's state does
        // not fire the listener left from the row it showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(holiday.checked);
        // Both listeners capture the position at bind time, not a live adapter position.
        itemView.setOnClickListener(new HolidayCheckClickListener(holiday, holidayViewHolder, this, position));
        HolidayCheckChangeListener listener = new HolidayCheckChangeListener(holiday, this, position);
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.holidays_filter_item, parent, false);
        Intrinsics.checkNotNull(view);
        return new HolidayViewHolder(view);
    }

    public final void submitHolidays(List holidays) {
        ArrayList holidaysList;
        if (holidays != null) {
            ArrayList newHolidays = new ArrayList(CollectionsKt.collectionSizeOrDefault(holidays, 10));
            Iterator it = holidays.iterator();
            while (it.hasNext()) {
                Holiday currentHoliday = (Holiday) it.next();
                boolean isChecked = false;
                int mask = 7;
                // Every stored entry is built by Holiday.copy with isChecked passed as false.
                Holiday ret = Holiday.copy(currentHoliday, isChecked, mask);
                newHolidays.add(ret);
            }
            holidaysList = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) newHolidays);
        } else {
            // A null list yields an empty `holidays` list, and submitList then receives null.
            holidaysList = new ArrayList();
        }
        this.holidays = holidaysList;
        // The displayed list is the one passed in, not the copies held in `holidays`.
        submitList(holidays);
    }

    public HolidayAdapter(ItemCallback diffCallback) {
        super(diffCallback);
    }
}
