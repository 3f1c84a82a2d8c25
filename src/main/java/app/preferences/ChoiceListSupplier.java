/*
 * Supplies a choice list for the day/week preferences screen on demand, picked by the index given
 * at construction. Index 0 returns a string-array resource. Any other index turns the fragment's
 * language entries into entry values.
 */
package app.preferences;

import com.jalvivex.widgets.presentation.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class ChoiceListSupplier implements Function0 {
    public final int index;
    public final DayWeekPreferencesFragment fragment;

    public ChoiceListSupplier(DayWeekPreferencesFragment dayWeekPreferencesFragment, int i) {
        this.index = i;
        this.fragment = dayWeekPreferencesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.fragment.getResources().getStringArray(R.array.overlapping_events_display_options);
            default:
                // One entry value per option: "0", "1", ...
                String[] entries = (String[]) this.fragment.languageEntries.getValue();
                // For three language entries the range is 0..2, which gives the values "0", "1"
                // and "2". An empty entries array gives the empty range 0..-1, so the result is an
                // empty array.
                IntRange range = new IntRange(0, entries.length - 1);
                // The initial capacity comes from the range size, or 10 when the size is unknown.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator it = range.iterator();
                while (it.hasNext()) {
                    arrayList.add(String.valueOf(((IntIterator) it).nextInt()));
                }
                return (CharSequence[]) arrayList.toArray(new CharSequence[0]);
        }
    }
}
