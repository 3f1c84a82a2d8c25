/*
 * Closes the suggestion drop-down of one of the editor binding's two autocomplete fields when the
 * keyboard's done action fires. Kind 0 picks the primary field, and any other kind picks the
 * secondary one.
 */
package app.calendar.editevent;

import android.view.KeyEvent;
import android.widget.TextView;

import databinding.EventEditorBinding;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final EventEditor owner;

    public EditorDoneListener(EventEditor eventEditor, int kind) {
        this.kind = kind;
        this.owner = eventEditor;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // 6 is the "done" IME action
                if (actionId == 6) {
                    ((EventEditorBinding) this.owner.binding.value)
                            .primaryAutoComplete.dismissDropDown();
                }
                // Returning false leaves the action unconsumed, so the TextView's default done
                // handling still runs.
                return false;
            default:
                if (actionId == 6) {
                    ((EventEditorBinding) this.owner.binding.value)
                            .secondaryAutoComplete.dismissDropDown();
                }
                return false;
        }
    }
}
