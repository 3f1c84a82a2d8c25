/*
 * Exposes one shared instance holding two lazily resolved dependencies, each built with a resolver
 * bound to that instance and resolved at most once under a lock.
 */
package app.calendar.di;

import app.calendar.data.KoinResolver;
import app.calendar2.EventRequest;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class CalendarBindings implements EventRequest, KoinComponent {
  /**
   * Assigned in its initializer before the static block runs, so the block passes a non-null
   * instance to both resolvers.
   */
  public static final CalendarBindings INSTANCE = new CalendarBindings();
  public static final Object repositoryLazy;
  public static final Object providerLazy;

  static {
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    KoinResolver resolver = new KoinResolver(INSTANCE, 28);
    repositoryLazy = LazyKt.lazy(mode, resolver);
    providerLazy = LazyKt.lazy(mode, new KoinResolver(INSTANCE, 29));
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
