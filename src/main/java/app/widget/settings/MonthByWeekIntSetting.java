/*
 * Maps an integer choice from the month-by-week settings spinners to one effect sent through the
 * activity's dispatchEvent, chosen by the kind fixed at construction. Kinds 0 to 2 (theme, colour
 * scheme, header resource) dispatch only when the value differs from the Integer stored as their
 * own spinner's tag, then store it. Kind 3 may also write the static EventColors.defaultMode
 * before dispatching. The remaining kinds pass the value straight into a size, week-start, line,
 * style, font or corner effect. Every call returns Unit.INSTANCE.
 */
package app.widget.settings;

import app.effect.SetScheme;
import app.effect.CornerStyleSelected;
import app.effect.DateTextSizeSelected;
import app.effect.DefaultModeSelected;
import app.effect.EventLinesSelected;
import app.effect.EventTextSizeSelected;
import app.effect.FontSelected;
import app.effect.HeaderHeightSelected;
import app.effect.SetHeaderResourceIndex;
import app.effect.TextSizeSelected;
import app.effect.SetTheme;
import app.effect.TimeTextSizeSelected;
import app.effect.TitleTextSizeSelected;
import app.effect.TodayStyleSelected;
import app.effect.TransparencySelected;
import app.effect.WeekStartSelected;
import app.settings.binding.ColorPanelViews;
import app.settings.binding.TabbedPanelViews;
import app.theme.EventColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * One instance per kind; both fields are final, so the mapping is fixed for the listener's life.
 */
