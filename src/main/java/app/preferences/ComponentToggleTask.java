/*
 * Runs in the background and reads only the first holder passed to execute. Through that holder's
 * PackageManager, it enables each component in enableComponents, then disables each one in
 * disableComponents, and returns null.
 */
package app.preferences;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentToggleTask extends AsyncTask<ComponentToggleHolder, Object, Object> {
    @Override
    public final Object doInBackground(ComponentToggleHolder... holders) {
        Intrinsics.checkNotNullParameter(holders, "holders");
        // An empty holders array throws ArrayIndexOutOfBoundsException here. A null holder leaves
        // every value null, so the checkNotNull calls below throw NullPointerException.
        ComponentToggleHolder holder = holders[0];
        List enableComponents = holder != null ? holder.enableComponents : null;
        ComponentToggleHolder firstHolder = holders[0];
        List disableComponents = firstHolder != null ? firstHolder.disableComponents : null;
        holder = holders[0];
        PackageManager packageManager = holder != null ? holder.packageManager : null;
        Intrinsics.checkNotNull(enableComponents);
        int size = enableComponents.size();

        // State 1 enables, state 2 disables; flag 1 keeps the app running.
        for(int i = 0; i < size; ++i) {
            ComponentName component = (ComponentName)enableComponents.get(i);
            // The PackageManager is checked once per component, so an empty enable list gets past
            // this loop even when the PackageManager is null.
            Intrinsics.checkNotNull(packageManager);
            packageManager.setComponentEnabledSetting(component, 1, 1);
        }

        // The enables have already been applied when this check runs, so a null disable list fails
        // only after them.
        Intrinsics.checkNotNull(disableComponents);
        size = disableComponents.size();

        for(int i = 0; i < size; ++i) {
            ComponentName component = (ComponentName)disableComponents.get(i);
            Intrinsics.checkNotNull(packageManager);
            packageManager.setComponentEnabledSetting(component, 2, 1);
        }

        return null;
    }
}
