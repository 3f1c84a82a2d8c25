/*
 * Writes a color mode value straight into an Android Configuration's colorMode field.
 */
package app.preferences;

import android.content.res.Configuration;

public abstract class ConfigurationUtils {

  public static void setColorMode(
      Configuration $this, int value) {

    $this.colorMode = value;
  }
}
