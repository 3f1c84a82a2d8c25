/*
 * Finds each view of the event editor layout once under the inflated root and keeps it in a final
 * field, so editor code reads fields instead of calling findViewById again. The constructor needs
 * the root of that exact layout: an id that is not found leaves its field null rather than
 * failing, and a view whose class does not match its field's type throws ClassCastException at its
 * assignment. primaryAutoComplete, secondaryAutoComplete and recurrenceLabel hold the same objects
 * as titleEdit, locationEdit and repeatButton, not copies.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvivex.vera.calendarplus.R;

/**
 * View binding of res/layout/event_editor.xml, the event editor's fields (EventEditor.kt), written
 * out by hand. primaryAutoComplete and secondaryAutoComplete are the title and location fields
 * under the names EditorDoneListener reads; recurrenceLabel is the repeat button under the name
 * the recurrence picker writes its label to.
 */
public final class EventEditorBinding {
    public final LinearLayout root;
    public final View headerSpacer;
    public final LinearLayout contentGroup;
    public final TextView readOnlyLabel;
    public final TextView readOnlyDetails;
    public final AutoCompleteTextView titleEdit;
    public final AutoCompleteTextView primaryAutoComplete;
    public final View titleDivider;
    public final Spinner calendarSpinner;
    public final View allDayRow;
    public final CheckBox allDayCheckbox;
    public final TextView startDateButton;
    public final TextView startTimeButton;
    public final View homeStartRow;
    public final TextView startHomeDate;
    public final TextView startHomeTime;
    public final TextView endDateButton;
    public final TextView endTimeButton;
    public final View homeEndRow;
    public final TextView endHomeDate;
    public final TextView endHomeTime;
    public final TextView timezoneLabel;
    public final TextView timezoneButton;
    public final View timeDivider;
    public final ImageView repeatIcon;
    public final TextView repeatButton;
    public final TextView recurrenceLabel;
    public final View repeatDivider;
    public final View locationRow;
    public final ImageView locationIcon;
    public final AutoCompleteTextView locationEdit;
    public final AutoCompleteTextView secondaryAutoComplete;
    public final View locationDivider;
    public final ImageView descriptionIcon;
    public final EditText descriptionEdit;
    /**
     * Typed as the chips library's recipient field, so the layout's view with this id must be that
     * class or a subclass.
     */
    public final com.android.ex.chips.RecipientEditTextView attendeesEdit;
    public final ImageView reminderIcon;
    public final LinearLayout reminderContainer;
    public final TextView addReminderButton;
    public final View colorRow;
    public final ImageView colorIcon;
    public final View colorSwatch;
    public final TextView colorPickerButton;
    public final View colorDivider;
    public final ImageView availabilityIcon;
    public final Spinner availabilitySpinner;
    public final View availabilityDivider;
    public final ImageView visibilityIcon;
    public final Spinner visibilitySpinner;
    public final View visibilityDivider;
    public final ImageView imagesIcon;
    public final LinearLayout imageContainer;
    public final TextView attachImageButton;
    public final View imagesDivider;
    public final View footerSpacer;

