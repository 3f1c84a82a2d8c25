/*
 * Keeps final references to the controls of another theme panel, set once by the constructor, and
 * maps descriptive getters onto the numbered fields. Its numbering carries on from ColorPanelViews
 * (switch15, panel20, seekBar5, spinner7). Unlike ColorPanelViews, no getter here returns a
 * TextView, so label5 to label7, the row layouts and frameLayout are reachable only as public
 * fields. TabbedPanelViews.getTheme hands out an instance of this class by casting its tabsTag
 * field.
 */
package app.settings.binding;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class PreviewViews {
  public final MaterialSwitch switch15;

  public final AppCompatSeekBar seekBar5;

  public final TextView label5;

  /**
   * row13 to row21 have no getters; like the rows in ColorPanelViews, they are exposed only as
   * fields.
   */
  public final LinearLayout row13;

  public final LinearLayout row14;

  public final AppCompatSeekBar seekBar6;

  public final TextView label6;

  public final AppCompatSpinner spinner7;

  public final LinearLayout row15;

  public final MaterialButton button2;

  public final LinearLayout row16;

  public final LinearLayout row17;

  public final ColorPanelView panel20;

  public final ColorPanelView panel21;

  public final MaterialSwitch switch16;

  public final MaterialSwitch switch17;

  public final LinearLayout row18;

  public final AppCompatSpinner spinner8;

  public final ColorPanelView panel22;

  public final ColorPanelView panel23;

  public final LinearLayout row19;

  public final ColorPanelView panel24;

  public final MaterialSwitch switch18;

  public final LinearLayout row20;

  public final ColorPanelView panel25;

  public final ColorPanelView panel26;

  public final ColorPanelView panel27;

  public final ColorPanelView panel28;

  public final ColorPanelView panel29;

  public final AppCompatSpinner spinner9;

  /**
   * frameLayout is the only FrameLayout among the panel holders, and no getter returns it.
   */
  public final FrameLayout frameLayout;

  public final AppCompatSeekBar seekBar7;

  public final TextView label7;

  public final ColorPanelView panel30;

  public final MaterialSwitch switch19;

  public final LinearLayout row21;

  /**
   * panel25 to panel29 are five consecutive ColorPanelView parameters, read by getHourBgColorPanel
   * through getSecondaryBgColorPanel. Only their positions tell them apart, so the call-site order
   * must match this list exactly.
   */
  public PreviewViews(MaterialSwitch switch15, AppCompatSeekBar seekBar5, TextView label5,
      LinearLayout row13, LinearLayout row14, AppCompatSeekBar seekBar6, TextView label6,
      AppCompatSpinner spinner7, LinearLayout row15, MaterialButton button2, LinearLayout row16,
      LinearLayout row17, ColorPanelView panel20, ColorPanelView panel21, MaterialSwitch switch16,
      MaterialSwitch switch17, LinearLayout row18, AppCompatSpinner spinner8,
      ColorPanelView panel22, ColorPanelView panel23, LinearLayout row19, ColorPanelView panel24,
      MaterialSwitch switch18, LinearLayout row20, ColorPanelView panel25, ColorPanelView panel26,
      ColorPanelView panel27, ColorPanelView panel28, ColorPanelView panel29,
      AppCompatSpinner spinner9, FrameLayout frameLayout, AppCompatSeekBar seekBar7, TextView label7,
      ColorPanelView panel30, MaterialSwitch switch19, LinearLayout row21) {
    // Each argument is stored as given with no null check, and the final fields cannot be repaired
    // later.
    this.switch15 = switch15;
    this.seekBar5 = seekBar5;
    this.label5 = label5;
    this.row13 = row13;
    this.row14 = row14;
    this.seekBar6 = seekBar6;
    this.label6 = label6;
    this.spinner7 = spinner7;
    this.row15 = row15;
    this.button2 = button2;
    this.row16 = row16;
    this.row17 = row17;
    this.panel20 = panel20;
    this.panel21 = panel21;
    this.switch16 = switch16;
    this.switch17 = switch17;
    this.row18 = row18;
    this.spinner8 = spinner8;
    this.panel22 = panel22;
    this.panel23 = panel23;
    this.row19 = row19;
    this.panel24 = panel24;
    this.switch18 = switch18;
    this.row20 = row20;
    this.panel25 = panel25;
    this.panel26 = panel26;
    this.panel27 = panel27;
    this.panel28 = panel28;
    this.panel29 = panel29;
    this.spinner9 = spinner9;
    this.frameLayout = frameLayout;
    this.seekBar7 = seekBar7;
    this.label7 = label7;
    this.panel30 = panel30;
    this.switch19 = switch19;
    this.row21 = row21;
  }

  /** The day & week settings screen's names for the theme panel's views. */
  public MaterialSwitch getAdjustTextColorCheckbox() {
    return switch15;
  }

  /**
   * Returns seekBar5, whose value text sits in label5. That label has no getter, so code updating
   * the displayed value has to use the field.
   */
  public AppCompatSeekBar getAlphaSeekBar() {
    return seekBar5;
  }

  /**
   * Here blur is seekBar6, with label6 beside it. ColorPanelViews' getBlurSeekBar returns its
   * seekBar2 instead, so the same getter name maps to different fields in the two classes.
   */
  public AppCompatSeekBar getBlurSeekBar() {
    return seekBar6;
  }

  public AppCompatSpinner getColorSchemeSpinner() {
    return spinner7;
  }

  public MaterialButton getCustomBackgroundImagePickerButton() {
    return button2;
  }

  public ColorPanelView getDayOfWeekBgColorPanel() {
    return panel20;
  }

  public ColorPanelView getDayOfWeekTextColorPanel() {
    return panel21;
  }

  public MaterialSwitch getDimPastEventsCheckbox() {
    return switch16;
  }

  public MaterialSwitch getDrawBgOverSkinCheckbox() {
    return switch17;
  }

  public AppCompatSpinner getEventColorHighlightSpinner() {
    return spinner8;
  }

  public ColorPanelView getEventColorPanel() {
    return panel22;
  }

  public ColorPanelView getHeaderColorPanel() {
    return panel23;
  }

  public ColorPanelView getHeaderTextColorPanel() {
    return panel24;
  }

  public MaterialSwitch getHighlightTodayDayOfWeekCheckbox() {
    return switch18;
  }

  public ColorPanelView getHourBgColorPanel() {
    return panel25;
  }

  public ColorPanelView getHourTextColorPanel() {
    return panel26;
  }

  public ColorPanelView getLineColorPanel() {
    return panel27;
  }

  public ColorPanelView getPrimaryBgColorPanel() {
    return panel28;
  }

  public ColorPanelView getSecondaryBgColorPanel() {
    return panel29;
  }

  public AppCompatSpinner getThemeSpinner() {
    return spinner9;
  }

  /**
   * Returns seekBar7, paired with label7. This class has no title-size label getter, whereas
   * ColorPanelViews provides getTitleSizeValue.
   */
  public AppCompatSeekBar getTitleSeekBar() {
    return seekBar7;
  }

  public ColorPanelView getTodayColorPanel() {
    return panel30;
  }

  /**
   * switch19 is the last getter's field; row21, which follows it in the constructor, is left
   * without a getter.
   */
  public MaterialSwitch getUseCustomBackgroundCheckbox() {
    return switch19;
  }
}
