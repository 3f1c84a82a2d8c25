package com.android.calendar.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import app.calendar.data.CalendarDaoImpl;
import app.calendar2.Calendar2;
import app.calendar2.CalendarDao;
import app.calendar2.ColorResolver;
import app.theme.EventColors;

import com.jalvivex.calendarplus.integration.R;

import org.koin.core.context.GlobalContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Content of the new-event mini dialog (EventDialogFactory, QuickAddParser): the date line
 * (R.id.date), the title (R.id.content) and a spinner of the visible calendars that accept new
 * events (access level 500 and above). Choosing a calendar sets selectedCalendarId and tints
 * colorView, as ItemSelectedHandler kind 6 does (that bag and the colour-dot CalendarSpinnerAdapter
 * are not in the build yet, so the spinner lists plain names here). The default calendar of the new-event settings is
 * preselected ("defaultCalendarId", or the last used one when it is "-1"), else the first listed.
 */
public class LongPressAddView extends LinearLayout {
    public List<Calendar2> calendarList;
    /** Id of the chosen calendar as a string; null when no calendar accepts new events. */
    public String selectedCalendarId;
    public View colorView;
    /** The dialog holding this view; set by the caller after create(). */
    public AlertDialog dialog;
    public final ColorResolver colorSource = EventColors.INSTANCE::getColor;

    public LongPressAddView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.long_press_add_view, this, true);
        this.colorView = findViewById(R.id.color);
        CalendarDaoImpl dao = (CalendarDaoImpl) GlobalContext.INSTANCE.get().get(
                JvmClassMappingKt.getKotlinClass(CalendarDao.class), null, null);
        ArrayList<Calendar2> calendars = dao.query("(calendar_access_level >= 500 AND visible = 1)", null);
        this.calendarList = calendars != null ? calendars : new ArrayList<>();
        Spinner spinner = findViewById(R.id.calendars_spinner);
        ArrayList<String> names = new ArrayList<>();
        for (Calendar2 calendar : this.calendarList) {
            names.add(calendar.displayName != null ? calendar.displayName : calendar.name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int position = defaultPosition();
        if (position >= 0) {
            // Set here as well, since the spinner reports its selection only once laid out.
            spinner.setSelection(position, false);
            selectCalendar(this.calendarList.get(position));
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                selectCalendar(calendarList.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The keyboard's Done key presses OK, but only while OK is enabled (a title was typed).
        EditText title = findViewById(R.id.content);
        title.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE || this.dialog == null) {
                return false;
            }
            Button ok = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (ok != null && ok.isEnabled()) {
                ok.performClick();
            }
            return true;
        });
    }

    private int defaultPosition() {
        if (this.calendarList.isEmpty()) {
            return -1;
        }
        SharedPreferences prefs = (SharedPreferences) GlobalContext.INSTANCE.get().get(
                JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        String stored = prefs.getString("defaultCalendarId", null);
        String wanted = "-1".equals(stored)
                ? String.valueOf(prefs.getInt("preferences_last_used_calendar_id", Integer.MIN_VALUE)) : stored;
        for (int i = 0; i < this.calendarList.size(); i++) {
            if (String.valueOf(this.calendarList.get(i).id).equals(wanted)) {
                return i;
            }
        }
        return 0;
    }

    private void selectCalendar(Calendar2 calendar) {
        this.selectedCalendarId = String.valueOf(calendar.id);
        if (this.colorView != null) {
            this.colorView.setBackgroundColor(EventColors.INSTANCE.getColor(calendar.color));
        }
    }

    public String getSelectedCalendarId() {
        return this.selectedCalendarId;
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** The colours used for the calendar tint (ItemSelectedHandler kind 6). */
    public static Object getColorResolver(LongPressAddView view) {
        return EventColors.INSTANCE;
    }

    /** The colours used for the spinner rows (CalendarSpinnerAdapter). */
    public static Object getColorSource(LongPressAddView view) {
        return view.colorSource;
    }
}
