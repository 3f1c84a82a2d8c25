/*
 * A result callback whose kind picks one of two actions. Kind 0 takes a colour picked for a
 * header-colour preference. It finds the colour's position in HeaderColors.COLORS, stores that
 * position under the preference key and tints the app bar. Any other kind takes a
 * ContentProviderResult array, records the calendar id as last used, shows a toast and asks a
 * CalendarPlusActivity to refresh. Both paths return Unit.
 */
package app.preferences;

import android.content.ContentProviderResult;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.calendar.dialog.EventDialogFactory;
import app.theme.PaletteThemeHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.calendar.common.activities.ImmersiveActivityCommon;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;
import common.HeaderColors;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceResultHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PreferenceResultHandler(int kind, Object ctx, Object calendarId) {
        this.kind = kind;
        this.first = ctx;
        this.second = calendarId;
    }

    @Override
    public Object invoke(final Object result) {
        Object temp = Unit.INSTANCE;

        switch (kind) {
            case 0:
                ColorPanelPreference preference = (ColorPanelPreference)first;
                GeneralPreferencesFragment fragment = (GeneralPreferencesFragment)second;
                int color = (Integer)result;
                int hourIndex = 0;
                int counter = 0;
                // Only the first 24 colours are searched. A colour equal to COLORS[5] stores 5,
                // and a colour that is not found stores 0.
                while (counter < 24) {
                    if (HeaderColors.COLORS[counter] == color) {
                        hourIndex = counter;
                        break;
                    }
                    counter++;
                }

                preference.setPanelColor(color);
                SharedPreferences prefs = fragment.getSharedPreferencesInstance();
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
                // The panel shows the colour itself, but the index is what is saved.
                editor.putInt(preference.getKey(), hourIndex);
                editor.apply();
                ImmersiveActivityCommon activity = (PreferencesActivity)fragment.getActivity();
                if (activity != null) {
                    AppBarLayout callback = activity.getAppBarLayout();
                    Intrinsics.checkNotNull(callback);

                    PaletteThemeHelper.setAppBarColor(activity, callback, color);

                }
                break;
            default:
                Context context = (Context)first;
                String calendarId = (String)second;
                ContentProviderResult[] res = (ContentProviderResult[])result;
                Intrinsics.checkNotNullParameter(res, "result");
                // An empty result array stores nothing and shows no toast.
                if (!(res.length != 0)) break;
                SharedPreferences prefs2 = (SharedPreferences) ((Lazy) EventDialogFactory.zoneFormatter).getValue();
                SharedPreferences.Editor editor2 = prefs2.edit();
                // calendarId must be a decimal number; otherwise parseInt throws before anything
                // is saved.
                editor2.putInt("preferences_last_used_calendar_id", Integer.parseInt(calendarId));
                editor2.apply();
                Toast.makeText(context, R.string.creating_event, Toast.LENGTH_SHORT).show();
                if (context instanceof CalendarPlusActivity) {
                    CalendarPlusActivity calendarActivity = (CalendarPlusActivity)context;
                    // If the first requestRefresh() returns false, it is called once more; the
                    // second result is not checked.
                    if (!calendarActivity.requestRefresh()) {
                        calendarActivity.requestRefresh();
                    }
                }
        }
        return temp;
    }
}