public final class MonthByWeekIntSetting implements Function1 {
    public final int kind;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public MonthByWeekIntSetting(MonthByWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final Object invoke(Object p) {
        int effectKind = kind;
        // Reset to null on each call; it remains null unless the spinner's tag is an Integer, and
        // null always counts as a change.
        Integer currentPosition = null;
        Unit unit = Unit.INSTANCE;
        MonthByWeekWidgetSettingsActivityBase activityLocal = activity;
        // Every branch unboxes integerValue, so a null argument throws NullPointerException.
        Integer integerValue = (Integer) p;
        switch (effectKind) {
            case 0: {
                int position = integerValue;
                // If the binding is null or spinner4 has no tag yet, the choice is dropped
                // entirely, with no SetTheme and no tag written, so nothing changes until a tag is
                // present.
                TabbedPanelViews v = activityLocal.binding;
                // The tag holds the last applied value, so an unchanged selection is not dispatched again.
                if (v != null && ((ColorPanelViews) v.tabsTag).spinner4.getTag() != null) {
                    TabbedPanelViews v2 = activityLocal.binding;
                    Intrinsics.checkNotNull(v2);
                    Object tag = ((ColorPanelViews) v2.tabsTag).spinner4.getTag();
                    if (tag instanceof Integer) {
                        currentPosition = (Integer) tag;
                    }
                    if (currentPosition == null || currentPosition.intValue() != position) {
                        // Example: with tag 0, a pick of 2 sends SetTheme(2) and stores 2, and
                        // picking 2 again then sends nothing; the tag is written only after
                        // dispatchEvent returns.
                        activityLocal.dispatchEvent(new SetTheme(position));
                        TabbedPanelViews v3 = activityLocal.binding;
                        Intrinsics.checkNotNull(v3);
                        ((ColorPanelViews) v3.tabsTag).spinner4.setTag(integerValue);
                    }
                }
                return unit;
            }
            case 1: {
                int position2 = integerValue;
                TabbedPanelViews v4 = activityLocal.binding;
                // The same rule applies on spinner1 for the colour scheme; each of kinds 0 to 2
                // keeps its last value on its own spinner, so the three never suppress each other.
                if (v4 != null && ((ColorPanelViews) v4.tabsTag).spinner1.getTag() != null) {
                    TabbedPanelViews v5 = activityLocal.binding;
                    Intrinsics.checkNotNull(v5);
                    Object tag2 = ((ColorPanelViews) v5.tabsTag).spinner1.getTag();
                    if (tag2 instanceof Integer) {
                        currentPosition = (Integer) tag2;
                    }
                    if (currentPosition == null || currentPosition.intValue() != position2) {
                        activityLocal.dispatchEvent(new SetScheme(position2));
                        TabbedPanelViews v6 = activityLocal.binding;
                        Intrinsics.checkNotNull(v6);
                        ((ColorPanelViews) v6.tabsTag).spinner1.setTag(integerValue);
                    }
                }
                return unit;
            }
            case 2: {
                int position3 = integerValue;
                TabbedPanelViews v7 = activityLocal.binding;
                // spinner3 guards the header resource index the same way; a non-Integer tag leaves
                // currentPosition null, so the pick is sent and the tag is replaced by the
                // Integer.
                if (v7 != null && ((ColorPanelViews) v7.tabsTag).spinner3.getTag() != null) {
                    TabbedPanelViews v8 = activityLocal.binding;
                    Intrinsics.checkNotNull(v8);
                    Object tag3 = ((ColorPanelViews) v8.tabsTag).spinner3.getTag();
                    if (tag3 instanceof Integer) {
                        currentPosition = (Integer) tag3;
                    }
                    if (currentPosition == null || currentPosition.intValue() != position3) {
                        activityLocal.dispatchEvent(new SetHeaderResourceIndex(position3));
                        TabbedPanelViews v9 = activityLocal.binding;
                        Intrinsics.checkNotNull(v9);
                        ((ColorPanelViews) v9.tabsTag).spinner3.setTag(integerValue);
                    }
                }
                return unit;
            }
            case 3: {
                int mode = integerValue;
                // The static EventColors.defaultMode is shared by everything that reads it and
                // changes only when the activity's updatesDefaultMode flag is set; it is written
                // before the event is sent, so code reading it while the event is handled already
                // sees the new mode.
                if (activityLocal.updatesDefaultMode) {
                    EventColors.defaultMode = mode;
                }
                // DefaultModeSelected goes out whether or not the flag is set and with no
                // duplicate check, so re-selecting the same mode sends it again.
                activityLocal.dispatchEvent(new DefaultModeSelected(mode));
                return unit;
            }
            case 4: {
                int index = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                // Kinds 4 to 14 forward the spinner position as given, with no range check and no
                // duplicate suppression.
                activityLocal.dispatchEvent(new TextSizeSelected(index));
                return unit;
            }
            case 5: {
                int index2 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new TransparencySelected(index2));
                return unit;
            }
            case 6: {
                int index3 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new EventTextSizeSelected(index3));
                return unit;
            }
            case 7: {
                int index4 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new DateTextSizeSelected(index4));
                return unit;
            }
            case 8: {
                int index5 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new TitleTextSizeSelected(index5));
                return unit;
            }
            case 9: {
                int index6 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new TimeTextSizeSelected(index6));
                return unit;
            }
            case 10: {
                int index7 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                // Position 1, for example, sends WeekStartSelected(1); no weekday conversion
                // happens here.
                activityLocal.dispatchEvent(new WeekStartSelected(index7));
                return unit;
            }
            case 11: {
                int indexValue8 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new EventLinesSelected(indexValue8));
                return unit;
            }
            case 12: {
                int indexValue10 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new TodayStyleSelected(indexValue10));
                return unit;
            }
            case 13: {
                int indexValue12 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new HeaderHeightSelected(indexValue12));
                return unit;
            }
            case 14: {
                int indexValue14 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new FontSelected(indexValue14));
                return unit;
            }
            // Kind 15 and every kind outside 0 to 14 reach this branch, so a mistyped kind sends a
            // corner style instead of failing.
            default: {
                int indexValue16 = integerValue;
                int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                activityLocal.dispatchEvent(new CornerStyleSelected(indexValue16));
                return unit;
            }
        }
    }
}
