/*
 * Builds and keeps current the app's navigation drawer: a header showing the owner's name, address
 * and contact photo, and a list of calendar view buttons with date subtitles. setupView must run
 * first, since it resolves colours, loads preferences, binds the views, creates the adapter and
 * starts the calendar query. refresh, setSelectedTime and setViewType later recompute subtitles
 * and post notifyRunnable to the list. Three content queries share queryHandler under tokens 0
 * (synced calendars), 1 (owner email contacts) and 2 (contact photos). The date formatters all
 * write through one Formatter backed by formatBuilder, so each formatter clears the builder first.
 */
package com.jalvivex.vera.calendarplus.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.support.design.widget.NavigationView;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.calendar.CalendarController;
import com.android.calendar.Utils;
import com.android.contacts.common.ContactPhotoManager;
import com.android.contacts.common.DefaultImageRequest;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.SettingsActivity;
import com.jalvivex.vera.calendarplus.library.R;
import com.jalvivex.vera.domain.CalendarItem;
import com.jalvivex.vera.domain.CalendarVO;
import com.jalvivex.vera.utils.CalendarCursorReader;
import com.jalvivex.vera.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the drawer list's click listener, translating list positions into the view ids passed
 * to the hosting activity.
 */
public class DrawerHelper implements OnItemClickListener {

    /**
     * Position in viewLabels used when no custom view index is stored; 6 is the first week-based
     * label, built with a count of 2.
     */
    private static final int DEFAULT_CUSTOM_VIEW_INDEX = 6;

    private ContactPhotoManager imageLoader;

    private ImageView profileImage;

    private TextView userNameView;

    private TextView emailView;

    private Context context = null;

    private ImageButton settingsButton;

    /**
     * Built in setupView from primaryColor with SRC_ATOP, so it tints whatever it is applied to
     * with that single colour.
     */
    PorterDuffColorFilter colorFilter = null;

    private CalendarQueryHandler queryHandler = null;
    /**
     * -1 marks the colour as not yet resolved, so setupView fills it in only once.
     */
    int primaryColor = -1;

    int textColor = -1;

    int backgroundColor = -1;

    /**
     * Backing buffer for formatter; DateUtils.formatDateRange appends to it, so every format
     * method resets its length before formatting.
     */
    private final StringBuilder formatBuilder = new StringBuilder(50);

    private String timeZone;

    private Formatter formatter;

    /**
     * Millisecond time behind the week and selected-day subtitles; it stays 0 until
     * setSelectedTime is called.
     */
    private long selectedTime;

    String userName = "";

    /**
     * Passed to Utils.getTimeZone as its callback, and it calls refresh again with the stored
     * context.
     */
    private final Runnable refreshRunnable = new Runnable() {
        public void run() {
            refresh(getContext());
        }
    };

