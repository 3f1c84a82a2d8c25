/*
 * Binds the month_and_custom_week_viewpager layout: inflate builds the view tree and bind looks up
 * its two required children by id, wrapping the header in its own MonthDayNamesBinding. A layout
 * without either id fails at binding time with a NullPointerException that names the id.
 */
package com.jalvivex.calendarplus.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.jalvivex.calendarplus.integration.R;

/**
 * View binding of layout month_and_custom_week_viewpager (written by hand: the build has no
 * view-binding generator): the day-names header and the page pager.
 */
public final class MonthAndCustomWeekViewpagerBinding {
    private final LinearLayout root;
    public final MonthDayNamesBinding dayNames;
    public final ViewPager2 viewPager;

    private MonthAndCustomWeekViewpagerBinding(LinearLayout root, MonthDayNamesBinding dayNames, ViewPager2 viewPager) {
        this.root = root;
        this.dayNames = dayNames;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MonthAndCustomWeekViewpagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // is the view bind expects.
        View root = inflater.inflate(R.layout.month_and_custom_week_viewpager, parent, false);
        if (attachToParent) {
            // The parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MonthAndCustomWeekViewpagerBinding bind(View view) {
        View dayNames = view.findViewById(R.id.day_names);
        ViewPager2 viewPager = view.findViewById(R.id.view_pager);
        if (dayNames == null || viewPager == null) {
            // If both views are missing, day_names is the id reported.
            int missing = dayNames == null ? R.id.day_names : R.id.view_pager;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new MonthAndCustomWeekViewpagerBinding((LinearLayout) view, MonthDayNamesBinding.bind(dayNames), viewPager);
    }
}
