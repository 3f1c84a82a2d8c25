package app.preferences;

import com.jalvivex.widgets.presentation.R$array;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Index 0 gives the overlapping-events labels. Any other index gives one entry value per language
 * entry.
 */
public final class ChoiceListSupplier implements v6.a_2 {
    public final int index;
    public final DayWeekPreferencesFragment fragment;

    public ChoiceListSupplier(DayWeekPreferencesFragment dayWeekPreferencesFragment, int i) {
        this.index = i;
        this.fragment = dayWeekPreferencesFragment;
    }

    @Override
    public final Object c() {
        switch (this.index) {
            case 0:
                return this.fragment.E().getStringArray(R$array.overlapping_events_display_options);
            default:
                // One entry value per option: "0", "1", ...
                String[] entries = (String[]) this.fragment.languageEntries.getValue();
                // The range includes both ends. Three entries give "0", "1" and "2".
                B6.b_2 range = new B6.d_2(0, entries.length - 1, 1);
                ArrayList arrayList = new ArrayList(j6.m.y0(range));
                Iterator it = range.iterator();
                while (((B6.c_2) it).f) {
                    arrayList.add(String.valueOf(((B6.c_2) it).nextInt()));
                }
                return (CharSequence[]) arrayList.toArray(new CharSequence[0]);
        }
    }
}
