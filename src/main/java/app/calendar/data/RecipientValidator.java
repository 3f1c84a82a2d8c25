package app.calendar.data;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.AutoCompleteTextView;

/**
 * Validator of the editor's attendee field: an address is valid when it has the form of an e-mail
 * address. fixText leaves invalid text as typed (the editor drops invalid addresses on save).
 */
public final class RecipientValidator implements AutoCompleteTextView.Validator {

    @Override
    public boolean isValid(CharSequence text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    @Override
    public CharSequence fixText(CharSequence invalidText) {
        return invalidText;
    }
}
