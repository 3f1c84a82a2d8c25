/*
 * Builds the list of sort criteria for agenda events and sorts event lists with it. defaultSort
 * gives four fixed criteria. parseSort reads a "key:DIRECTION|..." preference string and always
 * makes sure criterion 3 is present. sortEvents joins that list with optional calendar priorities
 * and a clamping day in an EventComparator, then returns a sorted copy of the events.
 */
package calendar.prefs;

import app.text.Strings;

import eventsort.SortCriteriaLabels;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.calendar2.CalendarUtils;

import sorting.CriteriaLabelSource;
import app.format.DateFormatSettings;
import sorting.SortCriteria;
import sorting.SortDirection;

import app.util2.KoinHolder;

import app.koin.ThemeViewModel;

/**
 * Enforces agenda sort preferences.
 * Menggunakan ranking berbasis Integer.
 */
public final class AgendaSortConfig implements DateFormatSettings {
    /**
     * Only the label source is kept; every SortCriteria built here takes its label from it by
     * criterion number.
     */
    public AgendaSortConfig(CriteriaLabelSource sourceConfig, ThemeViewModel stringsProvider) {
        this.sourceConfig = sourceConfig;
    }

    public final CriteriaLabelSource sourceConfig;

    /**
     * Bikin default sort criteria
     */
    public final ArrayList defaultSort() {
        // Criteria 0 to 3 in that order, alternating ascending and descending; this is the same
        // order the comparator tries ties in.
        return KoinHolder.mutableListOf(new SortCriteria[]{
            new SortCriteria(0, ((SortCriteriaLabels) sourceConfig).getCriteriaLabel(0), SortDirection.ASCENDING),
            new SortCriteria(1, ((SortCriteriaLabels) sourceConfig).getCriteriaLabel(1), SortDirection.DESCENDING),
            new SortCriteria(2, ((SortCriteriaLabels) sourceConfig).getCriteriaLabel(2), SortDirection.ASCENDING),
            new SortCriteria(3, ((SortCriteriaLabels) sourceConfig).getCriteriaLabel(3), SortDirection.DESCENDING)
        });
    }

    // MELAKUKAN PARSING
    /**
     * Mem-parsing string format "0:ASCENDING|1:DESCENDING"
     * Defense : Kriteria 3 (Duration) selalu dipaksa muncul di urutan akhir jika hilang dari pref
     */
    public final ArrayList parseSort(String sortOrder) {
        // A null preference yields the full four-criterion default, while a non-null but
        // unreadable one yields only criterion 3 after parsing.
        if (sortOrder == null) {
            // Tanpa pref: pakai urutan default
            return defaultSort();
        }

        List segments = Strings.split(sortOrder, new String[]{"|"});
        ArrayList result = new ArrayList();

        for (Object segment : segments) {
            List parts = Strings.split((String) segment, new String[]{":"});
            // Segments without exactly one colon are skipped silently. A non-numeric key throws
            // NumberFormatException out of parseSort.
            if (parts.size() == 2) {
                int key = Integer.parseInt((String) parts.get(0));
                String dirStr = (String) parts.get(1);

                SortDirection dir = null;
                // Direction matching is exact and case-sensitive; any other spelling drops the
                // segment. Repeated keys are all kept, so the first one decides ties.
                if (Intrinsics.areEqual(dirStr, "ASCENDING")) dir = SortDirection.ASCENDING;
                else if (Intrinsics.areEqual(dirStr, "DESCENDING")) dir = SortDirection.DESCENDING;

                if (dir != null) {
                    SortCriteria criteria = new SortCriteria(key, ((SortCriteriaLabels) sourceConfig).getCriteriaLabel(key), dir);
                    result.add(criteria);
                }
            }
        }

        ArrayList criteriaList = new ArrayList(result);

        // PENTING: Kolom 3 (Durasi) Wajib Ada
        boolean hasDurationCriteria = false;
        for (Object item : criteriaList) {
            if (((SortCriteria) item).type == 3) {
                hasDurationCriteria = true;
                break;
            }
        }

        // Example: "2:ASCENDING|0:DESCENDING" parses to title ascending and begin descending, and
        // this step appends duration descending as the third criterion.
        if (!hasDurationCriteria) {
            criteriaList.add(new SortCriteria(3, ((SortCriteriaLabels) sourceConfig).getCriteriaLabel(3), SortDirection.DESCENDING));
        }

        return criteriaList;
    }

    // public API

    public final List sortEvents(String priorityData, String sortOrder, int defaultValue, List events) {

        if (events == null) {
            return null;
        }

        // Without priority data the map stays null, and the comparator then skips its
        // calendar-rank step entirely.
        Map rankMap = (priorityData != null)
            ? CalendarUtils.parsePriorities(priorityData)
            : null;

        ArrayList sortKeys = parseSort(sortOrder);

        Comparator comparator = new EventComparator(defaultValue, rankMap, sortKeys);

        // sortedWith returns a new sorted list and leaves the caller's list untouched; a null
        // events list returns null before any parsing.
        return CollectionsKt.sortedWith(events, comparator);
    }
}
