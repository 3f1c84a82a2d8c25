/*
 * Supplies values for a LocalCalendarFragment by kind. Kinds 0 and 2 give default reminder values
 * and labels, and kind 3 builds a reminder value list through ReminderOptions. Kind 1 reports an
 * update on the host activity, and any other kind returns the custom preferences title. Value
 * lists end with Integer.MAX_VALUE and label lists with the fragment's custom label, so the last
 * value and last label of a pair go together.
 */
package app.preferences;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import app.calendar.async.ReminderOptions;
import app.calendar.monthbyweek.CalendarListPresenter;
import kotlin.collections.ArraysKt;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceValueProvider implements Function0 {
    public final int kind;
    public final LocalCalendarFragment owner;

    public PreferenceValueProvider(LocalCalendarFragment localCalendarFragment, int i) {
        this.kind = i;
        this.owner = localCalendarFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        LocalCalendarFragment fragment = this.owner;
        switch (i) {
            case 0:
                Resources resources = fragment.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                int[] intArray = resources.getIntArray(R.array.preferences_default_reminder_values);
                Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
                ArrayList arrayList = new ArrayList(ArraysKt.toList(intArray));
                // The resource array is copied into a growable list so the Integer.MAX_VALUE entry
                // can be appended after it.
                arrayList.add(Integer.valueOf(Integer.MAX_VALUE));
                return arrayList;
            case 1:
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getActivity(), R.string.message_calendar_updated, 0).show();
                PreferencesActivity preferencesActivity = (PreferencesActivity) fragment.getActivity();
                if (preferencesActivity != null) {
                    ActionBar logUtil = preferencesActivity.getSupportActionBar();
                    // A PreferencesActivity without a support action bar fails here.
                    Intrinsics.checkNotNull(logUtil);
                    logUtil.setTitle(fragment.title);
                    preferencesActivity.settingsChanged = preferencesActivity.categoriesDirty = true;
                    CalendarListPresenter.Companion.setVisibleFlag(true);
                }
                return Unit.INSTANCE;
            case 2:
                Resources resources2 = fragment.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                String[] stringArray = resources2.getStringArray(R.array.preferences_default_reminder_labels);
                Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                ArrayList arrayList2 = new ArrayList(ArraysKt.toList(stringArray));
                // The custom label is appended last, matching the Integer.MAX_VALUE entry that
                // kind 0 appends last.
                arrayList2.add((String) fragment.customLabel.getValue());
                return arrayList2;
            case 3:
                ArrayList arrayList3 = new ArrayList();
                // Offset 0 comes first, then eight offsets of (i2 * 1440) - 540 for i2 from 0 to
                // 7: -540, 900, 2340, 3780, 5220, 6660, 8100 and 9540. Each call also gets the
                // fragment's dividerLazy list, which is the same list on every call.
                ReminderOptions.addOption(fragment.getActivity(), arrayList3, (ArrayList) fragment.dividerLazy.getValue(), 0);
                for (int i2 = 0; i2 < 8; i2++) {
                    ReminderOptions.addOption(fragment.getActivity(), arrayList3, (ArrayList) fragment.dividerLazy.getValue(), (i2 * 1440) - 540);
                }
                arrayList3.add(Integer.valueOf(Integer.MAX_VALUE));
                ((ArrayList) fragment.dividerLazy.getValue()).add((String) fragment.customLabel.getValue());
                return arrayList3;
            default:
                String customTitle = fragment.getString(com.jalvivex.core.shared.R.string.custom_preferences);
                Intrinsics.checkNotNullExpressionValue(customTitle, "getString(...)");
                return customTitle;
        }
    }
}
