package dialog;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose the calendars a widget shows: the visible calendars, one checkable row each
 * (rowLayout); OK reports the chosen ids, comma separated, to the listener (none chosen: all).
 */
public final class CalendarSelectFragment extends DialogFragment {
    /** Receives the chosen calendar ids. */
    public interface Listener {
        void onCalendarSelected(String calendarId);
    }

    private final int rowLayout;
    private final boolean multipleChoice;
    private String calendarId;
    private Listener listener;

    public CalendarSelectFragment() {
        this(android.R.layout.simple_list_item_multiple_choice, true);
    }

    public CalendarSelectFragment(int rowLayout, boolean multipleChoice) {
        this.rowLayout = rowLayout;
        this.multipleChoice = multipleChoice;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setOnCalendarSelectedListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try (Cursor cursor = requireContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME},
                CalendarContract.Calendars.VISIBLE + "=1", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
        }
        ListView list = new ListView(requireContext());
        list.setChoiceMode(multipleChoice ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), rowLayout, android.R.id.text1, names));
        List<String> chosen = new ArrayList<>();
        if (calendarId != null) {
            for (String part : calendarId.split(",")) {
                chosen.add(part.trim());
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            list.setItemChecked(i, chosen.contains(ids.get(i)));
        }
        return new AlertDialog.Builder(requireContext())
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    StringBuilder picked = new StringBuilder();
                    for (int i = 0; i < ids.size(); i++) {
                        if (list.isItemChecked(i)) {
                            picked.append(picked.length() == 0 ? "" : ",").append(ids.get(i));
                        }
                    }
                    if (listener != null) {
                        listener.onCalendarSelected(picked.length() == 0 ? null : picked.toString());
                    }
                })
                .create();
    }
}