    /**
     * Every lookup runs here, eagerly; a newly inflated editor layout needs a new binding, since
     * these fields keep pointing at the views of the root they were built from.
     */
    public EventEditorBinding(View root) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails here before
        // any field is set.
        this.root = (LinearLayout) root;
        headerSpacer = root.findViewById(R.id.event_editor_header_spacer);
        contentGroup = root.findViewById(R.id.event_editor_content);
        readOnlyLabel = root.findViewById(R.id.event_editor_read_only_label);
        readOnlyDetails = root.findViewById(R.id.event_editor_read_only_details);
        titleEdit = root.findViewById(R.id.event_editor_title);
        // Must follow the titleEdit lookup: reading a final field before it is assigned does not
        // compile. A missing title view makes both names null.
        primaryAutoComplete = titleEdit;
        titleDivider = root.findViewById(R.id.event_editor_title_divider);
        calendarSpinner = root.findViewById(R.id.event_editor_calendar);
        allDayRow = root.findViewById(R.id.event_editor_all_day_row);
        allDayCheckbox = root.findViewById(R.id.event_editor_all_day);
        startDateButton = root.findViewById(R.id.event_editor_start_date);
        startTimeButton = root.findViewById(R.id.event_editor_start_time);
        homeStartRow = root.findViewById(R.id.event_editor_home_start_row);
        startHomeDate = root.findViewById(R.id.event_editor_start_home_date);
        startHomeTime = root.findViewById(R.id.event_editor_start_home_time);
        endDateButton = root.findViewById(R.id.event_editor_end_date);
        endTimeButton = root.findViewById(R.id.event_editor_end_time);
        homeEndRow = root.findViewById(R.id.event_editor_home_end_row);
        endHomeDate = root.findViewById(R.id.event_editor_end_home_date);
        endHomeTime = root.findViewById(R.id.event_editor_end_home_time);
        timezoneLabel = root.findViewById(R.id.event_editor_timezone_label);
        timezoneButton = root.findViewById(R.id.event_editor_timezone);
        timeDivider = root.findViewById(R.id.event_editor_time_divider);
        repeatIcon = root.findViewById(R.id.event_editor_repeat_icon);
        repeatButton = root.findViewById(R.id.event_editor_repeat);
        // With one view behind both names, a label set through recurrenceLabel shows on the repeat
        // button itself.
        recurrenceLabel = repeatButton;
        repeatDivider = root.findViewById(R.id.event_editor_repeat_divider);
        locationRow = root.findViewById(R.id.event_editor_location_row);
        locationIcon = root.findViewById(R.id.event_editor_location_icon);
        locationEdit = root.findViewById(R.id.event_editor_location);
        // Follows the locationEdit lookup for the same reason as the title alias; both names are
        // null together if the location view is missing.
        secondaryAutoComplete = locationEdit;
        locationDivider = root.findViewById(R.id.event_editor_location_divider);
        descriptionIcon = root.findViewById(R.id.event_editor_description_icon);
        descriptionEdit = root.findViewById(R.id.event_editor_description);
        attendeesEdit = root.findViewById(R.id.event_editor_attendees);
        reminderIcon = root.findViewById(R.id.event_editor_reminder_icon);
        // As a LinearLayout field, this id must name a LinearLayout or a subclass in the layout;
        // imageContainer below has the same rule.
        reminderContainer = root.findViewById(R.id.event_editor_reminders);
        addReminderButton = root.findViewById(R.id.event_editor_add_reminder);
        colorRow = root.findViewById(R.id.event_editor_color_row);
        colorIcon = root.findViewById(R.id.event_editor_color_icon);
        colorSwatch = root.findViewById(R.id.event_editor_color_swatch);
        colorPickerButton = root.findViewById(R.id.event_editor_color_picker);
        colorDivider = root.findViewById(R.id.event_editor_color_divider);
        availabilityIcon = root.findViewById(R.id.event_editor_availability_icon);
        availabilitySpinner = root.findViewById(R.id.event_editor_availability);
        availabilityDivider = root.findViewById(R.id.event_editor_availability_divider);
        visibilityIcon = root.findViewById(R.id.event_editor_visibility_icon);
        visibilitySpinner = root.findViewById(R.id.event_editor_visibility);
        visibilityDivider = root.findViewById(R.id.event_editor_visibility_divider);
        imagesIcon = root.findViewById(R.id.event_editor_images_icon);
        imageContainer = root.findViewById(R.id.event_editor_images);
        attachImageButton = root.findViewById(R.id.event_editor_attach_image);
        imagesDivider = root.findViewById(R.id.event_editor_images_divider);
        // A field added to this class also needs its own assignment in this constructor, since a
        // final field left unassigned stops the class from compiling.
        footerSpacer = root.findViewById(R.id.event_editor_footer_spacer);
    }
}
