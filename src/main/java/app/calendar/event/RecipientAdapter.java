package app.calendar.event;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;

import java.util.LinkedHashSet;

/**
 * Suggestions for the editor's attendee field: the e-mail addresses of the contacts ("Name
 * &lt;address&gt;"), none when contacts cannot be read.
 */
public final class RecipientAdapter extends ArrayAdapter<String> {

    public RecipientAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        LinkedHashSet<String> values = new LinkedHashSet<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String address = cursor.getString(1);
                values.add(name == null || name.isEmpty() ? address : name + " <" + address + ">");
            }
        } catch (RuntimeException e) {
            // No contacts permission or provider: no suggestions.
        }
        addAll(values);
    }
}
