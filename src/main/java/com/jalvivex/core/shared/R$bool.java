/*
 * Resource IDs for boolean values, each a static int field.
 */
package com.jalvivex.core.shared;

public final class R$bool {
    public static int dark = 2131034127;
    public static int light = 2131034131;
    public static int tablet_config = 2131034139;

    private R$bool() {
    }
}
