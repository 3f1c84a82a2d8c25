/*
 * Configuration screen for a "today" home-screen widget that shows a live preview bitmap of the
 * day of month with a red badge counting today's remaining calendar instances. onCreate reads the
 * widget id from the launching intent and loads that widget's scale, bubble scale and alpha from
 * shared preferences into four seek bars. Once calendar permission is held, it starts a cursor
 * loader over instances from now until the next day. Each finished load whose URI matches
 * instancesUri rebuilds the events list and calls renderPreview, which draws from the shared
 * renderState geometry and paints. Back and the toolbar close icon both open a discard
 * confirmation dialog.
 */
package com.android.calendar.widget;

import clicks.ViewClickListener;

import dates.CalendarUtils;

import helpers.ColorHelper;
import helpers.TimeZoneHelper;

import updates.EventsCallbacks;

import common.PermissionUtils;
import common.DialogClickListener;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivex.calendarplus.integration.R;

import preview.SeekBarListener;
import preview.WidgetPrefs;
import preview.WidgetRenderState;

import j$.util.DesugarTimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.LoaderCallbacks;

import loaders.CalendarCursorLoader;

import tasks.RunnableTask;

import projection.CalendarProjection;

import model.EventInfo;

import sizing.WidgetSizeUtils;

import ui.WidgetUiUtils;

import dialogs.AlertDialogBuilder;

import compat.ResourceCompat;

import managers.LoaderManagerProvider;

import colors.ColorRole;

/**
 * Acts as its own loader and events callback; only onCreateLoader and onLoadFinished do work, the
 * other callbacks are empty.
 */
