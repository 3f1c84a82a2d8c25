/*
 * After every edit, calls the layout's u method, and its n or v method when the flag of the same
 * name is set, passing the new text. It then compares the field's line count with the count from
 * the previous edit. When the text drops to fewer lines, it restores the field's minimum height to
 * the layout's w0 value.
 */
package textinput;

import viewsupport.ViewSupport;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

/** Employs observer pattern to respond to text state changes and update helper views. */
public final class TextInputWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final EditText editText;
    /**
     * Seeded at construction, so the first edit compares against the line count the field had when
     * the watcher was attached.
     */
    public int lastLineCount;

    public TextInputWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.layout;
        textInputLayout.u(!textInputLayout.D0, false);
        if (textInputLayout.n) {
            textInputLayout.n(editable);
        }
        if (textInputLayout.v) {
            textInputLayout.v(editable);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int previousLineCount = this.lastLineCount;
        if (lineCount != previousLineCount) {
            // Only a drop in line count resets the height. Going from 3 lines to 2 resets it,
            // while going from 2 to 3 only updates the stored count.
            if (lineCount < previousLineCount) {
                // Ensures the view helper is initialised.
                WeakHashMap viewMap = ViewSupport.viewMap;
                int minimumHeight = editText.getMinimumHeight();
                int targetMinimumHeight = textInputLayout.w0;
                // Skips the setter when the height already matches.
                if (minimumHeight != targetMinimumHeight) {
                    editText.setMinimumHeight(targetMinimumHeight);
                }
            }
            // Updated on every change, so each edit compares against the line count left by the
            // previous one.
            this.lastLineCount = lineCount;
        }
    }
}
