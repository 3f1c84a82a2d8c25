/*
 * Tracks which numbered slots are taken on each day of a short range of days, keeping one BitSet
 * per day in slotsByDay, keyed by day number. Callers set firstDay, lastDay and slotCount first,
 * then call reset, which creates an empty BitSet for each day from firstDay to lastDay and zeroes
 * the per-day arrays. findFreeRow and maxFreeSpan then search those bit sets, and occupySlots
 * marks a placement and adds its height to dayExtents. The 7-entry arrays are indexed by day minus
 * firstDay, so occupySlots needs lastDay - firstDay below 7.
 */
package app.calendar2;

import java.util.BitSet;
import java.util.LinkedHashMap;

public abstract class EventSlotTable {
    public final LinkedHashMap slotsByDay = new LinkedHashMap();

    public int slotCount;

    public int firstDay = -1;

    public int lastDay = -1;

    public final int[] daySlotsUsed = new int[7];

    public final int[] dayExtents = new int[7];

    public final int[] dayOffsets = new int[7];

    public final int[] dayWidths = new int[7];

    // Shrinks the span until slots [slot, slot + span) are free on every day from day to endDay.
    public final int maxFreeSpan(int day, int endDay, int slot, int cols) {
        // Example: slotCount 4, slot 1 and cols 3 start the span at 3. If slot 3 is taken on any
        // day, the span drops to 2 and the scan restarts from the first day, returning 2 once
        // slots 1 and 2 are free everywhere. Days without a BitSet count as free, and the result
        // is never below 1.
        int span = Math.min(cols, this.slotCount - slot);
        outer:
        while (span > 0) {
            if (day > endDay) {
                return span;
            }
            int i = day;
            while (true) {
                BitSet bits = (BitSet) this.slotsByDay.get(Integer.valueOf(i));
                if (bits != null) {
                    int end = slot + span;
                    for (int j = slot; j < end; j++) {
                        if (bits.get(j)) {
                            span--;
                            continue outer;
                        }
                    }
                }
                if (i == endDay) {
                    return span;
                }
                i++;
            }
        }
        return 1;
    }

    public final int findFreeRow(int start, int end) {
        BitSet bits = (BitSet) this.slotsByDay.get(Integer.valueOf(start));
        if (bits == null) {
            return -1;
        }
        int total = this.slotCount;
        outer:
        for (int slot = 0; slot < total; slot++) {
            if (!bits.get(slot)) {
                if (start > end) {
                    return slot;
                }
                int i = start;
                while (true) {
                    BitSet other = (BitSet) this.slotsByDay.get(Integer.valueOf(i));
                    if (other != null && other.get(slot)) {
                        continue outer;
                    }
                    if (i == end) {
                        return slot;
                    }
                    i++;
                }
            }
        }
        return -1;
    }

    public final void reset() {
        this.slotsByDay.clear();
        java.util.Arrays.fill(this.dayWidths, 0);
        java.util.Arrays.fill(this.dayOffsets, 0);
        java.util.Arrays.fill(this.dayExtents, 0);
        int day = this.firstDay;
        int last = this.lastDay;
        if (day <= last) {
            while (true) {
                this.slotsByDay.put(Integer.valueOf(day), new BitSet());
                if (day != last) {
                    day++;
                } else {
                    return;
                }
            }
        }
    }

    public final void occupySlots(int slot, int slotRange, int startDay, int endDay) {
        if (startDay <= endDay) {
            while (true) {
                BitSet bits = (BitSet) this.slotsByDay.get(Integer.valueOf(startDay));
                if (bits != null) {
                    int end = slot + slotRange;
                    for (int i = slot; i < end; i++) {
                        bits.set(i, true);
                    }
                    // Only days that have a BitSet are counted. Occupying the same slots again
                    // adds slotRange to the extent a second time.
                    int index = startDay - this.firstDay;
                    this.dayExtents[index] = this.dayExtents[index] + slotRange;
                }
                if (startDay != endDay) {
                    startDay++;
                } else {
                    return;
                }
            }
        }
    }
}
