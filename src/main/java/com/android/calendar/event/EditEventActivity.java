package com.android.calendar.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.calendar.AbstractCalendarActivity;

import activitybinding.ActivityEditEventBinding;
import app.calendar.editevent.EditEventFragment;
import app.calendar.editevent.EventEditor;

/**
 * The event editor screen (its own toolbar is the action bar). Started with ACTION_INSERT (or a plain VIEW from quick add) for a new
 * event and ACTION_EDIT with an Events/&lt;id&gt; uri for an existing one; the extras the app's
 * callers put (beginTime, endTime, allDay, title, rrule, calendar_id, duplicate, event_color ...)
 * are handed to the EditEventFragment it hosts, together with the uri and the action.
 */
public class EditEventActivity extends AbstractCalendarActivity {
    private static final String FRAGMENT_TAG = "EditEventFragment";

    /** The editor shown in this activity (kept over recreation by the fragment manager). */
    public EditEventFragment editFragment;

    /** The screen's app bar and the editor's container (res/layout/activity_edit_event.xml). */
    public ActivityEditEventBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditEventBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The app bar EventEditor.tintToolbar colours with the event's colour carries the title and menu.
        setSupportActionBar((androidx.appcompat.widget.Toolbar) ((shared.ToolbarBinding) binding.toolbar).toolbar);
        editFragment = (EditEventFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (editFragment == null) {
            editFragment = EditEventFragment.newInstance(getIntent());
            getSupportFragmentManager().beginTransaction()
                    .replace(com.jalvivex.vera.calendarplus.R.id.edit_event_container, editFragment, FRAGMENT_TAG)
                    .commitNow();
        }
        Uri data = getIntent().getData();
        boolean editing = Intent.ACTION_EDIT.equals(getIntent().getAction()) && data != null
                && !getIntent().getBooleanExtra("duplicate", false);
        setTitle(editing ? com.jalvivex.vera.calendarplus.R.string.editor_edit_event
                : com.jalvivex.vera.calendarplus.R.string.editor_new_event);
    }

    /** The image the editor's picker (EventEditor.pickImage, request 0) returns is attached to the event. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventEditor editor = editFragment != null ? editFragment.editor : null;
        if (requestCode != 0 || editor == null || !editor.getPendingImagePick()) {
            return;
        }
        editor.setPendingImagePick(false);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            editor.addImage(data.getData());
        }
    }
}
