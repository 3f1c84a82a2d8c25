/*
 * Robolectric test that fully starts the licences activity and checks its action bar title against
 * the opensource_license string. It then reads back what the WebView last received through
 * loadData, decodes it from base64 and checks that the text is a non-empty licence page.
 */
package com.jalvivex.vera.calendarplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The licences screen (About's last entry) loads the bundled licence page into its WebView. */
@RunWith(RobolectricTestRunner.class)
public class OpenSourceLicenseActivityTest {

    @After
    public void tearDown() {
        // Koin's global context outlives a single test in the same process, and starting it while
        // it is already running fails, so it is stopped after each test.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void showsTheBundledLicencePage() {
        OpenSourceLicenseActivity activity = Robolectric.buildActivity(OpenSourceLicenseActivity.class).setup().get();
        assertEquals(activity.getString(com.jalvivex.calendarplus.integration.R.string.opensource_license),
                activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.findViewById(com.jalvivex.calendarplus.integration.R.id.webView);
        assertNotNull(webView);
        // The page goes in base64 so '#' and '%' in the licence text survive loadData.
        String loaded = Shadows.shadowOf(webView).getLastLoadData().data;
        String html = new String(android.util.Base64.decode(loaded, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
        assertEquals("base64", Shadows.shadowOf(webView).getLastLoadData().encoding);
        // "icen" matches both "licence" and "license", in either letter case for the first letter,
        // so the page passes with either spelling.
        assertEquals(true, html.length() > 0 && html.contains("icen"));
    }
}
