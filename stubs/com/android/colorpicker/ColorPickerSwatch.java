// Stand-in for ColorPickerSwatch of the AOSP colorpicker library (com.android.colorpicker), which
// is not on the build: one round colour swatch with a check mark when it is the selected colour.
package com.android.colorpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvivex.calendar.common.R;

/**
 * A round colour swatch, with its check mark shown only when built as selected, that hands its
 * colour to the listener on each tap and does nothing when there is no listener.
 */
public class ColorPickerSwatch extends FrameLayout implements View.OnClickListener {
    private int color;
    private final ImageView swatchImage;
    private final ImageView checkmarkImage;
    private final OnColorSelectedListener onColorSelectedListener;

    /** Told which colour the user tapped. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerSwatch(Context context, int color, boolean checked,
            OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.onColorSelectedListener = listener;

        LayoutInflater.from(context).inflate(R.layout.color_picker_swatch, this);
        swatchImage = (ImageView) findViewById(R.id.color_picker_swatch);
        checkmarkImage = (ImageView) findViewById(R.id.color_picker_checkmark);
        setColor(color);
        setChecked(checked);
        setOnClickListener(this);
    }

    public void setColor(int color) {
        Drawable[] colorDrawable = new Drawable[]{
                getContext().getResources().getDrawable(R.drawable.color_picker_swatch)};
        swatchImage.setImageDrawable(new ColorStateDrawable(colorDrawable, color));
    }

    private void setChecked(boolean checked) {
        checkmarkImage.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
    }
}
