package app.calendar3;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.O_2;
import androidx.preference.DropDownPreference;

import app.calendar2.Calendar2;

import app.theme.EventColors;

import com.android.calendar.alerts.CustomReminderView;
import com.android.calendar.alerts.CustomSnoozeView;
import com.android.calendar.event.LongPressAddView;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import sorting.SortOrder;
import sorting.SortState;

import java.util.List;

/**
 * Shared item-selected listener. kind picks the branch, and target is cast to the type that branch
 * expects. Any unlisted kind is treated as a DropDownPreference.
 */
public final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                HolidayScreen screen = (HolidayScreen) target;
                // Each selection launches a new HolidayLoadContinuation for that position. Loads
                // that are already running are not cancelled here.
                BuildersKt.p(O_2.f(screen), null, null, new HolidayLoadContinuation(screen, position, null), 3);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                SortState host = (SortState) target;
                // Position 0 means ascending. Every other position means descending.
                SortOrder order = position == 0 ? SortOrder.ASCENDING : SortOrder.DESCENDING;
                host.order = order;
                return;
            }
            case 2: {
                // -1 is AdapterView.INVALID_POSITION. In that case the list view is left
                // unchanged.
                if (position == -1) {
                    return;
                }
                DropDownListView listView = ((ListPopupWindow) target).f;
                if (listView != null) {
                    listView.setListSelectionHidden(false);
                    return;
                }
                return;
            }
            case 3: {
                ((SearchView) target).o(position);
                return;
            }
            case 4: {
                ((CustomReminderView) target).onSelectionChanged();
                return;
            }
            case 5: {
                ((CustomSnoozeView) target).onSelectionChanged();
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(view, "view");
                LongPressAddView view2 = (LongPressAddView) target;
                List calendarList = view2.calendarList;
                Intrinsics.checkNotNull(calendarList);
                // position indexes calendarList directly, so the spinner must be built from this
                // list in the same order. The id is stored as a string.
                Calendar2 calendar = (Calendar2) calendarList.get(position);
                view2.selectedCalendarId = String.valueOf(calendar.id);
                View mColorView = view2.colorView;
                if (mColorView != null) {
                    mColorView.setBackgroundColor(((EventColors) LongPressAddView.getColorResolver(view2)).getColor(calendar.color));
                    return;
                }
                return;
            }
            default: {
                DropDownPreference preference = (DropDownPreference) target;
                // Negative positions are ignored. J runs only when the value differs from Z and a
                // accepts it, so reselecting the current entry does nothing.
                if (position >= 0) {
                    String value = preference.Y[position].toString();
                    if (!value.equals(preference.Z) && preference.a(value)) {
                        preference.J(value);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // No kind reacts to losing the selection. Kind 1 only asserts that parent is non-null.
        switch (kind) {
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            default:
                return;
        }
    }
}
