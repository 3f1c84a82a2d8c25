/*
 * Builds the general view settings screen from its XML and fills each control from shared
 * preferences: one list option, five color panels and four switches. Each color panel gets its own
 * ColorPanelChangeListener, carrying an index from 0 to 4. showColorPicker opens one
 * ColorPickerDialog under a fixed tag. The dialog starts with the panel's current color, takes its
 * title from the panel's key, and its buttons get listeners that hold this fragment, the panel and
 * its key. On pause the host activity is asked to refresh its state, and on resume the action bar
 * title is set.
 */
package app.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

import app.calendar.factories.SwitchFactory;
import listeners.NoOpListener;
import kotlin.LazyKt;
import app.colorpicker.ColorPickerDialog;
import app.calendar.monthbyweek.ColorChangeListener;
import app.calendar.event.EditorPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralViewPreferencesFragment extends BasePreferencesFragment {

    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Resolved on first use by showColorPicker, which casts the value to String and fails there if
     * the value is null.
     */
    public final kotlin.Lazy defaultTitle =
            LazyKt.lazy(
                    new SwitchFactory(21, this)
            );

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML hierarchy is loaded first, so the findPreference lookups below can find their
        // keys.
        loadPreferences(rootKey, R.xml.general_view_preferences);
        super.onCreatePreferences(savedInstanceState, rootKey);

        // findPreference is used here without a null check, so this key must exist in
        // general_view_preferences.
        ListPreference preference =
                (ListPreference) findPreference("preferences_event_color_highlight_option");
        SharedPreferences prefs = getSharedPreferencesInstance();
        // The stored value falls back to 1 and is then used as an index into the entries. It must
        // stay inside that array's range, or the summary line throws ArrayIndexOutOfBoundsException.
        int colorOption =
                EditorPreferences.readInt(prefs, preference.getKey(), 1);

        preference.setValueIndex(colorOption);
        preference.setSummary(preference.getEntries()[colorOption]);

        setupListPreference(preference);

        ColorPanelPreference colorPanel =
                (ColorPanelPreference) findPreference("preferences_today_highlight_color");
        SharedPreferences colorPrefs = getSharedPreferencesInstance();
        // A panel with no stored color is handed Integer.MIN_VALUE.
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.getKey(), Integer.MIN_VALUE));
        // Each panel's listener gets its own index, 0 here and then 1 to 4 below. Reordering these
        // blocks keeps each panel's index only if the numbers move with their keys.
        colorPanel.setOnPreferenceClickListener(new ColorPanelChangeListener(this, 0));

        colorPanel =
                (ColorPanelPreference) findPreference("preferences_day_label_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.getKey(), Integer.MIN_VALUE));
        colorPanel.setOnPreferenceClickListener(new ColorPanelChangeListener(this, 1));

        colorPanel =
                (ColorPanelPreference) findPreference("preferences_weekday_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.getKey(), Integer.MIN_VALUE));
        colorPanel.setOnPreferenceClickListener(new ColorPanelChangeListener(this, 2));

        colorPanel =
                (ColorPanelPreference) findPreference("preferences_saturday_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.getKey(), Integer.MIN_VALUE));
        colorPanel.setOnPreferenceClickListener(new ColorPanelChangeListener(this, 3));

        colorPanel =
                (ColorPanelPreference) findPreference("preferences_sunday_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.getKey(), Integer.MIN_VALUE));
        colorPanel.setOnPreferenceClickListener(new ColorPanelChangeListener(this, 4));

        // Only this switch is looked up defensively, and the block is skipped when its key is
        // absent from the XML. The three switches below have no such check, so their keys must be
        // present.
        SwitchPreferenceCompat switchPreference =
                (SwitchPreferenceCompat) findPreference("preferences_use_system_font_size_scaling");
        if (switchPreference != null) {
            prefs = getSharedPreferencesInstance();

            // Defaults used when nothing is stored: font size scaling true, all-day text color
            // true, dim past events false, event location true.
            switchPreference.setChecked(
                    prefs.getBoolean(switchPreference.getKey(), true));
        }

        switchPreference =
                (SwitchPreferenceCompat) findPreference("preferences_adjust_allday_text_color");
        prefs = getSharedPreferencesInstance();

        switchPreference.setChecked(
                prefs.getBoolean(switchPreference.getKey(), true));

        switchPreference =
                (SwitchPreferenceCompat) findPreference("preferences_dim_past_events");
        prefs = getSharedPreferencesInstance();

        switchPreference.setChecked(
                prefs.getBoolean(switchPreference.getKey(), false));

        switchPreference =
                (SwitchPreferenceCompat) findPreference("preferences_show_event_location");

        prefs = getSharedPreferencesInstance();

        switchPreference.setChecked(
                prefs.getBoolean(switchPreference.getKey(), true));

    }

    /**
     * Any picker already shown under the tag ColorPickerDialogFragment is dismissed first, so a
     * second tap replaces the open picker instead of stacking another one.
     */
    public final void showColorPicker(ColorPanelPreference colorPanel) {
        FragmentActivity activity = this.getActivity();
        // Without an activity fM stays null, and the dialog below is built but never shown.
        FragmentManager fM = null;
        if (activity != null)
            fM = activity.getSupportFragmentManager();

        ColorPickerDialog colorPicker =
                (ColorPickerDialog) (fM != null ? fM.findFragmentByTag("ColorPickerDialogFragment") : null);
        if (colorPicker != null)
            colorPicker.dismiss();

        int color = colorPanel.getColor();
        colorPicker = new ColorPickerDialog();
        Bundle args = new Bundle();
        // The panel's current color goes to the dialog in its arguments under the key color.
        args.putInt("color", color);

        colorPicker.setArguments(args);

        // A null key, or one not listed below, keeps the generic select_color_label title.
        int title = R.string.select_color_label;
        String key = colorPanel.getKey();
        if (key != null) {
            switch (key) {
                case "preferences_saturday_color":
                    title = R.string.saturday_color;
                    break;
                case "preferences_sunday_color":
                    title = R.string.sunday_color;
                    break;
                case "preferences_weekday_color":
                    title = R.string.weekday_color;
                    break;
                case "preferences_day_label_color":
                    title = R.string.day_label_color;
                    break;
                case "preferences_today_highlight_color":
                    title = R.string.today_highlight_color;
                    break;
            }
        }

        colorPicker.dialogTitleRes = title;
        String preferenceKey = colorPanel.getKey();
        // The positive and neutral listeners both capture this fragment, the panel and the key
        // read at this point, so they act on the panel that opened the dialog.
        colorPicker.positiveClickListener =
                new ColorPickerClickListener(
                        colorPicker, this, colorPanel, preferenceKey, 1);
        colorPicker.negativeClickListener =
                new NoOpListener(6);
        Object v = defaultTitle.getValue();
        Intrinsics.checkNotNullExpressionValue(v, "getValue(...)");
        colorPicker.dialogTitle = (String) v;
        colorPicker.neutralClickListener = new ColorChangeListener(this, colorPanel, preferenceKey, 3);
        if (fM != null) {
            // Runs queued fragment transactions, including the dismiss above, before the isAdded
            // check and show.
            fM.executePendingTransactions();

            if (!colorPicker.isAdded())
                colorPicker.show(fM, "ColorPickerDialogFragment");
        }


    }

    @Override
    public final void onPause() {
        super.onPause();
        // The cast requires the host to be a PreferencesActivity, and any other host throws
        // ClassCastException here. With no activity the refresh is skipped.
        PreferencesActivity activity = (PreferencesActivity) getActivity();
        if (activity != null)
            activity.refreshState();
    }


    @Override
    public final void onResume() {
        // Sets the action bar title each time onResume runs. This is skipped when there is no activity
        // or no action bar.
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(R.string.preferences_general_view_settings);
        }
    }

}
