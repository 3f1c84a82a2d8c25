/*
 * Bundles final references to a panel's views with a PickerController, all passed to one
 * constructor in a fixed order: seek bars each followed by a text label, switches, spinners,
 * colour panels, swatches, rows, buttons, a divider and a scroll view. There are no methods, so
 * callers read the public fields directly. Every field except headerTextColorPanel is final and
 * set exactly once by the constructor. headerTextColorPanel is not a constructor parameter, so it
 * starts null, and callers may assign or replace it at any time after construction.
 */
package app.settings.binding;

import app.settings.binding.SettingsGroup;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ColorSettingsViews {
  public final LinearLayout rootLayout;

  /**
   * Each seek bar here is declared straight before its TextView (hue, value, alpha, red, green,
   * blue and the five extra ones). That adjacency in the constructor is the only pairing the class
   * records.
   */
  public final AppCompatSeekBar hueSeekBar;

  public final TextView hueLabel;

  public final SettingsGroup groupHeader;

  public final LinearLayout saturationRow;

  public final MaterialSwitch enableSwitch;

  public final LinearLayout valueRow;

  public final AppCompatSeekBar valueSeekBar;

  public final TextView valueLabel;

  public final LinearLayout alphaRow;

  /**
   * okButton and cancelButton are adjacent MaterialButton parameters, so exchanging them at the
   * call site still compiles and silently swaps the two buttons.
   */
  public final MaterialButton okButton;

  public final MaterialButton cancelButton;

  /**
   * newColorPanel and oldColorPanel have the same type as the swatches, so the compiler cannot
   * tell them apart; only their positions, thirteenth and eighteenth in the constructor, do.
   */
  public final ColorPanelView newColorPanel;

  public final AppCompatSeekBar alphaSeekBar;

  public final TextView alphaLabel;

  public final AppCompatSeekBar redSeekBar;

  public final TextView redLabel;

  public final ColorPanelView oldColorPanel;

  public final AppCompatSpinner modeSpinner;

  /**
   * swatch1 to swatch4 form one consecutive run. swatch5 comes later, after swatchRow,
   * presetSpinner and presetRow, so inserting a swatch means editing two places in the argument
   * list.
   */
  public final ColorPanelView swatch1;

  public final ColorPanelView swatch2;

  public final ColorPanelView swatch3;

  public final ColorPanelView swatch4;

  public final LinearLayout swatchRow;

  public final AppCompatSpinner presetSpinner;

  public final LinearLayout presetRow;

  public final ColorPanelView swatch5;

  public final AppCompatSeekBar greenSeekBar;

  public final TextView greenLabel;

  public final AppCompatSeekBar blueSeekBar;

  public final TextView blueLabel;

  public final LinearLayout blueRow;

  /**
   * The only non-view collaborator held here. It is stored by reference as given, and the
   * constructor makes no call on it.
   */
  public final PickerController controller;

  /** The header text colour panel (WidgetClickListener's title for it); screens without one leave it null. */
  public ColorPanelView headerTextColorPanel;

  public final ScrollView scrollView;

  public final MaterialSwitch hexSwitch;

  public final AppCompatSpinner unitSpinner;

  public final AppCompatSeekBar extraSeekBar1;

  public final TextView extraLabel1;

  public final AppCompatSeekBar extraSeekBar2;

  public final TextView extraLabel2;

  public final AppCompatSeekBar extraSeekBar3;

  public final TextView extraLabel3;

  public final AppCompatSeekBar extraSeekBar4;

  public final TextView extraLabel4;

  public final AppCompatSeekBar extraSeekBar5;

  public final TextView extraLabel5;

  /**
   * resetButton is an AppCompatButton, unlike okButton and cancelButton, so a mix-up between it
   * and them is caught at compile time.
   */
  public final AppCompatButton resetButton;

  public final MaterialDivider divider;

  public final MaterialSwitch gridSwitch;

  public final LinearLayout gridRow;

  public final MaterialSwitch shadowSwitch;

  public final MaterialSwitch vibrateSwitch;

  public final AppCompatSpinner themeSpinner;

  /**
   * Parameters are matched purely by position. Runs of the same type, such as the extraSeekBar and
   * extraLabel pairs or shadowSwitch and vibrateSwitch, can be reordered by mistake without any
   * compile error.
   */
  public ColorSettingsViews(LinearLayout rootLayout, AppCompatSeekBar hueSeekBar,
      TextView hueLabel, SettingsGroup groupHeader, LinearLayout saturationRow,
      MaterialSwitch enableSwitch, LinearLayout valueRow, AppCompatSeekBar valueSeekBar,
      TextView valueLabel, LinearLayout alphaRow, MaterialButton okButton,
      MaterialButton cancelButton, ColorPanelView newColorPanel, AppCompatSeekBar alphaSeekBar,
      TextView alphaLabel, AppCompatSeekBar redSeekBar, TextView redLabel,
      ColorPanelView oldColorPanel, AppCompatSpinner modeSpinner, ColorPanelView swatch1,
      ColorPanelView swatch2, ColorPanelView swatch3, ColorPanelView swatch4, LinearLayout swatchRow,
      AppCompatSpinner presetSpinner, LinearLayout presetRow, ColorPanelView swatch5,
      AppCompatSeekBar greenSeekBar, TextView greenLabel, AppCompatSeekBar blueSeekBar,
      TextView blueLabel, LinearLayout blueRow, PickerController controller, ScrollView scrollView,
      MaterialSwitch hexSwitch, AppCompatSpinner unitSpinner, AppCompatSeekBar extraSeekBar1,
      TextView extraLabel1, AppCompatSeekBar extraSeekBar2, TextView extraLabel2,
      AppCompatSeekBar extraSeekBar3, TextView extraLabel3, AppCompatSeekBar extraSeekBar4,
      TextView extraLabel4, AppCompatSeekBar extraSeekBar5, TextView extraLabel5,
      AppCompatButton resetButton, MaterialDivider divider, MaterialSwitch gridSwitch,
      LinearLayout gridRow, MaterialSwitch shadowSwitch, MaterialSwitch vibrateSwitch,
      AppCompatSpinner themeSpinner) {
    // Plain assignments in parameter order with no validation and no calls on any view, so
    // building this object has no effect on the views themselves.
    this.rootLayout = rootLayout;
    this.hueSeekBar = hueSeekBar;
    this.hueLabel = hueLabel;
    this.groupHeader = groupHeader;
    this.saturationRow = saturationRow;
    this.enableSwitch = enableSwitch;
    this.valueRow = valueRow;
    this.valueSeekBar = valueSeekBar;
    this.valueLabel = valueLabel;
    this.alphaRow = alphaRow;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.newColorPanel = newColorPanel;
    this.alphaSeekBar = alphaSeekBar;
    this.alphaLabel = alphaLabel;
    this.redSeekBar = redSeekBar;
    this.redLabel = redLabel;
    this.oldColorPanel = oldColorPanel;
    this.modeSpinner = modeSpinner;
    this.swatch1 = swatch1;
    this.swatch2 = swatch2;
    this.swatch3 = swatch3;
    this.swatch4 = swatch4;
    this.swatchRow = swatchRow;
    this.presetSpinner = presetSpinner;
    this.presetRow = presetRow;
    this.swatch5 = swatch5;
    this.greenSeekBar = greenSeekBar;
    this.greenLabel = greenLabel;
    this.blueSeekBar = blueSeekBar;
    this.blueLabel = blueLabel;
    this.blueRow = blueRow;
    this.controller = controller;
    this.scrollView = scrollView;
    this.hexSwitch = hexSwitch;
    this.unitSpinner = unitSpinner;
    this.extraSeekBar1 = extraSeekBar1;
    this.extraLabel1 = extraLabel1;
    this.extraSeekBar2 = extraSeekBar2;
    this.extraLabel2 = extraLabel2;
    this.extraSeekBar3 = extraSeekBar3;
    this.extraLabel3 = extraLabel3;
    this.extraSeekBar4 = extraSeekBar4;
    this.extraLabel4 = extraLabel4;
    this.extraSeekBar5 = extraSeekBar5;
    this.extraLabel5 = extraLabel5;
    this.resetButton = resetButton;
    this.divider = divider;
    this.gridSwitch = gridSwitch;
    this.gridRow = gridRow;
    this.shadowSwitch = shadowSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.themeSpinner = themeSpinner;
  }
}
