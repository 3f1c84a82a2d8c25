/*
 * Supplies, by kind, either the about list or the adapter that shows it. Kind 0 builds a new list
 * of AboutMenuItem from the host activity's string resources. Any other kind wraps the fragment's
 * infoLazy value in an InfoMonthAdapter, the same value AboutItemClickListener reads through
 * infoLazy.getValue().
 */
package app.calendar.monthbyweek;

import android.app.Activity;
import android.content.res.Resources;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class MenuItemsSupplier implements Function0 {
    public final int kind;
    public final InfoFragment fragment;

    public MenuItemsSupplier(InfoFragment infoFragment, int kind) {
        this.kind = kind;
        this.fragment = infoFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                InfoFragment infoFragment = this.fragment;
                infoFragment.getClass();
                ArrayList arrayList = new ArrayList();
                Activity activity = infoFragment.hostActivity;
                // hostActivity must be set before invoke, since its resources supply every label.
                Resources resources = activity.getResources();
                String string = resources.getString(R.string.feedback);
                // The type codes are not in list order: position 2 holds type 4 and position 3
                // holds type 3. AboutItemClickListener acts on the type, so moving an add changes
                // only the item's position.
                arrayList.add(new AboutMenuItem(string, 0));
                String string2 = resources.getString(R.string.homepage);
                arrayList.add(new AboutMenuItem(string2, 1));
                String string3 = resources.getString(com.jalvivex.widgets.presentation.R.string.changelog);
                arrayList.add(new AboutMenuItem(string3, 4));
                String string4 = resources.getString(R.string.privacy_policy);
                arrayList.add(new AboutMenuItem(string4, 3));
                String string5 = resources.getString(R.string.opensource_license);
                arrayList.add(new AboutMenuItem(string5, 5));
                return arrayList;
            }
            default: {
                InfoFragment infoFragment2 = this.fragment;
                Activity activity2 = infoFragment2.hostActivity;
                List list = (List) infoFragment2.infoLazy.getValue();
                return new InfoMonthAdapter(activity2, list);
            }
        }
    }
}
