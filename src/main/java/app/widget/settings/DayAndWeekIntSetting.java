/*
 * Maps an integer choice from the day-and-week settings spinners to one settings event, picked by
 * the kind fixed at construction. Kinds 0 to 7, 9 and 10 dispatch every value they get. Kind 8 and
 * the scheme and theme kinds compare the value with the tag kept on their own view, dispatch only
 * a changed value and store it as the new tag. The view's tag therefore serves as the memory of
 * the last applied choice. Every call returns Unit.INSTANCE.
 */
package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import android.view.View;

import app.calendar.action.SetEventColorHighlightOption;
import app.calendar.action.SetEventDurationIndex;
import app.calendar.action.SetMaximumAllDayEventDisplayLine;
import app.calendar.action.SetEventDayTapAction;
import app.calendar.action.SetOverlappingEventsDisplay;
import app.calendar.action.SetScheme;
import app.calendar.action.SetWidgetSizeOption;
import app.calendar.action.SetWeekNumberStandard;
import app.calendar.action.SetTimedEventAsAllDayCondition;
import app.calendar.action.SetDaysPerPageIndex;
import app.calendar.action.SetEmptyDayTapAction;
import app.calendar.action.SetFirstDayOfWeekIndex;
import app.calendar.action.SetTheme;
import app.settings.binding.PreviewViews;
import app.settings.binding.TabbedPanelViews;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Kind picks which setting an integer change updates (the kinds follow the spinner wiring in
 * DayAndWeekWidgetSettingsActivityBase.setupListeners); kinds 11 (colour scheme) and 12 and above
 * (theme) are the two spinners that skip repeated values.
 */
public final class DayAndWeekIntSetting implements Function1 {
    public final int kind;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    public DayAndWeekIntSetting(DayAndWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final Object invoke(Object p) {
        int effectKind = kind;
        // Starts null on each call and is set only when the scheme or theme spinner's tag is an
        // Integer; a null here forces a dispatch.
        Integer currentId = null;
        Unit unit = Unit.INSTANCE;
        DayAndWeekWidgetSettingsActivityBase activityLocal = activity;
        // Every branch unboxes id, so a null argument throws NullPointerException.
        Integer id = (Integer) p;
        switch (effectKind) {
            case 0: {
                int height = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // The value goes out as given, with no range check here.
                activityLocal.dispatchEvent(new SetEventDayTapAction(height));
                return unit;
            }
            case 1: {
                int y = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetEmptyDayTapAction(y));
                return unit;
            }
            case 2: {
                int interval = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetWidgetSizeOption(interval));
                return unit;
            }
            case 3: {
                int value = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetDaysPerPageIndex(value));
                return unit;
            }
            case 4: {
                int x = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetOverlappingEventsDisplay(x));
                return unit;
            }
            case 5: {
                int duration = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetMaximumAllDayEventDisplayLine(duration));
                return unit;
            }
            case 6: {
                int mode = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetTimedEventAsAllDayCondition(mode));
                return unit;
            }
            case 7: {
                int viewMode = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetFirstDayOfWeekIndex(viewMode));
                return unit;
            }
            case 8: {
                int density = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // The list may report a pick more than once; only a new one is dispatched, so the
                // custom item opens one picker.
                View durationSpinner = activityLocal.binding.getGeneral().durationSpinner;
                // Example: with tag 2, a repeat of 2 is skipped, while a pick of 5 sends
                // SetEventDurationIndex(5). A null tag never equals the id, so the first pick
                // always goes out, and the tag is overwritten on every call either way. The
                // binding is read here without a null check, so a null binding throws.
                if (!id.equals(durationSpinner.getTag())) activityLocal.dispatchEvent(new SetEventDurationIndex(density));
                durationSpinner.setTag(id);
                return unit;
            }
            case 9: {
                int limit = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetWeekNumberStandard(limit));
                return unit;
            }
            case 10: {
                int day = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetEventColorHighlightOption(day));
                return unit;
            }
            case 11: {
                int identifier = id;
                // While spinner7 has no tag at all, this branch neither dispatches nor sets one,
                // so selections are ignored until a tag is present; a null binding is likewise
                // ignored.
                TabbedPanelViews v = activityLocal.binding;
                // The tag holds the last applied value, so an unchanged selection is not dispatched again.
                if (v != null && ((PreviewViews) v.tabsTag).spinner7.getTag() != null) {
                    TabbedPanelViews v2 = activityLocal.binding;
                    Intrinsics.checkNotNull(v2);
                    Object tag = ((PreviewViews) v2.tabsTag).spinner7.getTag();
                    // A non-Integer tag leaves currentId null, which counts as a change, and the
                    // tag is then replaced by the Integer id.
                    if (tag instanceof Integer) {
                        currentId = (Integer) tag;
                    }
                    if (currentId == null || currentId.intValue() != identifier) {
                        // Example: with tag 1, a pick of 1 does nothing, while a pick of 4 sends
                        // SetScheme(4) and stores 4 as the tag.
                        activityLocal.dispatchEvent(new SetScheme(identifier));
                        TabbedPanelViews v3 = activityLocal.binding;
                        Intrinsics.checkNotNull(v3);
                        ((PreviewViews) v3.tabsTag).spinner7.setTag(id);
                    }
                }
                return unit;
            }
            // Same rules as kind 11 but on spinner9: a missing tag or null binding drops the pick,
            // and a stored equal Integer suppresses SetTheme.
            default: {
                int yOffset = id;
                TabbedPanelViews v4 = activityLocal.binding;
                if (v4 != null && ((PreviewViews) v4.tabsTag).spinner9.getTag() != null) {
                    TabbedPanelViews v5 = activityLocal.binding;
                    Intrinsics.checkNotNull(v5);
                    Object tag2 = ((PreviewViews) v5.tabsTag).spinner9.getTag();
                    if (tag2 instanceof Integer) {
                        currentId = (Integer) tag2;
                    }
                    if (currentId == null || currentId.intValue() != yOffset) {
                        // The tag is updated only after dispatchEvent returns, so if dispatch
                        // throws, the old value stays and the next identical pick is tried again.
                        activityLocal.dispatchEvent(new SetTheme(yOffset));
                        TabbedPanelViews v6 = activityLocal.binding;
                        Intrinsics.checkNotNull(v6);
                        ((PreviewViews) v6.tabsTag).spinner9.setTag(id);
                    }
                }
                return unit;
            }
        }
    }
}
