/*
 * Holds the id of the remote_config_defaults XML resource.
 */
package com.jalvivex.core.monetization;

public final class R$xml {
    public static int remote_config_defaults = 2132213788;

    private R$xml() {}
}
