package filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the editor's attendee field: a space typed right after a complete address
 * (text after an '@' holding a dot and no comma) becomes ", ", so the next address starts a new
 * token.
 */
public final class RecipientInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only a single typed space is looked at.
        if (end - start != 1 || source.charAt(start) != ' ') {
            return null;
        }
        boolean dotSeen = false;
        for (int i = dstart; i > 0; i--) {
            char c = dest.charAt(i - 1);
            if (c == ',') {
                return null;
            }
            if (c == '.') {
                dotSeen = true;
            }
            if (c == '@') {
                if (!dotSeen) {
                    return null;
                }
                return ", ";
            }
        }
        return null;
    }
}
