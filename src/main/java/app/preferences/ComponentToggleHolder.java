/*
 * Carries the component lists and the PackageManager that ComponentToggleTask applies off the main
 * thread.
 */
package app.preferences;

import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class ComponentToggleHolder {
    public ArrayList enableComponents;
    public ArrayList disableComponents;
    public PackageManager packageManager;
}
