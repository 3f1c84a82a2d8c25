/*
 * Supplies the initializer for lazy fields in this package. Each instance keeps an index, and when
 * invoked it fetches the type that index selects from the root scope of the global Koin context,
 * with no qualifier and no parameters. Several indices select the same type, and every index
 * outside 0 to 28 falls through to WeekSettings. Wrapping an instance in a SYNCHRONIZED lazy, as
 * ContextBinding and PreferencesBinding do, makes the lookup happen once on first access; invoking
 * the instance directly repeats the lookup on each call.
 */
package app.calendar.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar.data.AccountFilter;
import app.calendar.data.CalendarProvider;
import app.calendar.data.CalendarRepository;
import app.calendar.data.EventListStore;
import app.calendar.data.EventMapper;
import app.calendar2.ColorResolver;
import app.calendar2.ReminderViewModel;
import app.calendar2.SettingsStore;
import app.calendar2.SyncViewModel;
import app.calendar2.TimeZoneStore;
import app.calendar2.ViewStore;
import app.calendar2.WeekSettings;
import app.calendar2.ThemeSettings;
import app.format.DateFormatSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/** Resolves one dependency from Koin, chosen by its index. */
public final class DependencyResolver implements Function0 {
  /**
   * Fixed at construction; it alone decides which type invoke resolves.
   */
  public final int dependencyIndex;

  @Override
  public final Object invoke() {
    // Resolution needs Koin to be started and to hold a definition for the chosen type. Otherwise
    // the Koin call throws, and the exception propagates to whoever read the lazy.
    switch (dependencyIndex) {
      // Indices 0, 2, 5, 19 and 27 all resolve Context.
      case 0 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);}
      // Indices 1, 10, 17, 18, 20, 23 and 26 all resolve SharedPreferences; ContextBinding uses
      // index 0 and PreferencesBinding uses index 1.
      case 1 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);}
      case 2 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);}
      case 3 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);}
      // Resolves the CalendarProvider, whose own constructor reads a Context at once, so that
      // Context must be resolvable before this index is first used.
      case 4 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CalendarProvider.class), null, null);}
      case 5 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);}
      // Indices 6, 8 and 11 resolve WeekSettings, the same type the default branch returns.
      case 6 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);}
      case 7 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ReminderViewModel.class), null, null);}
      case 8 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);}
      case 9 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);}
      case 10 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);}
      case 11 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);}
      case 12 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AccountFilter.class), null, null);}
      case 13 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TimeZoneStore.class), null, null);}
      case 14 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ViewStore.class), null, null);}
      case 15 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CalendarRepository.class), null, null);}
      case 16 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SyncViewModel.class), null, null);}
      case 17 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);}
      case 18 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);}
      case 19 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);}
      case 20 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);}
      case 21 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DateFormatSettings.class), null, null);}
      case 22 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ThemeSettings.class), null, null);}
      case 23 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);}
      case 24 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventListStore.class), null, null);}
      case 25 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventMapper.class), null, null);}
      case 26 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);}
      case 27 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);}
      // 28 is the highest index with its own type; ColorResolver is the type that ColorsQuery
      // expects from a provider's account lazy.
      case 28 -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ColorResolver.class), null, null);}
      // Reached for 29 and above and for negative indices, so an index past the table yields
      // WeekSettings instead of an error.
      default -> {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);}
    }
  }

  /**
   * The component argument is not stored; every lookup goes through GlobalContext, whichever
   * component created the resolver.
   */
  public DependencyResolver(KoinComponent component, int dependencyIndex) {
    this.dependencyIndex = dependencyIndex;
  }
}
