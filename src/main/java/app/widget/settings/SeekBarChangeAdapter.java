/*
 * Forwards SeekBar progress changes to a two-argument callback, boxing the progress as an Integer
 * and the fromUser flag as a Boolean. Every index takes the same path, and touch start or stop
 * sends nothing. The callback therefore sees each step while dragging, not only the final value.
 */
package app.widget.settings;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function2;

public final class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final Function2 callback;

    public SeekBarChangeAdapter(Function2 blockFunction, int index) {
        this.index = index;
        this.callback = blockFunction;
    }

    private final void onStartTrackingPrimary(SeekBar seekBar) {

    }


    private final void onStopTrackingPrimary(SeekBar seekBar) {

    }

    private final void onStartTrackingSecondary(SeekBar seekBar) {

    }

    private final void onStopTrackingSecondary(SeekBar seekBar) {
    }

    /**
     * fromUser is false when progress is set from code, which lets the callback tell user drags
     * from programmatic updates; MonthWeekIntBoolAction uses it to skip dispatch.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i10, boolean z10) {
        switch (index) {
            case 0: {
                this.callback.invoke(Integer.valueOf(i10), Boolean.valueOf(z10));
                return;
            }
            default: {
                this.callback.invoke(Integer.valueOf(i10), Boolean.valueOf(z10));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (index) {
            case 0: {
                return;
            }
            default: {
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (index) {
            case 0: {
                return;
            }
            default: {
            }
        }
    }
}
