/*
 * Maps an int kind to one class and resolves that class from the root scope of the Koin instance
 * in GlobalContext. A Lazy built on this provider in SYNCHRONIZED mode runs the lookup once, on
 * its first getValue, as ListWidgetFactory does. Nothing is cached here, so each call to invoke()
 * performs a new lookup. Whether two lookups return the same object depends on how the class is
 * declared in Koin. Each lookup passes null for both the qualifier and the parameters, so only an
 * unqualified definition can match.
 */
package app.koin;

import kotlin.jvm.functions.Function0;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

// Resolves one dependency from the root Koin scope; kind selects its type.
public final class KoinLazyProvider implements Function0 {
  /**
   * kind decides which class invoke() resolves. Several kinds give the same class: 2, 8, 10, 17, 22, 24
   * and 28 all give SharedPreferences. Changing what a number resolves changes it for every caller
   * that passes that number.
   */
  public final int kind;

  /**
   * scope is not stored. Every lookup goes through the instance from GlobalContext.INSTANCE.get(), so
   * Koin must be started before invoke() is first called.
   */
  public KoinLazyProvider(KoinComponent scope, int kind) {
    super();
    // kind is final, so a provider never changes what it resolves after construction.
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    // Every branch repeats the same root-scope lookup with a different class. A kind above 28 or
    // below 0 reaches default and gets SharedPreferences, the same as 2.
    switch (kind) {
      case 0: {
        // Koin is fetched on each call, so a lookup uses whichever instance GlobalContext holds at
        // that moment.
        final Koin koin = GlobalContext.INSTANCE.get();
        // getOrCreateKotlinClass turns the Java class into the KClass that Koin matches
        // definitions against. Koin throws if the root scope has no unqualified definition for
        // that class.
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.EventStore.class), null, null);
      }
      case 1: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.data.CalendarRepository.class), null, null);
      }
      case 2: {
        final Koin koin = GlobalContext.INSTANCE.get();
        // ListWidgetFactory's shared-preferences lazy passes 2 and lands here.
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
      case 3: {
        final Koin koin = GlobalContext.INSTANCE.get();
        // WeekSettings also comes from 18 and 21; ListWidgetFactory's weekSettings() passes 3.
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.WeekSettings.class), null, null);
      }
      case 4: {
        final Koin koin = GlobalContext.INSTANCE.get();
        // Context is resolved by 4, 7, 14, 25, 26 and 27; ListWidgetFactory passes 4 for its
        // getContext().
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null);
      }
      case 5: {
        final Koin koin = GlobalContext.INSTANCE.get();
        // CalendarChangeJobScheduler is resolved by 5 and by 20.
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.async.CalendarChangeJobScheduler.class), null, null);
      }
      case 6: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.EventRequest.class), null, null);
      }
      case 7: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null);
      }
      case 8: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
      case 9: {
        final Koin koin = GlobalContext.INSTANCE.get();
        // ViewStore is resolved by 9, 12 and 19.
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.ViewStore.class), null, null);
      }
      case 10: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
      case 11: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.data.EventFormatter.class), null, null);
      }
      case 12: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.ViewStore.class), null, null);
      }
      case 13: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.ApplicationSettings.class), null, null);
      }
      case 14: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null);
      }
      case 15: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.background.WidgetDataSource.class), null, null);
      }
      case 16: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(monetization.ReminderStore.class), null, null);
      }
      case 17: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
      case 18: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.WeekSettings.class), null, null);
      }
      case 19: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.ViewStore.class), null, null);
      }
      case 20: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.async.CalendarChangeJobScheduler.class), null, null);
      }
      case 21: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.WeekSettings.class), null, null);
      }
      case 22: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
      case 23: {
        final Koin koin = GlobalContext.INSTANCE.get();
        // Like 0, 1, 6, 11, 13, 15 and 16, kind 23 is the only number for its class, so changing
        // it affects only the callers of 23.
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.sync.SyncStore.class), null, null);
      }
      case 24: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
      case 25: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null);
      }
      case 26: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null);
      }
      case 27: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null);
      }
      case 28: {
        final Koin koin = GlobalContext.INSTANCE.get();
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
      default: {
        final Koin koin = GlobalContext.INSTANCE.get();
        // An unknown kind does not throw here but yields SharedPreferences, so a caller that casts
        // the result to another class fails at its own cast.
        return koin.getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null);
      }
    }
  }
}
