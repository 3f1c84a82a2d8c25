package app.calendar3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvivex.core.presentation.ui.holidaysfilter.R;

import app.calendar2.Holiday;


import collections.CollectionUtils;
import collections.ListExtensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import diff.DiffRunnable;

import listupdate.UpdateCallback;

import kotlin.jvm.internal.Intrinsics;

import recycler.AsyncListDiffer;
import recycler.BaseViewHolder;
import recycler.ItemCallback;
import recycler.ListAdapter;

/**
 * Displays differ.readOnlyList. holidays is a separate working copy that the row listeners edit.
 */
public final class HolidayAdapter extends ListAdapter {
    public ArrayList holidays;

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        HolidayViewHolder holidayViewHolder = (HolidayViewHolder) holder;
        List currentList = differ.readOnlyList;
        Holiday holiday = (Holiday) currentList.get(position);
        TextView titleView = holidayViewHolder.titleView;
        titleView.setText(holiday.title);
        View itemView = holidayViewHolder.itemView;
        // Listeners are cleared before setChecked, so binding a recycled view does not fire the
        // previous item's listener.
        itemView.setOnClickListener(null);
        CheckBox checkBox = holidayViewHolder.checkBox;
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(holiday.checked);
        // Both listeners capture position at bind time.
        itemView.setOnClickListener(new HolidayCheckClickListener(holiday, holidayViewHolder, this, position));
        HolidayCheckChangeListener listener = new HolidayCheckChangeListener(holiday, this, position);
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.holidays_filter_item, parent, false);
        Intrinsics.checkNotNull(view);
        return new HolidayViewHolder(view);
    }

    /**
     * Builds holidays from copies with checked false, or an empty list for null. The differ still
     * receives the list passed in.
     */
    public final void submitHolidays(List holidays) {
        ArrayList holidaysList;
        if (holidays != null) {
            ArrayList newHolidays = new ArrayList(CollectionUtils.collectionSizeOrDefault(holidays));
            Iterator it = holidays.iterator();
            while (it.hasNext()) {
                Holiday currentHoliday = (Holiday) it.next();
                boolean isChecked = false;
                int mask = 7;
                Holiday ret = Holiday.copy(currentHoliday, isChecked, mask);
                newHolidays.add(ret);
            }
            holidaysList = ListExtensions.toMutableList(newHolidays);
        } else {
            holidaysList = new ArrayList();
        }
        this.holidays = holidaysList;
        AsyncListDiffer differ = this.differ;
        UpdateCallback updateCallback = differ.updateCallback;
        // Incremented on every call, including when nothing changes, and passed to the background
        // diff.
        int generation = ++differ.maxScheduledGeneration;
        List previousList = differ.list;
        // The same list instance causes no update.
        if (holidays == previousList) {
            return;
        }
        // A null list clears the display and reports all previous rows as removed.
        if (holidays == null) {
            int size = previousList.size();
            differ.list = null;
            differ.readOnlyList = Collections.EMPTY_LIST;
            updateCallback.onRemoved(0, size);
            differ.onCurrentListChanged();
            return;
        }
        // The first list is inserted whole, without diffing.
        if (previousList == null) {
            differ.list = holidays;
            differ.readOnlyList = java.util.Collections.unmodifiableList(holidays);
            updateCallback.onInserted(0, holidays.size());
            differ.onCurrentListChanged();
            return;
        }
        // Both lists are present: compute the difference in the background.
        ((Executor) differ.config.backgroundExecutor).execute(new DiffRunnable(differ, previousList, holidays, generation));
    }

    public HolidayAdapter(ItemCallback diffCallback) {
        super(diffCallback);
    }
}
