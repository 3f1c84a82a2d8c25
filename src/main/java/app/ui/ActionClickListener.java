package app.ui;

import app.calendar.ui2.DrawerToggleHelper;

import android.os.Message;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

// Shared click listener; the action id selects which target type is handled.
public final class ActionClickListener implements View.OnClickListener {

  public final int action;
  public final Object target;

  /**
   * The action id fixes the type target must have. A mismatched target throws ClassCastException
   * on click.
   */
  public ActionClickListener(int i, Object obj) {
    this.action = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    boolean isVertical = false;
    boolean isHorizontal = false;
    Message message = null;
    switch (this.action) {
      case 8:
        DrawerToggleHelper drawerToggleHelper = (DrawerToggleHelper) target;
        DrawerLayout drawerLayout = drawerToggleHelper.drawerLayout;
        // 8388611 is Gravity.START (0x800003).
        int gravityStart = 8388611;
        int lockMode = drawerLayout.getDrawerLockMode(gravityStart);
        DrawerLayout drawerLayout2 = drawerToggleHelper.drawerLayout;
        boolean drawerVisible = drawerLayout2.isDrawerVisible(gravityStart);
        if (drawerVisible) {
          // isHorizontal is reused here as the result for the drawer view. It starts false on
          // every click.
          isHorizontal = drawerVisible;
        }
        // lockMode 2 blocks the first call and lockMode 1 blocks the second. Otherwise exactly one
        // of them runs.
        if (isHorizontal && lockMode != 2) {
          drawerToggleHelper.drawerLayout.closeDrawer(gravityStart);
          return;
        }
        if (lockMode != 1) {
          drawerToggleHelper.drawerLayout.openDrawer(gravityStart);
          return;
        }
        return;
      case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 9: case 10: case 11: case 12:
      case 13:
      default:
        throw new UnsupportedOperationException("ActionClickListener kind " + this.action + " is not built");
    }
  }
}
