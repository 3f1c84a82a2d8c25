/*
 * Shows a read-only list of DisplayCalendarItem rows. Each row shows a calendar name, an account
 * name and a color swatch tinted through a lazily resolved EventColors. Unlike CalendarAdapter, it
 * attaches no click listener and takes no callback. SelectionClickListener reads its rows field
 * directly to build the confirmed result, so the submitted order is the order of the rows held
 * here.
 */
package app.calendar.selector;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DisplayCalendarItem;
import app.calendar4.ServiceProvider;
import kotlin.LazyKt;
import app.theme.EventColors;
import org.koin.core.context.GlobalContext;

import com.jalvivex.selectcalendars.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.component.KoinComponent;

public final class CalendarPreviewAdapter
        extends RecyclerView.Adapter
        implements KoinComponent {
    public final ArrayList rows;
    public int colorMode;
    /**
     * A Lazy whose value is cast to EventColors at bind time; SYNCHRONIZED mode creates it at most
     * once across threads.
     */
    public final Object colorProvider;

    public CalendarPreviewAdapter(ArrayList<DisplayCalendarItem> list) {
        // The list is kept by reference, so setRows also clears and refills the list the caller
        // passed in.
        this.rows = list;
        this.colorProvider =
                LazyKt.lazy(
                        LazyThreadSafetyMode.SYNCHRONIZED,
                        new ServiceProvider(
                                this, 10));
        this.colorMode = 1;
    }

    /** Shows the given rows in place of the current ones. */
    public final void setRows(ArrayList list) {
        this.rows.clear();
        this.rows.addAll(list);
        // A full data-set change is signalled, because setRows does not track which rows moved or
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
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
                                R.layout.default_calendar_item,
                                viewGroup,
                                false);
        Intrinsics.checkNotNull(
                v);
        return new CalendarPreviewHolder(
                v);
    }

    @Override
    public final void onBindViewHolder(
                    final RecyclerView.ViewHolder viewHolder,
                    final int n) {
        CalendarPreviewHolder calendarPreviewHolder =
                (CalendarPreviewHolder) viewHolder;
        ArrayList rows;
        rows =
                this.rows;
        calendarPreviewHolder.calendarNameView.setText(
                ((DisplayCalendarItem) rows.get(
                        n)).name);
        calendarPreviewHolder.accountNameView.setText(
                ((DisplayCalendarItem) rows.get(
                        n)).accountName);
        Drawable background;
        background = calendarPreviewHolder.colorView.getBackground();
        // A null background skips tinting, and the swatch keeps whatever color the layout gave it.
        if (background != null) {
            background.setTint(
                    ((EventColors) ((Lazy) this.colorProvider).getValue())
                            .resolveColor(
                                    this.colorMode,
                                    ((DisplayCalendarItem) rows.get(
                                            n)).color,
                                    EventColors.darkTheme));
            // SRC_ATOP limits the tint to the opaque area of the background drawable.
            background.setTintMode(
                    PorterDuff.Mode.SRC_ATOP);
        }
    }
}
