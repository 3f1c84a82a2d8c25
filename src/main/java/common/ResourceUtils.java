package common;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

/** Reads resources of the app's own context (the one Koin was started with). */
public final class ResourceUtils {
    public static final ResourceUtils INSTANCE = new ResourceUtils();

    private ResourceUtils() {
    }

    public static boolean getBoolean(int resId) {
        return ((Context) KoinJavaComponent.get(Context.class)).getResources().getBoolean(resId);
    }
}
