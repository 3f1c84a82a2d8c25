package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.jalvivex.vera.calendarplus.R;

/**
 * Shown by the editor when no calendar can take the new event: offers to add an account. The
 * editor is the listener of both buttons and of cancel (add account opens the system screen,
 * the other two close the editor).
 */
public final class AccountDialog extends AlertDialog {

    public <T extends DialogInterface.OnClickListener & DialogInterface.OnCancelListener> AccountDialog(Context context, T listener) {
        super(context);
        setMessage(context.getString(R.string.editor_no_calendars));
        setButton(BUTTON_POSITIVE, context.getString(R.string.action_add_account), listener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), listener);
        setOnCancelListener(listener);
    }
}