public class TodayWidgetSettingsActivity extends AppCompatActivity implements
        LoaderCallbacks, EventsCallbacks {

    /**
     * Process-wide counter; incrementAndGet gives each activity instance a distinct value, used as
     * its loader id.
     */
    public static final AtomicInteger nextLoaderId =
            new AtomicInteger();
    public final int instanceId = TodayWidgetSettingsActivity.nextLoaderId.incrementAndGet();
    /**
     * Requested together with request code 100 when the calendar permission is missing;
     * onRequestPermissionsResult looks for that same code.
     */
    public final String[] calendarPermissions =
            new String[]{"android.permission.READ_CALENDAR",
                    "android.permission.WRITE_CALENDAR"};
    public SharedPreferences preferences = null;
    /**
     * Overwritten from the launching intent's extras in onCreate, and embedded in every per-widget
     * preference key.
     */
    public int appWidgetId = -1;

    /**
     * Resolved from the theme's colorOnSurface in onCreate and used to tint the toolbar close
     * icon.
     */
    public int iconColor;
    public WidgetPrefs prefs = null;

    // UI components
    public ImageView previewImage = null;
    public SeekBar scaleSeekBar = null;
    public SeekBar bubbleSeekBar = null;
    public SeekBar verticalSeekBar = null;
    public SeekBar alphaSeekBar = null;
    public TextView alphaValueText = null;
    public AppBarLayout appBar = null;
    public WidgetRenderState renderState = null;

    // Copy of the preferences as loaded
    public WidgetPrefs prefsSnapshot = null;

    public Uri instancesUri;
    public CalendarCursorLoader loader;
    /**
     * Holds EventInfo objects from the last matching load, or null when that load returned no
     * rows; its size is the badge number.
     */
    public ArrayList events = null;
    /**
     * Shared by buildInstancesUri and renderPreview so the query window and the displayed day use
     * the same zone.
     */
    public String timeZoneId = null;
    public boolean isPaused = false;
    /**
     * Created lazily, only when permission is granted while a loader already exists.
     */
    public Handler handler = null;
    /**
     * Lets renderPreview center the vertical seek bar on the first render only, so later renders
     * keep the user's choice.
     */
    public boolean initialProgressSet = false;

    /**
     * Posted 100 ms after a late permission grant, and also used as the lock object shared by
     * onCreateLoader and onLoadFinished.
     */
    public final RunnableTask reloadRunnable = new RunnableTask(
            28, this);

    // Instances URI from now until the next day
    public final Uri buildInstancesUri() {
        // Builds a window from the current time up to the start of the next day in timeZoneId,
        // then appends begin/end in milliseconds as the standard Instances URI path.
        Calendar now = Calendar.getInstance(
                DesugarTimeZone.getTimeZone(timeZoneId));
        now.setTimeInMillis(System.currentTimeMillis());

        long begin = System.currentTimeMillis();

        Calendar endCal = Calendar.getInstance(
                DesugarTimeZone.getTimeZone(timeZoneId));
        endCal.setTimeInMillis(System.currentTimeMillis());
        // After clearTime the day of month is pushed forward by one; Calendar is lenient by
        // default, so day 31 + 1 rolls into the first day of the next month.
        CalendarUtils.clearTime(endCal);
        endCal.set(Calendar.DAY_OF_MONTH, endCal.get(
                Calendar.DAY_OF_MONTH) + 1);
        long end = endCal.getTimeInMillis();

        return Uri.withAppendedPath(CalendarContract.Instances.CONTENT_URI,
                Long.toString(begin) + "/" + end);
    }

    /**
     * Redraws the whole preview into a new bitmap each call, storing derived geometry in
     * renderState for the badge and seek bar steps further down.
     */
    public final void renderPreview() {
        final Context context = this;
        // The bitmap takes the widget's stored size, and drawColor(0) leaves it fully transparent
        // before anything is drawn.
        final int width = WidgetSizeUtils.getWidth(context, preferences,
                appWidgetId);
        final int height = WidgetSizeUtils.getHeight(context, preferences,
                appWidgetId);

        // create a bitmap
        Bitmap bitmap = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0);

        // A null list counts as zero, which hides the badge below.
        int eventCount = (events == null) ? 0 : events.size();
        // Current date in the widget's time zone
        Calendar now = Calendar.getInstance(DesugarTimeZone.getTimeZone(timeZoneId));
        now.setTimeInMillis(System.currentTimeMillis());
        int day = now.get(Calendar.DAY_OF_MONTH);

        android.content.res.Resources res = getResources();


        // Initialize render properties
        renderState.drawBorder = true;
        renderState.width = width;
        renderState.height = height;
        renderState.iconDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.widget_today_icon);
        renderState.dayOfMonth = day;

        // srcRect is null only on the first render because onCreate sets it to null, so the icon's
        // intrinsic size is read once and cached.
        if (renderState.srcRect == null) {
            renderState.iconIntrinsicWidth = renderState.iconDrawable.getIntrinsicWidth();
            renderState.iconIntrinsicHeight = renderState.iconDrawable.getIntrinsicHeight();
            renderState.srcRect = new Rect(0, 0, renderState.iconIntrinsicWidth, renderState.iconIntrinsicHeight);
        }

        if (renderState.dstRect == null) {
            renderState.dstRect = new Rect();
        }

        // Compute preferences-driven scaling
        float scale = 1;
        // Fit scale is the smaller ratio so the icon fits both dimensions; e.g. a 200x100 bitmap
        // with a 100x100 icon gives scaleX 2, scaleY 1, so 1, and scalePercent 80 makes it 0.8.
        float scaleX = renderState.width / (float) renderState.iconIntrinsicWidth;
        float scaleY = renderState.height / (float) renderState.iconIntrinsicHeight;

        if (scaleX > scaleY) {
            scale = scaleY;
        } else {
            scale = scaleX;
        }

        scale = renderState.iconScale = renderState.scalePercent / 100.0F * scale;
        float fontScale = renderState.scaledDensity = res.getDisplayMetrics().scaledDensity;
        // Radius is 0.12 of the scaled icon width (truncated first), times bubbleScalePercent/80,
        // times scaledDensity/3; e.g. width 80, bubble 80, density 3 gives 0.12*80*1*3/3 = 9.6,
        // cast to 9.
        renderState.badgeRadius = (int) (0.12 * ((int) (renderState.iconScale * renderState.iconIntrinsicWidth)) * (renderState.bubbleScalePercent / 80f) * fontScale / 3);
        renderState.badgeOffset = ColorHelper.toPixels(this, 2);
        ColorHelper.toPixels(this, 4);


        // Prepare Paint objects
        Paint dayPaint = renderState.dayPaint;
        // Day text size grows with both font density and the icon scale, so the number keeps its
        // proportion to the icon.
        dayPaint.setTextSize(19 * renderState.scaledDensity * scale);
        dayPaint.setTextAlign(Paint.Align.LEFT);
        dayPaint.setFakeBoldText(true);
        // Badge text is 1.6 times the radius, e.g. radius 9 gives size 14.
        int badgeTextSize = (int) (renderState.badgeRadius * 1.6);

        Paint badgePaint = renderState.badgePaint;
        badgePaint.setTextSize(badgeTextSize);
        badgePaint.setTextAlign(Paint.Align.LEFT);
        badgePaint.setFakeBoldText(true);
        badgePaint.setColor(Color.WHITE);


        // Get text bounds
        renderState.eventCount = eventCount;
        String dayText = String.valueOf(day);
        Rect dayBound = renderState.dayBounds;
        WidgetUiUtils.getTextBounds(dayPaint, dayText, dayBound);
        renderState.dayBounds = dayBound;

        String counterText = String.valueOf(renderState.eventCount);
        Rect counterBound = renderState.countBounds;
        WidgetUiUtils.getTextBounds(badgePaint, counterText, counterBound);
        renderState.countBounds = counterBound;

        // Render decorations
        WidgetRenderState ds = this.renderState;
        // drawBorder is set true at the start of every render, so the white frame along the bitmap
        // edges is always drawn, using the badge paint.
        if (ds.drawBorder) {
            // draw border
            float bWidth = ds.width;
            float bHeight = ds.height;
            badgePaint.setColor(Color.WHITE);
            canvas.drawLine(0, 0, bWidth, 0, badgePaint);
            canvas.drawLine(bWidth, 0, bWidth, bHeight, badgePaint);
            canvas.drawLine(bWidth, bHeight, 0, bHeight, badgePaint);
            canvas.drawLine(0, bHeight, 0, 0, badgePaint);
        }

        // Draw the icon
        float icScale = renderState.iconScale;
        int iconWidth = (int) (renderState.iconIntrinsicWidth * icScale);
        renderState.iconWidth = iconWidth;
        int iconHeight = (int) (renderState.iconIntrinsicHeight * icScale);
        renderState.iconHeight = iconHeight;

        // Centered horizontally; the vertical center is shifted by yOffset, which the vertical
        // seek bar controls.
        int iconLeftX = (renderState.width - iconWidth) / 2;
        renderState.iconLeft = iconLeftX;
        int iconTopY = (renderState.height - iconHeight) / 2 + renderState.yOffset;
        renderState.iconTop = iconTopY;

        Rect r = renderState.dstRect;
        r.left = iconLeftX;
        r.right = iconLeftX + iconWidth;
        r.top = iconTopY;
        r.bottom = iconTopY + iconHeight;

        // The multiply filter scales each icon pixel by the fixed color before it is drawn into
        // dstRect.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(
                0xffeceff1, PorterDuff.Mode.MULTIPLY);
        Paint tempPaint = new Paint();
        tempPaint.setColorFilter(filter);

        canvas.drawBitmap(renderState.iconDrawable.getBitmap(), renderState.srcRect, renderState.dstRect, tempPaint);


        // Draw day text
        dayPaint.setColor(Color.WHITE);

        // Ascent is negative, so its rounded magnitude is used; e.g. icon height 80, ascent 30,
        // descent 8 gives dayYOffset (80-30+8)/2 = 29 and a baseline at iconTop + 30 - 8 + 29 =
        // iconTop + 51.
        float ascent = dayPaint.ascent();
        float descent = dayPaint.descent();
        int ascentHeight = (int) (-ascent + 0.5f);
        int descentHeight = (int) (descent + 0.5f);
        int dayYOffset = (renderState.iconHeight - ascentHeight + descentHeight) / 2;

        int dayWidth = (int) dayPaint.measureText(String.valueOf(day), 0,
                String.valueOf(day).length());

        // draw the text
        int tempXOffset = (renderState.iconWidth - dayWidth) / 2;
        float dawXPos = renderState.iconLeft + tempXOffset;
        float dayYPos = ascentHeight - descentHeight + renderState.iconTop + dayYOffset;
        canvas.drawText(String.valueOf(day), dawXPos, dayYPos, dayPaint);


        // The red circle is centered at the icon's top-right corner moved inward by badgeOffset,
        // then shifted so its right and bottom edges stay within the bitmap; e.g. iconLeft 60,
        // width 80, offset 6 gives x 134, and with radius 9 and a 200-wide bitmap no shift is
        // needed.
        if (renderState.eventCount > 0) {
            Paint p = renderState.circlePaint;
            p.setColor(0xffff0000);
            // Anchor the badge at the icon's top-right corner, clamped to the bitmap.
            int iconRight = renderState.iconLeft + renderState.iconWidth - renderState.badgeOffset;
            int badgeX = iconRight;
            if (badgeX + renderState.badgeRadius > renderState.width) {
                badgeX -= (badgeX + renderState.badgeRadius) - renderState.width;
            }

            int badgeY = renderState.iconTop + renderState.badgeOffset;

            if (badgeY + renderState.badgeRadius > renderState.height) {
                badgeY -= (badgeY + renderState.badgeRadius) - renderState.height;
            }

            canvas.drawCircle(badgeX, badgeY, renderState.badgeRadius, p);
        }

        // Repeats the same clamped center x so the count text lines up with the circle; cx becomes
        // the circle's left edge.
        float iconStartX = renderState.iconLeft + renderState.iconWidth;
        int cw = renderState.badgeRadius;
        float baseX = iconStartX - renderState.badgeOffset;
        float circleX = baseX;
        if (circleX + cw > renderState.width) {
            circleX -= (circleX + cw) - renderState.width;
        }

        int cx = (int) circleX - cw;
        if (renderState.eventCount > 0) {
            int textWidth = renderState.countBounds.width();
            // Centers the text bounds within the circle's diameter; subtracting countBounds.left
            // removes the glyph's left bearing.
            int textXOffset = (cw * 2 - textWidth - renderState.countBounds.left) / 2;
            int textX = cx + textXOffset;


            float badgeTop = renderState.iconTop + renderState.badgeOffset;
            float circleY = badgeTop;
            if (circleY + cw > renderState.height) {
                circleY -= (circleY + cw) - renderState.height;
            }

            // cx is reused here to hold the circle's top edge, the clamped center y minus the
            // radius.
            cx = (int) circleY - cw;
            int textHeight = renderState.countBounds.height();
            float asc = badgePaint.ascent();
            float dsc = badgePaint.descent();

            int textYOffset = (int) (cw * 2 - textHeight) / 2;
            // Adding -(descent + ascent) moves the baseline down by the ascent magnitude less the
            // descent, so the glyphs sit centered in the circle box.
            int textYPos = cx + textYOffset - (int) (dsc + asc);

            canvas.drawText(String.valueOf(renderState.eventCount), textX, textYPos,
                    badgePaint);
        }

        previewImage.setImageBitmap(bitmap);

        // Icon height plus badge radius
        int offset = renderState.iconHeight + renderState.badgeRadius;
        // Remaining vertical space available to the Y offset seek bar
        int selectableRange = renderState.height - offset;

        // The maximum is set before the first progress; a progress above the current maximum is
        // clamped by the SeekBar.
        verticalSeekBar.setMax(selectableRange);

        // First render starts the vertical seek bar at half the range, e.g. 11 / 2 = 5.
        if (!initialProgressSet) {
            verticalSeekBar.setProgress(selectableRange / 2);
            initialProgressSet = true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Back never closes the screen directly; leaving goes through the discard dialog.
     */
    @Override
    public final void onBackPressed() {
        // Show discard confirmation dialog
        showDiscardDialog();
    }

    /**
     * The negative button passes a null listener, and only the positive (discard) button gets a
     * DialogClickListener.
     */
    public final void showDiscardDialog() {
        int discardTitle = com.jalvivex.widgets.presentation.R.string.discard_widget_title;
        DialogClickListener discardListener = new DialogClickListener(2, this);
        int cancel = com.jalvivex.widgets.presentation.R.string.keep_editing;
        int discard = com.jalvivex.widgets.presentation.R.string.discard;

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(discardTitle);
        builder.setNegativeButton(cancel, null);
        builder.setPositiveButton(discard, discardListener);
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is applied before setContentView so the inflated layout uses it.
        WidgetUiUtils.applyTheme(this);
        setContentView(com.jalvivex.widgets.presentation.R.layout.activity_today_widget_settings);

        appBar = (AppBarLayout) findViewById(R.id.appbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        int colorOnSurface = com.google.android.material.R.attr.colorOnSurface;
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        theme.resolveAttribute(colorOnSurface, outValue, true);
        int colorResId = outValue.resourceId != 0 ? outValue.resourceId : outValue.data;
        int tempColor;
        // Types 28 to 31 are TypedValue's color-int range, where data already holds the color; any
        // other type is resolved through ResourceCompat using the resource id, or data when there
        // is none.
        if (outValue.type >= 28 && outValue.type <= 31) {
            tempColor = outValue.data;
        } else {
            tempColor = ResourceCompat.getColor(this, colorResId);
        }
        iconColor = tempColor;
        toolbar.setNavigationIcon(R.drawable.outline_close_24);
        toolbar.getNavigationIcon().setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        setTitle("");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The id is written back into the intent so the same extra is present under the
                // same key afterwards.
                appWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            }
        }
        // With an invalid widget id there is nothing to configure, so the activity finishes before
        // any preference or view setup.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        preferences = getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", 0);
        timeZoneId = TimeZoneHelper.getTimeZoneId(this, null);
        previewImage = (ImageView) findViewById(com.jalvivex.widgets.presentation.R.id.today_widget_preview);
        scaleSeekBar = (SeekBar) findViewById(com.jalvivex.widgets.presentation.R.id.scaleSeekBar);
        bubbleSeekBar = (SeekBar) findViewById(com.jalvivex.widgets.presentation.R.id.bubbleSeekBar);
        verticalSeekBar = (SeekBar) findViewById(com.jalvivex.widgets.presentation.R.id.ySeekBar);
        alphaSeekBar = (SeekBar) findViewById(com.jalvivex.widgets.presentation.R.id.alphaSeekBar);
        alphaValueText = (TextView) findViewById(com.jalvivex.widgets.presentation.R.id.alphaValue);

        Button saveButton = (Button) findViewById(
                R.id.save_button);
        if (saveButton != null) {
            saveButton.setOnClickListener(
                    new ViewClickListener(8,
                            this));
        }

        // All four seek bars share SeekBarListener, told apart by the index 0 to 3.
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this,  0));
        bubbleSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this,  1));
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this,  2));
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this,  3));

        // Placeholder values of -1 mark unset geometry; null srcRect and dstRect make the first
        // renderPreview allocate them, and both scale percentages start at 80.
        WidgetRenderState state = new WidgetRenderState();
        state.width = -1;
        state.height = -1;
        state.iconDrawable = null;
        state.srcRect = null;
        state.dstRect = null;
        state.badgePaint = new TextPaint(65);
        state.dayPaint = new TextPaint(65);
        state.circlePaint = new TextPaint(65);
        state.dayBounds = new Rect();
        state.countBounds = new Rect();
        state.eventCount = -1;
        state.dayOfMonth = -1;
        state.iconLeft = -1;
        state.iconTop = -1;
        state.badgeOffset = -1;
        state.iconIntrinsicWidth = -1;
        state.iconIntrinsicHeight = -1;
        state.iconWidth = -1;
        state.iconHeight = -1;
        state.badgeRadius = -1;
        state.iconScale = -1.0F;
        state.drawBorder = false;
        state.scalePercent = 80;
        state.bubbleScalePercent = 80;
        state.yOffset = 0;
        renderState = state;
        prefs = new WidgetPrefs(this);

        // Keys embed the widget id, e.g. id 7 gives "appwidget7_today_scale", so every widget
        // keeps separate settings.
        String scaleKey = String.format("appwidget%d_today_scale", appWidgetId);
        String bubbleKey = String.format("appwidget%d_today_bubble_scale", appWidgetId);
        String alphaKey = String.format("appwidget%d_today_widget_alpha", appWidgetId);
        prefs.scale = preferences.getInt(scaleKey, 80);
        prefs.bubbleScale = preferences.getInt(bubbleKey, 80);
        prefs.alpha = preferences.getInt(alphaKey, 0);
        // Alpha is stored as 0 to 255 but shown as a 0 to 100 percent; ceil keeps non-zero values
        // visible, e.g. 128 gives 50.2, rounded up to 51, and 255 gives 100.
        int alphaProgress = (int) Math.ceil((prefs.alpha * 100d / 255.0));

        // renderState and prefs exist before progress is set, since setProgress can notify the
        // listeners.
        scaleSeekBar.setProgress(prefs.scale);
        bubbleSeekBar.setProgress(prefs.bubbleScale);
        alphaSeekBar.setProgress(alphaProgress);
        // Snapshot is taken after the stored values are loaded into prefs.
        this.prefsSnapshot = prefs.snapshot();
        // Without permission no loader is started here; it is started from
        // onRequestPermissionsResult once the grant arrives.
        if (PermissionUtils.hasCalendarPermission(this)) {
            loader = LoaderManagerProvider.get(this).initLoader(instanceId, this);
        } else if (!PermissionUtils.hasCalendarPermission(this)) {
            ResourceCompat.requestPermissions(this, calendarPermissions, 100);
        }

        // Full-screen layout defaults on for API 27 and above unless the user preference overrides
        // it.
        boolean defaultUseFullScreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
        boolean preferenceUseFullScreen = preferences.getBoolean(
                "preferences_use_full_screen", defaultUseFullScreen);
        if (preferenceUseFullScreen) {
            LinearLayout bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
            WidgetUiUtils.applyFullScreen(this, appBar, bottomContainer);
        }


        int backgroundColor = ColorRole.SURFACE_2.getColor(this);
        WidgetUiUtils.applyAppBarColor(this, appBar, backgroundColor);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which belongs to READ_CALENDAR, the first entry of
        // calendarPermissions.
        if (requestCode == 100 && (grantResults != null && grantResults.length > 0)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A missing loader is created now; an existing one is reloaded through
                // reloadRunnable after 100 ms.
                if (loader == null) {
                    loader = LoaderManagerProvider.get(this).initLoader(instanceId, this);
                } else {
                    // Loader already exists; reload it after a short delay
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(reloadRunnable, 100L);
                }
            }
        }
    }

    @Override
    public final CalendarCursorLoader onCreateLoader() {
        // Runs under the same lock as onLoadFinished, so instancesUri is never swapped while a
        // result is being compared against it.
        synchronized (reloadRunnable) {
            // Rebuilding the URI at each creation moves the window start to the current time.
            instancesUri = buildInstancesUri();
            // Throws NullPointerException if the snapshot was never taken.
            prefsSnapshot.getClass();
            CalendarCursorLoader loader = new CalendarCursorLoader(this,
                    instancesUri,
                    (String[]) CalendarProjection.PROJECTION.get(),
                    "visible = 1 and selfAttendeeStatus !=2",
                    "begin ASC, end DESC, title ASC");
            // Throttling limits how often content changes trigger new loads, to at most one per
            // 500 ms.
            loader.setUpdateThrottle(500L);
            return loader;
        }
    }

    @Override
    public final void onLoaderReset(CalendarCursorLoader loader) {
        // Nothing here
    }

    @Override
    public final void onLoadFinished(CalendarCursorLoader loader, Object data) {
        Cursor cursor = (Cursor) data;
        synchronized (reloadRunnable) {
            // If no URI was recorded yet, the loader's own URI is adopted so the first result is
            // accepted.
            if (this.instancesUri == null) {
                this.instancesUri = loader.uri;
            }

            // Results for any other window are ignored, leaving events and the preview as they
            // were.
            if (loader.uri.compareTo(this.instancesUri) == 0) {
                // An empty or null cursor clears events, so the next render shows no badge.
                if (cursor == null || !cursor.moveToFirst()) {
                    events = null;
                } else {
                    ArrayList<EventInfo> localEvents;
                    localEvents = new ArrayList();
                    EventInfo event;

                    cursor.moveToFirst();
                    // Copies each row into its own EventInfo, in the loader's begin/end/title
                    // order.
                    do {
                        event = new EventInfo();
                        CalendarProjection.fromCursor(event, cursor);
                        localEvents.add(event);
                    } while (cursor.moveToNext());

                    this.events = localEvents;
                }

                // Rendering happens still under the lock, after events is replaced.
                renderPreview();
            }
        }
    }

    @Override
    public final void onEventsUpdated(int index, ArrayList list) {
        // Nothing here
    }

    @Override
    public final void onListUpdated(List list) {
        // nothing here
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar close icon arrives as the home item and, like back, opens the discard
        // dialog; returning true marks it handled.
        if (item.getItemId() == android.R.id.home) {
            showDiscardDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
