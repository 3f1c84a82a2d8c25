/*
 * Builds one of four snooze or reminder choice lists for a NotificationPreferencesFragment, picked
 * by the type passed to the constructor, and returns it from invoke. Types 0 and 1 read the preset
 * values and labels from resources. Types 2 and 3 take entries 2 through 10 from the fragment's
 * snooze entry lists. Every value list ends with Integer.MAX_VALUE, and every label list ends with
 * the custom title, so matching lists keep the same length and the last index means "custom".
 */
package app.preferences;

import android.content.res.Resources;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class ReminderListSupplier implements Function0 {
  /**
   * Selects the list built by invoke; any value other than 0, 1 or 2 falls to the label subset
   * branch.
   */
  public final int type;

  public final NotificationPreferencesFragment fragment;

  public ReminderListSupplier(NotificationPreferencesFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;

  }

  @Override
  public final Object invoke() {

    switch (type) {
      case 0: {
        Resources resources = fragment.getResources();
        int[] array =
            resources.getIntArray(R.array.
                preferences_default_reminder_values);
        ArrayList<Integer> list = new ArrayList<>(ArraysKt.toList(array));
        // Integer.MAX_VALUE is appended as the last value, paired with the custom label that type
        // 1 appends.
        list.add(Integer.MAX_VALUE);
        return list;
      }

      case 1: {
        Resources resources = fragment.getResources();
        String[] array = resources.getStringArray(R.array.
            preferences_default_reminder_labels);
        ArrayList<String> list = new ArrayList<>(ArraysKt.toList(array));
        list.add(fragment.getCustomPreferencesTitle());
        return list;

      }

      case 2: {
        ArrayList<Integer> result = new ArrayList<>();
        // Requires snoozeEntries (the type 0 list) to have an entry at every index this range yields.
        IntProgression iv = new IntRange(2, 10);

        // IntRange is not a Collection, so collectionSizeOrDefault returns the default of 10 as
        // the initial capacity.
        ArrayList<Integer> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iv, 10));
        Iterator iter = iv.iterator();
        while (iter.hasNext()) {
          int k = ((IntIterator) iter).nextInt();
          // getValue on the fragment's lazy list returns the same cached list on every pass
          // through the loop.
          Object iterElt = fragment.getSnoozeEntries().getValue();

          ArrayList<Integer> elt = (ArrayList<Integer>) iterElt;
          list.add(elt.get(k));
        }

        result.addAll(list);
        result.add(Integer.MAX_VALUE);
        return result;

      }

      // Mirrors type 2 over the label list: nine labels from indices 2 to 10, then the custom
      // title, so it lines up index for index with type 2.
      default: {
        ArrayList<String> result = new ArrayList<>();
        IntProgression iv = new IntRange(2, 10);

        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iv, 10));
        Iterator iter = iv.iterator();
        while (iter.hasNext()) {
          int k = ((IntIterator) iter).nextInt();
          Object iterElt = fragment.getSnoozeEntryValues().getValue();

          ArrayList<String> elt = (ArrayList<String>) iterElt;
          list.add(elt.get(k));
        }

        result.addAll(list);
        result.add(fragment.getCustomPreferencesTitle());
        return result;

      }

    }
  }
}
