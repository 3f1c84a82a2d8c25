package app.preferences;

// Holds the kinds of DefaultValueProvider.invoke() whose classes are not in the build yet
// (holders.ResourceHolder); nothing asks for this kind. Kept out of the build.

import holders.ResourceHolder;

final class DefaultValueProviderLibraryInternals {
    static Object invoke(int kind) {
        switch (kind) {
            case 16: {
                ResourceHolder holder = new ResourceHolder();
                return holder;
            }
            default:
                return null;
        }
    }
}
