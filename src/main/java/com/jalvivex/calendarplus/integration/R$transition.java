/*
 * Holds the one transition resource id, read through a static field.
 */
package com.jalvivex.calendarplus.integration;

public final class R$transition {
    public static int image_transition = 2132148224;

    private R$transition() {}
}
