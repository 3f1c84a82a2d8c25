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
}
