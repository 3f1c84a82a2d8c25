/*
 * Mutable rectangle that tests for strict overlap with another rectangle on both axes.
 */
package app.calendar2;

public final class Rect2 {
    public int left, top, bottom, right;
    /**
     * Requires left < r.right and r.left < right, then the same for top and bottom. Shared edges
     * don't count: [0,10) and [10,20) give false.
     */
    public boolean overlaps(Rect2 r) {
        int ret = 1;
        int astart = this.left;
        int bstart = r.left;
        int astart2 = bstart < this.right ? 1 : 0;
        if(astart >= r.right) ret = 0;
        if(astart2 != 0 && ret != 0) {
            astart = this.top;
            bstart = r.top;
            astart2 = bstart < this.bottom ? 1 : 0;
            if(astart >= r.bottom) ret = 0;
            if(astart2 != 0 && ret != 0) return true;
            return false;
        }
        return false;
    }
}
