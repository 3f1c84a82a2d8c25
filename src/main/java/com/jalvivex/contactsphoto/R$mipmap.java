/*
 * Holds the id of one mipmap resource, loaded like a drawable through getDrawable.
 */
package com.jalvivex.contactsphoto;

public final class R$mipmap {
    public static int ic_contacts_clr_48cv_44dp = 2131755008;

    private R$mipmap() {
    }
}
