/*
 * Holds final references to the controls of a colour-theme settings panel, all passed into one
 * constructor and never reassigned. Each getter returns one stored field under a screen-level
 * name, so the numbered field and its getter give the same view instance. A seek bar and its text
 * label share a number: blur is seekBar2 with label2, date size is seekBar3 with label3, and title
 * size is seekBar4 with label4. The class keeps no other state and checks nothing, so whatever the
 * caller passes, null included, is what the fields and getters hand back.
 */
package app.settings.binding;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ColorPanelViews {
  /**
   * The getters do not follow field order, so the number in each return statement is the only link
   * between a getter and its place in the constructor; getAlldayEventColorPanel, for example,
   * returns this first panel.
   */
  public final ColorPanelView panel1;

  /**
   * No getter returns seekBar1 or label1, so code that reads this panel only through getters never
   * reaches them. Only seekBar2 to seekBar4 are exposed.
   */
  public final AppCompatSeekBar seekBar1;

  public final TextView label1;

  public final MaterialSwitch switch1;

  /**
   * None of the twelve row layouts, row1 to row12, has a getter; they can be reached only through
   * their public fields.
   */
  public final LinearLayout row1;

  public final AppCompatSeekBar seekBar2;

  public final TextView label2;

  public final AppCompatSpinner spinner1;

  public final LinearLayout row2;

  /**
   * button1 has no getter here, while PreviewViews does expose its own button2 through
   * getCustomBackgroundImagePickerButton.
   */
  public final MaterialButton button1;

  public final LinearLayout row3;

  public final AppCompatSeekBar seekBar3;

  public final TextView label3;

  public final LinearLayout row4;

  public final ColorPanelView panel2;

  public final ColorPanelView panel3;

  public final ColorPanelView panel4;

  public final LinearLayout row5;

  public final ColorPanelView panel5;

  public final ColorPanelView panel6;

  public final MaterialSwitch switch2;

  public final MaterialSwitch switch3;

  public final MaterialSwitch switch4;

  public final AppCompatSpinner spinner2;

  public final MaterialSwitch switch5;

  public final ColorPanelView panel7;

  public final LinearLayout row6;

  public final AppCompatSpinner spinner3;

  public final LinearLayout row7;

  public final ColorPanelView panel8;

  public final MaterialSwitch switch6;

  public final MaterialSwitch switch7;

  public final MaterialSwitch switch8;

  public final MaterialSwitch switch9;

  public final MaterialSwitch switch10;

  public final ColorPanelView panel9;

  public final ColorPanelView panel10;

  public final LinearLayout row8;

  public final ColorPanelView panel11;

  public final ColorPanelView panel12;

  public final ColorPanelView panel13;

  public final MaterialSwitch switch11;

  public final ColorPanelView panel14;

  public final AppCompatSpinner spinner4;

  /**
   * The scroll view is one of the fields with no getter.
   */
  public final ScrollView scrollView;

  public final ColorPanelView panel15;

  public final AppCompatSeekBar seekBar4;

  public final TextView label4;

  public final ColorPanelView panel16;

  public final LinearLayout row9;

  public final AppCompatSpinner spinner5;

  public final MaterialSwitch switch12;

  public final LinearLayout row10;

  public final MaterialSwitch switch13;

  public final LinearLayout row11;

  public final MaterialSwitch switch14;

  public final LinearLayout row12;

  public final ColorPanelView panel17;

  public final ColorPanelView panel18;

  public final ColorPanelView panel19;

  public final AppCompatSpinner spinner6;

  /**
   * Arguments are matched only by position, and many neighbours share a type. panel2, panel3 and
   * panel4 are consecutive ColorPanelView parameters, for example, so swapping two of them still
   * compiles but makes getDayOfWeekBgColorPanel and getDayOfWeekTextColorPanel return each other's
   * panel. When adding or removing a view, keep the call site in the same order as this list.
   */
  public ColorPanelViews(ColorPanelView panel1, AppCompatSeekBar seekBar1, TextView label1,
      MaterialSwitch switch1, LinearLayout row1, AppCompatSeekBar seekBar2, TextView label2,
      AppCompatSpinner spinner1, LinearLayout row2, MaterialButton button1, LinearLayout row3,
      AppCompatSeekBar seekBar3, TextView label3, LinearLayout row4, ColorPanelView panel2,
      ColorPanelView panel3, ColorPanelView panel4, LinearLayout row5, ColorPanelView panel5,
      ColorPanelView panel6, MaterialSwitch switch2, MaterialSwitch switch3, MaterialSwitch switch4,
      AppCompatSpinner spinner2, MaterialSwitch switch5, ColorPanelView panel7, LinearLayout row6,
      AppCompatSpinner spinner3, LinearLayout row7, ColorPanelView panel8, MaterialSwitch switch6,
      MaterialSwitch switch7, MaterialSwitch switch8, MaterialSwitch switch9,
      MaterialSwitch switch10, ColorPanelView panel9, ColorPanelView panel10, LinearLayout row8,
      ColorPanelView panel11, ColorPanelView panel12, ColorPanelView panel13,
      MaterialSwitch switch11, ColorPanelView panel14, AppCompatSpinner spinner4,
      ScrollView scrollView, ColorPanelView panel15, AppCompatSeekBar seekBar4, TextView label4,
      ColorPanelView panel16, LinearLayout row9, AppCompatSpinner spinner5,
      MaterialSwitch switch12, LinearLayout row10, MaterialSwitch switch13, LinearLayout row11,
      MaterialSwitch switch14, LinearLayout row12, ColorPanelView panel17, ColorPanelView panel18,
      ColorPanelView panel19, AppCompatSpinner spinner6) {
    // Each field is a plain reference assignment with no null check, so the stored object is the
    // caller's own view. Because the fields are final, a null passed here stays null for the
    // object's whole lifetime.
    this.panel1 = panel1;
    this.seekBar1 = seekBar1;
    this.label1 = label1;
    this.switch1 = switch1;
    this.row1 = row1;
    this.seekBar2 = seekBar2;
    this.label2 = label2;
    this.spinner1 = spinner1;
    this.row2 = row2;
    this.button1 = button1;
    this.row3 = row3;
    this.seekBar3 = seekBar3;
    this.label3 = label3;
    this.row4 = row4;
    this.panel2 = panel2;
    this.panel3 = panel3;
    this.panel4 = panel4;
    this.row5 = row5;
    this.panel5 = panel5;
    this.panel6 = panel6;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.spinner2 = spinner2;
    this.switch5 = switch5;
    this.panel7 = panel7;
    this.row6 = row6;
    this.spinner3 = spinner3;
    this.row7 = row7;
    this.panel8 = panel8;
    this.switch6 = switch6;
    this.switch7 = switch7;
    this.switch8 = switch8;
    this.switch9 = switch9;
    this.switch10 = switch10;
    this.panel9 = panel9;
    this.panel10 = panel10;
    this.row8 = row8;
    this.panel11 = panel11;
    this.panel12 = panel12;
    this.panel13 = panel13;
    this.switch11 = switch11;
    this.panel14 = panel14;
    this.spinner4 = spinner4;
    this.scrollView = scrollView;
    this.panel15 = panel15;
    this.seekBar4 = seekBar4;
    this.label4 = label4;
    this.panel16 = panel16;
    this.row9 = row9;
    this.spinner5 = spinner5;
    this.switch12 = switch12;
    this.row10 = row10;
    this.switch13 = switch13;
    this.row11 = row11;
    this.switch14 = switch14;
    this.row12 = row12;
    this.panel17 = panel17;
    this.panel18 = panel18;
    this.panel19 = panel19;
    this.spinner6 = spinner6;
  }

  /** The month-by-week settings screen's names for the theme panel's views. */
  public ColorPanelView getAlldayEventColorPanel() {
    return panel1;
  }

  /**
   * All fourteen switches, switch1 to switch14, have a getter, and so do all nineteen panels and
   * all six spinners. The fields left without one are the rows, the scroll view, button1, seekBar1
   * and label1.
   */
  public MaterialSwitch getAutoAdjustTextColorCheckbox() {
    return switch1;
  }

  /**
   * Blur uses seekBar2 rather than the first seek bar, so the label to update alongside it is
   * label2, which getBlurValue returns.
   */
  public AppCompatSeekBar getBlurSeekBar() {
    return seekBar2;
  }

  public TextView getBlurValue() {
    return label2;
  }

  public AppCompatSpinner getColorSchemeSpinner() {
    return spinner1;
  }

  /**
   * Date size pairs seekBar3 with label3, which getDateSizeValue returns. Changing one number
   * without the other splits the bar from its displayed value.
   */
  public AppCompatSeekBar getDateSeekBar() {
    return seekBar3;
  }

  public TextView getDateSizeValue() {
    return label3;
  }

  public ColorPanelView getDayOfWeekBgColorPanel() {
    return panel2;
  }

  public ColorPanelView getDayOfWeekTextColorPanel() {
    return panel3;
  }

  public ColorPanelView getDefaultBackgroundColorPanel() {
    return panel4;
  }

  public ColorPanelView getDefaultDateColorPanel() {
    return panel5;
  }

  public ColorPanelView getDefaultLabelColorPanel() {
    return panel6;
  }

  public MaterialSwitch getDimPastEventsCheckbox() {
    return switch2;
  }

  public MaterialSwitch getDrawRoundRectCheckbox() {
    return switch3;
  }

  public MaterialSwitch getDrawTimedEventsAsAlldayCheckbox() {
    return switch4;
  }

  public AppCompatSpinner getEventColorHighlightSpinner() {
    return spinner2;
  }

  public MaterialSwitch getFadeSideMonthsCheckbox() {
    return switch5;
  }

  /**
   * panel7 and panel8 sit next to each other as the header background and header text getters. In
   * the constructor, though, row6, spinner3 and row7 lie between them, so their positions are not
   * adjacent.
   */
  public ColorPanelView getHeaderColorPanel() {
    return panel7;
  }

  public AppCompatSpinner getHeaderSpinner() {
    return spinner3;
  }

  public ColorPanelView getHeaderTextColorPanel() {
    return panel8;
  }

  public MaterialSwitch getHighlightHolidaysCheckbox() {
    return switch6;
  }

  public MaterialSwitch getHighlightMultiweekEventsCheckbox() {
    return switch7;
  }

  public MaterialSwitch getHighlightSaturdaysCheckbox() {
    return switch8;
  }

  public MaterialSwitch getHighlightSundaysCheckbox() {
    return switch9;
  }

  public MaterialSwitch getHighlightTodayDayOfWeekCheckbox() {
    return switch10;
  }

  public ColorPanelView getHolidayColorPanel() {
    return panel9;
  }

  public ColorPanelView getLineColorPanel() {
    return panel10;
  }

  public ColorPanelView getPrimaryMonthColorPanel() {
    return panel11;
  }

  public ColorPanelView getSaturdayColorPanel() {
    return panel12;
  }

  public ColorPanelView getSecondaryMonthColorPanel() {
    return panel13;
  }

  public MaterialSwitch getShowVerticalLineCheckbox() {
    return switch11;
  }

  public ColorPanelView getSundayColorPanel() {
    return panel14;
  }

  public AppCompatSpinner getThemeSpinner() {
    return spinner4;
  }

  public ColorPanelView getTimedEventColorPanel() {
    return panel15;
  }

  /**
   * Title size pairs seekBar4 with label4, which getTitleSizeValue returns. This is the last
   * bar-and-label pair in the class.
   */
  public AppCompatSeekBar getTitleSeekBar() {
    return seekBar4;
  }

  public TextView getTitleSizeValue() {
    return label4;
  }

  public ColorPanelView getTodayColorPanel() {
    return panel16;
  }

  public AppCompatSpinner getTodayHighlightSpinner() {
    return spinner5;
  }

  public MaterialSwitch getUseArrowEdgeCheckbox() {
    return switch12;
  }

  public MaterialSwitch getUseCustomBackgroundCheckbox() {
    return switch13;
  }

  public MaterialSwitch getUseSystemFontScalingCheckbox() {
    return switch14;
  }

  public ColorPanelView getWeekNumberBgColorPanel() {
    return panel17;
  }

  public ColorPanelView getWeekNumberTextColorPanel() {
    return panel18;
  }

  public ColorPanelView getWeekdayColorPanel() {
    return panel19;
  }

  /**
   * spinner6 is the last constructor argument, so a call site that drops a trailing argument fails
   * to compile instead of shifting this getter.
   */
  public AppCompatSpinner getWordwrapSpinner() {
    return spinner6;
  }
}
