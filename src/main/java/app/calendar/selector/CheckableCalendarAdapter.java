/*
 * Shows calendars as rows with a check box the user can toggle. setCalendars turns a list of
 * Calendar2 into CalendarRow values and then redraws everything. Each row's checked state comes
 * from the calendar's visibility or, when selectedIds is set, from whether its id is in that
 * array. A click on the row or on its check box goes through ToggleClickListener to setChecked.
 * setChecked swaps in a copy of the row and posts a "checked" payload, so the payload-aware
 * onBindViewHolder refreshes only the check box. Although the class extends ListAdapter, the item
 * count and data come from its own rows list.
 */
package app.calendar.selector;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.Calendar2;
import app.calendar3.HolidayDiffCallback;
import app.calendar4.ServiceProvider;
import kotlin.LazyKt;
import app.theme.EventColors;
import org.koin.core.context.GlobalContext;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.jalvivex.selectcalendars.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.component.KoinComponent;

public final class CheckableCalendarAdapter
        extends ListAdapter
        implements KoinComponent {
    /**
     * A Lazy whose value is cast to EventColors when a row is bound; SYNCHRONIZED mode builds it
     * once across threads.
     */
    public final Object colorProvider;
    /**
     * setCalendars replaces this list as a whole, and setChecked updates it one position at a
     * time. It starts empty, so getItemCount returns 0 before the first setCalendars.
     */
    public ArrayList rows;
    /**
     * Fixed at 1 and passed to EventColors.resolveColor as the color mode.
     */
    public final int colorMode;
    /**
     * Ids parsed from a comma-separated string. When non-null, they override calendar visibility
     * in setCalendars, and an empty array leaves every row unchecked. setCalendars reads this
     * field, so it must be set before that call to take effect.
     */
    public String[] selectedIds;

    public CheckableCalendarAdapter() {
        super(
                new HolidayDiffCallback(
                        1));
        LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new ServiceProvider(
                        this, 11));
        LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new ServiceProvider(
                        this, 12));
        this.colorProvider =
                LazyKt.lazy(
                        LazyThreadSafetyMode.SYNCHRONIZED,
                        new ServiceProvider(
                                this, 13));
        this.rows =
                new ArrayList();
        this.colorMode = 1;
    }

    @Override
    public final
    org.koin.core.Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
                    final ViewGroup viewGroup,
                    int n) {
        View v =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(
                                R.layout.visible_toggle_calendar_item,
                                viewGroup,
                                false);
        Intrinsics.checkNotNull(
                v);
        return new CheckableCalendarHolder(
                v);
    }

    @Override
    public final
    int getItemCount() {
        // Counts the adapter's own rows rather than ListAdapter's current list.
        return this.rows.size();
    }

    @Override
    public final void onBindViewHolder(
                    final RecyclerView.ViewHolder viewHolder,
                    final int n) {
        CheckableCalendarHolder checkableCalendarHolder =
                (CheckableCalendarHolder) viewHolder;
        checkableCalendarHolder.calendarNameView.setText(
                ((CalendarRow) this.rows.get(
                        n)).name);
        checkableCalendarHolder.accountNameView.setText(
                ((CalendarRow) this.rows.get(
                        n)).accountName);
        CheckBox checkBox;
        checkBox = checkableCalendarHolder.checkBox;
        // The full bind always sets the check box from the row, so a recycled holder does not show
        // the previous row's state.
        checkBox.setChecked(
                ((CalendarRow) this.rows.get(
                        n)).checked);
        Drawable background;
        background = checkableCalendarHolder.colorView.getBackground();
        if (background != null) {
            background.setTint(
                    ((EventColors) ((Lazy) this.colorProvider).getValue())
                            .resolveColor(
                                    this.colorMode,
                                    ((CalendarRow) this.rows.get(
                                            n)).color,
                                    EventColors.darkTheme));
            background.setTintMode(
                    PorterDuff.Mode.SRC_ATOP);
        }
        // The row view and the check box each get their own ToggleClickListener. Modes 0 and 1
        // both toggle the row at n, so tapping either one flips the same value.
        checkableCalendarHolder.itemView.setOnClickListener(
                new ToggleClickListener(
                        this, n, 0));
        checkBox.setOnClickListener(
                new ToggleClickListener(
                        this, n, 1));
    }

    public final
    void setCalendars(
                    List list) {
        ArrayList destination2;
        // A null or empty list produces a fresh empty rows list; onDestroyView relies on this to
        // clear the adapter.
        if (list != null
                && !list.isEmpty()) {
            ArrayList destination =
                    new ArrayList();
            ArrayList mapped =
                    new ArrayList(
                            CollectionsKt.collectionSizeOrDefault(
                                    list, 10));
            for (Calendar2 calendar : (List<Calendar2>) list) {
                int id;
                boolean contains;
                // The id is kept in the local id so it can be compared below as a decimal string;
                // the row stores it widened to long.
                CalendarRow row =
                        new CalendarRow(
                                id = calendar.id,
                                calendar.displayName,
                                calendar.owner,
                                calendar.accountName,
                                calendar.accountType,
                                calendar.name,
                                calendar.color,
                                contains = calendar.visible);
                String[] selectedIds = this.selectedIds;
                // When ids were preselected, they decide the check state instead of the calendar's visibility
                if (selectedIds
                        != null) {
                    // For example, with selectedIds {"3", "7"}, a hidden calendar with id 7
                    // becomes checked and a visible calendar with id 4 becomes unchecked. Matching
                    // uses the exact string, so "07" does not match id 7.
                    contains =
                            ArraysKt.contains(
                                    selectedIds,
                                    String.valueOf(
                                            id));
                }
                mapped.add(
                        CalendarRow.withChecked(
                                row,
                                contains));
            }
            destination.addAll(
                    mapped);
            destination2 =
                    destination;
        } else {
            destination2 =
                    new ArrayList();
        }
        // The field gets a new list rather than refilling the old one, so a reference to rows
        // taken earlier keeps the old contents.
        this.rows =
                destination2;
        this.notifyDataSetChanged();
    }

    public final
    void setChecked(
                    int n,
                    boolean z) {
        List rows;
        rows =
                this.rows;
        // n must be a current row index, otherwise set throws IndexOutOfBoundsException. The row
        // is replaced by a copy because CalendarRow is immutable.
        rows.set(
                n,
                CalendarRow.withChecked(
                        (CalendarRow) rows.get(
                                n),
                        z));
        // The "checked" payload makes RecyclerView call the three-argument onBindViewHolder. That
        // method then updates only the check box instead of rebinding the text, color and
        // listeners.
        this.notifyItemChanged(
                n,
                "checked");
    }

    @Override
    public final void onBindViewHolder(
                    final RecyclerView.ViewHolder viewHolder,
                    final int n,
                    final List list) {
        CheckableCalendarHolder checkableCalendarHolder =
                (CheckableCalendarHolder) viewHolder;
        List object =
                list;
        CheckBox checkBox;
        boolean checked;
        // A "checked" payload only refreshes the check box
        if (!object.isEmpty()
                && list.contains(
                        "checked")) {
            checkBox = checkableCalendarHolder.checkBox;
            checked = ((CalendarRow) this.rows.get(
                            n)).checked;
            checkBox.setChecked(
                    checked);
        } else {
            // An empty payload list, or one without "checked", falls back to the full two-argument
            // bind.
            this.onBindViewHolder(
                    checkableCalendarHolder,
                    n);
        }
    }
}
