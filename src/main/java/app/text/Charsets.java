/*
 * Resolves the UTF-8 charset once, when the class is initialized, and publishes it as a shared
 * constant. Charset.forName throws when a name is unsupported, so a failing lookup would stop
 * class initialization.
 */
package app.text;

import java.nio.charset.Charset;

public abstract class Charsets {

    public static final Charset utf8;

    static {
        Charset charset = Charset.forName("UTF-8");
        utf8 = charset;

        // These are looked up but not kept.
        Charset.forName("UTF-16");
        Charset.forName("UTF-16BE");
        Charset.forName("UTF-16LE");
        Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
    }
}
