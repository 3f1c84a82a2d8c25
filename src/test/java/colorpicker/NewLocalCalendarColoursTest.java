/*
 * Seeds calendar colour rows for two accounts through the Colors table as a sync adapter. It then
 * opens the new-local-calendar row of the settings root and checks which swatches the colour
 * picker offers and which colour the saved calendar gets. The steps must run in order: name the
 * calendar, open the picker, pick a colour, confirm, then wait for the row named Garden in the
 * Calendars table. The await helper is used wherever a step finishes asynchronously; it waits
 * until its lambda returns non-null.
 */
package colorpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WaitsKt.await;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.CalendarHost;

/**
 * The settings root's new local calendar dialog: its colour button opens the picker, which offers
 * the accounts' calendar colours of the palette once each, in hue order; the picked colour is the
 * new calendar's.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLocalCalendarColoursTest {
    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Writes one Colors row. Colors rows are written by sync adapters, so the
     * CALLER_IS_SYNCADAPTER flag and the account name and type go on the URI as well as into the
     * values. Every row uses the same account type; only the account name and the colour fields
     * vary.
     */
    private static void addColour(String account, int type, String key, int colour) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Colors.ACCOUNT_NAME, account);
        values.put(CalendarContract.Colors.ACCOUNT_TYPE, "com.google");
        values.put(CalendarContract.Colors.COLOR_TYPE, type);
        values.put(CalendarContract.Colors.COLOR_KEY, key);
        values.put(CalendarContract.Colors.COLOR, colour);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Colors.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Colors.ACCOUNT_NAME, account)
                .appendQueryParameter(CalendarContract.Colors.ACCOUNT_TYPE, "com.google").build(), values);
    }

    @Test
    public void pickerOffersThePaletteColoursAndThePickIsTheNewCalendarsColour() throws InterruptedException {
        // Two calendar-type colours for account a, under keys 8 and 3; these two are the swatches
        // the picker must offer.
        addColour("a@example.com", CalendarContract.Colors.TYPE_CALENDAR, "8", 0xff16a765);
        addColour("a@example.com", CalendarContract.Colors.TYPE_CALENDAR, "3", 0xfff83a22);
        // Not in the palette, an event colour, and a second account's copy: none adds a swatch.
        addColour("a@example.com", CalendarContract.Colors.TYPE_CALENDAR, "30", 0xff3366cc);
        addColour("a@example.com", CalendarContract.Colors.TYPE_EVENT, "11", 0xffdc2127);
        addColour("b@example.com", CalendarContract.Colors.TYPE_CALENDAR, "3", 0xfff83a22);
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        PreferenceFragmentCompat root = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        Preference row = await(() -> root.findPreference("new_local_calendar"));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.calendar_name_edittext)).setText("Garden");

        dialog.findViewById(R.id.calendar_color_image).performClick();
        // The picker fragment can exist before its colours are loaded, so the wait ends only once
        // getColors() is non-null.
        CalendarColorPickerDialog picker = await(() -> {
            CalendarColorPickerDialog shown = (CalendarColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog");
            return shown != null && shown.getColors() != null ? shown : null;
        });
        // Five rows go in and two swatches come out. 0xfff83a22 comes first although it was
        // inserted second, and the key map takes that colour back to key 3.
        assertArrayEquals(new int[]{0xfff83a22, 0xff16a765}, picker.getColors());
        assertEquals(3, picker.getColorKeys().get(0xfff83a22));
        // The colour is selected on the picker itself; pressing the dialog's positive button then
        // creates the calendar with it.
        picker.onColorSelected(0xff16a765);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The calendar row is written after the click returns, so the query is repeated. An empty
        // cursor gives null, which makes await keep waiting, as in the picker lookup above.
        Integer stored = await(() -> {
            try (Cursor c = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars.CALENDAR_COLOR}, CalendarContract.Calendars.NAME + "=?", new String[]{"Garden"}, null)) {
                return c.moveToFirst() ? c.getInt(0) : null;
            }
        });
        assertEquals(0xff16a765, stored.intValue());
    }
}
