/*
 * Applies seek bar changes on the list widget settings screen to the theme, with the index fixed
 * at construction naming the field one seek bar edits. Each change shows the value in a label of
 * the activity's binding, builds a copy of the current theme with that one field replaced, and
 * passes it to the view model's updateTheme. The preview is then refreshed in a way that depends
 * on the field: the list adapter is notified, a text view is resized, a pending task is
 * rescheduled, or updatePreview is called. binding must be non-null whenever progress changes, or
 * Intrinsics.checkNotNull throws.
 */
package app.widget.settings;

import android.os.Handler;
import android.util.TypedValue;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import app.calendar2.ListThemeVO;
import app.settings.binding.ColorSettingsViews;

import com.jalvivex.widgets.presentation.R;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ListWidgetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // selects which theme value this listener's seek bar edits
    public final int index;
    public final ListWidgetSettingsActivityBase activity;

    public ListWidgetSeekBarListener(ListWidgetSettingsActivityBase listWidgetSettingsActivityBase, int index) {
        this.index = index;
        this.activity = listWidgetSettingsActivityBase;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int index = this.index;
        ListWidgetSettingsActivityBase activity = this.activity;
        // Indices 4 through 9 and every unlisted index follow one shape: set the label, copy the
        // theme, then refresh the adapter.
        switch (index) {
            default: {
                // Unlisted indices, such as 10 or -1, land here and edit the field shown by
                // extraLabel5.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.extraLabel5.setText(String.valueOf(progress));
                // Each case puts progress in a different argument slot and pairs it with its own
                // final mask. The zero, false and null placeholders give way to the current
                // theme's values wherever the mask flags a field.
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, progress, 0, false, 0, false, null, false, 0, false, false, null, 2146435071));
                // listAdapter may be null before the list is set up; the theme update still
                // happens then, and only the redraw is skipped.
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.greenLabel.setText(String.valueOf(progress));
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, progress, 0, 0, false, 0, false, null, false, 0, false, false, null, 2146959359));
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.redLabel.setText(String.valueOf(progress));
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, progress, false, 0, false, null, false, 0, false, false, null, 2145386495));
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.blueLabel.setText(String.valueOf(progress));
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, progress, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147221503));
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.extraLabel1.setText(String.valueOf(progress));
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, progress, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147352575));
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.extraLabel2.setText(String.valueOf(progress));
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, progress, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147418111));
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.alphaLabel.setText(String.valueOf(progress));
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, progress, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147450879));
                BaseAdapter adapter = activity.listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.extraLabel3.setText(String.valueOf(progress));
                // After updateTheme, the date view's size is read back as todayDateSize from
                // getCurrentTheme() and converted from sp to pixels with the display metrics; for
                // example, 14 sp at a scale of 2 gives 28 px. Unit 0 in setTextSize means pixels.
                // This case and case 2 resize a view instead of notifying the adapter.
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, progress, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147467263));
                ((TextView) activity.findViewById(R.id.date))
                        .setTextSize(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, activity.getCurrentTheme().todayDateSize, activity.getResources().getDisplayMetrics()));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.extraLabel4.setText(String.valueOf(progress));
                // Works like case 3, but for the day-of-week view and todayDayOfWeekSize.
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, progress, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147475455));
                ((TextView) activity.findViewById(R.id.day_of_week))
                        .setTextSize(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, activity.getCurrentTheme().todayDayOfWeekSize, activity.getResources().getDisplayMetrics()));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Here the theme is updated before the label is set, the reverse of the other
                // cases.
                activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, 0, progress, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147483639));
                ColorSettingsViews binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                binding.valueLabel.setText(String.valueOf(progress));
                // Removing any pending pauseRunnable before reposting it debounces drags: a burst
                // of changes runs it once, 500 ms after the last change.
                Lazy handlerLazy = activity.handlerLazy2;
                ((Handler) handlerLazy.getValue()).removeCallbacks(activity.pauseRunnable);
                ((Handler) handlerLazy.getValue()).postDelayed(activity.pauseRunnable, 500L);
                return;
            }
            // Case 0 falls out of the switch to the transparency handling below.
            case 0:
        }
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ColorSettingsViews binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        // The label shows the raw percent, for example "50%".
        binding.hueLabel.setText(progress + "%");
        ColorSettingsViews binding2 = activity.binding;
        Intrinsics.checkNotNull(binding2);
        // Reads the hue seek bar's own progress rather than the progress argument, and scales the
        // percent to 0–255 with integer division; for example, 50 gives 12750 / 100 = 127.
        int alpha = (int) Math.ceil(binding2.hueSeekBar.getProgress() * 255 / 100);
        // the last argument flags which fields keep the current theme's values
        activity.getViewModel().updateTheme(ListThemeVO.copy$default(activity.getCurrentTheme(), 0, 0, alpha, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false, null, false, 0, false, false, null, 2147483643));
        // The preview gets the complement of the stored alpha; for example, alpha 127 gives 128.
        int transparency = 255 - activity.getCurrentTheme().alpha;
        // updatePreview receives the current theme's theme value and false; this case does no
        // adapter refresh.
        activity.updatePreview(activity.getCurrentTheme().theme, transparency, false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // For every index, both touch callbacks only check that seekBar is non-null and do nothing
        // else.
        if (this.index != 0) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            return;
        }
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // As in onStartTrackingTouch, no index reacts to the end of a drag.
        if (this.index != 0) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            return;
        }
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
