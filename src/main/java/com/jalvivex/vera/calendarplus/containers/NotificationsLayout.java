/*
 * Builds a vertical list of reminder rows and reads the chosen reminder times back out. Each row
 * is inflated from notification_layout and holds a spinner of reminder labels and a delete button.
 * The constructor adds one row. getNoficationTimes treats every child as such a row and maps each
 * spinner position into the reminder values array.
 */
package com.jalvivex.vera.calendarplus.containers;

import app.ui.ActionClickListener;
import app.ui.ItemSelectionListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.jalvivex.calendarplus.integration.R;

import app.calendar.event.EditorPreferences;

public class NotificationsLayout extends LinearLayout {

    public int[] reminderValues = null;
    public String[] reminderLabels = null;

    public LayoutInflater inflater = null;

    public NotificationsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.setOrientation(VERTICAL);
        this.setLayoutParams(new LayoutParams(-1, -2));

        EditorPreferences.getPreferences(context);

        if (this.inflater == null) {
            this.inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Inflated without a parent, so layout attributes on the XML root are not applied; addView
        // below attaches the row with this layout's defaults.
        LinearLayout layout = (LinearLayout) this.inflater.inflate(R.layout.notification_layout, null);

        Spinner notifications = (Spinner) layout.findViewById(R.id.notifications);
        ImageButton deleteBtn = (ImageButton) layout.findViewById(R.id.delete);

        this.setNotificationInfo(notifications);

        this.setButtonEventHandler(deleteBtn);

        this.addView(layout);
    }

    private void setButtonEventHandler(ImageButton deleteBtn) {
        deleteBtn.setOnClickListener(new ActionClickListener(0, this));
    }

    private void setNotificationInfo(Spinner spinner) {
        // Values and labels are parallel arrays: the spinner shows labels, and a selected position
        // indexes the same slot in reminderValues.
        this.reminderValues = this.getResources().getIntArray(R.array.preferences_default_reminder_values);

        this.reminderLabels = this.getResources().getStringArray(R.array.preferences_default_reminder_labels);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, this.reminderLabels);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new ItemSelectionListener(this, spinner));
    }

    /**
     * Returns one entry per child row, in child order, and an empty array when there are no
     * children. Example: a single row with position 2 selected yields {reminderValues[2]}.
     */
    public int[] getNoficationTimes() {
        int childCount = this.getChildCount();
        int[] notificationTimes = new int[childCount];

        for (int i = 0; i < childCount; ++i) {
            LinearLayout viewContainer = (LinearLayout) this.getChildAt(i);
            Spinner spinner = (Spinner) viewContainer.findViewById(R.id.notifications);
            notificationTimes[i] = this.reminderValues[spinner.getSelectedItemPosition()];
        }

        return notificationTimes;
    }
}