    /**
     * Posted to listView rather than run directly, so notifyDataSetChanged runs on the view's UI
     * thread message queue.
     */
    Runnable notifyRunnable = new Runnable() {

        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * Reused by formatMonthRange across calls instead of allocating a new Time each time.
     */
    private Time startTime;

    private Time endTime;

    private String primaryEmail;

    private String[] viewLabels = null;

    DrawerAdapter adapter;

    ListView listView;

    private String[] buttonLabels;

    int viewType;

    private SharedPreferences preferences;

    /**
     * -1 means no contact is known; the profile click listener does nothing until this holds a
     * real id.
     */
    long contactId = -1;

    /**
     * Holds CalendarItem elements, but queryOwnerContacts casts each one to CalendarVO.
     */
    List<CalendarItem> calendars = null;

    final Context getContext() {
        return context;
    }

    public DrawerHelper(Context context) {
        this.context = context;
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Order matters here: colours and preferences are needed by the formatters, bindViews sets
     * listView, and viewLabels must exist before buttonLabels[3] is replaced.
     */
    public void setupView(Context context, View v) {
        initImageLoader(context);

        if (primaryColor == -1) {
            primaryColor = context.getResources().getColor(R.color.google_blue);
        }

        if (textColor == -1) {
            // Reads the theme's primary text colour and accepts it only when it resolves to a
            // direct colour int, not a reference or state list.
            TypedValue textColorValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary,
                    textColorValue, true);
            if (textColorValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && textColorValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                textColor = textColorValue.data;
            } else {
                // Falls back to plain white or black chosen by the dark-theme check.
                if (Utils.isDarkTheme(context))
                    textColor = Color.WHITE;
                else
                    textColor = Color.BLACK;
            }

        }

        // Unlike the two colours above, the background is recalculated on every call.
        if (Utils.isDarkTheme(context)) {
            backgroundColor = 0xFF3E3E3E;
        } else {
            backgroundColor = 0xFFF5F5F5;
        }

        colorFilter = new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        preferences = Utils.getSharedPreferences(getContext());
        // The stored language is applied before any resource strings below are read.
        String language = preferences.getString("preferences_default_language", null);
        if (language != null) {
            Utils.applyLanguage(context, language);
        }

        bindViews(v);

        timeZone = Utils.getTimeZone(getContext(), refreshRunnable);

        adapter = new DrawerAdapter(this, getContext());

        buttonLabels = getContext().getResources().getStringArray(R.array.buttons_list);

        initViewLabels();

        // The stored index must lie between 0 and 8, the bounds of viewLabels, or the lookup below
        // throws.
        int index = preferences.getInt("preference_customViewTypeIndex", DEFAULT_CUSTOM_VIEW_INDEX);

        // Slot 3 of the resource labels is overwritten by the custom view label chosen in
        // preferences.
        buttonLabels[3] = viewLabels[index];

        // Only indices 0 to 4 create items; any further labels in the array are skipped by the
        // switch.
        for (int i = 0; i < buttonLabels.length; i++) {
            switch (i) {
                case 0:
                    adapter.add(new DrawerItem(this, buttonLabels[i], formatTodayLabel(),
                            R.drawable.ic_view_day_grey600_24dp));
                    break;
                case 1:
                    adapter.add(new DrawerItem(this, buttonLabels[i], formatWeekRange(),
                            R.drawable.ic_view_week_grey600_24dp));
                    break;
                case 2:
                    adapter.add(new DrawerItem(this, buttonLabels[i], formatSelectedDay(),
                            R.drawable.ic_view_module_grey600_24dp));
                    break;
                case 3:
                    // This subtitle is a placeholder: updateAdapterItems replaces it with
                    // formatMonthRange once the list is bound.
                    adapter.add(new DrawerItem(this, buttonLabels[i], formatTodayLabel(),
                            R.drawable.ic_view_array_grey600_24dp));
                    break;
                case 4:
                    adapter.add(new DrawerItem(this, buttonLabels[i], formatTodayLabel(),
                            R.drawable.ic_view_stream_grey600_24dp));
                    break;
            }
        }

        if (listView != null) {
            listView.setAdapter(adapter);
            // Runs right after setAdapter so item 3 gets its real label and range subtitle before
            // the first draw.
            updateAdapterItems();
            listView.setOnItemClickListener(this);
        }
    }

    public void refresh(Context context) {
        // Re-reads the time zone so subtitles follow a zone change before they are rebuilt.
        timeZone = Utils.getTimeZone(context, refreshRunnable);
        updateAdapterItems();

        if (adapter != null && listView != null) {
            listView.post(notifyRunnable);
        }
    }

    public void setSelectedTime(long selectedTime) {
        // The zone is refreshed before the new time is stored, so both week and month subtitles
        // use the current zone.
        timeZone = Utils.getTimeZone(getContext(), refreshRunnable);
        this.selectedTime = selectedTime;
        updateAdapterItems();

        if (adapter != null && listView != null) {
            listView.post(notifyRunnable);
        }
    }

    public void bindViews(View v) {
        if (v != null) {
            // The given view must be a NavigationView, and the settings button and profile image
            // must exist, or the calls below fail.
            NavigationView view = (NavigationView) v;
            listView = (ListView) view.findViewById(android.R.id.list);
            profileImage = (ImageView) view.findViewById(R.id.profile);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            emailView = (TextView) view.findViewById(R.id.email);
            settingsButton = (ImageButton) view.findViewById(R.id.settings);

            settingsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Assumes the helper's context is a CalendarPlusActivity; the drawer is closed
                    // before settings opens.
                    CalendarPlusActivity activity = (CalendarPlusActivity) getContext();
                    if (activity != null) {
                        activity.closeDrawer();
                        activity.startActivity(new Intent(activity, SettingsActivity.class));
                    }
                }

            });

