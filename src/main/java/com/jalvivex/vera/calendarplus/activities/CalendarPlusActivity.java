package com.jalvivex.vera.calendarplus.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.view.HeaderView;

import V4.DrawerItemListener;
import Z1.WidgetState;
import app.calendar.event.CalendarController;
import app.calendar.event.EventChangeListener;
import app.calendar.event.EventController;
import app.calendar.event.TodayIconDrawable;
import app.calendar.ui.LongClickListener;
import app.calendar.ui2.CalendarPlusClickListener;
import app.calendar.ui2.DrawerToggleHelper;
import app.calendar.ui2.CalendarPlusDatePickerListener;
import app.calendar.dialog.CalendarSettings;
import app.calendar.dialog.QuickAddParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import app.calendar.ui2.EventPasteDialogListener;
import app.calendar.data.EventClipboard;
import app.calendar.ui2.ActivityHolder;
import app.calendar.ui2.CalendarPlusDialogClickListener;
import app.calendar.ui2.CalendarPlusLazyProvider;
import app.calendar.ui2.CalendarPlusProvider;
import app.calendar.ui2.CalendarPlusTask;
import app.calendar.data.CalendarDaoImpl;
import app.calendar.monthbyweek.CalendarListPresenter;
import app.calendar2.CalendarDao;
import app.calendar4.PermissionHelper;
import app.reminder.CalendarCacheViewModel;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;
import org.koin.java.KoinJavaComponent;
import app.calendar.ui2.CalendarPlusTimezoneUpdater;
import app.calendar.ui2.DatePickerDateListener;
import app.calendar.ui2.ServiceLocatorProvider;
import app.calendar2.WeekSettings;
import app.calendar4.HomeTimeZone;
import app.premium.BillingManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import model.ViewBindings;
import monetization.ReminderStore;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The main calendar screen and the app's launcher. It hosts one view fragment at a time in
 * main_pane (1 agenda, 2 day, 3 week, 4 custom, 5 month, 7 year; the start view comes from
 * "preferences_app_start_view", month by default), the navigation drawer that switches them, and
 * the toolbar menu (today, search, go to date, quick add, upgrade, share app). It is the first
 * handler of its CalendarController: a go-to request with another view type switches the view,
 * and an update-title request sets the toolbar header's date. A widget's VIEW intent
 * (content://com.android.calendar/time/&lt;ms&gt;, extra VIEW_TYPE_FROM_WIDGET) opens that date,
 * in the view it names when that is not 0. While it is resumed a shake of the phone runs the
 * "Default shake option" (CalendarPlusTask kind 3: go to today or quick add).
 */
public class CalendarPlusActivity extends AppCompatActivity implements EventChangeListener, LongClickListener, SensorEventListener {
    private static final String TAG = "CalendarPlusActivity";
    /** Key of the current view fragment among the controller's handlers. */
    private static final int MAIN_PANE_HANDLER = 1;
    public static final String EXTRA_VIEW_TYPE_FROM_WIDGET = "VIEW_TYPE_FROM_WIDGET";

    /** Read by the helpers only to force class initialisation; no state. */
    public static boolean companionFlag;

    public WidgetState binding;
    /** The home time zone; null until onCreate has read it, read again on each resume. */
    public String timezone;
    public Menu optionsMenu;
    public EditText quickAddEditText;
    public AlertDialog dialog;
    public Fragment currentFragment;
    /** The view type shown now (see the class comment); 0 before the first view is shown. */
    public int currentView;
    /** The sensor time (ns) of the last shake, so that one shake runs its action once. */
    private long lastShake;

    public final Runnable timezoneUpdater = new CalendarPlusTimezoneUpdater(this, 0);
    public final Lazy reminderStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 0));
    public final Lazy preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 1));
    public final Lazy weekSettings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 2));
    public final Lazy settingsStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 3));
    /** The custom view values (R.array.custom_view_values) the custom-view dialog picks from. */
    public final Lazy customViewValues = LazyKt.lazy(new CalendarPlusProvider(this, 2));
    /** Reloads the shown view when the calendar provider changes; registered while the screen is resumed. */
    public final Lazy calendarObserver = LazyKt.lazy(new CalendarPlusProvider(this, 6));

    /** The calendar list state shared by the drawer's presenter. */
    public final Lazy cacheViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CalendarCacheViewModel.class),
            new CalendarPlusLazyProvider(this, 0), new CalendarPlusLazyProvider(this, 1), new CalendarPlusLazyProvider(this, 2));
    /** The month views' drawing settings (shared with MonthByWeekFragment); the settings result updates them. */
    public final Lazy settingsHolder = new ViewModelLazy(Reflection.getOrCreateKotlinClass(app.reminder.SettingsViewModel.class),
            new CalendarPlusLazyProvider(this, 3), new CalendarPlusLazyProvider(this, 4), new CalendarPlusLazyProvider(this, 5));
    /** Opens the settings; an OK result (with the setup wizard's WizardDto, when it ran) is applied and the view refreshed. */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new app.calendar.ui2.ActivityInsetsListener(this, 0));
    /** Fills the drawer with the calendars (a check box each, for their visibility), settings and about. */
    public CalendarListPresenter calendarListPresenter;
    /** The toolbar's header: the date or range of the shown view. */
    public HeaderView headerView;

    /** This screen's controller, held here as CalendarController keeps it only weakly. */
    private CalendarController calendarController;

    /** The toolbar's drawer icon and its tap. */
    public DrawerToggleHelper drawerToggle;

    /** The app bar's own background and the status bar colour, shown while the seamless header style is on. */
    private android.graphics.drawable.Drawable seamlessBackground;
    private int seamlessStatusBarColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timezone = HomeTimeZone.getHomeTimeZone(this, timezoneUpdater);
        // The palette chosen in General settings, before the layout is inflated (as ImmersiveActivityCommon does).
        app.theme.PaletteThemeHelper.applyNoActionBarTheme(this);
        setContentView(R.layout.calendar_plus_activity);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBar = findViewById(R.id.appbar);
        FloatingActionButton fab = findViewById(R.id.floating_action_button);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        seamlessBackground = appBar.getBackground();
        seamlessStatusBarColor = getWindow().getStatusBarColor();
        binding = new WidgetState(drawerLayout, new WidgetState(null, null, toolbar, null, null, null), toolbar,
                new ViewBindings(appBar, fab, null), findViewById(R.id.main_pane), navigationView);
        setSupportActionBar(toolbar);
        headerView = new HeaderView(this, HeaderView.DEFAULT_MAIN_VIEW);
        toolbar.addView(headerView);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerToggle = (DrawerToggleHelper) new CalendarPlusProvider(this, 7).invoke();
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.updateNavigationIcon();
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
        showCalendars(navigationView);
        // Type 1 starts a new event on the selected day.
        fab.setOnClickListener(new CalendarPlusClickListener(this, 1));

        CalendarController controller = getController();
        controller.registerFirstEventHandler(0, this);
        int view = startViewOf(getIntent());
        long time = timeOf(getIntent());
        if (time != -1L) {
            controller.setTime(time);
        }
        switchToView(view);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        long time = timeOf(intent);
        int view = intent.getIntExtra(EXTRA_VIEW_TYPE_FROM_WIDGET, 0);
        if (time != -1L) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
            calendar.setTimeInMillis(time);
            getController().sendEvent(this, 32L, calendar, calendar, -1L, view);
        } else if (view != 0) {
            switchToView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, (android.database.ContentObserver) calendarObserver.getValue());
        // The drawer's calendars and their check boxes follow the provider.
        calendarListPresenter.refreshIfEnabled();
        // The home time zone may have been changed in Settings meanwhile.
        timezoneUpdater.run();
        // With the seamless header style off, the app bar takes General > Header color (either may have changed in Settings).
        SharedPreferences prefs = getAppPreferences();
        if (prefs.getBoolean("preferences_use_seamless_header_style", true)) {
            getAppBarLayout().setBackground(seamlessBackground);
            getWindow().setStatusBarColor(seamlessStatusBarColor);
        } else {
            app.theme.PaletteThemeHelper.setAppBarColor(this, getAppBarLayout(), common.SearchSuggestionProvider.getThemeColor(prefs.getInt("headerA_theme", 0)));
        }
        // The clipboard asks over this screen how to paste a repeating event, while it is shown.
        EventClipboard.INSTANCE.setActivityRef(new java.lang.ref.WeakReference<>(this));
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        getContentResolver().unregisterContentObserver((android.database.ContentObserver) calendarObserver.getValue());
        EventClipboard.INSTANCE.setActivityRef(null);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        super.onPause();
    }

    /** A shake is an acceleration over 2.5 g; the samples of the next second belong to the same shake. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (x * x + y * y + z * z > 2.5f * 2.5f && event.timestamp - lastShake > 1_000_000_000L) {
            lastShake = event.timestamp;
            new Handler(Looper.getMainLooper()).post(new CalendarPlusTask(this, 3));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDestroy() {
        getController().deregisterAllEventHandlers();
        CalendarController.removeInstance(this);
        super.onDestroy();
    }

    /** The calendars of the provider, grouped by account, into the drawer (none without the calendar permission; accountEmailLoader). */
    private void showCalendars(NavigationView navigationView) {
        calendarListPresenter = (CalendarListPresenter) new CalendarPlusProvider(this, 4).invoke();
        calendarListPresenter.setNavigationView(navigationView);
        calendarListPresenter.setCalendarSource(new ActivityHolder(this));
        // The header shows the default account; a tap on it picks another (CalendarListAdapter).
        android.view.View header = navigationView.inflateHeaderView(R.layout.account_picker_item);
        calendarListPresenter.setAccountIcon(header.findViewById(R.id.profile));
        calendarListPresenter.setTitleView(header.findViewById(R.id.user_name));
        calendarListPresenter.setSubtitleView(header.findViewById(R.id.email));
        header.setOnClickListener(new calendar.settings.wizard.SettingsClickListener(5, calendarListPresenter));
        calendarListPresenter.updateMenu(null);
    }

    /** The view to start in: the widget's view type when it sent one, else the start view setting. */
    private int startViewOf(Intent intent) {
        int fromWidget = intent != null ? intent.getIntExtra(EXTRA_VIEW_TYPE_FROM_WIDGET, 0) : 0;
        if (fromWidget != 0) {
            return fromWidget;
        }
        // The general settings store the view type as an int; 0 (their first entry) is the default view.
        int view = getAppPreferences().getInt("preferences_app_start_view", 5);
        return view != 0 ? view : 5;
    }

    /** The time of a VIEW intent's content://com.android.calendar/time/&lt;ms&gt; data, or -1. */
    static long timeOf(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return -1L;
        }
        List<String> path = data.getPathSegments();
        if (CalendarContract.AUTHORITY.equals(data.getAuthority()) && path.size() == 2 && "time".equals(path.get(0))) {
            try {
                long time = Long.parseLong(path.get(1));
                // A widget with no saved start sends -1, which is no time.
                return time > 0 ? time : -1L;
            } catch (NumberFormatException e) {
                return -1L;
            }
        }
        return -1L;
    }

    // ── Members the helpers use ─────────────────────────────────

    public CalendarController getController() {
        if (calendarController == null) {
            calendarController = CalendarController.getInstance(this);
        }
        return calendarController;
    }

    public CalendarController controller() {
        return getController();
    }

    public CalendarController getCalendarController() {
        return getController();
    }

    /** The selected date and time, shared with the controller (changing it changes the selection). */
    public Calendar getCalendar() {
        return getController().selectedTime;
    }

    public Calendar selectedTime() {
        return getCalendar();
    }

    public SharedPreferences getAppPreferences() {
        return (SharedPreferences) preferences.getValue();
    }

    public WeekSettings getWeekSettings() {
        return (WeekSettings) weekSettings.getValue();
    }

    public AppBarLayout getAppBarLayout() {
        return (AppBarLayout) ((ViewBindings) binding.primary).primary;
    }

    public boolean isPremium() {
        return ((ReminderStore) reminderStore.getValue()).isPremium();
    }

    /** Starts the in-app purchase of the premium version; without a ready billing client it does nothing. */
    public void startUpgrade() {
        BillingManager manager = BillingManager.instance;
        if (manager == null || manager.billingClient == null || manager.billingFlowParams == null) {
            Log.w(TAG, "billing is not ready; upgrade not started");
            return;
        }
        BillingManager.launchBillingFlow2(manager, this);
    }

    /** Runs before a drawer item's action. */
    public void prepareNavigation() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void closeDrawer() {
        ((DrawerLayout) binding.drawerLayout).closeDrawer(GravityCompat.START);
    }

    public void switchView(int view) {
        switchToView(view);
    }

    /**
     * Shows the view of this type in main_pane and makes it the controller's view handler. A view
     * whose fragment is not in this build leaves the current view as it is.
     */
    public void switchToView(int view) {
        Fragment fragment = newViewFragment(view);
        if (fragment == null) {
            Log.w(TAG, "view " + view + " is not available");
            return;
        }
        CalendarController controller = getController();
        controller.deregisterEventHandler(MAIN_PANE_HANDLER);
        currentView = view;
        currentFragment = fragment;
        controller.setViewType(view);
        if (fragment instanceof EventChangeListener) {
            controller.registerEventHandler(MAIN_PANE_HANDLER, (EventChangeListener) fragment);
        }
        if (getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_pane, fragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_pane, fragment).commitNow();
        }
        MenuItem item = ((NavigationView) binding.tertiary).getMenu().findItem(navItemOf(view));
        if (item != null) {
            item.setChecked(true);
        }
        headerView.setMainView(view);
    }

    private static int navItemOf(int view) {
        switch (view) {
            case 1: return R.id.nav_agenda;
            case 2: return R.id.nav_day;
            case 3: return R.id.nav_week;
            case 4: return R.id.nav_custom;
            case 7: return R.id.nav_year;
            default: return R.id.nav_month;
        }
    }

    /**
     * A new fragment for a view type: month and custom are MonthByWeekFragment (6 weeks, or the
     * custom length "preference_customViewType" in days, 14 by default: whole weeks above 7 days,
     * days up to 7), day and week are DayWeekFragment (1 or 7 days), year WeekHeaderFragment.
     * These come from other parts of the app; one that is not in this build gives null.
     */
    protected Fragment newViewFragment(int view) {
        long time = getController().selectedTime.getTimeInMillis();
        switch (view) {
            case 1:
                return instantiate("com.android.calendar.agenda.AgendaFragment", new Class[0]);
            case 2:
                return instantiate("app.calendar.monthbyweek.DayWeekFragment", new Class[]{int.class, long.class}, 1, time);
            case 3:
                return instantiate("app.calendar.monthbyweek.DayWeekFragment", new Class[]{int.class, long.class}, 7, time);
            case 4: {
                int days = getAppPreferences().getInt("preference_customViewType", 14);
                if (days > 7) {
                    return instantiate("app.calendar.monthbyweek.MonthByWeekFragment", new Class[]{int.class}, days / 7);
                }
                return instantiate("app.calendar.monthbyweek.DayWeekFragment", new Class[]{int.class, long.class}, days, time);
            }
            case 5:
                return instantiate("app.calendar.monthbyweek.MonthByWeekFragment", new Class[]{int.class}, 6);
            case 7:
                return instantiate("app.calendar.monthbyweek.WeekHeaderFragment", new Class[0]);
            default:
                return null;
        }
    }

    private Fragment instantiate(String className, Class[] parameterTypes, Object... arguments) {
        try {
            Class<?> type = Class.forName(className, true, getClassLoader());
            return (Fragment) type.getConstructor(parameterTypes).newInstance(arguments);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    /** Shows the current view again, with a new fragment (after a setting of the view changed). */
    public void reloadCurrentView() {
        switchToView(currentView != 0 ? currentView : 5);
    }

    public void refresh() {
        reloadCurrentView();
    }

    /** A long press on an empty slot of the day view: a new event there, or the copied event pasted there. */
    @Override
    public void onLongClick(View view, long startMillis, long endMillis, boolean allDay) {
        String[] items = EventClipboard.INSTANCE.getClipboardEvent() == null
                ? new String[] {getString(R.string.new_event_dialog_label)}
                : new String[] {getString(R.string.new_event_dialog_label), getString(android.R.string.paste)};
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                .setItems(items, new EventPasteDialogListener(this, view, startMillis, endMillis, allDay))
                .show();
    }

    /**
     * A day's event list of the month list (MonthWeekEventsView) was closed. The screen keeps no
     * state for it: the newer list's dismiss handler (DismissHandler kind 1) finds the activity and
     * calls nothing on it.
     */
    public void onEventListDialogDismissed() {
    }

    /** Tells every view that the events changed; true when it was sent. */
    public boolean refreshEvents() {
        getController().sendEvent(this, 128L, null, null, -1L, 0);
        return true;
    }

    public boolean requestRefresh() {
        return refreshEvents();
    }

    /** The toolbar title tap: the go-to-date picker. */
    public void handlePrimaryClick() {
        showDatePicker();
    }

    /** The today button: jumps to today. */
    public void handleSecondaryClick() {
        goToToday();
    }

    public void goToToday() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        today.setTimeInMillis(System.currentTimeMillis());
        // 10 = go to today (8) and to the time (2).
        getController().sendDetailedEvent(this, 32L, today, null, today, -1L, 0, 10L, null, null, false);
    }

    public void showDatePicker() {
        Calendar selected = getCalendar();
        if (!getAppPreferences().getBoolean("preferences_use_default_datepicker", true)) {
            // The other picker, as the recurrence dialog's end date shows it: orientation 0 (the default) is vertical.
            DatePickerDialog other = DatePickerDialog.newInstance(new CalendarPlusDatePickerListener(this),
                    selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            other.setScrollOrientation(getAppPreferences().getInt("preferences_date_picker_orientation", 0) == 0
                    ? DatePickerDialog.ScrollOrientation.VERTICAL : DatePickerDialog.ScrollOrientation.HORIZONTAL);
            other.setThemeDark(getResources().getBoolean(R.bool.dark));
            other.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek());
            other.setYearRange(1970, 2100);
            other.show(getSupportFragmentManager(), "go_to_date");
            return;
        }
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().setSelection(utc.getTimeInMillis()).build();
        picker.addOnPositiveButtonClickListener(new DatePickerDateListener(this));
        picker.show(getSupportFragmentManager(), "go_to_date");
    }

    /** The custom view's length: the nine lengths (2-7 days, 2-4 weeks), the chosen one checked; a pick stores it and shows the view again. */
    public void showCustomViewDialog() {
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.calendar_plus_custom)
                .setSingleChoiceItems((String[]) new CalendarPlusProvider(this, 1).invoke(),
                        getAppPreferences().getInt("preference_customViewTypeIndex", 6), new CalendarPlusDialogClickListener(this, 2))
                .show();
    }

    /** The quick-add prompt: OK, enabled once text is typed, hands the text to addQuickEvent. */
    public void showQuickAdd() {
        quickAddEditText = new EditText(this);
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.quick_add)
                .setView(quickAddEditText)
                .setPositiveButton(android.R.string.ok, new CalendarPlusDialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // OK stays disabled while the field is empty, as on the quick-add screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        quickAddEditText.addTextChangedListener(new app.preferences.PresetNameWatcher(dialog, 2));
    }

    /** The typed text goes through the quick-add parser, as the quick-add screen hands it on. */
    public void addQuickEvent(String text) {
        QuickAddParser.lock.get(this).parseEvent(this, text, HomeTimeZone.getHomeTimeZone(this, null),
                getAppPreferences().getBoolean("useQuickAddConfirm", false));
    }

    // ── Toolbar menu ───────────────────────────────────────────

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar_plus_toolbar, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem upgrade = menu.findItem(R.id.action_upgrade);
        if (upgrade != null) {
            upgrade.setVisible(!isPremium());
        }
        // Today icon: "Today's date" (0, the default) draws the home zone's day of the month on the calendar page; "Calendar icon" (1) is the plain
        // icon. The zone updater of each resume rebuilds the menu, so the day follows the date.
        Drawable todayIcon = getDrawable(R.drawable.baseline_today_24);
        if (getAppPreferences().getInt("preferences_today_icon", 0) == 0) {
            TodayIconDrawable day = new TodayIconDrawable(this);
            day.text = String.valueOf(Calendar.getInstance(TimeZone.getTimeZone(timezone)).get(Calendar.DAY_OF_MONTH));
            todayIcon = new LayerDrawable(new Drawable[]{getDrawable(R.drawable.today_icon), day});
        }
        menu.findItem(R.id.action_today).setIcon(todayIcon);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_today) {
            goToToday();
        } else if (id == R.id.action_search) {
            getController().sendEvent(this, 256L, null, null, -1L, 0);
        } else if (id == R.id.action_go_to) {
            showDatePicker();
        } else if (id == R.id.action_quick_add) {
            showQuickAdd();
        } else if (id == R.id.action_upgrade) {
            // Type 3: premium users get the review prompt, everyone else the purchase.
            dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.upgrade_message)
                    .setPositiveButton(R.string.upgrade, new CalendarPlusDialogClickListener(this, 3))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (id == R.id.action_share_app) {
            // Type 4 shares the app's store link.
            dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.app_recommend)
                    .setPositiveButton(R.string.share_app, new CalendarPlusDialogClickListener(this, 4))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // ── Controller handler ─────────────────────────────────────

    /** Go-to (32), settings (64) and update-title (1024) requests. */
    @Override
    public long getEventId() {
        return 32L | 64L | 1024L;
    }

    @Override
    public void onEventChanged(EventController info) {
        if (info.eventType == 32L) {
            // A go-to naming another view switches to it; the new fragment reads the moved time.
            if (info.viewType > 0 && info.viewType != currentView) {
                switchToView(info.viewType);
            }
        } else if (info.eventType == 64L) {
            settingsLauncher.launch(new Intent().setClassName(this, "com.jalvivex.vera.calendarplus.activities.PreferencesActivity"));
        } else if (info.eventType == 1024L && info.startTime != null) {
            headerView.setTime(info.startTime.getTimeInMillis());
        }
    }
}
