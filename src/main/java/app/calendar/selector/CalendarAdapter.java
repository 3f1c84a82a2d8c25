/*
 * Binds a list of DisplayCalendarItem rows into RecyclerView rows that show a calendar name, an
 * account name and a color swatch. Each row is inflated from default_calendar_item into a
 * CalendarViewHolder. onBindViewHolder fills the text, tints the swatch through a lazily resolved
 * EventColors, and attaches an ActionMenuClickListener that carries the row position. The rows
 * list is shared with the caller, and setRows changes it in place.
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
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import app.theme.EventColors;
import org.koin.core.context.GlobalContext;

import com.jalvivex.selectcalendars.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.component.KoinComponent;

public final class CalendarAdapter
        extends RecyclerView.Adapter
        implements KoinComponent {
    public final Function1 listener;
    public final ArrayList rows;
    /**
     * Passed as the first argument to EventColors.resolveColor; it starts at 1 and nothing in this
     * class changes it.
     */
    public int colorMode;
    /**
     * A kotlin Lazy whose value is cast to EventColors on each bind; SYNCHRONIZED mode creates
     * that value at most once, even when several threads read it.
     */
    public final Object colorProvider;

    public CalendarAdapter(ArrayList list, Function1 multiCallback) {
        // The constructor keeps the given list itself, so setRows also clears and refills the list
        // the caller passed in.
        this.rows = list;
        this.listener = multiCallback;
        this.colorProvider =
                LazyKt.lazy(
                        LazyThreadSafetyMode.SYNCHRONIZED,
                        new ServiceProvider(
                                this, 9));
        this.colorMode = 1;
    }

    /** Replaces the rows with the given ones and redraws the list. */
    public final void setRows(java.util.List newRows) {
        this.rows.clear();
        this.rows.addAll(newRows);
        // notifyDataSetChanged rebinds every visible row, because no per-item change is computed.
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
        return new CalendarViewHolder(
                v);
    }

    @Override
    public final void onBindViewHolder(
                    final RecyclerView.ViewHolder viewHolder,
                    final int n) {
        CalendarViewHolder calendarViewHolder =
                (CalendarViewHolder) viewHolder;
        ArrayList rows;
        rows =
                this.rows;
        // Each bind reads rows.get(n) three times; n must lie in 0..getItemCount()-1, otherwise an
        // IndexOutOfBoundsException is thrown.
        calendarViewHolder.calendarNameView.setText(
                ((DisplayCalendarItem) rows.get(
                        n)).name);
        calendarViewHolder.accountNameView.setText(
                ((DisplayCalendarItem) rows.get(
                        n)).accountName);
        Drawable background;
        background = calendarViewHolder.colorView.getBackground();
        // When the background is null, tinting is skipped and the swatch keeps its layout color.
        if (background != null) {
            background.setTint(
                    ((EventColors) ((Lazy) this.colorProvider).getValue())
                            .resolveColor(
                                    this.colorMode,
                                    ((DisplayCalendarItem) rows.get(
                                            n)).color,
                                    EventColors.darkTheme));
            // SRC_ATOP paints the tint only over the background's opaque pixels, so the drawable's
            // shape is kept.
            background.setTintMode(
                    PorterDuff.Mode.SRC_ATOP);
        }
        // A new listener is built on each bind with the bound position n, so a recycled holder
        // does not keep the position of the row it showed before.
        calendarViewHolder.itemView.setOnClickListener(
                new ActionMenuClickListener(n, 0, this));
    }
}
