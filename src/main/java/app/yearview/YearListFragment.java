/*
 * Shows one pager page per year from 1970 to 2100, built by YearPagerAdapter, and opens on the
 * year from the arguments. On a configuration change the adapter is rebuilt and the pager returns
 * to the same page.
 */
package app.yearview;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import mamboa.yearview.R;

public class YearListFragment extends Fragment implements OnMonthSelectedListener {
    public ViewPager2 yearPager;
    public YearPagerAdapter adapter;
    public String pendingTitle = null;

    /**
     * Returns 131 Integer years, 1970 to 2100 inclusive, so a year's page index is year - 1970;
     * for example, 2024 is at index 54.
     */
    public static ArrayList createYearRange() {
        ArrayList data = new ArrayList<>();
        int yearCount = 2100 - 1970;
        for(int ii = 0; ii <= yearCount; ii++) {
            data.add(ii + 1970);
        }
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.year_fragment_layout, container, false);
        yearPager = view.findViewById(R.id.viewPager);
        adapter = new YearPagerAdapter(getActivity(), createYearRange());
        // The fragment becomes each YearView's month listener, and its onMonthSelected does
        // nothing.
        adapter.monthGestureListener = this;
        yearPager.setAdapter(adapter);
        if (adapter != null) {
            // Reads the "year" argument (the current year without one). A year outside 1970 to
            // 2100 leaves the pager on its first page.
            int year = getArguments() != null ? getArguments().getInt("year", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) : java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
            int currentYearIndex = adapter.years.indexOf(year);
            if (currentYearIndex > -1) {
                yearPager.setCurrentItem(currentYearIndex, false);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshAdapter();
    }

    @Override
    public void onMonthSelected(long monthTime) {
    }

    /**
     * The page index is read before the new adapter is set and restored without animation. Because
     * createYearRange returns the same list each time, the index still names the same year.
     */
    public void refreshAdapter() {
        // Refresh adapter
        int currentYearPos = yearPager.getCurrentItem();
        adapter = new YearPagerAdapter(getActivity(), createYearRange());
        adapter.monthGestureListener = this;
        yearPager.setAdapter(adapter);
        yearPager.setCurrentItem(currentYearPos, false);
    }
}
