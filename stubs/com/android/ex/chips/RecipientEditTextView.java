// Stand-in for the AOSP recipient chips field (com.android.ex.chips, not served): a plain
// multi-address field that shows the addresses as text, one list that is never shrunk.
package com.android.ex.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

public class RecipientEditTextView extends MultiAutoCompleteTextView {
    /** Whether the list should shrink to a summary when the field loses focus; the plain list never does. */
    public boolean shrinkOnFocusLoss = true;

    public RecipientEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFocusListShrinkRecipients(boolean shrink) {
        shrinkOnFocusLoss = shrink;
    }

    /** As the chips field does, an appended address that does not end in a comma is followed by ", ". */
    @Override
    public void append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        if (text != null && text.toString().trim().length() > 0 && !text.toString().trim().endsWith(",")) super.append(", ", 0, 2);
    }
}
