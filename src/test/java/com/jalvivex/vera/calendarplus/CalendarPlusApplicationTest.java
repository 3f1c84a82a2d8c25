/*
 * Checks that the Application Robolectric builds from the manifest is CalendarPlusApplication and
 * that it has started Koin with working definitions. Each test takes the running Koin from
 * GlobalContext, and @After stops it so the next test's Application can start Koin again. One test
 * traces the preferences and premium bindings to their sources; the other resolves every
 * registered definition from the root scope.
 */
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

import app.calendar.async.WidgetSource;
import app.premium.PremiumStatus;
import app.widget2.WidgetProviderList;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.scope.Scope;
import monetization.ReminderStore;
import app.format.DateFormatSettings;
import calendar.prefs.AgendaSortConfig;
import sorting.CriteriaLabelSource;

import static org.koin.java.KoinJavaComponent.get;
import static org.koin.core.qualifier.QualifierKt.named;

/** The Application that Robolectric creates from the manifest starts Koin with the app's modules. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPlusApplicationTest {

    @After
    public void stopKoin() {
        // Koin refuses a second start while one is running, so it is stopped after each test.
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
        // Koin's get needs a KClass, so the String class is wrapped via Reflection before asking
        // for the "prefsName" qualifier.
        String prefsName = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class), named("prefsName"), null);
        // Finding 7 proves the injected preferences are that named file; any other file would
        // return the default 0.
        assertEquals(7, RuntimeEnvironment.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("probe", 0));

        // The premium state is read from the flag named by "premiumVersionKey": unpaid until set.
        ReminderStore premium = get(ReminderStore.class);
        // The bound store must be the PremiumStatus singleton, and it reports free while the flag
        // is unset.
        assertSame(PremiumStatus.instance, premium);
        assertFalse(premium.isPremium());
        assertTrue(premium.isFree());
    }

    @Test
    public void resolvesEachDefinitionOfTheStartedModules() {
        Koin koin = GlobalContext.INSTANCE.get();
        Scope root = koin.getScopeRegistry().getRootScope();
        int resolved = 0;
        // Resolves each registered factory by its primary type and qualifier; the failure message
        // names the definition.
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            Object instance = root.get(definition.getPrimaryType(), definition.getQualifier(), null);
            assertTrue(definition.toString(), definition.getPrimaryType().isInstance(instance));
            resolved++;
        }
        // More than twenty definitions must resolve, so an almost empty module set fails.
        assertTrue(resolved > 20);
        // The calendar change job redraws the app's own widget providers.
        assertSame(WidgetProviderList.INSTANCE, get(WidgetSource.class));
        // The agenda's sort order (ModuleDefinitions kind 15) reads the labels AppModules binds.
        assertSame(get(CriteriaLabelSource.class), ((AgendaSortConfig) get(DateFormatSettings.class)).sourceConfig);
    }
}
