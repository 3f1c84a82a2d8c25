/*
 * Keeps a text size label in step with a seek bar on the EventTextSizeFragment page. Kind 0 serves
 * the date size bar and any other kind serves the event title bar. Each progress change writes the
 * number into the label, and only a change made by the user also sends the size to the fragment's
 * settings.
 */
package calendar.settings.wizard;

import android.widget.SeekBar;
import android.widget.TextView;

import viewbinding.EventTextSizeBinding;
import settings.action.SetDateTextSize;
import settings.action.SetEventTextSize;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    // 0: date text size bar, otherwise: event text size bar
    public final int kind;
    /**
     * Its binding is read on every progress change, so changes must arrive while the view exists;
     * a null binding fails the non-null check.
     */
    public final EventTextSizeFragment fragment;

    public SeekBarChangeListener(EventTextSizeFragment eventTextSizeFragment, int i) {
        this.kind = i;
        this.fragment = eventTextSizeFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                EventTextSizeBinding eventTextSizeBinding = this.fragment.binding;
                Intrinsics.checkNotNull(eventTextSizeBinding);
                ((TextView) eventTextSizeBinding.dateSizeValue).setText(String.valueOf(i));
                // A progress value set in code only refreshes the label. Only user moves record a
                // new date size, so showing a stored value does not write it back.
                if (fromUser) {
                    this.fragment.getSettings().onEvent(new SetDateTextSize(i));
                    return;
                }
                return;
            default:
                // Same steps for the event title size, using its own label and SetEventTextSize.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                EventTextSizeBinding eventTextSizeBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(eventTextSizeBinding2);
                ((TextView) eventTextSizeBinding2.titleSizeValue).setText(String.valueOf(i));
                if (fromUser) {
                    this.fragment.getSettings().onEvent(new SetEventTextSize(i));
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                // Touch start and stop need no action beyond the non-null check on the bar.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
