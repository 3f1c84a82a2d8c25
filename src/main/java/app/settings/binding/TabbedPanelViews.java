/*
 * Stores the views of a tabbed settings screen, four of them typed only as Object, and exposes
 * them through getters that cast those Object fields to concrete binding types. Because the
 * constructor accepts any Object, a wrong type shows up only when the matching getter runs, as a
 * ClassCastException; a null field casts to null without error.
 */
package app.settings.binding;

import Z1.AppbarBinding;

import C5.DayAndWeekPreviewBinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;

public class TabbedPanelViews {
  public final LinearLayout headerLayout;

  /**
   * getAdvanced casts this to SpinnerViewsBinding on every call, with no caching.
   */
  public final Object headerTag;

  public final AppbarBinding headerGroup;

  public final LinearLayout tabContainer;

  public final Object tabTag;

  /**
   * getPreview casts this field to DayAndWeekPreviewBinding.
   */
  public final Object toolbar;

  public final TabLayout tabLayout;

  /**
   * getTheme casts this field to PreviewViews.
   */
  public final Object tabsTag;

  public final AppCompatButton actionButton;

  public final MaterialDivider separatorDivider;

  public TabbedPanelViews(LinearLayout headerLayout, Object headerTag,
      AppbarBinding headerGroup, LinearLayout tabContainer, Object tabTag, Object toolbar,
      TabLayout tabLayout, Object tabsTag, AppCompatButton actionButton,
      MaterialDivider separatorDivider) {
    this.headerLayout = headerLayout;
    this.headerTag = headerTag;
    this.headerGroup = headerGroup;
    this.tabContainer = tabContainer;
    this.tabTag = tabTag;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.tabsTag = tabsTag;
    this.actionButton = actionButton;
    this.separatorDivider = separatorDivider;
  }

  /** The day & week settings screen's names for the same views. */
  public LinearLayout getRoot() {
    return headerLayout;
  }

  /**
   * A cast rather than a stored typed field, so a mismatched argument fails here, not in the
   * constructor.
   */
  public SpinnerViewsBinding getAdvanced() {
    return (SpinnerViewsBinding) headerTag;
  }

  public AppbarBinding getAppbar() {
    return headerGroup;
  }

  public LinearLayout getBottomContainer() {
    return tabContainer;
  }

  public PreferencesViewsBinding getGeneral() {
    return (PreferencesViewsBinding) tabTag;
  }

  public DayAndWeekPreviewBinding getPreview() {
    return (DayAndWeekPreviewBinding) toolbar;
  }

  public PreviewViews getTheme() {
    return (PreviewViews) tabsTag;
  }

  public AppCompatButton getUpgrade() {
    return actionButton;
  }
}
