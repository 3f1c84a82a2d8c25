/*
 * Holds the id of one XML resource, opened with Resources.getXml as an XmlResourceParser.
 */
package com.jalvivex.contactsphoto;

public final class R$xml {
    public static int preference_display_options = 2132213784;

    private R$xml() {
    }
}
