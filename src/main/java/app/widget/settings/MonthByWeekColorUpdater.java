/*
 * Copies a MonthByWeekColors palette onto the colour swatches of the month-by-week settings
 * screen. invoke passes the raw value to create, which keeps it in an untyped field on a fresh
 * copy. invokeSuspend casts it and sets sixteen swatch colours in one pass before returning Unit.
 * Panel numbers do not follow the order of the colour fields: panel7 shows headerColor and panel1
 * shows allDayEventTextColor, so every pair must be checked when changing this mapping.
 */
package app.widget.settings;

import app.background.MonthByWeekColors;
import app.settings.binding.ColorPanelViews;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * Updates color swatch panels from MonthByWeekColors.
 */
public final class MonthByWeekColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MonthByWeekWidgetSettingsActivityBase activity;
        
    public MonthByWeekColorUpdater(MonthByWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MonthByWeekColorUpdater copy = new MonthByWeekColorUpdater(activity, completion);
        // Neither invoke nor create casts the value. Anything that is not a MonthByWeekColors is
        // rejected with ClassCastException only when the body runs.
        copy.colors = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Binds the value, then runs the body right away with Unit.INSTANCE as the initial result.
        return ((MonthByWeekColorUpdater) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public Object colors;

    @Override
    public final Object invokeSuspend(Object result) {
        // The cast comes before throwOnFailure, so a value of the wrong type fails first even when
        // result holds a failure.
        MonthByWeekColors c = (MonthByWeekColors) this.colors;
        // After this, binding.tabsTag is cast to ColorPanelViews on every line. If it holds
        // another type, the first call fails before any swatch changes.
        kotlin.ResultKt.throwOnFailure(result);
        ((ColorPanelViews) activity.binding.tabsTag).panel7.setColor(c.headerColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel8.setColor(c.headerTextColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel3.setColor(c.dayOfWeekTextColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel2.setColor(c.dayOfWeekBgColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel18.setColor(c.weekNumberTextColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel17.setColor(c.weekNumberBgColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel11.setColor(c.primaryMonthBgColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel13.setColor(c.secondaryMonthBgColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel19.setColor(c.weekdayColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel12.setColor(c.saturdayColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel14.setColor(c.sundayColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel9.setColor(c.holidayColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel1.setColor(c.allDayEventTextColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel15.setColor(c.timedEventTextColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel10.setColor(c.lineColor);
        ((ColorPanelViews) activity.binding.tabsTag).panel16.setColor(c.todayHighlightColor);
        // All sixteen setColor calls finish before this return with nothing awaited in between, so
        // the swatches change together in a single step.
        return Unit.INSTANCE;
    }
}
