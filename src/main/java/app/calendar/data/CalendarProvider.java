/*
 * Holds a content resolver and a set of lazily resolved dependencies that the query classes in
 * this package read. Each lazy uses SYNCHRONIZED mode, so its resolver runs at most once and under
 * a lock. Only the context lazy is read during construction, so Koin must already be able to
 * supply it when a provider is created.
 */
package app.calendar.data;

import android.content.ContentResolver;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class CalendarProvider implements KoinComponent {
  public final Object accountSourceLazy;
  public final Object colorRepositoryLazy;
  public final ContentResolver contentResolver;
  public final Object reminderSettingsLazy;
  public final Object preferencesLazy;

  public final Object context;

  public CalendarProvider() {
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    KoinResolver resolver = new KoinResolver(this, 11);
    this.context = LazyKt.lazy(mode, resolver);
    resolver = new KoinResolver(this, 12);
    this.accountSourceLazy = LazyKt.lazy(mode, resolver);
    resolver = new KoinResolver(this, 13);
    this.colorRepositoryLazy = LazyKt.lazy(mode, resolver);
    // The context lazy must exist before this point, because it is resolved at once here and cast
    // to Context to take its content resolver.
    ContentResolver contentResolver = ((Context)((Lazy)this.context).getValue()).getContentResolver();
    this.contentResolver = contentResolver;
    resolver = new KoinResolver(this, 14);
    this.reminderSettingsLazy = LazyKt.lazy(mode, resolver);
    resolver = new KoinResolver(this, 15);
    this.preferencesLazy = LazyKt.lazy(mode, resolver);
  }



  @Override
  public final Koin getKoin() {
    return org.koin.mp.KoinPlatformTools.INSTANCE.defaultContext().get();
  }
}
