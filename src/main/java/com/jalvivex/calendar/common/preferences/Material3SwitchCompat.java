/*
 * A SwitchPreferenceCompat that uses the preference_widget_material3_switch layout for its widget.
 * Each constructor sets it after the superclass has read the XML attributes, so it replaces any
 * widget layout given there.
 */
package com.jalvivex.calendar.common.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

import com.jalvivex.calendar.common.R;

public class Material3SwitchCompat extends SwitchPreferenceCompat {

    public Material3SwitchCompat(Context context) {
        super(context);
        applyWidgetLayout();
    }

    public Material3SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyWidgetLayout();
    }

    public Material3SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyWidgetLayout();
    }

    public Material3SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyWidgetLayout();
    }

    private void applyWidgetLayout() {
        setWidgetLayoutResource(R.layout.preference_widget_material3_switch);
    }
}
