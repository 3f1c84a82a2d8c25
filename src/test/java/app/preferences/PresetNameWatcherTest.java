package app.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The name dialogs of the settings (new local calendar: mode 1, rename: mode 0) enable OK only
 * while the typed name is not empty; mode 4 trims first, so blanks alone keep OK disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetNameWatcherTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private boolean okEnabledAfterTyping(int mode, String text) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        EditText name = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(name)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        name.addTextChangedListener(new PresetNameWatcher(dialog, mode));
        dialog.show();
        name.setText("x");
        name.setText(text);
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled();
    }

    @Test
    public void okFollowsTheTypedName() {
        assertTrue(okEnabledAfterTyping(1, "Holidays"));
        assertFalse(okEnabledAfterTyping(1, ""));
        assertFalse(okEnabledAfterTyping(0, ""));
        // Modes 0 to 3 count blanks as a name; mode 4 trims them away.
        assertTrue(okEnabledAfterTyping(0, "  "));
        assertFalse(okEnabledAfterTyping(4, "  "));
        assertTrue(okEnabledAfterTyping(4, " Work "));
    }
}
