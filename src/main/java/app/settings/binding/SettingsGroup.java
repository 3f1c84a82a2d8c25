package app.settings.binding;

import android.view.View;

/**
 * Holder for an included settings group layout (such as the app bar block of a widget settings
 * screen), as a view binding would generate it. Only the root view is kept; callers look up
 * children from it.
 */
public final class SettingsGroup {
  public final View root;

  public SettingsGroup(View root) {
    this.root = root;
  }

  public View getRoot() {
    return root;
  }
}
