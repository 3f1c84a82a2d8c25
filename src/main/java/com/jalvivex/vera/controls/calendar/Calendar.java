/*
 * Builds a vertical calendar widget: a top navigator above a view pager whose adapter is wrapped
 * in an InfinitePagerAdapter that cycles four CalendarFragment slots, with the slot picked as page
 * position modulo 4. Each page change works out the page delta from mLastPosition, shifts mDate by
 * whole months (when numOfWeeks is 6) or by numOfWeeks weeks, and then resets the current fragment
 * and both neighbours to their dates. numOfWeeks, rtl, timeZone, timeZoneUtils and
 * detailViewClassName are static, so every instance shares them. setTimeZoneUtils must be called
 * before any date is computed, and setFragmentManager must be called after construction to create
 * the pages.
 */
package com.jalvivex.vera.controls.calendar;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o;
import androidx.viewpager.widget.ViewPager;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.jalvivex.R;
import com.jalvivex.vera.domain.CalendarEvent2;
import com.jalvivex.vera.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Calendar extends LinearLayout
		implements ViewPager.OnPageChangeListener {

	public interface CalendarChangeListener {
		void onCalendarChanged();
	}

	public interface OnMonthChangedListener {
		void onMonthChanged(long selectedDate);
	}

	private static int numOfWeeks = 6;
	private static boolean rtl;
	private static String timeZone;
	private static com.android.calendar.CalendarUtils.TimeZoneUtils timeZoneUtils;
	private CalendarChangeListener mChangeListener = null;
	private static String detailViewClassName;

	private String mDisplayDateField;

	private OnMonthChangedListener mOnMonthChangedListener;

	/**
	 * Passed to timeZoneUtils as its own callback, so a later time zone update overwrites the
	 * shared timeZone field.
	 */
	private final Runnable mTimeZoneCallback = new Runnable() {
		@Override
		public void run() {

			timeZone = timeZoneUtils.getTimeZone(getContext(), this);
		}
	};

	private long mDate;

	// view pager and its adapters

	private int mLastPosition = 400;
	private int mCurrentPosition;
	private int mPositionDelta;

	o mPagerAdapter;
	/**
	 * Fragments keyed by slot index 0..3, filled by the adapter's v override as it creates pages.
	 */
	private HashMap<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();

	// No-op click listener handed to the top navigator
	private OnClickListener mNoOpClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Do nothing
		}
	};

	private ViewPager mViewPager;
	CalendarTopNavigator mTopNavigator;

	public Calendar(Context context,
			CalendarChangeListener changeListener, boolean showAddButton,
			long start) {
		super(context);

		mChangeListener = changeListener;
		mFragments.clear();

		// rtl is static, so the layout direction of the most recently built calendar applies to
		// every instance.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			int layoutDirection = context.getResources().getConfiguration()
					.getLayoutDirection();
			if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
				rtl = true;
			} else {
				rtl = false;
			}
		} else
			rtl = false;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.bottomMargin = 0;
		layoutParams.rightMargin = 0;
		layoutParams.topMargin = 0;
		layoutParams.leftMargin = 0;

		setLayoutParams(layoutParams);
		setOrientation(LinearLayout.VERTICAL);

		// mTopNavigator is still null here, so only mDate is set, and the navigator is then built
		// from getDate().
		setDate(start);

		CellMetrics.init(context);

		// top view
		mTopNavigator = new CalendarTopNavigator(context, getDate(),
				mNoOpClickListener);
		addView(mTopNavigator);

		// The cast requires the context to be a FragmentActivity.
		LinearLayout pagerLayout = (LinearLayout) ((FragmentActivity) getContext())
				.getLayoutInflater().inflate(R.layout.pager_layout, null);

		mViewPager = (ViewPager) pagerLayout.findViewById(R.id.pager);
		addView(pagerLayout);

		setupChildListener();
	}

	public static String getDetailViewClassName() {
		return detailViewClassName;
	}

	public static int getNumOfWeeks() {
		return numOfWeeks;
	}

	public static String formatDateRange(Context context, long millis,
			long endMillis, int flags) {
		return timeZoneUtils.formatDateRange(context, millis, endMillis, flags);
	}

	/**
	 * Gives the start date of the page positionOffset pages away from mDate, for example offset 1
	 * with numOfWeeks 2 gives mDate plus 14 days, and with numOfWeeks 6 gives mDate plus one
	 * month.
	 */
	private long getDateForOffset(int positionOffset) {

		// In right-to-left layouts a swipe toward higher positions moves back in time, so the sign
		// is flipped.
		if (rtl)
			positionOffset = -positionOffset;
		timeZone = timeZoneUtils.getTimeZone(getContext(), mTimeZoneCallback);

		long startDate;

		if (numOfWeeks == 6)
			startDate = Utils.addMonths(getDate(), positionOffset, timeZone);
		else
			startDate = Utils.addDays(getDate(),
					positionOffset * numOfWeeks, timeZone);

		return startDate;
	}

	public static String getTimeZone(Context context, Runnable callback) {
		return timeZoneUtils.getTimeZone(context, callback);
	}

	public static boolean isRtl() {
		return rtl;
	}

	private void releaseFragment(CalendarFragment f) {
		if (f != null)
			f.release();
	}

	public static void setDetailViewClassName(String detailViewClassName) {
		Calendar.detailViewClassName = detailViewClassName;
	}

	public void setCalendarType(String calendarType) {
	}

	public static void setNumOfWeeks(int numOfWeeks) {
		Calendar.numOfWeeks = numOfWeeks;
	}

	public static void setTimeZoneUtils(com.android.calendar.CalendarUtils.TimeZoneUtils timeZoneUtils) {
		Calendar.timeZoneUtils = timeZoneUtils;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		// Example: moving from page 400 to 401 gives a delta of 1, so the date moves forward one
		// page, slot 1 becomes current, slot 0 becomes previous and slot 2 becomes next.
		mCurrentPosition = mViewPager.getCurrentItem();
		mPositionDelta = (mCurrentPosition - mLastPosition);

		long newDate = getDateForOffset(mPositionDelta);

		setDate(newDate);
		// Must be stored before getCurrentFragment, which derives the slot from mLastPosition.
		mLastPosition = mCurrentPosition;

		CalendarFragment fragment = getCurrentFragment();
		fragment.mPositionState = 0;

		if (fragment != null) {
			// Marks this fragment as the one shown, through a static field shared across
			// fragments.
			CalendarFragment.mActiveFragment = fragment;
			fragment.setDate(newDate);
		}

		if (mOnMonthChangedListener != null) {
			mOnMonthChangedListener.onMonthChanged(newDate);
		}

		// The neighbours are reset only after mDate has moved, because their dates are offsets
		// from it.
		updateNeighborFragments();

		if (mChangeListener != null) {
			mChangeListener.onCalendarChanged();
		}
	}

	public long getBaseTimeInMillis() {

		CalendarFragment currentFragment = (CalendarFragment) getCurrentFragment();

		if (currentFragment != null)
			return currentFragment.getBaseTimeInMillis();

		return -1;
	}

	public CalendarFragment getCurrentFragment() {
		return getFragment(mLastPosition % 4);
	}

	public int getCurrentIndex() {
		return mLastPosition % 4;
	}

	public long getDate() {
		return mDate;
	}

	public String getDisplayDateField() {
		return mDisplayDateField;
	}

	public CalendarFragment getNextFragment() {
		return getFragment(getNextIndex());
	}

	public int getNextIndex() {
		// Java's % keeps the sign of its left operand, so a negative result is wrapped into 0..3.
		int next = (mLastPosition + 1) % 4;
		if (next < 0)
			next = next + 4;
		return next;
	}

	public OnMonthChangedListener getOnMonthChangedListener() {
		return mOnMonthChangedListener;
	}

	public CalendarFragment getPreviousFragment() {
		return getFragment(getPreviousIndex());
	}

	/**
	 * Example: with mLastPosition 0, (0 - 1) % 4 is -1, which wraps to 3.
	 */
	public int getPreviousIndex() {
		int previous = (mLastPosition - 1)
				% 4;
		if (previous < 0)
			previous = previous + 4;
		return previous;
	}

	/**
	 * Returns the start dates of the previous and next pages under the keys "begin" and "end". In
	 * RTL the offsets are swapped here and negated again in getDateForOffset, so "begin" is the
	 * earlier date in both directions.
	 */
	public Map<String, Long> getStartEndRetrieveTime() {

		Map<String, Long> times = new HashMap<String, Long>();
		if (rtl) {
			times.put("begin", getDateForOffset(1));
			times.put("end", getDateForOffset(-1));
		} else {
			times.put("begin", getDateForOffset(-1));
			times.put("end", getDateForOffset(1));
		}
		return times;
	}

	public void updateEvents(List<CalendarEvent2> events) {

		// Every one of the four slots gets the same event list, whatever page it shows.
		for (int i = 0; i < 4; i++) {
			CalendarFragment f = getFragment(i);
			if (f != null) {
				// position states: 0 current, -1 previous, 1 next, -2 needs update
				if (f.mPositionState != 0
						&& f.mPositionState != -1
						&& f.mPositionState != 1)
					f.mPositionState = -2;

				f.setEvents(events);
			}
		}
	}

	/**
	 * Looks in mFragments first and falls back to the adapter's v, whose override below builds a
	 * new fragment and records it.
	 */
	public CalendarFragment getFragment(int position) {
		CalendarFragment tmp = (CalendarFragment) mFragments.get(position);
		if (tmp == null && mPagerAdapter != null)
			tmp = (CalendarFragment) mPagerAdapter.v(position);

		return tmp;
	}

	/**
	 * Changes the shared static week count, which also changes how getDateForOffset steps between
	 * pages.
	 */
	public void updateNumOfWeeks(int weeks) {
		numOfWeeks = weeks;

		for (int i = 0; i < 4; i++) {
			CalendarFragment f = getFragment(i);
			if (f != null)
				f.setNumOfWeeks(weeks);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Releases all four fragments, then moves the navigator to the given month and requests a
	 * redraw.
	 */
	public void refreshPages(int month) {
		for (int i = 0; i < 4; i++) {
			releaseFragment(getFragment(i));
		}

		mTopNavigator.setPosition(month);
		invalidate();
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		setAdapter(fragmentManager);
		mTopNavigator.refresh();
		syncPageToDate();
	}

	public void refreshCurrentFragment() {
		CalendarFragment fragment = (CalendarFragment) getCurrentFragment();
		if (fragment != null)
			fragment.refresh();

		updateNeighborFragments();

		if (mChangeListener != null) {
			mChangeListener.onCalendarChanged();
		}
	}

	public void setAdapter(FragmentManager fragmentManager) {

		// The adapter is created only once, so later calls, even with a different FragmentManager,
		// change nothing.
		if (mPagerAdapter == null) {

			mPagerAdapter = new o(fragmentManager) {
				@Override
				public Fragment v(int position) {

					CalendarFragment f = new CalendarFragment();
					f.setCalendar(Calendar.this);

					mFragments.put(position, f);
					Bundle bundle = new Bundle();
					// Example: with mLastPosition 400, slot 0 is current, slot 1 next and slot 3
					// previous, while slot 2 gets no "date" entry and still starts at the current
					// date.
					int nextIndex = (mLastPosition + 1)
							% 4;
					int previousIndex = (mLastPosition - 1)
							% 4;
					int currentIndex = mLastPosition
							% 4;

					long date = getDateForOffset(0);

					if (position == nextIndex) {
						date = getDateForOffset(1);
						bundle.putLong("date", date);

					} else if (position == previousIndex) {
						date = getDateForOffset(-1);
						bundle.putLong("date", date);
					} else if (position == currentIndex) {
						bundle.putLong("date", date);

					}

					f.g2(bundle);
					f.setDate(date);
					f.loadData();
					return f;
				}

				@Override
				public int f() {
					// Fixes the pool at four slots, matching the modulo 4 used everywhere in this
					// class.
					return 4;
				}
			};

			// create infinite adapter
			InfinitePagerAdapter infiniteAdapter = new InfinitePagerAdapter(
					mPagerAdapter);
			mViewPager.setAdapter(infiniteAdapter);

			// setup listeners
			mViewPager.setOnPageChangeListener(this);

		}
	}

	public void setDate(long date) {
		mDate = date;

		// Null only while the constructor runs its first setDate.
		if (mTopNavigator != null)
			mTopNavigator.setDate(date);
	}

	public void setDisplayDateField(String s) {
		mDisplayDateField = s;
	}

	public void setOnCalendarChangedListener(
			EditChangeListener editChangeListener) {
	}

	public void setOnMonthChangedListener(
			OnMonthChangedListener onMonthChangedListener) {
		mOnMonthChangedListener = onMonthChangedListener;
	}

	public void releaseFragments() {
		for (int i = 0; i < 4; i++) {
			CalendarFragment f = getFragment(i);
			if (f != null)
				f.detach();
		}
	}

	/**
	 * Gives the slot before the current one the previous page's date and state -1, and the slot
	 * after it the next page's date and state 1.
	 */
	public void updateNeighborFragments() {
		int previousIndex = getPreviousIndex();
		int nextIndex = getNextIndex();

		CalendarFragment previousFragment = getFragment(previousIndex);
		if (previousFragment != null) {
			long date = getDateForOffset(-1);
			previousFragment.setDate(date);
			previousFragment.mPositionState = -1;
		}
		CalendarFragment nextFragment = getFragment(nextIndex);
		if (nextFragment != null) {
			long date = getDateForOffset(1);
			nextFragment.mPositionState = 1;
			nextFragment.setDate(date);
		}
	}

	protected void setupChildListener() {
		mViewPager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

			@Override
			public void onChildViewAdded(View parent, View child) {
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
	}

	/**
	 * Jumps to a date without paging: the current slot takes the date, and the month listener is
	 * called only when that slot exists.
	 */
	public void selectDate(long millis) {
		// update calendar top navigator

		setDate(millis);

		CalendarFragment fragment = (CalendarFragment) getCurrentFragment();
		if (fragment != null) {
			fragment.setDate(millis);
			if (mOnMonthChangedListener != null) {
				mOnMonthChangedListener.onMonthChanged(millis);
			}
		}

		updateNeighborFragments();

		if (mChangeListener != null) {
			mChangeListener.onCalendarChanged();
		}
	}

	/**
	 * Repeats the date update of onPageSelected for the pager's current item, but sets no active
	 * fragment and does not call the month listener.
	 */
	public void syncPageToDate() {

		mCurrentPosition = mViewPager.getCurrentItem();
		mPositionDelta = (mCurrentPosition - mLastPosition);

		long newDate = getDateForOffset(mPositionDelta);
		setDate(newDate);
		mLastPosition = mCurrentPosition;

		CalendarFragment fragment = getCurrentFragment();

		if (fragment != null) {

			fragment.setDate(mDate);
		}
		updateNeighborFragments();

		if (mChangeListener != null) {
			mChangeListener.onCalendarChanged();
		}
	}

}
