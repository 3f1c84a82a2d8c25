package com.jalvivex.vera.calendarplus.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.preferences.MainPreferencesFragment;

import com.jalvivex.calendar.common.R;
import com.jalvivex.calendar.common.activities.ImmersiveActivityCommon;

/**
 * Settings host: shows MainPreferencesFragment in the main frame, and the sub-screens it opens
 * replace it there (on the back stack). The screens report changes through refreshState, and
 * the activity then finishes with RESULT_OK so the calendar screens reload their settings.
 */
public class PreferencesActivity extends ImmersiveActivityCommon {
    /** No intent or launch flags. */
    public static final int NO_FLAGS = 0;

    /** Set once a screen changed something the calendar screens have to reload. */
    public boolean settingsChanged;
    /**
     * The calendar row (preference key) whose colour icon the settings root tints with
     * highlightColor when it resumes; null and -1 when there is none.
     */
    public String highlightKey;
    public int highlightColor = -1;
    /** Set when a calendar was changed or deleted, so the settings root reloads its calendar rows. */
    public boolean categoriesDirty;
    /** The setup wizard's last OK result (its WizardDto under "value"); null when it did not run. */
    public Intent wizardResult;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        resetTitle();
        // On recreation the fragment manager restores the shown screen itself.
        if (icicle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new MainPreferencesFragment())
                    .commit();
        }
    }

    /** Puts the root title back when a sub-screen closes. */
    public void resetTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.menu_preferences);
        }
    }

    /** A screen changed settings that the calendar screens read. */
    public void refreshState() {
        settingsChanged = true;
    }

    /** The default reminders of a calendar or of new events were saved. */
    public void onNotificationPreferencesSaved() {
        refreshState();
    }

    /**
     * Rebuilds the settings root, e.g. after a local calendar was created, so its calendar rows
     * are read again.
     */
    public void refreshPreferences() {
        refreshState();
        getSupportFragmentManager().popBackStack(null,
                androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, new MainPreferencesFragment())
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        if (settingsChanged) {
            // The setup wizard's choices go back with it, for the launcher to apply.
            setResult(RESULT_OK, wizardResult);
        }
        super.finish();
    }
}
