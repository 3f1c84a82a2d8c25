/*
 * Looks up and keeps the name, account, check box and color swatch views of one checkable row,
 * using R.id.calendar, R.id.account, R.id.visible_check_box and R.id.color. Construction throws if
 * the inflated row lacks any of these ids.
 */
package app.calendar.selector;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivex.selectcalendars.R;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableCalendarHolder extends RecyclerView.ViewHolder {
    public final TextView calendarNameView;
    public final TextView accountNameView;
    public final CheckBox checkBox;
    public final View colorView;

    public CheckableCalendarHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.calendar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.calendarNameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.account);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.accountNameView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.visible_check_box);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        // This view must be a CheckBox; CheckableCalendarAdapter sets its checked state and
        // attaches its own click listener to it.
        this.checkBox = (CheckBox) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.color);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.colorView = findViewById4;
    }
}
