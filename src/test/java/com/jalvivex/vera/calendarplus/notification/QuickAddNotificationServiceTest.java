/*
 * Starts QuickAddNotificationService twice through Robolectric, first with action add and then
 * with remove, and reads the notification manager's shadow after each call. After add there must
 * be exactly one notification under NOTIFICATION_ID, flagged ongoing, titled Quick add and
 * carrying a tap intent. After remove there must be none.
 */
package com.jalvivex.vera.calendarplus.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The quick-add switch starts the service with action "add" or "remove" (MultiCallback): "add"
 * leaves one ongoing notification whose tap opens the app, "remove" takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAddNotificationServiceTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Each call builds a new service instance; create and then startCommand hand it the intent
     * with flags 0 and start id 1, so the command runs at once on the test thread.
     */
    private void start(String action) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setClass(app, QuickAddNotificationService.class);
        Robolectric.buildService(QuickAddNotificationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void addPostsAnOngoingNotificationAndRemoveCancelsIt() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = Shadows.shadowOf(manager);

        start("add");
        assertEquals(1, shadow.size());
        Notification notification = shadow.getNotification(QuickAddNotificationService.NOTIFICATION_ID);
        assertNotNull(notification);
        // Masks the single ongoing bit, because other flag bits may be set as well.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Quick add", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.contentIntent);

        start("remove");
        // The count falls from 1 to 0, so remove clears what the earlier service instance posted
        // through the same manager.
        assertEquals(0, shadow.size());
    }
}
