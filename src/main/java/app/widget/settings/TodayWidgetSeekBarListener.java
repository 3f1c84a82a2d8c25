/*
 * Seek bar listener for the Today widget settings screen, with one mode per slider. Modes 0, 1 and
 * 2 write the slider value into a field of the activity's preview renderer and redraw the preview.
 * Any other mode treats the slider as transparency: it updates the percent label, rebuilds the
 * activity's TodayTheme with a new alpha, and fades the background image. Every mode except the
 * touch callbacks throws if the activity's settings is still null. Touch start and stop do nothing
 * beyond a null check.
 */
package app.widget.settings;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.calendar2.TodayTheme;
import app.settings.binding.TodayWidgetBinding;
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;

public final class TodayWidgetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final TodayWidgetSettingsActivity activity;

    public TodayWidgetSeekBarListener(TodayWidgetSettingsActivity todayWidgetSettingsActivity, int mode) {
        this.mode = mode;
        this.activity = todayWidgetSettingsActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TodayWidgetSettingsActivity todayWidgetSettingsActivity = this.activity;
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // settings is only checked here, never read. A null value throws
                // UninitializedPropertyAccessException naming current, so this slider must not
                // move before settings is loaded.
                if (todayWidgetSettingsActivity.settings == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("current");
                    throw null;
                }
                // The raw progress is stored unchanged; progress 40 gives 40.
                todayWidgetSettingsActivity.getPreviewRenderer().x = progress;
                todayWidgetSettingsActivity.drawPreview();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                if (todayWidgetSettingsActivity.settings == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("current");
                    throw null;
                }
                todayWidgetSettingsActivity.getPreviewRenderer().y = progress;
                todayWidgetSettingsActivity.drawPreview();
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                if (todayWidgetSettingsActivity.settings == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("current");
                    throw null;
                }
                // Centers the slider range on zero. With a maximum of 100, progress 0 gives -50,
                // 50 gives 0 and 100 gives 50. With an odd maximum the integer halving rounds
                // down, so a maximum of 101 has its middle at 50.
                int offset = progress - (seekBar.getMax() / 2);
                todayWidgetSettingsActivity.getPreviewRenderer().z = offset;
                todayWidgetSettingsActivity.drawPreview();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                TodayWidgetBinding textBinding = todayWidgetSettingsActivity.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(textBinding);
                ((TextView) textBinding.transparencyText).setText(progress + "%");
                TodayWidgetBinding seekBarBinding = todayWidgetSettingsActivity.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(seekBarBinding);
                // Progress is read again from the binding's seek bar, not from the argument. It is
                // multiplied by 255 and divided by 100 in integer arithmetic before Math.ceil, so
                // the value is already truncated: 40 gives 102, and 33 gives 84.
                int alpha = (int) Math.ceil(((AppCompatSeekBar) seekBarBinding.transparencySeekBar).getProgress() * 255 / 100);
                TodayTheme todayTheme = todayWidgetSettingsActivity.settings;
                if (todayTheme != null) {
                    int yOffset = todayTheme.yOffset;
                    int scale = todayTheme.scale;
                    int bubbleScale = todayTheme.bubbleScale;
                    // A new TodayTheme replaces the old one. It keeps yOffset, scale and
                    // bubbleScale and changes only alpha.
                    todayWidgetSettingsActivity.settings = new TodayTheme(alpha, yOffset, scale, bubbleScale);
                    TodayTheme updatedTheme = todayWidgetSettingsActivity.settings;
                    if (updatedTheme != null) {
                        // The image alpha is 255 minus the stored alpha, so 102 gives 153. A
                        // higher transparency percent therefore gives a fainter background image.
                        int imageAlpha = 255 - updatedTheme.alpha;
                        TodayWidgetBinding imageBinding = todayWidgetSettingsActivity.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(imageBinding);
                        ((ImageView) imageBinding.backgroundImage).setAlpha(imageAlpha);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("current");
                    throw null;
                }
                // Reached when settings was null as the slider moved; the method throws instead of
                // building a theme without prior values.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("current");
                throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and stop only validate the argument; every update happens in
        // onProgressChanged.
        switch (this.mode) {
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
