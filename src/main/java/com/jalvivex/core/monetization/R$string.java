/*
 * Holds the id of the upgrade string resource in a static field.
 */
package com.jalvivex.core.monetization;

public final class R$string {
    public static int upgrade = 2131952748;

    private R$string() {}
}
