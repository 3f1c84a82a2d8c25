package app.preferences;

// Holds the kinds of DefaultValueProvider.invoke() whose classes are not in the build yet
// (month.TodayAnimationHolder, holders.ResourceHolder); nothing asks for these kinds. Kept out of the build.

import holders.ResourceHolder;
import month.TodayAnimationHolder;

final class DefaultValueProviderLibraryInternals {
    static Object invoke(int kind) {
        switch (kind) {
            case 13:
                return new TodayAnimationHolder();
            case 16: {
                ResourceHolder holder = new ResourceHolder();
                return holder;
            }
            default:
                return null;
        }
    }
}
