/*
 * Static helpers that mark a PersistableBundle as periodic under a fixed key and set which view an
 * accessibility node is traversed after.
 */
package text.compat;

import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class ApiCompat {

  public static void putPeriodic(PersistableBundle extras, boolean isPeriodic) {
    extras.putBoolean("EXTRA_IS_PERIODIC", isPeriodic);
  }

  public static void applyTraversalAfter(View view, AccessibilityNodeInfo info) {
    info.setTraversalAfter((view));
  }
}
