/*
 * Holds the resource ID of a single menu resource.
 */
package com.jalvivex.core.shared;

public final class R$menu {
    public static int event_actions = 2131689476;

    private R$menu() {
    }
}
