/*
 * List adapter for a YearPickerView with one item per year from d to e inclusive. getView reuses
 * or inflates a TextViewWithCircularIndicator, colors newly inflated views from the picker's
 * accent color and theme, then sets each view's text and selected flag and stores the selected
 * view in the picker's h field.
 */
package f6;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wdullaer.materialdatetimepicker.R;
import com.wdullaer.materialdatetimepicker.date.TextViewWithCircularIndicator;
import com.wdullaer.materialdatetimepicker.date.YearPickerView;

public final class p_2 extends BaseAdapter {
    public final YearPickerView f;
    public final int d;
    public final int e;

    public p_2(YearPickerView yearPickerView, int d, int e) {
        this.f = yearPickerView;
        // Equal bounds are allowed and give a single year.
        if (d > e) {
            throw new IllegalArgumentException("minYear > maxYear");
        }
        this.d = d;
        this.e = e;
    }

    @Override
    public final int getCount() {
        return (this.e - this.d) + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Positions map linearly: with d 1990, position 3 is 1993.
        return Integer.valueOf(this.d + position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        YearPickerView yearPickerView = this.f;
        g_2 controller = yearPickerView.d;
        TextViewWithCircularIndicator textViewWithCircularIndicator;
        if (view != null) {
            textViewWithCircularIndicator = (TextViewWithCircularIndicator) view;
        } else {
            textViewWithCircularIndicator = (TextViewWithCircularIndicator) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mdtp_year_label_text_view, viewGroup, false);
            int accentColor = controller.J0;
            boolean darkTheme = controller.H0;
            textViewWithCircularIndicator.l = accentColor;
            textViewWithCircularIndicator.k.setColor(accentColor);
            // States are checked in order: pressed shows the accent color, selected shows white
            // (-1), and anything else is white on a dark theme and opaque black otherwise.
            textViewWithCircularIndicator.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[0]}, new int[]{accentColor, -1, darkTheme ? -1 : -16777216}));
        }
        int year = this.d + position;
        boolean isSelected = controller.A0().b == year;
        // Text, selected flag and layout are refreshed on every call because a reused view may
        // still show another year, while colors are set only at inflation.
        textViewWithCircularIndicator.setText(String.format(controller.X0, "%d", Integer.valueOf(year)));
        textViewWithCircularIndicator.n = isSelected;
        textViewWithCircularIndicator.requestLayout();
        if (isSelected) {
            yearPickerView.h = textViewWithCircularIndicator;
        }
        return textViewWithCircularIndicator;
    }
}
