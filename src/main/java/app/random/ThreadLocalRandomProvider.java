/*
 * Supplies a Random taken from the holder on each call. If the holder returns null, the Kotlin
 * not-null check throws instead of returning null.
 */
package app.random;

import util.EventLayoutUtil;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final EventLayoutUtil randomHolder = new EventLayoutUtil(1);

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
