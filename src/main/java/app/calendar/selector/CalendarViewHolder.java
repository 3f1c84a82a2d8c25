/*
 * Holds the name, account and color swatch views of one CalendarAdapter row, found by id once at
 * construction. The constructor throws if the row has no view with R.id.calendar, R.id.account or
 * R.id.color.
 */
package app.calendar.selector;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivex.selectcalendars.R;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarViewHolder extends RecyclerView.ViewHolder {
    public final TextView calendarNameView;
    public final TextView accountNameView;
    public final View colorView;

    public CalendarViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.calendar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // If the view with this id is not a TextView, this cast throws ClassCastException.
        this.calendarNameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.account);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.accountNameView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.color);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.colorView = findViewById3;
    }
}
