/*
 * Slot table that adds a public mutable count to EventSlotTable.
 */
package app.calendar2;

public final class IndexedSlotTable extends EventSlotTable {
    public int count;
}
