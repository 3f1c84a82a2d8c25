/*
 * Answers whether Surface can lock a hardware canvas on this API level. The three instances share
 * the static cache, so the reflective lookup happens at most once per process.
 */
package app.graphics;

import android.os.Build;
import android.view.Surface;

import java.lang.reflect.Method;

public final class SurfaceReflection {
    static public boolean lockHardwareCanvasResolved;
    static public Method lockHardwareCanvasMethod;
    static public boolean drawMethodResolved;
    static public Method drawMethod;
    static public final SurfaceReflection versionGate;
    static public final SurfaceReflection pathGate;
    static public final SurfaceReflection outlineGate;

    static {
        versionGate = new SurfaceReflection();
        pathGate = new SurfaceReflection();
        outlineGate = new SurfaceReflection();
    }

    /**
     * API 23 and up gives true, and below 22 gives false. On 22 the first call looks up
     * lockHardwareCanvas under the class lock and caches it. A failed lookup leaves the method
     * null, so that call and later ones return false.
     */
    public boolean supportsHardwareCanvasLock() {
        int version = Build.VERSION.SDK_INT;
        if (version >= 23) return true;
        if (version == 22) synchronized (SurfaceReflection.class) {
            try {
                Method result = SurfaceReflection.lockHardwareCanvasMethod;
                if (!SurfaceReflection.lockHardwareCanvasResolved) {
                    SurfaceReflection.lockHardwareCanvasResolved = true;

                    Method method = Surface.class.getDeclaredMethod("lockHardwareCanvas");
                    method.setAccessible(true);
                    SurfaceReflection.lockHardwareCanvasMethod = method;
                    result = method;
                }
                return result != null;
            }
            catch (Throwable throwable) {
                SurfaceReflection.lockHardwareCanvasMethod = null;
            }
            return SurfaceReflection.lockHardwareCanvasMethod != null;
        }
        return false;
    }
}
