/*
 * Runnable that scrolls a YearPickerView so item e sits f pixels below its top, then requests a
 * new layout pass.
 */
package f6;

import com.wdullaer.materialdatetimepicker.date.YearPickerView;

public final class o_2 implements Runnable {
    public final YearPickerView d;
    public final int e;
    public final int f;

    public o_2(YearPickerView yearPickerView, int position, int offset) {
        this.d = yearPickerView;
        this.e = position;
        this.f = offset;
    }

    @Override
    public final void run() {
        YearPickerView yearPickerView = this.d;
        yearPickerView.setSelectionFromTop(this.e, this.f);
        yearPickerView.requestLayout();
    }
}
