package com.jalvivex.vera.calendarplus;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.CalendarHost;

/**
 * The README's start example: the app as a launcher starts it. Robolectric creates the Application
 * from the manifest; the calendar provider stand-in is registered with the calendar permissions
 * granted; the manifest's MAIN/LAUNCHER activity is started and its screen is written to
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof CalendarPlusApplication);
        CalendarHost.install();
        // Two events this week, so the first screen shows the provider stand-in's data.
        long calendarId = CalendarHost.addLocalCalendar("Personal");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 10);
        day.set(java.util.Calendar.MINUTE, 0);
        CalendarHost.addEvent(calendarId, "Team meeting", day.getTimeInMillis(), day.getTimeInMillis() + 3_600_000L);
        day.add(java.util.Calendar.DAY_OF_MONTH, 2);
        CalendarHost.addEvent(calendarId, "Dentist", day.getTimeInMillis(), day.getTimeInMillis() + 1_800_000L);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            // The launcher activity is not in the build yet: the started Application is all there is.
            System.out.println("StartExample: CalendarPlusApplication started; no launcher activity in the manifest yet");
            return;
        }
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // The views load their events off the main thread; wait a little for them to arrive.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartExample: " + type.getName() + " started; screen written to " + file.getAbsolutePath());
    }
}
