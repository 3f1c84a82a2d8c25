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
import app.core.ThemeSettings;
import app.di.KoinHolder;
import app.format.DateFormatSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.component.KoinComponent;

/** Resolves one dependency from Koin, chosen by its index. */
public final class DependencyResolver implements Function0 {
  /**
   * Selects which type is fetched from Koin in invoke; the mapping is positional, so reordering
   * cases changes what every caller receives.
   */
  public final int dependencyIndex;

  /**
   * Each call asks Koin for a fresh lookup of the type chosen by dependencyIndex, with no
   * qualifier and no parameters. Several indexes share a type: Context for 0, 2, 5, 19 and 27;
   * SharedPreferences for 1, 10, 17, 18, 20, 23 and 26; WeekSettings for 6, 8, 11 and any index
   * not listed. Any index above 28, or a negative one, falls to the default and yields
   * WeekSettings with no error, so a wrong index goes unnoticed until the cast at the call site
   * fails. A lookup for a type Koin does not hold throws from here, which is raised from the first
   * read of the enclosing lazy.
   */
  @Override
  public final Object invoke() {
    switch (dependencyIndex) {
      case 0 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));}
      case 1 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));}
      case 2 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));}
      case 3 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(CoroutineScope.class));}
      case 4 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(CalendarProvider.class));}
      case 5 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));}
      case 6 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));}
      case 7 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ReminderViewModel.class));}
      case 8 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));}
      case 9 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SettingsStore.class));}
      case 10 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));}
      case 11 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));}
      case 12 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(AccountFilter.class));}
      case 13 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(TimeZoneStore.class));}
      case 14 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ViewStore.class));}
      case 15 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(CalendarRepository.class));}
      case 16 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SyncViewModel.class));}
      case 17 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));}
      case 18 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));}
      case 19 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));}
      case 20 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));}
      case 21 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(DateFormatSettings.class));}
      case 22 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ThemeSettings.class));}
      case 23 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));}
      case 24 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(EventListStore.class));}
      case 25 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(EventMapper.class));}
      case 26 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));}
      case 27 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(Context.class));}
      case 28 -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(ColorResolver.class));}
      default -> {
        return KoinHolder.getKoin().c.d.a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));}
    }
  }

  /**
   * The component argument is not stored; only the index decides what invoke returns.
   */
  public DependencyResolver(KoinComponent component, int dependencyIndex) {
    this.dependencyIndex = dependencyIndex;
  }
}
