/*
 * Robolectric tests that start InfoActivity from the same explicit intent the drawer builds, lay
 * out its list, and tap rows by their visible label. After each tap the main looper is drained,
 * and the test checks the next started intent or the latest shown dialog. The premium flag lives
 * in process-wide preferences, so tearDown clears it and stops Koin before the next test builds a
 * fresh application.
 */
package com.jalvivex.vera.calendarplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvivex.calendarplus.integration.R;

import app.premium.PremiumStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Lazy;

/**
 * The About screen as the drawer's nav_about opens it: the build version and the About list;
 * feedback mails support (ACTION_SEND when no app takes the mailto link); "What's new" offers a
 * free user the upgrade and a premium user the review, next to sharing the app.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @After
    public void tearDown() {
        // PremiumStatus keeps the preferences of the first app it saw for the whole process.
        ((SharedPreferences) ((Lazy<?>) PremiumStatus.prefs).getValue()).edit().clear().commit();
        // Stopping the global Koin context keeps one test's module graph from carrying over into
        // the next test.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Starts the screen with the intent the drawer sends. */
    private static InfoActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The class is named by string, as the drawer's intent does, rather than through a class
        // literal.
        Intent intent = new Intent().setClassName(app, "com.jalvivex.vera.calendarplus.activities.InfoActivity");
        // setup() runs create, start, resume and visible, so views and the action bar exist when
        // the test reads them.
        return Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    /**
     * Fails at once with a null-check assertion if the layout has no android.R.id.list view.
     */
    private static ListView list(InfoActivity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        assertNotNull(list);
        // Lays out the rows so the list can be tapped.
        list.measure(0, 0);
        // measure(0, 0) passes an UNSPECIFIED spec. The 1080 by 1920 bounds then give the list
        // room to hold all five rows.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Finds a row by its rendered text rather than a fixed index, so a reorder does not break
     * taps. A null convertView makes the adapter build a fresh row. The cast assumes each row is a
     * single TextView. A missing label throws an AssertionError that names it.
     */
    private static int position(ListView list, int labelRes) {
        String label = list.getContext().getString(labelRes);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (label.contentEquals(row.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void tap(ListView list, int labelRes) {
        int i = position(list, labelRes);
        // A null view is allowed here, and the position doubles as the row id.
        list.performItemClick(null, i, i);
        // Draining the main looper lets posted work, such as showing a dialog or starting an
        // activity, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsVersionAndTheAboutEntries() {
        InfoActivity activity = open();
        assertEquals(activity.getString(R.string.about_screen_title), activity.getSupportActionBar().getTitle().toString());
        TextView version = activity.findViewById(R.id.versionLabel);
        assertTrue(version.getText().toString().startsWith(activity.getString(R.string.preferences_build_version) + ":"));
        ListView list = list(activity);
        // Exactly five rows are expected, in the order feedback, homepage, changelog, privacy
        // policy, open-source license.
        assertEquals(5, list.getAdapter().getCount());
        String[] expected = {activity.getString(R.string.feedback), activity.getString(R.string.homepage),
                activity.getString(com.jalvivex.widgets.presentation.R.string.changelog),
                activity.getString(R.string.privacy_policy), activity.getString(R.string.opensource_license)};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
    }

    @Test
    public void feedbackWithoutAMailAppSendsToSupport() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the share chooser can be resolved: the mailto link fails and the fallback runs.
        shadowOf(app).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        // Implicit startActivity resolution needs CATEGORY_DEFAULT in the filter, or the chooser
        // would not resolve either.
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, chooserFilter);
        InfoActivity activity = open();

        tap(list(activity), R.string.feedback);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser carries the real send intent inside EXTRA_INTENT.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals("support@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void feedbackWithAMailAppOpensTheMailtoLink() {
        // Without activity checking, Robolectric records any started intent without resolving it,
        // so the mailto VIEW intent succeeds.
        InfoActivity activity = open();
        tap(list(activity), R.string.feedback);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:support@mail.example", started.getDataString());
    }

    @Test
    public void whatsNewOffersAFreeUserTheUpgrade() {
        InfoActivity activity = open();
        tap(list(activity), com.jalvivex.widgets.presentation.R.string.changelog);

        // getLatestDialog returns the most recently shown dialog, which is the one the changelog
        // tap opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        Button upgrade = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(com.jalvivex.calendarplus.integration.R.string.upgrade), upgrade.getText().toString());
        // The billing stand-in never gets ready here, so the purchase is not started; the dialog closes.
        upgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        assertEquals(false, PremiumStatus.instance.isPremium());
        // A null result means the upgrade click started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void whatsNewOffersAPremiumUserTheReviewAndSharesTheApp() {
        InfoActivity activity = open();
        // Premium is set after the screen is up but before the tap, so the dialog must read the
        // status when it is built.
        PremiumStatus.instance.setPremium();
        tap(list(activity), com.jalvivex.widgets.presentation.R.string.changelog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button review = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.write_a_review), review.getText().toString());
        review.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The review button links to the store's details page for this app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // A second tap shows a new dialog, and getLatestDialog now returns that one.
        tap(list(activity), com.jalvivex.widgets.presentation.R.string.changelog);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button share = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(activity.getString(R.string.share_app), share.getText().toString());
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the trailing store path is checked, so any text before it in the share message is
        // left open.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }
}
