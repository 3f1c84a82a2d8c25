package timezone;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Lets the user pick a time zone from a list sorted by GMT offset. Arguments: the instant the
 * offsets are shown for ("bundle_event_start_time") and the zone checked at first
 * ("bundle_event_time_zone"). The choice goes to listener.
 */
public class TimeZonePickerDialog extends DialogFragment {
    public static final String BUNDLE_START_TIME_MILLIS = "bundle_event_start_time";
    public static final String BUNDLE_TIME_ZONE = "bundle_event_time_zone";

    public TimeZoneListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final long millis = args.getLong(BUNDLE_START_TIME_MILLIS, System.currentTimeMillis());
        String current = args.getString(BUNDLE_TIME_ZONE, TimeZone.getDefault().getID());
        // Only region zones ("Area/City") are offered; ids such as "GMT+3" or "EST" are left out.
        List<String> ids = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            if (id.indexOf('/') > 0 && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                ids.add(id);
            }
        }
        ids.sort((a, b) -> Integer.compare(TimeZone.getTimeZone(a).getOffset(millis),
                TimeZone.getTimeZone(b).getOffset(millis)));
        final String[] zoneIds = ids.toArray(new String[0]);
        TimeZoneFormatter formatter = new TimeZoneFormatter();
        CharSequence[] labels = new CharSequence[zoneIds.length];
        for (int i = 0; i < zoneIds.length; i++) {
            labels[i] = zoneIds[i].replace('_', ' ') + "\n"
                    + formatter.getGmtDisplayName(requireContext(), zoneIds[i], millis);
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setSingleChoiceItems(labels, Arrays.asList(zoneIds).indexOf(current), (dialog, which) -> {
                    if (listener != null) {
                        listener.onTimeZoneSelected(new TimeZoneInfo(zoneIds[which]));
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
