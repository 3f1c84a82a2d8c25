/*
 * Routes clicks on the month-by-week settings screen to effects sent through the activity's
 * dispatchEvent, chosen by the kind fixed at construction. Kinds 0 to 2 send preview, widget-theme
 * and font effects. Kinds 3 to 21 each wrap one colour panel from the bound colour-panel views in
 * a ColorPanelClick, and kinds 22 to 26 send save, cancel, backup, restore and apply. Any other
 * kind sends help. The clicked view is never read, so the panel in the effect comes from the
 * binding, not from the click.
 */
package app.widget.settings;

import android.view.View;

import afzkl.development.colorpickerview.view.ColorPanelView;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

import app.effect.ApplyClicked;
import app.effect.BackupClicked;
import app.effect.CancelClicked;
import app.effect.FontClicked;
import app.effect.HelpClicked;
import app.effect.ColorPanelClick;
import app.effect.PreviewClicked;
import app.effect.RestoreClicked;
import app.effect.SaveClicked;
import app.effect.WidgetThemeClicked;
import app.settings.binding.ColorPanelViews;
import app.settings.binding.TabbedPanelViews;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both fields are final, so a listener keeps the same kind and activity for its whole life; a kind
 * it does not know gets help, not an error.
 */
public final class MonthByWeekColorClickListener implements View.OnClickListener {
    public final int kind;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public MonthByWeekColorClickListener(MonthByWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final void onClick(View view) {
        MonthByWeekWidgetSettingsActivityBase activityLocal = activity;
        int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
        switch (kind) {
            // Kinds 0 to 2 carry no data, so they dispatch shared singleton instances.
            case 0:
                activityLocal.dispatchEvent(PreviewClicked.INSTANCE);
                return;
            case 1:
                activityLocal.dispatchEvent(WidgetThemeClicked.INSTANCE);
                return;
            case 2:
                activityLocal.dispatchEvent(FontClicked.INSTANCE);
                return;
            case 3:
                // From here to kind 21, each branch follows the same steps: require the binding,
                // read one panel from its colour-panel views, require that panel, then dispatch a
                // ColorPanelClick holding it.
                TabbedPanelViews color = activityLocal.binding;
                // Throws NullPointerException when the binding is null, so a colour click before
                // the views are bound fails rather than being skipped.
                Intrinsics.checkNotNull(color);
                // tabsTag is cast to ColorPanelViews; if the binding holds another type there, the
                // cast throws ClassCastException before any effect is sent.
                ColorPanelView colorPanelView = ((ColorPanelViews) color.tabsTag).panel4;
                // The string only names the panel in the exception message if panel4 is null; it
                // does not select the panel.
                Intrinsics.checkNotNullExpressionValue(colorPanelView, "defaultBackgroundColorPanel");
                // The effect carries the panel view itself rather than a colour value or an index.
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView));
                return;
            case 4:
                TabbedPanelViews color2 = activityLocal.binding;
                Intrinsics.checkNotNull(color2);
                // The order of kinds does not follow the panel numbering: kind 4 reads panel13,
                // kind 5 reads panel19 and kind 6 reads panel12, so a new panel needs its own
                // explicit case and field.
                ColorPanelView colorPanelView2 = ((ColorPanelViews) color2.tabsTag).panel13;
                Intrinsics.checkNotNullExpressionValue(colorPanelView2, "secondaryMonthColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView2));
                return;
            case 5:
                TabbedPanelViews color3 = activityLocal.binding;
                Intrinsics.checkNotNull(color3);
                ColorPanelView colorPanelView3 = ((ColorPanelViews) color3.tabsTag).panel19;
                Intrinsics.checkNotNullExpressionValue(colorPanelView3, "weekdayColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView3));
                return;
            case 6:
                TabbedPanelViews color4 = activityLocal.binding;
                Intrinsics.checkNotNull(color4);
                ColorPanelView colorPanelView4 = ((ColorPanelViews) color4.tabsTag).panel12;
                Intrinsics.checkNotNullExpressionValue(colorPanelView4, "saturdayColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView4));
                return;
            case 7:
                TabbedPanelViews color5 = activityLocal.binding;
                Intrinsics.checkNotNull(color5);
                ColorPanelView colorPanelView5 = ((ColorPanelViews) color5.tabsTag).panel14;
                Intrinsics.checkNotNullExpressionValue(colorPanelView5, "sundayColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView5));
                return;
            case 8:
                TabbedPanelViews color6 = activityLocal.binding;
                Intrinsics.checkNotNull(color6);
                // Kind 8 reads panel9; the label string beside it differs from the field name, so
                // trace which view a kind uses by the field, not by the label.
                ColorPanelView colorPanelView6 = ((ColorPanelViews) color6.tabsTag).panel9;
                Intrinsics.checkNotNullExpressionValue(colorPanelView6, "holidayColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView6));
                return;
            case 9:
                TabbedPanelViews color7 = activityLocal.binding;
                Intrinsics.checkNotNull(color7);
                ColorPanelView colorPanelView7 = ((ColorPanelViews) color7.tabsTag).panel1;
                Intrinsics.checkNotNullExpressionValue(colorPanelView7, "alldayEventColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView7));
                return;
            case 10:
                TabbedPanelViews color8 = activityLocal.binding;
                Intrinsics.checkNotNull(color8);
                ColorPanelView colorPanelView8 = ((ColorPanelViews) color8.tabsTag).panel15;
                Intrinsics.checkNotNullExpressionValue(colorPanelView8, "timedEventColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView8));
                return;
            case 11:
                TabbedPanelViews color9 = activityLocal.binding;
                Intrinsics.checkNotNull(color9);
                ColorPanelView colorPanelView9 = ((ColorPanelViews) color9.tabsTag).panel10;
                Intrinsics.checkNotNullExpressionValue(colorPanelView9, "lineColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView9));
                return;
            case 12:
                TabbedPanelViews color10 = activityLocal.binding;
                Intrinsics.checkNotNull(color10);
                ColorPanelView colorPanelView10 = ((ColorPanelViews) color10.tabsTag).panel6;
                Intrinsics.checkNotNullExpressionValue(colorPanelView10, "defaultLabelColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView10));
                return;
            case 13:
                TabbedPanelViews color11 = activityLocal.binding;
                Intrinsics.checkNotNull(color11);
                ColorPanelView colorPanelView11 = ((ColorPanelViews) color11.tabsTag).panel16;
                Intrinsics.checkNotNullExpressionValue(colorPanelView11, "todayColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView11));
                return;
            case 14:
                TabbedPanelViews color12 = activityLocal.binding;
                Intrinsics.checkNotNull(color12);
                // Kind 14 reads panel5. Each panel appears in one case only, so reusing a panel
                // for a new kind would make two kinds send the same ColorPanelClick.
                ColorPanelView colorPanelView12 = ((ColorPanelViews) color12.tabsTag).panel5;
                Intrinsics.checkNotNullExpressionValue(colorPanelView12, "defaultDateColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView12));
                return;
            case 15:
                TabbedPanelViews color13 = activityLocal.binding;
                Intrinsics.checkNotNull(color13);
                ColorPanelView colorPanelView13 = ((ColorPanelViews) color13.tabsTag).panel7;
                Intrinsics.checkNotNullExpressionValue(colorPanelView13, "headerColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView13));
                return;
            case 16:
                TabbedPanelViews color14 = activityLocal.binding;
                Intrinsics.checkNotNull(color14);
                ColorPanelView colorPanelView14 = ((ColorPanelViews) color14.tabsTag).panel8;
                Intrinsics.checkNotNullExpressionValue(colorPanelView14, "headerTextColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView14));
                return;
            case 17:
                TabbedPanelViews color15 = activityLocal.binding;
                Intrinsics.checkNotNull(color15);
                ColorPanelView colorPanelView15 = ((ColorPanelViews) color15.tabsTag).panel3;
                Intrinsics.checkNotNullExpressionValue(colorPanelView15, "dayOfWeekTextColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView15));
                return;
            case 18:
                TabbedPanelViews color16 = activityLocal.binding;
                Intrinsics.checkNotNull(color16);
                ColorPanelView colorPanelView16 = ((ColorPanelViews) color16.tabsTag).panel2;
                Intrinsics.checkNotNullExpressionValue(colorPanelView16, "dayOfWeekBgColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView16));
                return;
            case 19:
                TabbedPanelViews color17 = activityLocal.binding;
                Intrinsics.checkNotNull(color17);
                ColorPanelView colorPanelView17 = ((ColorPanelViews) color17.tabsTag).panel18;
                Intrinsics.checkNotNullExpressionValue(colorPanelView17, "weekNumberTextColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView17));
                return;
            case 20:
                TabbedPanelViews color18 = activityLocal.binding;
                Intrinsics.checkNotNull(color18);
                // Kind 20 reads panel17 and kind 21 reads panel11, closing the colour range; each
                // of panel1 to panel19 is read by exactly one kind from 3 to 21.
                ColorPanelView colorPanelView18 = ((ColorPanelViews) color18.tabsTag).panel17;
                Intrinsics.checkNotNullExpressionValue(colorPanelView18, "weekNumberBgColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView18));
                return;
            case 21:
                TabbedPanelViews color19 = activityLocal.binding;
                Intrinsics.checkNotNull(color19);
                ColorPanelView colorPanelView19 = ((ColorPanelViews) color19.tabsTag).panel11;
                Intrinsics.checkNotNullExpressionValue(colorPanelView19, "primaryMonthColorPanel");
                activityLocal.dispatchEvent(new ColorPanelClick(colorPanelView19));
                return;
            case 22:
                // Kinds 22 to 26 again send data-free singletons and never touch the binding, so
                // they do not throw for a null binding here.
                activityLocal.dispatchEvent(SaveClicked.INSTANCE);
                return;
            case 23:
                activityLocal.dispatchEvent(CancelClicked.INSTANCE);
                return;
            case 24:
                activityLocal.dispatchEvent(BackupClicked.INSTANCE);
                return;
            case 25:
                activityLocal.dispatchEvent(RestoreClicked.INSTANCE);
                return;
            case 26:
                // Apply is kind 26, the last fixed kind; a kind added after it needs a case here,
                // or it falls into the help default.
                activityLocal.dispatchEvent(ApplyClicked.INSTANCE);
                return;
            // Besides kind 27, any negative or larger kind ends here and sends HelpClicked.
            default:
                activityLocal.dispatchEvent(HelpClicked.INSTANCE);
                return;
        }
    }
}
