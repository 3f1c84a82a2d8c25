// Kinds of ItemSelectedHandler.onItemSelected kept verbatim until the classes they use join the build
// (ListPopupWindow's list view, SearchView.o, CustomReminderView, CustomSnoozeView,
// DropDownPreference members). Excluded from the build (excluded-sources.txt): move a kind back into the
// switch of ItemSelectedHandler.java (and drop it from the UnsupportedOperationException case there) when
// its classes compile.
package app.calendar3;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

import com.android.calendar.alerts.CustomReminderView;
import com.android.calendar.alerts.CustomSnoozeView;

import kotlinx.coroutines.BuildersKt;

final class ItemSelectedHandlerLibraryInternals {
    void onItemSelected(Object target, AdapterView parent, View view, int position, long id) {
        switch (0) {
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
}
