/*
 * Provides one shared instance whose context lazy is filled on first access by DependencyResolver
 * index 0, which fetches a Context from the Koin root scope.
 */
package app.calendar.di;

import app.core.ContextProvider;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class ContextBinding implements ContextProvider, KoinComponent {
  public static final ContextBinding INSTANCE;
  public static final Object contextLazy;

  static {
    // Assigned first in the static block so the resolver receives the instance, not null.
    INSTANCE = new ContextBinding();
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    DependencyResolver resolver = new DependencyResolver(INSTANCE, 0);
    contextLazy = LazyKt.lazy(mode, resolver);
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
