/*
 * Provides one shared instance whose preferences lazy is filled on first access by
 * DependencyResolver index 1, which fetches SharedPreferences from the Koin root scope.
 */
package app.calendar.di;

import app.prefs.PreferencesProvider;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class PreferencesBinding implements PreferencesProvider, KoinComponent {
  public static final PreferencesBinding INSTANCE;
  public static final Object preferencesLazy;

  static {
    // Assigned first in the static block so the resolver receives the instance rather than null.
    INSTANCE = new PreferencesBinding();
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    DependencyResolver resolver = new DependencyResolver(INSTANCE, 1);
    preferencesLazy = LazyKt.lazy(mode, resolver);
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
