package app.koin;

// Resolves one dependency from the root Koin scope; kind selects its type.
public final class KoinLazyProvider implements v6.a_2 {
  /**
   * kind decides which class c() resolves. Several kinds give the same class: 2, 8, 10, 17, 22, 24
   * and 28 all give SharedPreferences. Changing what a number resolves changes it for every caller
   * that passes that number.
   */
  public final int kind;

  /**
   * scope is not stored. Every lookup goes through the instance from e2.a_2.I(), so that Koin
   * instance must exist before c() is first called.
   */
  public KoinLazyProvider(Y6.a_2 scope, int kind) {
    super();
    this.kind = kind;
  }

  @Override
  public final Object c() {
    // All cases make the same lookup with two null arguments; only the requested class differs.
    switch (kind) {
      case 0: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.EventStore.class));
      }
      case 1: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.data.CalendarRepository.class));
      }
      case 2: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
      case 3: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.WeekSettings.class));
      }
      case 4: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class));
      }
      case 5: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.async.CalendarChangeJobScheduler.class));
      }
      case 6: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.EventRequest.class));
      }
      case 7: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class));
      }
      case 8: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
      case 9: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.ViewStore.class));
      }
      case 10: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
      case 11: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.data.EventFormatter.class));
      }
      case 12: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.ViewStore.class));
      }
      case 13: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.MonthSettings.class));
      }
      case 14: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class));
      }
      case 15: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.background.WidgetDataSource.class));
      }
      case 16: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.reminder.ReminderStore.class));
      }
      case 17: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
      case 18: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.WeekSettings.class));
      }
      case 19: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.ViewStore.class));
      }
      case 20: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar.async.CalendarChangeJobScheduler.class));
      }
      case 21: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.calendar2.WeekSettings.class));
      }
      case 22: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
      case 23: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.sync.SyncStore.class));
      }
      case 24: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
      case 25: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class));
      }
      case 26: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class));
      }
      case 27: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context.class));
      }
      case 28: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
      // Any kind outside 0 to 28, including negative values, falls here and resolves
      // SharedPreferences instead of failing.
      default: {
        final X6.a_2 koin = e2.a_2.I();
        return koin.c.d.a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class));
      }
    }
  }
}
