package com.jalvivex.vera.calendarplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.premium.PremiumStatus;
import monetization.ReminderStore;

import static org.koin.java.KoinJavaComponent.get;
import static org.koin.core.qualifier.QualifierKt.named;

/** The Application that Robolectric creates from the manifest starts Koin with the app's modules. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPlusApplicationTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void startsKoinWithTheModulesDefinitions() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CalendarPlusApplication);
        Koin koin = GlobalContext.INSTANCE.get();
        assertSame(RuntimeEnvironment.getApplication(), get(Context.class));

        // coreModule's preferences are the file that integrationModule names.
        SharedPreferences prefs = get(SharedPreferences.class);
        prefs.edit().putInt("probe", 7).commit();
        String prefsName = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class), named("prefsName"), null);
        assertEquals(7, RuntimeEnvironment.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("probe", 0));

        // The premium state is read from the flag named by "premiumVersionKey": unpaid until set.
        ReminderStore premium = get(ReminderStore.class);
        assertSame(PremiumStatus.instance, premium);
        assertFalse(premium.isPremium());
        assertTrue(premium.isFree());
    }
}
