package app.calendar3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DateSelectionListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.core.presentation.ui.holidaysfilter.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The holiday filter (the general settings' holiday row): a spinner of the device's holiday
 * calendars (HolidayCalendarLoader) and the chosen calendar's holidays with check boxes
 * (EventLoader, HolidayAdapter). OK (DialogClickHandler kind 0) stores the unchecked titles in
 * the filter store (EventCache) and refreshes the widgets through dateListener.
 */
public final class HolidayScreen extends DialogFragment {
    public final Lazy cacheLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinProvider(0, this));
    public final String[] eventProjection = {"title", "dtstart"};
    public final ArrayList<HolidayCalendar> calendars = new ArrayList<>();
    public final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    public HolidayAdapter holidayAdapter;
    public Spinner calendarSpinner;
    public DateSelectionListener dateListener;
    private RecyclerView holidayList;
    private TextView emptyView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.holidays_filter, null);
        calendarSpinner = root.findViewById(R.id.calendar_spinner);
        holidayList = root.findViewById(R.id.holidays);
        emptyView = root.findViewById(R.id.empty);
        holidayAdapter = new HolidayAdapter(new HolidayDiffCallback(0));
        // Empty until a calendar's holidays load, so OK before that (or with no holiday calendar) stores nothing.
        holidayAdapter.submitHolidays(null);
        holidayList.setLayoutManager(new LinearLayoutManager(requireContext()));
        holidayList.setAdapter(holidayAdapter);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SpinnerSetupContinuationKt.setupSpinner(this, continuation));
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.preferences_holidays_filter_title)
                .setView(root)
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(0, this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Shows the calendar spinner and the holiday list; with neither, says there is no holiday calendar. */
    public final void showState(boolean showCalendars, boolean showHolidays) {
        calendarSpinner.setVisibility(showCalendars ? View.VISIBLE : View.GONE);
        holidayList.setVisibility(showHolidays ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(showCalendars || showHolidays ? View.GONE : View.VISIBLE);
    }
}
