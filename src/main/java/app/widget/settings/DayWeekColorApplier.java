/*
 * Coroutine step that receives a set of custom colours and paints each one onto a colour swatch in
 * the day-and-week settings preview. create makes a copy of the step that holds the received
 * value, and invoke runs that copy at once. invokeSuspend reads the activity's binding again
 * before every swatch. The body has no suspension point, so it finishes within the call that
 * starts it.
 */
package app.widget.settings;

import app.calendar.action.CustomColors;
import app.settings.binding.PreviewViews;
import app.settings.binding.TabbedPanelViews;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DayWeekColorApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The colour set handed to create; invokeSuspend casts it to CustomColors, so any other type
     * throws ClassCastException.
     */
    public Object value;
    public final DayAndWeekWidgetSettingsActivityBase activity;


    public DayWeekColorApplier(DayAndWeekWidgetSettingsActivityBase activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call builds a new instance bound to the given continuation, so the instance that
        // receives the call never has its own value changed.
        DayWeekColorApplier applier = new DayWeekColorApplier(activity, continuation);
        applier.value = value;
        return applier;

    }


    /**
     * Returns Unit whatever invokeSuspend yields; both arguments are cast, so p0 must be a
     * CustomColors and p1 a Continuation.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        ((DayWeekColorApplier) create((CustomColors) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // Copies each colour of the received set onto its preview swatch.
    @Override
    public final Object invokeSuspend(Object obj) {
        CustomColors customColors = (CustomColors) this.value;
        // Rethrows if the resume value carries a failure, before any swatch is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = this.activity;
        TabbedPanelViews tabbedPanelViews = dayAndWeekWidgetSettingsActivityBase.binding;
        // A null binding throws NullPointerException here, before any swatch changes; tabsTag must
        // hold PreviewViews or the cast throws.
        Intrinsics.checkNotNull(tabbedPanelViews);
        ((PreviewViews) tabbedPanelViews.tabsTag).panel23.setColor(customColors.headerColor);
        TabbedPanelViews tabbedPanelViews2 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews2);
        ((PreviewViews) tabbedPanelViews2.tabsTag).panel24.setColor(customColors.headerTextColor);
        TabbedPanelViews tabbedPanelViews3 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews3);
        ((PreviewViews) tabbedPanelViews3.tabsTag).panel21.setColor(customColors.dayOfWeekTextColor);
        TabbedPanelViews tabbedPanelViews4 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews4);
        ((PreviewViews) tabbedPanelViews4.tabsTag).panel20.setColor(customColors.dayOfWeekBgColor);
        // Panel numbers do not follow the colour order (header colour is panel23, day-of-week
        // background is panel20), so check both sides when adding or moving a colour.
        TabbedPanelViews tabbedPanelViews5 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews5);
        ((PreviewViews) tabbedPanelViews5.tabsTag).panel25.setColor(customColors.hourBgColor);
        TabbedPanelViews tabbedPanelViews6 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews6);
        ((PreviewViews) tabbedPanelViews6.tabsTag).panel26.setColor(customColors.hourTextColor);
        TabbedPanelViews tabbedPanelViews7 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews7);
        ((PreviewViews) tabbedPanelViews7.tabsTag).panel28.setColor(customColors.primaryBgColor);
        TabbedPanelViews tabbedPanelViews8 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews8);
        ((PreviewViews) tabbedPanelViews8.tabsTag).panel29.setColor(customColors.secondaryBgColor);
        TabbedPanelViews tabbedPanelViews9 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews9);
        ((PreviewViews) tabbedPanelViews9.tabsTag).panel22.setColor(customColors.eventTextColor);
        TabbedPanelViews tabbedPanelViews10 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews10);
        ((PreviewViews) tabbedPanelViews10.tabsTag).panel27.setColor(customColors.lineColor);
        TabbedPanelViews tabbedPanelViews11 = dayAndWeekWidgetSettingsActivityBase.binding;
        Intrinsics.checkNotNull(tabbedPanelViews11);
        ((PreviewViews) tabbedPanelViews11.tabsTag).panel30.setColor(customColors.todayHighlightColor);
        // Eleven swatches have been set; the Unit result marks the step complete.
        return Unit.INSTANCE;
    }
}
