package com.jalvivex.calendarplus.integration.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivex.calendarplus.integration.R;

/**
 * View binding of layout month_day_names (written by hand: the build has no view-binding
 * generator): the header row and its week-number label.
 */
public final class MonthDayNamesBinding {
    private final LinearLayout root;
    public final TextView wkLabel;

    private MonthDayNamesBinding(LinearLayout root, TextView wkLabel) {
        this.root = root;
        this.wkLabel = wkLabel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MonthDayNamesBinding bind(View view) {
        TextView wkLabel = view.findViewById(R.id.wk_label);
        if (wkLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.wk_label));
        }
        return new MonthDayNamesBinding((LinearLayout) view, wkLabel);
    }
}
