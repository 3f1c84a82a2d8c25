package com.jalvivex.widgets.presentation.activities;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import app.agenda.AgendaData;
import app.calendar2.ListThemeVO;
import app.calendar4.HomeTimeZone;
import app.calendar4.PermissionHelper;
import app.settings.binding.ColorSettingsViews;
import app.settings.binding.PickerController;
import app.widget.settings.ListWidgetDataUpdate;
import app.widget.settings.ListWidgetDependencyProvider;
import app.widget.settings.ListWidgetPickCallback;
import app.widget.settings.ListWidgetSeekBarListener;
import app.widget.settings.ListWidgetSettingsValues;
import app.widget.settings.ListWidgetSettingsViewModel;
import app.widget.settings.ListWidgetSourceProvider;
import app.widget.settings.ListWidgetSpinnerListener;
import app.widget.settings.ListWidgetTask;
import app.widget.settings.SettingsFlowLauncherKt;
import app.widget.settings.WidgetCheckChangeListener;
import app.widget.settings.WidgetClickListener;

import appwidget.config.WidgetConfigStore;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import widgetsettings.SettingsDiffCallback;
import com.jalvivex.widgets.presentation.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

/**
 * The list (agenda) widget's settings screen: the widget's preview on top, its theme, header
 * colour, weeks shown, transparency, blur, text sizes and paddings below. Done stores the theme
 * under the widget's id and asks the widget to redraw; back asks before dropping changes.
 */
