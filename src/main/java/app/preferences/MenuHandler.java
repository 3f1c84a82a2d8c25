/*
 * Supplies the settings screen's options menu. onCreateMenu inflates R.menu.settings.
 * onMenuItemSelected either starts the setup wizard through the fragment's wizardLauncher or opens
 * the system add-account settings. Items it does not know return false, and onPrepareMenu changes
 * nothing.
 */
package app.preferences;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.MenuProvider;

import com.jalvivex.calendarplus.integration.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 drives the settings menu of a MainPreferencesFragment. It is the only kind the app
 * creates; other kinds were the fragment library's own menu provider and are refused.
 */
public final class MenuHandler implements MenuProvider {
    public final int kind;
    public final Object owner;

    public MenuHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onMenuClosed(Menu menu) {
    }

    private final void onMenuHidden(Menu menu) {
    }

    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(inflater, "menuInflater");
                inflater.inflate(R.menu.settings, menu);
                return;
            default:
                throw new IllegalStateException("unknown menu kind " + kind);
        }
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        switch (kind) {
            case 0:
                MainPreferencesFragment fragment = (MainPreferencesFragment) owner;
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                int itemId = menuItem.getItemId();
                int actionSetupWizard = R.id.action_setup_wizard;
                // Starts true and becomes false only when neither item id matches.
                boolean handled = true;
                if (itemId == actionSetupWizard) {
                    // Named by class name: WizardActivity (the wizard's area) may be out of the build.
                    Intent intent = new Intent().setClassName(fragment.requireContext(), "com.jalvivex.widgets.presentation.activities.WizardActivity");
                    intent.putExtra("launchSource", "fromPreferencesScreen");
                    ActivityResultLauncher launcher = fragment.wizardLauncher;
                    // wizardLauncher must be set before the menu is used; otherwise an
                    // UninitializedPropertyAccessException is thrown and the click fails.
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wizardLauncher");
                        throw null;
                    }
                    // The launcher is used instead of startActivity, so the wizard's result comes
                    // back to whatever callback registered wizardLauncher.
                    launcher.launch(intent);
                } else if (itemId == R.id.action_add_account) {
                    // Fails with ActivityNotFoundException if no activity handles the add-account
                    // settings action.
                    fragment.startActivity(new Intent("android.settings.ADD_ACCOUNT_SETTINGS"));
                } else {
                    // Returning false lets other menu providers or the host handle the item.
                    handled = false;
                }
                return handled;
            default:
                throw new IllegalStateException("unknown menu kind " + kind);
        }
    }

    public final void onPrepareMenu(Menu menu) {
        switch (kind) {
            case 0:
                // Nothing is changed before the menu is shown.
                break;
            default:
                throw new IllegalStateException("unknown menu kind " + kind);
        }
    }
}
