/*
 * Combines a LifecycleOwner with access to an object of type Z1.c_2 via getHolder.
 */
package app.calendar.factories;

import androidx.lifecycle.LifecycleOwner;

public interface HolderProvider extends LifecycleOwner {
   Z1.c_2 getHolder();
}
