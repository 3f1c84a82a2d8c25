package com.android.calendar.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.calendar.event.EventChangeListener;
import app.calendar.event.EventController;

/**
 * The agenda view of the main screen (view 1): hosts an AgendaListView and reloads it, sending its
 * first day as the title, when it is shown again and when the controller reports a date change (32)
 * or changed events (128).
 */
public class AgendaFragment extends Fragment implements EventChangeListener {
    private AgendaListView listView;

    public AgendaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new AgendaListView(requireContext());
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    private void update() {
        AgendaListView.runUpdate(listView);
        // The title (1024): the list's first day, as the month and day & week views send theirs.
        AgendaListView.getController(listView).sendEvent(this, 1024L, AgendaListView.getCalendar(listView), AgendaListView.getCalendar(listView), -1L, 0);
    }

    @Override
    public long getEventId() {
        return 32L | 128L;
    }

    @Override
    public void onEventChanged(EventController controller) {
        if (listView != null) {
            update();
        }
    }
}