public abstract class ListWidgetSettingsActivityBase extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public static int flags;

    public ColorSettingsViews binding;
    public BaseAdapter listAdapter;
    /** The preview list's rows (ListWidgetDataUpdate gives it each load's events). */
    public SettingsDiffCallback previewAdapter;
    /** The holiday filter (EventCache) the preview's events pass. */
    public final Lazy themeLazy = LazyKt.lazy(new ListWidgetDependencyProvider(this, 3));
    /** Reloads the preview's events once the home time zone is read. */
    public final Runnable selectionListener = new ListWidgetTask(this, 0);
    public int previewWidth;
    public int previewHeight;
    /** The picked background as the widget draws it, shown in the preview (applyWidgetBitmap). */
    public Bitmap previewBitmap;
    /** The premium-only error shown on the theme spinner. */
    public final Lazy handlerLazy = LazyKt.lazy(new ListWidgetSettingsValues(this, 5));
    public final Lazy handlerLazy2 = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    /** Runs after the blur bar rests: the preview is redrawn with the new blur. */
    public final Runnable pauseRunnable = new ListWidgetTask(this, 1);
    public final Lazy preferencesLazy = LazyKt.lazy(new ListWidgetDependencyProvider(this, 1));
    public final Lazy appWidgetIdLazy = LazyKt.lazy(new ListWidgetSettingsValues(this, 0));
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ListWidgetSettingsViewModel.class),
            new ListWidgetSourceProvider(this, 1), new ListWidgetSourceProvider(this, 0), new ListWidgetSourceProvider(this, 2));
    public ActivityResultLauncher<String> imagePicker;
    private ListThemeVO originalTheme;
    /** The colour picker's default button label, loaded once (WidgetClickListener). */
    public String defaultLabel;
    /** Set by a switch; the screen then asks before dropping changes (WidgetCheckChangeListener). */
    private boolean dirty;
    /** The permissions the calendars button asks for before the calendar picker opens. */
    public final String[] permissionRequestCode = PermissionHelper.permissions;

    public abstract Intent updateIntent();

    public abstract void initData();

    public abstract boolean isUpgradeRequired();

    public abstract void setupSubclassViews();

    public abstract void reloadAds();

    public final ListWidgetSettingsViewModel getViewModel() {
        return (ListWidgetSettingsViewModel) viewModelLazy.getValue();
    }

    public final ListThemeVO getCurrentTheme() {
        return getViewModel().themeFlow.getValue();
    }

    public final ListThemeVO getOriginalTheme() {
        return originalTheme;
    }

    /** The edited settings (WidgetClickListener's name for the current theme). */
    public final ListThemeVO getSettings() {
        return getCurrentTheme();
    }

    /** The stored settings the screen opened with. */
    public final ListThemeVO getOriginalSettings() {
        return originalTheme;
    }

    /** Opened by the home screen for a widget (APPWIDGET_CONFIGURE with its id), not from elsewhere. */
    public final boolean isAppWidgetFlow() {
        return getAppWidgetId() != AppWidgetManager.INVALID_APPWIDGET_ID;
    }

    public final int getAppWidgetId() {
        return (Integer) appWidgetIdLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving by any other way than done tells the home screen not to place the widget.
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId()));
        setContentView(R.layout.list_widget_settings_activity);
        binding = bind(findViewById(R.id.list_widget_settings_root));
        imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ListWidgetPickCallback(this));
        originalTheme = WidgetConfigStore.loadAgendaTheme(this, (SharedPreferences) preferencesLazy.getValue(), getAppWidgetId());
        if (getViewModel().themeFlow.getValue() == null) {
            getViewModel().updateTheme(originalTheme);
        }
        ListThemeVO theme = getCurrentTheme();
        setupSpinner(binding.unitSpinner, (String[]) new ListWidgetSettingsValues(this, 1).invoke(), theme.theme, 1);
        setupSpinner(binding.presetSpinner, (String[]) new ListWidgetSettingsValues(this, 2).invoke(), theme.headerResourceIndex, 2);
        setupSpinner(binding.modeSpinner, (String[]) new ListWidgetSettingsValues(this, 4).invoke(), theme.type, 3);
        setupSpinner(findViewById(R.id.event_color_highlight_spinner), getResources().getStringArray(R.array.event_color_highlight_option_labels), theme.eventColorHighlightOption, 0);
        setupSeekBar(binding.hueSeekBar, theme.alpha * 100 / 255, 0);
        setupSeekBar(binding.valueSeekBar, theme.blur, 1);
        setupSeekBar(binding.extraSeekBar4, theme.todayDayOfWeekSize, 2);
        setupSeekBar(binding.extraSeekBar3, theme.todayDateSize, 3);
        setupSeekBar(binding.alphaSeekBar, theme.dateSize, 4);
        setupSeekBar(binding.extraSeekBar2, theme.titleSize, 5);
        setupSeekBar(binding.extraSeekBar1, theme.timeSize, 6);
        setupSeekBar(binding.blueSeekBar, theme.locationSize, 7);
        setupSeekBar(binding.redSeekBar, theme.dateTopBottomPadding, 8);
        setupSeekBar(binding.greenSeekBar, theme.leftRightPadding, 9);
        setupSeekBar(binding.extraSeekBar5, theme.topBottomPadding, 10);
        binding.okButton.setOnClickListener(new WidgetClickListener(this, 1));
        binding.cancelButton.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        binding.resetButton.setOnClickListener(new WidgetClickListener(this, 4));
        findViewById(R.id.calendars_button).setOnClickListener(new WidgetClickListener(this, 2));
        binding.headerTextColorPanel = findViewById(R.id.list_header_text_color_panel);
        setupColorPanel(binding.swatch1, theme.headerColor);
        setupColorPanel(binding.oldColorPanel, theme.dayOfWeekColor);
        setupColorPanel(binding.newColorPanel, theme.dateColor);
        setupColorPanel(binding.swatch3, theme.eventTitleColor);
        setupColorPanel(binding.swatch2, theme.eventTimeColor);
        setupColorPanel(binding.swatch4, theme.eventLocationColor);
        setupColorPanel(binding.headerTextColorPanel, theme.headerTextIconColor);
        setupSwitch(R.id.custom_background_switch, theme.useCustomBackground, 0);
        setupSwitch(R.id.margins_switch, !theme.ancien, 1);
        setupSwitch(R.id.adjust_text_color_switch, theme.adjustEventTextColor, 2);
        setupSwitch(R.id.show_empty_days_switch, theme.showEmptyDays, 4);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hasUnsavedChanges()) {
                    showDiscardDialog();
                } else {
                    finish();
                }
            }
        });
        binding.controller.root.post(() -> {
            previewWidth = binding.controller.root.getWidth();
            previewHeight = binding.controller.root.getHeight();
        });
        previewAdapter = new SettingsDiffCallback(this, theme);
        loadEvents();
        setupSubclassViews();
        // The preview follows the edited theme while the screen is started.
        SettingsFlowLauncherKt.launchCollector(this);
    }

    private ColorSettingsViews bind(View root) {
        PickerController controller = new PickerController(findViewById(R.id.list_widget_preview), (ListView) findViewById(R.id.events_list),
                findViewById(R.id.headerBg), findViewById(R.id.body), findViewById(R.id.bg), findViewById(R.id.bg), null);
        return new ColorSettingsViews((LinearLayout) root, findViewById(R.id.transparency_seek_bar), findViewById(R.id.transparency_value),
                null, null, null, findViewById(R.id.blur_row), findViewById(R.id.blur_seek_bar), findViewById(R.id.blur_value), null,
                findViewById(R.id.done_button), findViewById(R.id.cancel_button), findViewById(R.id.date_color_panel), findViewById(R.id.date_size_seek_bar),
                findViewById(R.id.date_size_value), findViewById(R.id.date_padding_seek_bar), findViewById(R.id.date_padding_value), findViewById(R.id.day_of_week_color_panel),
                findViewById(R.id.weeks_spinner), findViewById(R.id.list_header_color_panel), findViewById(R.id.event_time_color_panel),
                findViewById(R.id.event_title_color_panel), findViewById(R.id.event_location_color_panel), null, findViewById(R.id.header_color_spinner), null, null,
                findViewById(R.id.left_right_padding_seek_bar), findViewById(R.id.left_right_padding_value),
                findViewById(R.id.location_size_seek_bar), findViewById(R.id.location_size_value), null, controller,
                (ScrollView) root.getParent(), null, findViewById(R.id.theme_spinner),
                findViewById(R.id.time_size_seek_bar), findViewById(R.id.time_size_value),
                findViewById(R.id.title_size_seek_bar), findViewById(R.id.title_size_value),
                findViewById(R.id.today_date_size_seek_bar), findViewById(R.id.today_date_size_value),
                findViewById(R.id.today_day_of_week_size_seek_bar), findViewById(R.id.today_day_of_week_size_value),
                findViewById(R.id.top_bottom_padding_seek_bar), findViewById(R.id.top_bottom_padding_value),
                findViewById(R.id.background_button), null, null, null, null, null, null);
    }

    private void setupSpinner(Spinner spinner, String[] items, int selected, int mode) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(Math.min(selected, items.length - 1), false);
        spinner.setOnItemSelectedListener(new ListWidgetSpinnerListener(this, mode));
    }

    private void setupColorPanel(ColorPanelView panel, int color) {
        panel.setColor(color);
        panel.setOnClickListener(new WidgetClickListener(this, 0));
    }

    private void setupSwitch(int id, boolean checked, int mode) {
        CompoundButton button = findViewById(id);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(new WidgetCheckChangeListener(this, mode));
    }

    private void setupSeekBar(SeekBar seekBar, int progress, int index) {
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new ListWidgetSeekBarListener(this, index));
        ((TextView) ((View) seekBar.getParent()).findViewWithTag("value")).setText(String.valueOf(progress));
    }

    /** The preview list reads the widget's events again: the edited calendars over the edited weeks. */
    public void loadEvents() {
        ListThemeVO theme = getCurrentTheme();
        AgendaData.eventShare.loadEvents(this, theme.calendarsToDisplay, theme.type + 1,
                HomeTimeZone.getHomeTimeZone(this, selectionListener), new ListWidgetDataUpdate(this, getAppWidgetId()));
    }

    /** The preview's list shows the switched settings. */
    public void refreshList(ListThemeVO settings) {
        loadEvents();
    }

    public void reloadPreview() {
        refreshState(true);
        loadEvents();
    }

    /** The custom-background switch: blur options and preview follow the theme. */
    public void applyBackground(int theme) {
        updateBlurOptions(theme);
        updatePreview(theme, 255 - getCurrentTheme().alpha, true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void refreshState(boolean animate) {
        ListThemeVO theme = getCurrentTheme();
        // The preview's rows take the edited theme.
        if (previewAdapter != null) {
            previewAdapter.oldList = theme;
        }
        updateBlurOptions(theme.theme);
        updateTypeSettings(theme.theme);
        updatePreview(theme.theme, 255 - theme.alpha, animate);
    }

    /** Blur applies to a picked background image and to the wallpaper themes (5 and 6). */
    public void updateBlurOptions(int theme) {
        boolean blurred = theme >= 5 || getCurrentTheme().blurBackgroundUri != null;
        binding.valueRow.setVisibility(blurred ? View.VISIBLE : View.GONE);
    }

    /** The header colour boards belong to the plain themes; the wallpaper themes draw no board. */
    public void updateTypeSettings(int theme) {
        ((View) binding.presetSpinner.getParent()).setVisibility(theme >= 5 ? View.GONE : View.VISIBLE);
    }

    /** Header and body show the theme's opacity, as the widget draws them. */
    public void updatePreview(int theme, int opacity, boolean animate) {
        ((ImageView) binding.controller.headerImage).setImageAlpha(opacity);
        ((ImageView) binding.controller.bodyImage).setImageAlpha(opacity);
    }

    /** Premium options are open only to the upgraded. */
    public boolean isAdvancedHidden() {
        return isUpgradeRequired();
    }

    /** Whether the premium options are held (WidgetClickListener's and WidgetSpinnerAdapter's name for it). */
    public boolean hasPendingChanges() {
        return isAdvancedHidden();
    }

    /** The preview's settings icon: the settings below it are scrolled into view. */
    public void handleSettingsClick() {
        binding.scrollView.smoothScrollTo(0, ((View) binding.unitSpinner.getParent()).getTop());
    }

    /** A premium-only option was picked by a free user: offer the upgrade. */
    public void onSettingsReady() {
        initData();
    }

    /** When upgraded, the premium error on the theme spinner goes. */
    public void setSpinnerGroupVisibility(boolean upgraded) {
        TextView selected = (TextView) binding.unitSpinner.getSelectedView();
        if (upgraded && selected != null) {
            selected.setError(null);
        }
    }

    public boolean hasUnsavedChanges() {
        return dirty || !getCurrentTheme().equals(originalTheme);
    }

    public void showDiscardDialog() {
        new MaterialAlertDialogBuilder(this).setTitle(R.string.discard_widget_changes_title)
                .setPositiveButton(R.string.discard, (dialog, which) -> finish())
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** A premium-only theme was saved by a free user: the theme spinner shows why and the upgrade is offered. */
    public void showUnsavedDialog() {
        TextView selected = (TextView) binding.unitSpinner.getSelectedView();
        if (selected != null) {
            selected.setError((String) handlerLazy.getValue());
        }
        onSettingsReady();
    }

    /** Stores the current theme under the widget's id and redraws the widget with it. */
    public void saveAndFinish() {
        ListThemeVO theme = getCurrentTheme();
        int id = getAppWidgetId();
        SharedPreferences.Editor editor = ((SharedPreferences) preferencesLazy.getValue()).edit();
        String p = "appwidget" + id + "_";
        editor.putInt(p + "theme", theme.theme).putInt(p + "type", theme.type).putInt(p + "alpha", theme.alpha)
                .putInt(p + "blur", theme.blur).putInt(p + "header_resource_index", theme.headerResourceIndex)
                .putInt(p + "header_color", theme.headerColor).putInt(p + "day_of_week_color", theme.dayOfWeekColor)
                .putInt(p + "date_color", theme.dateColor).putInt(p + "event_title_color", theme.eventTitleColor)
                .putInt(p + "event_time_color", theme.eventTimeColor).putInt(p + "event_location_color", theme.eventLocationColor)
                .putString(p + "calendars_to_display", theme.calendarsToDisplay)
                .putInt(p + "today_day_of_week_size", theme.todayDayOfWeekSize).putInt(p + "today_date_size", theme.todayDateSize)
                .putInt(p + "date_size", theme.dateSize).putInt(p + "title_size", theme.titleSize)
                .putInt(p + "time_size", theme.timeSize).putInt(p + "location_size", theme.locationSize)
                .putInt(p + "left_right_padding", theme.leftRightPadding).putInt(p + "top_bottom_padding", theme.topBottomPadding)
                .putInt(p + "date_top_bottom_padding", theme.dateTopBottomPadding).putBoolean(p + "ancien_layout", theme.ancien)
                .putInt(p + "event_color_highlight_option", theme.eventColorHighlightOption)
                .putBoolean(p + "show_empty_days", theme.showEmptyDays).putString(p + "blur_background", theme.blurBackgroundUri)
                .putBoolean(p + "use_custom_background", theme.useCustomBackground)
                .putInt(p + "header_text_color", theme.headerTextIconColor)
                .putBoolean(p + "use_default_icon_size", theme.useDefaultIconSize)
                .putBoolean(p + "adjust_allday_text_color", theme.adjustEventTextColor).commit();
        sendBroadcast(updateIntent().setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
    }
}
