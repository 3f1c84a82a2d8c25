/*
 * Supplies one YearView page per entry of years. onCreateViewHolder inflates the year_view layout
 * and finds its YearView. onBindViewHolder copies the year, time zone, listener, first weekday and
 * colors held in this adapter's fields to that view on every bind.
 */
package app.yearview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import mamboa.yearview.R;
import mamboa.yearview.YearView;

public final class YearPagerAdapter extends RecyclerView.Adapter {
    public final ArrayList years;
    public LayoutInflater inflater = null;
    /**
     * These fields are read on every bind. The color fields stay 0 and timeZoneId stays null
     * unless a caller sets them.
     */
    public int firstDayOfWeek = Calendar.SUNDAY;
    public String timeZoneId;
    public YearListFragment monthGestureListener;
    public int dayLabelColor;
    public int simpleDayColor;
    public int todayTextColor;
    public int todayBackgroundColor;
    public int sundayColor;
    public int saturdayColor;

    public YearPagerAdapter(FragmentActivity activity, ArrayList years) {
        super();
        this.years = years;
        // The inflater comes from the activity's system service, so the activity must be non-null
        // when the adapter is built.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getItemCount() {
        return years.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Rebinding overwrites every setting, so a recycled view shows no values from its previous
        // year.
        YearViewHolder holder = (YearViewHolder) viewHolder;
        holder.yearView.setTimezone(timeZoneId);
        holder.yearView.setYear((Integer) years.get(position));
        holder.yearView.setMonthGestureListener(monthGestureListener);
        holder.yearView.setFirstDayOfWeek(firstDayOfWeek);
        holder.yearView.setDayLabelColor(dayLabelColor);
        holder.yearView.setSimpleDayTextColor(simpleDayColor);
        holder.yearView.setSaturdayColor(saturdayColor);
        holder.yearView.setSundayColor(sundayColor);
        holder.yearView.setTodayTextColor(todayTextColor);
        holder.yearView.setTodayBackgroundColor(todayBackgroundColor);

        // The twelve month views are looked up by ID in the YearView's parent, in the order zero
        // to eleven, and handed over as a list whose index follows that order. An ID missing from
        // the layout adds null.
        ViewGroup parent = (ViewGroup) holder.yearView.getParent();
        ArrayList list = new ArrayList<>();
        list.add(parent.findViewById(R.id.zero));
        list.add(parent.findViewById(R.id.one));
        list.add(parent.findViewById(R.id.two));
        list.add(parent.findViewById(R.id.three));
        list.add(parent.findViewById(R.id.four));
        list.add(parent.findViewById(R.id.five));
        list.add(parent.findViewById(R.id.six));
        list.add(parent.findViewById(R.id.seven));
        list.add(parent.findViewById(R.id.eight));
        list.add(parent.findViewById(R.id.nine));
        list.add(parent.findViewById(R.id.ten));
        list.add(parent.findViewById(R.id.eleven));
        holder.yearView.setButtonsList(list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.year_view, parent, false);
        YearViewHolder holder = new YearViewHolder(view);
        holder.yearView = (YearView) view.findViewById(R.id.yearView);
        return holder;
    }
}
