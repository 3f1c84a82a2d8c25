/*
 * Holds one quantity-string id, read with getQuantityString and a count that selects the plural
 * form.
 */
package com.jalvivex.contactsphoto;

public final class R$plurals {
    public static int searchFoundContacts = 2131820569;

    private R$plurals() {
    }
}
