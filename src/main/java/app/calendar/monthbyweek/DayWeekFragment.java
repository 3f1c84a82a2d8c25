/*
 * Shows a paged day or multi-day calendar in a ViewPager2 and keeps it in step with the app's
 * calendar events. onCreateView reads the home time zone and the stored week start, builds a
 * DayPagerAdapter and picks the opening page. For a one-day view that page is a day count.
 * Otherwise it is page 5000, with the adapter's selected date set to the start time. onResume
 * refreshes the current page and its two neighbours, re-applies a changed week start, announces
 * the shown time and loads events. onEventChanged handles go-to-date and reload events, and
 * loadEventRange and notifyTimeChanged read the adapter's time for the current page, so they need
 * onCreateView to have run first.
 */
package app.calendar.monthbyweek;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import app.calendar.event.CalendarController;
import app.calendar.event.EventController;
import app.calendar.event.EventChangeListener;
import dates.CalendarCompare;
import app.koin.ColorViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import listeners.PageChangeListener;
import app.calendar.ui3.DayPagerAdapter;
import app.reminder.PagingViewModel;
import provider.ValueProvider;
import dates.CalendarUtils;
import util.DeferredValue;
import app.permission.PermissionHelper;
import app.calendar4.HomeTimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public final class DayWeekFragment extends Fragment implements EventChangeListener {
    /**
     * Built once per class, on first access, with synchronized initialisation.
     */
    public static final Lazy defaultLazy;

    public final Lazy dataLazy;
    /**
     * Resolved on first use and cast to SharedPreferences wherever the stored firstDayOfWeek is
     * read.
     */
    public final Lazy prefsLazy;
    public DayPagerAdapter adapter;
    /**
     * Set true in onPause and back to false in onResume.
     */
    public boolean isPaused;
    public ViewPager2 viewPager;
    /**
     * Starts at 1, is replaced by the stored value in onCreateView, and is compared with the
     * stored value again in onResume to detect a change made while the fragment was away.
     */
    public int firstDayOfWeek = 1;
    /**
     * Home time zone ID, null until onCreateView sets it; the explicit uninitialised checks below
     * guard the paths that read it.
     */
    public String timezone;
    /**
     * Days per page: 1 selects day-count paging, any other value the page-5000 scheme; it survives
     * recreation through the saved instance state.
     */
    public int viewDays = 1;
    /**
     * Start time in milliseconds used only to choose the opening page.
     */
    public long initialTime;
    /**
     * Read from the arguments, passed to the adapter as the week-number switch, and together with
     * viewDays == 7 it gates the week-start check in onResume.
     */
    public boolean isWeek = true;

    /**
     * Passed to HomeTimeZone.getHomeTimeZone and run again on every resume.
     */
    public final Lazy refreshRunnable$delegate;

    /**
     * Cast to CalendarController in notifyTimeChanged to send the time-changed event.
     */
    public final Lazy dispatcherLazy;

    /**
     * Resolves the ColorViewModel handed to the adapter in onCreateView.
     */
    public final ViewModelLazy settingsProvider;
    /**
     * Reused scratch calendar that notifyTimeChanged sets to the current time.
     */
    public final Calendar selectedCalendar;

    static {
        defaultLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeferredValue(new ValueProvider(7), 27));
    }

    /**
     * Both constructors set up the same lazies. This one also fixes viewDays and initialTime,
     * which onCreate can override from saved state. The no-argument form, which Android uses when
     * it recreates a fragment, leaves them at 1 and 0.
     */
    public DayWeekFragment(int viewDays, long initialTime) {
        super();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.dataLazy = LazyKt.lazy(mode, new InjectLookup(this, 3));
        this.prefsLazy = LazyKt.lazy(mode, new InjectLookup(this, 4));
        LazyKt.lazy(mode, new InjectLookup(this, 5));
        this.refreshRunnable$delegate = LazyKt.lazy(new ViewModelState(this, 0));
        this.dispatcherLazy = LazyKt.lazy(new ViewModelState(this, 1));
        Reflection.getOrCreateKotlinClass(PagingViewModel.class);
        KClass settingsClass = Reflection.getOrCreateKotlinClass(ColorViewModel.class);
        this.settingsProvider = new ViewModelLazy(
                settingsClass,
                new SettingsCallback(this, 0),
                new SettingsCallback(this, 2),
                new SettingsCallback(this, 1)
        );
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
        this.selectedCalendar = calendar;
        new HashMap<>();
        this.initialTime = initialTime;
        this.viewDays = viewDays;
    }

    public DayWeekFragment() {
        super();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.dataLazy = LazyKt.lazy(mode, new InjectLookup(this, 0));
        this.prefsLazy = LazyKt.lazy(mode, new InjectLookup(this, 1));
        LazyKt.lazy(mode, new InjectLookup(this, 2));
        this.refreshRunnable$delegate = LazyKt.lazy(new ViewModelState(this, 0));
        this.dispatcherLazy = LazyKt.lazy(new ViewModelState(this, 1));
        Reflection.getOrCreateKotlinClass(PagingViewModel.class);
        KClass settingsClass = Reflection.getOrCreateKotlinClass(ColorViewModel.class);
        this.settingsProvider = new ViewModelLazy(
                settingsClass,
                new SettingsCallback(this, 3),
                new SettingsCallback(this, 5),
                new SettingsCallback(this, 4)
        );
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
        this.selectedCalendar = calendar;
        new HashMap<>();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values take priority over constructor arguments, so a fragment rebuilt through the
        // no-argument constructor keeps its day count and start time. A missing key falls back to
        // the current field.
        if (savedInstanceState != null) {
            this.viewDays = savedInstanceState.getInt("viewDays", this.viewDays);
            this.initialTime = savedInstanceState.getLong("initialTime", this.initialTime);
        }
        // With no arguments or no key, isWeek stays true.
        Bundle bundle = this.getArguments();
        if(bundle!=null) {
            String weekKey = "isWeek";
            this.isWeek = bundle.getBoolean(weekKey, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("viewDays", this.viewDays);
        outState.putLong("initialTime", this.initialTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The zone must be known before the adapter is built and before any page arithmetic below.
        this.timezone = HomeTimeZone.getHomeTimeZone(this.requireContext(), (Runnable) this.refreshRunnable$delegate.getValue());
        this.firstDayOfWeek = ((SharedPreferences) this.prefsLazy.getValue()).getInt("firstDayOfWeek", 1);
        View view = inflater.inflate(R.layout.day_and_week_viewpager, container, false);
        View pagerView = view.findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(...)");
        this.viewPager = (ViewPager2) pagerView;
        // Keeps one built page on each side, which are the neighbours that onResume looks up at
        // current ± 1.
        this.viewPager.setOffscreenPageLimit(1);
        FragmentActivity activity = this.requireActivity();
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        String zone = this.timezone;
        if (zone == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timezone");
            throw null;
        }

        DayPagerAdapter adapter = new DayPagerAdapter(activity, viewPager2, zone, (ColorViewModel) this.settingsProvider.getValue());
        adapter.setWeekStart(this.firstDayOfWeek);
        adapter.setViewMode(this.viewDays);
        adapter.setShowWeekNumbers(this.isWeek);
        // Configuration.getLayoutDirection returns 1 for right-to-left layouts.
        int dir = this.getResources().getConfiguration().getLayoutDirection();
        adapter.setRtl(dir == 1);
        this.adapter = adapter;
        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }

        pager.setAdapter(adapter);

        TimeZone timeZone = TimeZone.getTimeZone(this.timezone);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(this.initialTime);
        int position;
        // Example for a day view: a start time whose Julian day is 2415031 opens on page 10.
        if (this.viewDays == 1) {
            // single-day pages are numbered in days since Julian day 2415021
            position = CalendarUtils.getJulianDay(calendar) - 2415021;
        } else {
            // The adapter receives its own calendar in the home zone, so later changes to the
            // local calendar do not reach it.
            Calendar calendarCopy = Calendar.getInstance(TimeZone.getTimeZone(this.timezone));
            calendarCopy.setTimeInMillis(calendar.getTimeInMillis());
            this.adapter.setSelectedDate(calendarCopy);
            position = 5000;
        }

        this.adapter.setTodayPosition(position);
        ViewPager2 currentPager = this.viewPager;
        if (currentPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }

        // No smooth scroll, so the pager jumps straight to a page that may be thousands of
        // positions away instead of animating across them.
        currentPager.setCurrentItem(position, false);
        PageChangeListener pageChangeListener = new PageChangeListener(2, this);
        ViewPager2 listenedPager = this.viewPager;
        if (listenedPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }

        // The listener is registered only after the jump to the opening page.
        listenedPager.registerOnPageChangeCallback(pageChangeListener);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public void onResume() {
        // Records whether the week-start branch already announced the time, so it is not sent
        // twice in one resume.
        boolean isNeedReset = false;
        super.onResume();
        boolean isPause = false;
        this.isPaused = isPause;
        ((Runnable) this.refreshRunnable$delegate.getValue()).run();
        this.adapter.setPaused(isPause);
        // A different stored week start shifts which dates each week page covers. The current page
        // and both neighbours therefore get their times recomputed from their positions before the
        // adapter refreshes.
        if (this.isWeek && this.viewDays == 7) {
            SharedPreferences prefs = (SharedPreferences) this.prefsLazy.getValue();
            int storedFirstDay = prefs.getInt("firstDayOfWeek", 1);
            if (this.firstDayOfWeek != storedFirstDay) {
                this.firstDayOfWeek = storedFirstDay;
                this.adapter.setWeekStart(storedFirstDay);
                notifyTimeChanged();
                ViewPager2 viewPager = this.viewPager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                int position = viewPager.getCurrentItem();
                DayAndWeekView v = (DayAndWeekView) this.adapter.getCurrentView();
                // Neighbour views may not be built yet, so each lookup is null-checked.
                if (v != null) {
                    v.updateTime(adapter.getTimeForPosition(position));
                }

                DayAndWeekView nextView = (DayAndWeekView) this.adapter.getViewAtPosition(this.adapter.getViewPager().getCurrentItem() + 1);
                if (nextView != null) {
                    nextView.updateTime(adapter.getTimeForPosition(position + 1));
                }

                DayAndWeekView previousView = (DayAndWeekView) this.adapter.getViewAtPosition(this.adapter.getViewPager().getCurrentItem() - 1);
                if (previousView != null) {
                    previousView.updateTime(adapter.getTimeForPosition(position - 1));
                }

                this.adapter.notifyDataSetChanged();
                isNeedReset = true;
            }
        }

        // Every resume restarts the update cycle of the visible page and both neighbours, whether
        // or not the week start changed; resetView skips null views.
        DayAndWeekView view1 = (DayAndWeekView) this.adapter.getCurrentView();
        resetView(view1);
        int nextPosition = this.adapter.getViewPager().getCurrentItem() + 1;
        DayAndWeekView view2 = (DayAndWeekView) this.adapter.getViewAtPosition(nextPosition);
        resetView(view2);
        int previousPosition = this.adapter.getViewPager().getCurrentItem() - 1;
        DayAndWeekView view3 = (DayAndWeekView) this.adapter.getViewAtPosition(previousPosition);
        resetView(view3);

        if (!isNeedReset) {
            notifyTimeChanged();
        }

        // Reloads events around the page shown after any week-start change.
        loadEventRange();
    }

    @Override
    public void onEventChanged(EventController event) {
        // Events are dropped while the adapter is paused; the null check lets events through
        // before onCreateView has built the adapter.
        if (this.adapter != null && this.adapter.isPaused()) {
            return;
        }

        long eventType = event.eventType;
        // Type 32 carries a target time and flags: bit 1 becomes gotoDate and bit 8 becomes
        // keepSelectedDate, both passed to goTo when no page change is needed.
        if (eventType == 32L) {
            Calendar selectedDate = event.selectedTime;
            Intrinsics.checkNotNullExpressionValue(selectedDate, "selectedTime");
            long flags = event.flags;
            boolean gotoDate = (1L & flags) != 0L;
            boolean keepSelectedDate = (flags & 8L) != 0L;
            ViewPager2 pager = this.viewPager;
            if (pager != null) {
                DayAndWeekView view = (DayAndWeekView) this.adapter.getCurrentView();
                if (view != null) {
                    Calendar viewCal = view.baseDate;
                    // The view's scratch calendar is created on demand in the base date's zone and
                    // then synced to it, so the comparisons below never change baseDate itself.
                    if (view.scratchCalendar == null) {
                        view.scratchCalendar = Calendar.getInstance(viewCal.getTimeZone());
                    }

                    Calendar viewCal1 = view.scratchCalendar;
                    Intrinsics.checkNotNull(viewCal1);
                    viewCal1.setTimeZone(viewCal.getTimeZone());
                    Calendar viewCal2 = view.scratchCalendar;
                    Intrinsics.checkNotNull(viewCal2);
                    viewCal2.setTimeInMillis(viewCal.getTimeInMillis());
                    int dir;
                    // dir == 0 means the target lies on the current page. Any other value forces a
                    // page change. Paging by day, the target is compared with midnight at the
                    // start of the page.
                    if (view.compareByDay || view.numDays <= 1) {
                        Calendar dayStart = view.scratchCalendar;
                        Intrinsics.checkNotNull(dayStart);
                        dayStart.set(Calendar.HOUR_OF_DAY, 0);
                        dayStart.set(Calendar.MINUTE, 0);
                        dayStart.set(Calendar.SECOND, 0);
                        dir = CalendarCompare.compare(selectedDate, dayStart);
                        // Example with numDays 3 and a page starting Monday 00:00: a Tuesday
                        // target falls before Thursday 00:00 and gives 0, while exactly Thursday
                        // 00:00 gives 1.
                        if (dir > 0) {
                            // inside the shown range counts as no move, its end as one step forward
                            dayStart.set(Calendar.DAY_OF_MONTH, dayStart.get(Calendar.DAY_OF_MONTH) + view.numDays);
                            dir = CalendarCompare.compare(selectedDate, dayStart);
                            // Moves the scratch calendar back so it is left at the page's first
                            // midnight.
                            dayStart.set(Calendar.DAY_OF_MONTH, dayStart.get(Calendar.DAY_OF_MONTH) - view.numDays);
                            if (dir < 0) {
                                dir = 0;
                            } else if (dir == 0) {
                                dir = 1;
                            }
                        }
                    } else {
                        // Otherwise the same calendar date means no move. A different date uses
                        // the Julian-day difference, and if the Julian days still match, the
                        // millisecond order decides the sign.
                        Calendar other = view.scratchCalendar;
                        Intrinsics.checkNotNull(other);
                        if (selectedDate.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                                && selectedDate.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                                && selectedDate.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH)) {
                            dir = 0;
                        } else {
                            dir = CalendarUtils.getJulianDay(selectedDate) - CalendarUtils.getJulianDay(other);
                            if (dir == 0) {
                                if (selectedDate.getTimeInMillis() > other.getTimeInMillis()) {
                                    dir = 1;
                                } else if (selectedDate.getTimeInMillis() < other.getTimeInMillis()) {
                                    dir = -1;
                                } else {
                                    dir = 0;
                                }
                            }
                        }
                    }

                    if (dir == 0) {
                        // The target is already on screen, so the current view scrolls or selects
                        // within itself and no page change happens.
                        view.goTo(selectedDate, gotoDate, keepSelectedDate);
                        return;
                    } else {
                        String zone = this.timezone;
                        if (zone == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("timezone");
                            throw null;
                        }
                        // The target page is worked out in the fragment's home zone, not in the
                        // zone of the event's calendar.
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
                        calendar.setTimeInMillis(selectedDate.getTimeInMillis());
                        boolean isDayView = this.viewDays == 1;
                        int position;
                        if (isDayView) {
                            int julDay2 = CalendarUtils.getJulianDay(calendar);
                            position = julDay2 - 2415021;
                        } else {
                            String copyZone = this.timezone;
                            if (copyZone == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("timezone");
                                throw null;
                            }

                            TimeZone timeZoneFlag = TimeZone.getTimeZone(copyZone);
                            Calendar calendarCopy = Calendar.getInstance(timeZoneFlag);
                            calendarCopy.setTimeInMillis(selectedDate.getTimeInMillis());
                            this.adapter.setSelectedDate(calendarCopy);
                            // As in onCreateView, multi-day paging resets to page 5000 with a new
                            // start date, so the old page numbers stop being valid and the adapter
                            // is refreshed below. From page 5000 the pager does not move and
                            // reports no selected page, so the title is sent below too.
                            position = 5000;
                        }

                        DayPagerAdapter adapterObj = this.adapter;
                        adapterObj.setTodayPosition(position);
                        // Unlike the first placement, this move is animated.
                        this.viewPager.setCurrentItem(position, true);
                        this.adapter.notifyDataSetChanged();
                        // Events are reloaded and the title re-sent for the new page only after
                        // the adapter refresh.
                        this.loadEventRange();
                        this.notifyTimeChanged();
                    }
                }
            }
        } else if (eventType == 128L && this.viewPager != null) {
            this.loadEventRange();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // A configuration change only re-announces the current time; the pages themselves are left
        // as they are.
        notifyTimeChanged();
    }

    /**
     * Resumes a page view and restarts its update loop; a null view is ignored. removeCallbacks
     * before post keeps this call from queueing a second copy of the runnable. Without a handler,
     * the view is still marked unpaused but nothing is posted.
     */
    public static void resetView(DayAndWeekView view) {
        if (view != null) {
            view.handleOnResume();
            Runnable callback = view.updateRunnable;
            view.paused = false;
            Handler handler = view.handler;
            if (handler != null) {
                handler.removeCallbacks(callback);
                Handler postHandler = view.handler;
                Intrinsics.checkNotNull(postHandler);
                postHandler.post(callback);
            }
        }
    }

    @Override
    public long getEventId() {
        // 32 | 128 = 160, the two event types that onEventChanged handles.
        return 32L | 128L;
    }

    /**
     * Loads events from viewDays days before the current page's Julian day J up to J + 2·viewDays.
     * With J = 1000 and viewDays 7, that is 993 to 1014. Nothing loads without permission. The
     * coroutine runs in the fragment's lifecycle scope, so it is cancelled when that lifecycle is
     * destroyed.
     */
    public final void loadEventRange() {
        if (PermissionHelper.hasPermission()) {
            ArrayList reminders = new ArrayList<>();
            Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone(this.timezone));
            startCal.setTimeInMillis(
                    this.adapter.getTimeForPosition(this.viewPager.getCurrentItem())
            );
            int julianDay = CalendarUtils.getJulianDay(startCal);
            int days = this.viewDays;
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new RangeLoader(julianDay - days, days * 2 + julianDay, this, reminders, null)
            );
        }
    }

    /**
     * Sends type 1024 with the current page's start time as both start and end. For multi-day
     * pages, today's time is sent instead when today falls inside the page. Example: a page
     * starting on Julian day 100 with viewDays 7 sends now if today is day 100 to 106, and the
     * page start if today is day 107.
     */
    public final void notifyTimeChanged() {
        Calendar baseCalendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        baseCalendar.setTimeInMillis(this.adapter.getTimeForPosition(this.viewPager.getCurrentItem()));

        Calendar calendar = baseCalendar;
        if (viewDays != 1) {
            TimeZone timezoneLoaded = TimeZone.getTimeZone(timezone);
            Calendar defaultCalendar = this.selectedCalendar;
            defaultCalendar.setTimeZone(timezoneLoaded);
            defaultCalendar.setTimeInMillis(System.currentTimeMillis());
            int min = CalendarUtils.getJulianDay(baseCalendar);
            int max = viewDays + min;
            int current = CalendarUtils.getJulianDay(defaultCalendar);
            if (min <= current && current < max) {
                calendar = defaultCalendar;
            }
        }

        Object dispatcher = this.dispatcherLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "getValue(...)");
        ((CalendarController) dispatcher).sendEvent(
                this,
                1024L,
                calendar,
                calendar,
                null,
                -1L,
                0,
                0L,
                null,
                null,
                false
        );
    }

}
