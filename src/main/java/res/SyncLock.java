/*
 * Copies an int or string resource array, one element at a time, into a new growable ArrayList,
 * boxing each int.
 */
package res;

import android.content.res.Resources;

import java.util.ArrayList;

/** Resource arrays as lists the editor can add to. */
public final class SyncLock {
    private SyncLock() {
    }

    public static ArrayList<Integer> readIntList(Resources resources, int id) {
        ArrayList<Integer> list = new ArrayList<>();
        // Each call builds a fresh list, so additions to it never reach the resource array or
        // another caller's list.
        for (int value : resources.getIntArray(id)) {
            list.add(value);
        }
        return list;
    }

    public static ArrayList<String> readStringList(Resources resources, int id) {
        ArrayList<String> list = new ArrayList<>();
        for (String value : resources.getStringArray(id)) {
            list.add(value);
        }
        return list;
    }
}
