/*
 * Holds a single int identifier, layout_gravity, in a non-instantiable class.
 */
package com.jalvivex.calendarplus.integration;

public final class R$attr {

    private R$attr() {
    }

    public static int layout_gravity = 2130969357;
}
