/*
 * A weekday label whose background and text colors switch between a checked look and an unchecked
 * look each time setChecked is called.
 */
package com.jalvivex.vera.calendarplus.event;

import android.content.Context;

import app.datepicker.CheckChangeListener;

public class ByDayToggleView extends DayNameView {
    public boolean checked;

    public ByDayToggleView(Context context) {
        super(context);
    }

    /**
     * Both colors are set again on every call, even when the state is unchanged.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (this.checked) {
            this.setBackgroundColor(-1724664347);
            this.setTextColor(-1);
        } else {
            this.setBackgroundColor(-1);
            this.setTextColor(-7829368);
        }

    }

    public void setOnCheckChangedListener(CheckChangeListener listener) {
    }

}