            setProfileClickListener();

            // Each bind starts a fresh calendar query, replacing queryHandler.
            startCalendarQuery();
        }
    }

    /**
     * Builds nine labels once: indices 0 to 5 use the day plural with counts 2 to 7, indices 6 to
     * 8 use the week plural with counts 2 to 4.
     */
    private void initViewLabels() {
        if (viewLabels == null) {
            viewLabels = new String[9];

            Resources r = getContext().getResources();
            // Both plural strings are fetched for quantity 2 and then used as format patterns
            // filled with the running count.
            String viewNdaysDesc = r.getQuantityString(R.plurals.Ndays, 2);
            String viewNweeksDesc = r.getQuantityString(R.plurals.Nweeks, 2);

            int viewIndex = 2;
            int weekIndex = 2;
            for (int i = 0; i < 9; i++) {
                if (i <= 5) {
                    viewLabels[i] = String.format(viewNdaysDesc, viewIndex++);
                } else {
                    viewLabels[i] = String.format(viewNweeksDesc, weekIndex++);
                }
            }
        }
    }

    private void setProfileClickListener() {
        profileImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the contact's card through ACTION_VIEW on the contacts URI with the id
                // appended, only after a contact id has been set.
                if (contactId != -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.withAppendedPath(Contacts.CONTENT_URI,
                            String.valueOf(contactId)));

                    Activity activity = (Activity) getContext();
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                }

            }

        });
    }

    /**
     * Matches the whole string against the platform email pattern; a null argument would throw
     * inside matcher.
     */
    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Walks positions 0 to 4: positions 0 and 4 show today, 1 the week around selectedTime, 2 the
     * selected month, and 3 is relabelled from preferences with the custom range.
     */
    private void updateAdapterItems() {
        if (adapter != null) {
            for (int i = 0; i < 5; i++) {
                DrawerItem item = adapter.getItem(i);
                if (item != null) {
                    if (i == 0 || i == 4) {
                        item.subtitle = formatTodayLabel();
                    } else {
                        if (i == 1) {
                            item.subtitle = formatWeekRange();
                        } else if (i == 2) {
                            item.subtitle = formatSelectedDay();
                        } else if (i == 3) {
                            // Re-reading the index here lets a preference change made elsewhere
                            // show up on the next refresh without rebuilding the adapter.
                            int index = preferences.getInt("preference_customViewTypeIndex",
                                    DEFAULT_CUSTOM_VIEW_INDEX);
                            buttonLabels[3] = viewLabels[index];
                            item.label = buttonLabels[3];
                            item.subtitle = formatMonthRange();
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats the controller's current time as a single date without year, passing it as both ends
     * of the range.
     */
    private String formatTodayLabel() {
        formatBuilder.setLength(0);
        return DateUtils
                .formatDateRange(getContext(), formatter,
                        CalendarController.getInstance(getContext()).getTime(),
                        CalendarController.getInstance(getContext()).getTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR, timeZone).toString();
    }

    /**
     * Returns the seven-day span containing selectedTime, starting on the preferred first day of
     * the week.
     */
    private String formatWeekRange() {
        Time time = new Time(timeZone);
        time.set(selectedTime);

        // Setting the Julian day moves the time to the start of that local day, dropping the clock
        // part.
        time.setJulianDay(Time.getJulianDay(selectedTime, time.gmtoff));

        int weekStart = preferences.getInt("firstDayOfWeek", 1);

        int day = TimeUtils.getWeekDay(time, timeZone);

        // We calculate the difference between the starting day of the week and
        // today in order to calculate the first day of the week
        int diffWithWeekStart = day - weekStart;

        // Example: day 1 with weekStart 3 gives -2, which becomes 5, so the start moves back five
        // days; a zero difference keeps the day as is.
        if (diffWithWeekStart != 0) {
            // If the week starts on e.g. Tuesday, the days have to be shifted to
            // make
            // sure we have a weekStart earlier in the week
            if (diffWithWeekStart < 0) {
                diffWithWeekStart = 7 + diffWithWeekStart;
            }

            time.monthDay -= diffWithWeekStart;

            time.normalize(true);
        }
        long startTimeMillis = TimeUtils.toMillis(time, timeZone);
        // This local endTime shadows the endTime field, so formatMonthRange's reused object is
        // left untouched.
        Time endTime = new Time(timeZone);
        endTime.set(startTimeMillis);
        endTime.monthDay += 7;
        endTime.normalize(true);
        endTime.second = 0;
        endTime.minute = 0;
        endTime.hour = 0;
        endTime.normalize(false);
        // Subtracting one second makes the range end at the last second of the seventh day, so the
        // label ends six days after the start rather than on the next week's first day.
        long endTimeMillis = TimeUtils.toMillis(endTime, timeZone) - 1000;

        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
        // When the week crosses a month boundary, month names are abbreviated to keep both dates
        // short.
        if (time.month != endTime.month) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                    | DateUtils.FORMAT_ABBREV_MONTH;
        }

        formatBuilder.setLength(0);
        return DateUtils
                .formatDateRange(getContext(), formatter, startTimeMillis,
                        endTimeMillis, flags, timeZone).toString();
    }

    private String formatSelectedDay() {
        formatBuilder.setLength(0);
        // FORMAT_NO_MONTH_DAY together with NO_YEAR leaves only the month of selectedTime.
        return DateUtils.formatDateRange(getContext(), formatter, selectedTime,
                selectedTime,
                DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_NO_YEAR, timeZone)
                .toString();
    }

    /**
     * Stores the type and asks the list to redraw; nothing is redrawn until setupView has created
     * the adapter and list.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;

        if (adapter != null && listView != null) {
            listView.post(notifyRunnable);
        }
    }

    private void openView(int view) {
        if (getContext() != null) {
            Context context = getContext();

            // Only a CalendarPlusActivity host can switch views; any other context makes the click
            // do nothing.
            if (context != null && context instanceof CalendarPlusActivity) {
                CalendarPlusActivity activity = (CalendarPlusActivity) context;
                activity.closeDrawer();
                activity.switchView(view);
            }
        }
    }

    /**
     * Takes the shared photo manager once and keeps it for all later calls.
     */
    protected void initImageLoader(Context context) {
        if (context != null && imageLoader == null)
            imageLoader = ContactPhotoManager.getInstance(context);
    }

    /**
     * Unlike formatWeekRange, this range starts from the controller's current time, not
     * selectedTime, and its length in days comes from preferences, defaulting to 14.
     */
    private String formatMonthRange() {
        int viewTypes = preferences.getInt("preference_customViewType", 14);

        if (startTime == null)
            startTime = new Time(timeZone);

        // Switching zone before set keeps the reused Time consistent after the user's time zone
        // changes.
        startTime.switchTimezone(timeZone);
        long time = CalendarController.getInstance(getContext()).getTime();
        startTime.set(time);

        int jd = Time.getJulianDay(time, startTime.gmtoff);
        startTime.setJulianDay(jd);

        // Only spans longer than seven days are aligned to the week start; shorter spans begin on
        // the current day itself.
        if (viewTypes > 7) {
            int weekStart = preferences.getInt("firstDayOfWeek", 1);

            int day = TimeUtils.getWeekDay(startTime, timeZone);

            // We calculate the difference between the starting day of the week
            // and
            // today in order to calculate the first day of the week
            int diffWithWeekStart = day - weekStart;

            if (diffWithWeekStart != 0) {
                // If the week starts on e.g. Tuesday, the days have to be shifted
                // to
                // make
                // sure we have a weekStart earlier in the week
                if (diffWithWeekStart < 0) {
                    diffWithWeekStart = 7 + diffWithWeekStart;
                }

                startTime.monthDay -= diffWithWeekStart;

                startTime.normalize(true);
            }
        }

        long startTimeMillis = TimeUtils.toMillis(startTime, timeZone);

        if (endTime == null)
            endTime = new Time(timeZone);

        endTime.switchTimezone(timeZone);

        endTime.set(startTimeMillis);
        // With the default 14 the end lands two weeks after the start, and the one-second
        // subtraction below makes the label end on day thirteen after it.
        endTime.monthDay += viewTypes;
        endTime.normalize(true);
        endTime.second = 0;
        endTime.minute = 0;
        endTime.hour = 0;
        endTime.normalize(false);
        long endTimeMillis = TimeUtils.toMillis(endTime, timeZone) - 1000;

        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
        if (startTime.month != endTime.month) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                    | DateUtils.FORMAT_ABBREV_MONTH;
        }

        formatBuilder.setLength(0);
        return DateUtils.formatDateRange(getContext(), formatter, startTimeMillis,
                endTimeMillis, flags, timeZone).toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int viewType = -1;

        // Maps the drawer position to the view id understood by the activity
        switch (position) {
            // Position 0 maps to 2, 1 to 3, 2 to 5, 3 to 4 and 4 to 1; any other position leaves
            // -1 and opens nothing.
            case 0:
                viewType = 2;
                break;
            case 1:
                viewType = 3;
                break;
            case 2:
                viewType = 5;
                break;
            case 3:
                viewType = 4;
                break;
            case 4:
                viewType = 1;
                break;
        }

        if (viewType != -1) {
            openView(viewType);
        }
    }

    /** Start the query for the calendar information */
    private void startCalendarQuery() {
        queryHandler = new CalendarQueryHandler(this, getContext().getContentResolver());
        String[] calendarProjection = new String[] {
                Calendars._ID,
                Calendars.CALENDAR_DISPLAY_NAME,
                Calendars.NAME,
                Calendars.CALENDAR_COLOR,

                Calendars.VISIBLE,
                Calendars.OWNER_ACCOUNT,
                Calendars.ACCOUNT_NAME,
                Calendars.ACCOUNT_TYPE,
        };
        String where = Calendars.SYNC_EVENTS + " = 1";

        queryHandler.startQuery(0, null, Calendars.CONTENT_URI, calendarProjection, where,
                null, null);
    }

    /**
     * With no calendars loaded, the header is drawn right away with the default image.
     */
    final void queryOwnerContacts() {

        if (calendars == null) {
            updateUserHeader(-1);
        } else {
            int count = calendars.size();
            List<String> ownerAccounts = null;
            for (int i = 0; i < count; i++) {
                CalendarVO calendar = (CalendarVO) calendars.get(i);
                // Keeps owner-account calendars whose owner string is a valid email, adding each
                // address once in calendar order.
                if (calendar.isOwnerAccountCalendar() && isValidEmail(calendar.getOwnerAccount())) {

                    if (ownerAccounts == null)
                        ownerAccounts = new ArrayList<String>();

                    if (calendar.getOwnerAccount() != null
                            && !ownerAccounts.contains(calendar.getOwnerAccount()))
                        ownerAccounts.add(calendar.getOwnerAccount());
                }
            }

            // When no address qualifies, no query is started and the header is left as it was.
            if (ownerAccounts != null && ownerAccounts.size() > 0) {

                // Builds an OR chain of equality tests on the email column, e.g. two addresses a
                // and b give "data1='a' OR data1='b'".
                StringBuilder selBuf = new StringBuilder();
                int size = ownerAccounts.size();
                for (int i = 0; i < size; i++) {
                    if (ownerAccounts.get(i) != null) {
                        selBuf.append(Email.DATA1);
                        selBuf.append("=");
                        selBuf.append("'");
                        selBuf.append(ownerAccounts.get(i));
                        selBuf.append("'");
                        if (i != size - 1)
                            selBuf.append(" OR ");
                    }
                }

                // The first collected address is shown as the header email, whatever the contact
                // query returns.
                primaryEmail = ownerAccounts.get(0);

                String selection = selBuf.toString().trim();
                // Trims a dangling OR, which the chain leaves when the last address is null.
                if (selection.endsWith("OR"))
                    selection = selection.substring(0, selection.lastIndexOf("OR"));

                String[] projection = new String[] {
                        Email.CONTACT_ID, Email.DISPLAY_NAME,
                };

                // Token 1 sorts primary email rows first, so the first row belongs to the primary
                // entry.
                queryHandler.startQuery(1, null,
                        Email.CONTENT_URI, projection, selection, null, Email.IS_PRIMARY
                                + " DESC");
            }
        }
    }

    /**
     * Joins the ids with commas into an IN clause and asks token 2 for photo ids from the Data
     * table; an empty list yields "IN ()".
     */
    private void queryContactPhotos(List<Long> contactIds) {
        StringBuilder idBuilder = new StringBuilder();
        int count = contactIds.size();

        for (int i = 0; i < count; i++) {
            idBuilder.append(contactIds.get(i));
            if (i != count - 1)
                idBuilder.append(",");
        }

        String contactIdString = idBuilder.toString();
        // The loop already omits the final comma, so this trim only matters if the joined text
        // itself ends with one.
        if (contactIdString.endsWith(","))
            contactIdString = contactIdString.substring(0, contactIdString.length() - 1);

        String[] projection = new String[] {
                Photo.PHOTO_ID,
        };

        String where = Photo.CONTACT_ID + " IN (" + contactIdString + ")";

        queryHandler.startQuery(2, null,
                Data.CONTENT_URI, projection, where, null, null);
    }

    /**
     * Positive photo ids load the stored thumbnail; zero or -1 fall back to a generated default
     * image keyed on userName.
     */
    private void updateUserHeader(long photoId) {
        boolean convertToDrawable = false;

        if (photoId > 0) {
            imageLoader.loadThumbnail(profileImage, photoId, false, true, null);
        } else {
            convertToDrawable = true;
        }

        if (convertToDrawable) {
            // A single space is passed as the email address, so the default image is keyed on the
            // display name.
            DefaultImageRequest key = createKey(" ", userName);
            imageLoader.loadPhoto(profileImage, null, false, true, key);
        }

        // The user name is stored only when none exists yet; commit writes synchronously.
        if (preferences.getString("userName", null) == null) {
            Editor editor = preferences.edit();
            editor.putString("userName", userName);
            editor.commit();
        }

        userNameView.setText(userName);
        // primaryEmail may still be null here if queryOwnerContacts found no address.
        emailView.setText(primaryEmail);
    }

    /**
     * Creates the fallback image request handed to the photo loader.
     */
    public DefaultImageRequest createKey(String emailAddress, String displayName) {
        // The trailing true is passed through to DefaultImageRequest unchanged.
        return new DefaultImageRequest(emailAddress, displayName, true);
    }

    /**
     * Reads every row into a CalendarVO and closes the cursor; a null or empty cursor returns
     * null, not an empty list.
     */
    private List<CalendarItem> readCalendars(Cursor cursor) {
        List<CalendarItem> items = new ArrayList<CalendarItem>();
        if (cursor != null && cursor.moveToFirst()) {

            // Repeats the move already done by the condition, so reading starts at the first row.
            cursor.moveToFirst();
            do {
                CalendarVO calendarVO = new CalendarVO();
                CalendarCursorReader.read(cursor, calendarVO);
                items.add(calendarVO);
            } while (cursor.moveToNext());

            if (cursor != null)
                cursor.close();
        } else {
            if (cursor != null)
                cursor.close();
            items = null;
        }

        return items;
    }

}
