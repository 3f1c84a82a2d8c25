package app.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.jalvivex.calendarplus.integration.R$string;
import com.jalvivex.calendarplus.integration.R$xml;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

import B1.SwitchFactory;
import Q4.NoOpListener;
import R1.ActionBar;
import app.compat.AdLoader;
import app.colorpicker.ColorPickerDialog;
import app.calendar.monthbyweek.ColorChangeListener;
import app.calendar.event.EditorPreferences;
import wrapper.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Screen for the general view settings. It loads stored values into a list preference, five color
 * panels and four switches, and opens a color picker when a panel asks for one.
 */
public final class GeneralViewPreferencesFragment extends BasePreferencesFragment {

    public static final int DEFAULT_REQUEST_CODE = 0;
    public final i6.m defaultTitle =
            AdLoader.createUnsafeLazy(
                    new SwitchFactory(21, this)
            );

    @Override
    public final void u0(String rootKey, Bundle savedInstanceState) {
        // The XML hierarchy is loaded first, so the d(...) lookups below can find their keys.
        w0(rootKey, R$xml.general_view_preferences);
        super.u0(rootKey, savedInstanceState);

        ListPreference preference =
                (ListPreference) d("preferences_event_color_highlight_option");
        SharedPreferences prefs = getSharedPreferencesInstance();
        // The stored value falls back to 1 and is then used as an index into X. It must stay
        // inside that array's range, or line 47 throws ArrayIndexOutOfBoundsException.
        int colorOption =
                EditorPreferences.readInt(prefs, preference.o, 1);

        preference.K(colorOption);
        preference.C(preference.X[colorOption]);

        setupListPreference(preference);

        ColorPanelPreference colorPanel =
                (ColorPanelPreference) d("preferences_today_highlight_color");
        SharedPreferences colorPrefs = getSharedPreferencesInstance();
        // Integer.MIN_VALUE is passed to the panel unchanged when no color has been stored under
        // the key.
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.o, Integer.MIN_VALUE));
        // Each panel gets its own number from 0 to 4. Keep each number paired with the same key
        // when adding or reordering panels.
        colorPanel.i = new ColorPanelChangeListener(this, 0);

        colorPanel =
                (ColorPanelPreference) d("preferences_day_label_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.o, Integer.MIN_VALUE));
        colorPanel.i = new ColorPanelChangeListener(this, 1);

        colorPanel =
                (ColorPanelPreference) d("preferences_weekday_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.o, Integer.MIN_VALUE));
        colorPanel.i = new ColorPanelChangeListener(this, 2);

        colorPanel =
                (ColorPanelPreference) d("preferences_saturday_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.o, Integer.MIN_VALUE));
        colorPanel.i = new ColorPanelChangeListener(this, 3);

        colorPanel =
                (ColorPanelPreference) d("preferences_sunday_color");
        colorPrefs = getSharedPreferencesInstance();
        colorPanel.setPanelColor(colorPrefs.getInt(colorPanel.o, Integer.MIN_VALUE));
        colorPanel.i = new ColorPanelChangeListener(this, 4);

        SwitchPreferenceCompat switchPreference =
                (SwitchPreferenceCompat) d("preferences_use_system_font_size_scaling");
        // Only this switch is null-checked. The three lookups below are cast and used directly, so
        // their keys must exist in the XML.
        if (switchPreference != null) {
            prefs = getSharedPreferencesInstance();

            switchPreference.H(
                    prefs.getBoolean(switchPreference.o, true));
        }

        switchPreference =
                (SwitchPreferenceCompat) d("preferences_adjust_allday_text_color");
        prefs = getSharedPreferencesInstance();

        switchPreference.H(
                prefs.getBoolean(switchPreference.o, true));

        switchPreference =
                (SwitchPreferenceCompat) d("preferences_dim_past_events");
        prefs = getSharedPreferencesInstance();

        // Dimming past events defaults to off, while every other switch here defaults to on.
        switchPreference.H(
                prefs.getBoolean(switchPreference.o, false));

        switchPreference =
                (SwitchPreferenceCompat) d("preferences_show_event_location");

        prefs = getSharedPreferencesInstance();

        switchPreference.H(
                prefs.getBoolean(switchPreference.o, true));

    }

    /**
     * Shows one color picker, seeded with the panel's current color. Its title follows the panel's
     * key, and each button has its own listener.
     */
    public final void showColorPicker(ColorPanelPreference colorPanel) {
        FragmentActivity activity = this.x();
        FragmentManager fM = null;
        if (activity != null)
            fM = activity.w();

        ColorPickerDialog colorPicker =
                (ColorPickerDialog) (fM != null ? fM.E("ColorPickerDialogFragment") : null);
        // Any picker already registered under the same tag is dismissed first, so the new one does
        // not stack on top of it.
        if (colorPicker != null)
            colorPicker.u0(false, false);

        int color = colorPanel.color;
        colorPicker = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("color", color);

        colorPicker.o0(args);

        // Keys not listed below, including a null key, keep the generic "select color" title.
        int title = R$string.select_color_label;
        String key = colorPanel.o;
        if (key != null) {
            switch (key) {
                case "preferences_saturday_color":
                    title = R$string.saturday_color;
                    break;
                case "preferences_sunday_color":
                    title = R$string.sunday_color;
                    break;
                case "preferences_weekday_color":
                    title = R$string.weekday_color;
                    break;
                case "preferences_day_label_color":
                    title = R$string.day_label_color;
                    break;
                case "preferences_today_highlight_color":
                    title = R$string.today_highlight_color;
                    break;
            }
        }

        colorPicker.dialogTitleRes = title;
        String preferenceKey = colorPanel.o;
        colorPicker.positiveClickListener =
                new ColorPickerClickListener(
                        colorPicker, this, colorPanel, preferenceKey, 1);
        colorPicker.negativeClickListener =
                new NoOpListener(6);
        // defaultTitle is computed once per fragment. Its value is checked for null and then cast
        // to String.
        Object v = defaultTitle.getValue();
        Intrinsics.checkNotNullExpressionValue(v, "getValue(...)");
        colorPicker.dialogTitle = (String) v;
        colorPicker.neutralClickListener = new ColorChangeListener(this, colorPanel, preferenceKey, 3);
        // Without an activity there is no fragment manager, and nothing is shown.
        if (fM != null) {
            fM.C();

            if (!colorPicker.K())
                colorPicker.y0(fM, "ColorPickerDialogFragment");
        }


    }

    @Override
    public final void V() {
        I = true;
        PreferencesActivity activity = (PreferencesActivity) x();
        if (activity != null)
            activity.H();
    }


    @Override
    public final void b0() {
        // Sets the action bar title each time b0 runs. This is skipped when there is no activity
        // or no action bar.
        I = true;
        AppCompatActivity activity = (AppCompatActivity) x();
        if (activity != null) {
            ActionBar actionBar = activity.A();
            if (actionBar != null)
                actionBar.n0(R$string.preferences_general_view_settings);
        }
    }

}
