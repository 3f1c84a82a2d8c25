/*
 * Handles button presses in the activity's dialogs, with the type given at construction choosing
 * the dialog. Type 0 submits the quick-add text as a new event. Type 1 records the locale and the
 * quick-add text in the shared parameter map. Type 2 saves the chosen custom view and reloads.
 * Type 3 leads to either the premium prompt or the upgrade flow. Any other type opens a share
 * chooser that recommends the app.
 */
package app.calendar.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.widgets.presentation.R;

import app.calendar.event.EditorPreferences;

import app.premium.UpgradeDialogHelper;

import W5.PremiumPrompt;

import java.util.HashMap;
import java.util.Locale;

public final class CalendarPlusDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public final CalendarPlusActivity activity;

    public CalendarPlusDialogClickListener(CalendarPlusActivity calendarPlusActivity, int i) {
        this.type = i;
        this.activity = calendarPlusActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CalendarPlusActivity calendarPlusActivity = activity;
        switch (this.type) {
            case 0: {
                EditText editText = calendarPlusActivity.quickAddEditText;
                // A null field makes String.valueOf receive a null object, so the text passed on
                // is the literal string "null".
                calendarPlusActivity.addQuickEvent(String.valueOf(editText != null ? editText.getText() : null));
                return;
            }
            case 1: {
                boolean flag = CalendarPlusActivity.companionFlag;
                // getParams returns a map that this code only fills with values.
                HashMap params = EditorPreferences.getParams();
                params.put("quick_add_language", Locale.getDefault().toString());
                EditText editText = calendarPlusActivity.quickAddEditText;
                params.put("quick_add_contents", String.valueOf(editText != null ? editText.getText() : null));
                return;
            }
            case 2: {
                boolean flag = CalendarPlusActivity.companionFlag;
                SharedPreferences.Editor edit = calendarPlusActivity.getAppPreferences().edit();
                // The pressed index selects the value from customViewValues, and the index itself
                // is also stored. Index 2, for example, saves the third array entry with index 2,
                // and an index past the array end throws.
                edit.putInt("preference_customViewType", ((int[]) calendarPlusActivity.customViewValues.getValue())[i]);
                edit.putInt("preference_customViewTypeIndex", i);
                // apply writes asynchronously but updates the in-memory preferences at once, so
                // reloadCurrentView below already sees the new view type.
                edit.apply();
                dialogInterface.dismiss();
                calendarPlusActivity.reloadCurrentView();
                if (!calendarPlusActivity.isPremium()) {
                    calendarPlusActivity.isPremium();
                    return;
                }
                return;
            }
            case 3: {
                boolean flag = CalendarPlusActivity.companionFlag;
                dialogInterface.dismiss();
                // Premium users get PremiumPrompt, and everyone else is sent to startUpgrade.
                if (calendarPlusActivity.isPremium()) {
                    PremiumPrompt.showPrompt(calendarPlusActivity);
                    return;
                } else {
                    UpgradeDialogHelper helper = UpgradeDialogHelper.instance;
                    calendarPlusActivity.startUpgrade();
                    return;
                }
            }
            default: {
                boolean flag = CalendarPlusActivity.companionFlag;
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The shared text is the recommendation string, a newline, and a store link built
                // from this app's package name.
                String string = calendarPlusActivity.getResources().getString(R.string.app_recommend) + "\n";
                String link = "http://play.google.com/store/apps/details?id=" + calendarPlusActivity.getPackageName();
                intent.putExtra("android.intent.extra.TEXT", string + link);
                intent.setType("text/plain");
                // Using a chooser with a null title lets the user pick any app that accepts plain
                // text.
                calendarPlusActivity.startActivity(Intent.createChooser(intent, null));
                return;
            }
        }
    }
}
