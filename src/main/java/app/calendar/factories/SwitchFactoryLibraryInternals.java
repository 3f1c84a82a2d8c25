/*
 * Each invoke returns a value chosen by caseId, built from the single target given at
 * construction, so one Function0 can serve many lazy initializers and callbacks. Some cases
 * enqueue a work continuation after a cycle check, with the work done inside a try/finally pair on
 * WorkDatabase, or cancel the scheduled jobs and reset stored work. Others find or create a Koin
 * scope for a service or activity, close a scope, or build formatters, bindings and renderers for
 * calendar screens. The only state is the two final fields, and invoke can be called repeatedly.
 */
package app.calendar.factories;

import timezone.TimeZoneFormatter;
import java.util.Collections;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.ViewParent;

import androidx.core.app.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.O_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.Z;
import androidx.work.impl.WorkDatabase;

import activitybinding.ActivityBinding;

import app.premium.BillingManager;

import binder.ActivityBinder;

import app.calendar2.CalendarSettingsView;
import app.calendar2.WeekDayResolver;

import com.jalvivex.vera.calendarplus.activities.DayAndWeekWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity;
import com.jalvivex.vera.calendarplus.activities.InfoActivity;
import com.jalvivex.vera.calendarplus.activities.ListWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;
import com.jalvivex.vera.calendarplus.view.WeekDummyView;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;
import com.jalvivex.widgets.presentation.monthbyweek.providers.MonthByWeekWidgetProviderBase;

import app.drawing.DayAndWeekWidgetUpdater;

import app.calendar.monthbyweek.WeekHeaderFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.background.MonthByWeekWidget;

import org.koin.android.scope.ScopeService;
import org.koin.androidx.scope.RetainedScopeActivity;
import org.koin.androidx.scope.ScopeActivity;

import app.preferences.BasePreferencesFragment;
import app.preferences.GeneralViewPreferencesFragment;
import app.preferences.MainPreferencesFragment;

import app.calendar.dialog.QuickAddParser;


import resources.ResourceBinder;

import settings.SettingsState;
import settings.SettingsViewModel;
import kotlin.Lazy;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

// Holds the WorkManager and Koin internals (cases 6, 7, 13-16, 23) that R8 merged into SwitchFactory;
// nothing in the app constructs these kinds. Kept out of the build. Also holds, verbatim, the kinds
// whose classes are not in the build yet (all but 12, 17, 18, 19, 20, 21, 22, 24, 25, 28 and the widget-size kind 29): move a
// kind back into SwitchFactory when its caller joins.
public final class SwitchFactoryLibraryInternals implements Function0 {
   /**
    * Picks the branch of invoke; a value with no case of its own reaches default and throws
    * IllegalStateException.
    */
   public final int caseId;
   /**
    * Each case casts target to its own type, so a wrong pairing fails with ClassCastException at
    * invoke, not at construction.
    */
   public final Object target;

   public SwitchFactoryLibraryInternals(int caseId, Object target) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // An arrow-form switch expression, so the position of default among the cases does not
      // change which case matches.
      return switch (this.caseId) {
         case 6 -> {
            R1.p_2 continuation = (R1.p_2)this.target;
            String tag = a2.a_2.a;
            R1.s_2 workManager = continuation.a;
            // A fresh copy of continuation.c is checked against the prerequisite set, leaving the
            // continuation's own collection untouched.
            HashSet ids = new HashSet();
            ids.addAll(continuation.c);
            HashSet prerequisiteIds = R1.p_2.y0(continuation);
            Iterator iterator = ids.iterator();

            // An id of this continuation that is also among its prerequisites means it depends on
            // itself; throwing here happens before anything reaches the database.
            while(iterator.hasNext()) {
               if (prerequisiteIds.contains((String)iterator.next())) {
                  throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
               }
            }

            ids.removeAll(continuation.c);
            WorkDatabase database = workManager.i;
            Q1.a_2 configuration = workManager.h;
            database.c();

            // The call on 296 sits in finally so it runs even when 292 or 293 throws, while 294
            // runs only after both succeed.
            boolean needsScheduling;
            try {
               c7.c_2.i(database, configuration, continuation);
               needsScheduling = a2.a_2.a(continuation);
               database.o();
            } finally {
               database.k();
            }

            // When 293 returns false, the continuation is only written and no scheduling call
            // follows.
            if (needsScheduling) {
               R1.j_2.b(configuration, workManager.i, workManager.k);
            }

            yield Unit.INSTANCE;
         }
         case 7 -> {
            R1.s_2 workManager = (R1.s_2)this.target;
            WorkDatabase database = workManager.i;
            // Job cancelling runs on API 23 and up, and the extra cancelAll only on 34 and up; on
            // API 30, for example, the job loop runs but 313 is skipped.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 23) {
               Context context = workManager.g;
               String tag = U1.d_2.i;
               if (sdkInt >= 34) {
                  U1.a_2.b(context).cancelAll();
               }

               JobScheduler jobScheduler = (JobScheduler)context.getSystemService("jobscheduler");
               ArrayList jobs = U1.d_2.f(context, jobScheduler);
               // A null or empty job list skips the loop; otherwise every listed job's id is
               // passed with the scheduler to U1.d_2.b.
               if (jobs != null && !jobs.isEmpty()) {
                  Iterator jobIterator = jobs.iterator();

                  while(jobIterator.hasNext()) {
                     JobInfo job = (JobInfo)jobIterator.next();
                     U1.d_2.b(jobScheduler, job.getId());
                  }
               }
            }

            Z1.p_2 dao = database.t();
            WorkDatabase daoDatabase = dao.a;
            daoDatabase.b();
            s2.k_2 resetStatement = dao.l;
            F1.k_2 statement = resetStatement.a();

            // The outer finally hands statement back through resetStatement.e even when executing
            // it throws; the inner finally pairs with the call on 335.
            try {
               daoDatabase.c();
               try {
                  statement.a();
                  daoDatabase.o();
               } finally {
                  daoDatabase.k();
               }
            } finally {
               resetStatement.e(statement);
            }

            // After the reset, the same follow-up call as case 6 runs with the manager's
            // configuration, database and k.
            R1.j_2.b(workManager.h, database, workManager.k);
            yield Unit.INSTANCE;
         }
         // The scope is looked up by the id from Q1.C_2.D(service) and created only when absent,
         // so repeated invokes return the same registered scope.
         case 13 -> {
            ScopeService service = (ScopeService)this.target;
            Koin koin = ComponentCallbackExtKt.getKoin(service);
            String scopeId = Q1.C_2.D(service);
            koin.getClass();
            Intrinsics.checkNotNullParameter(scopeId, "scopeId");
            i7.a_2 registry = koin.c;
            registry.getClass();
            Scope scope = (Scope)registry.c.get(scopeId);
            if (scope == null) {
               scope = koin.b(Q1.C_2.D(service), Q1.C_2.E(service), service, null);
            }

            yield scope;
         }
         // Like case 13, but a newly created scope also gets a W6.b_2 added to scope.h and a
         // W6.c_2 registered on activity.d; an existing scope is returned without these steps.
         case 14 -> {
            ComponentActivity activity = (ScopeActivity)this.target;
            Koin koin = ComponentCallbackExtKt.getKoin(activity);
            String scopeId = Q1.C_2.D(activity);
            koin.getClass();
            Intrinsics.checkNotNullParameter(scopeId, "scopeId");
            i7.a_2 registry = koin.c;
            registry.getClass();
            Scope existing = (Scope)registry.c.get(scopeId);
            Scope scope;
            if (existing == null) {
               h7.c_2 archetype = W6.a_2.a;
               Intrinsics.checkNotNullParameter(archetype, "scopeArchetype");
               scope = ComponentCallbackExtKt.getKoin(activity).b(Q1.C_2.D(activity), Q1.C_2.E(activity), activity, archetype);
               scope.h.add(new W6.b_2());
               activity.d.a(new W6.c_2(scope));
            } else {
               scope = existing;
            }

            yield scope;
         }
         // The holder is fetched under "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the
         // class name, the key shape AndroidX ViewModelProvider uses, so invokes on the same store
         // share one holder and its scope is created only while holder.e is null.
         case 15 -> {
            androidx.activity.ComponentActivity activity = (RetainedScopeActivity)this.target;
            KClass modelClass = Reflection.getOrCreateKotlinClass(W6.d_2.class);
            Y_2 store = activity.p();
            X_2 factory = activity.q();
            r1.c_2 extras = activity.f();
            Intrinsics.checkNotNullParameter(factory, "factory");
            Z1.i_2 provider = new Z1.i_2(store, factory, extras);
            String className = modelClass.b();
            // Local and anonymous classes have no qualified name, so no key could be built for
            // them.
            if (className == null) {
               throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }

            W6.d_2 holder = (W6.d_2)provider.l(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            if (holder.e == null) {
               holder.e = ComponentCallbackExtKt.getKoin(activity).b(Q1.C_2.D(activity), Q1.C_2.E(activity), null, W6.a_2.b);
            }

            Scope scope = holder.e;
            Intrinsics.checkNotNull(scope);
            yield scope;
         }
         case 16 -> O_2.g((Z)this.target);
         // Closes a scope: logs its id, empties its callbacks, sets j and clears g, then hands the
         // scope to koin.c.a.
         case 23 -> {
            Scope scope = (Scope)this.target;
            Koin koin = scope.e;
            koin.a_3.j("|- (-) Scope - id:'" + scope.b + "'");
            LinkedHashSet callbacks = scope.h;
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
               ((W6.b_2)iterator.next()).getClass();
            }

            callbacks.clear();
            scope.j = true;
            scope.g = null;
            // ThreadLocal.get returns only the calling thread's stack, so only that thread's
            // parameters are cleared before the field is dropped on 431.
            ThreadLocal parameterStack = scope.i;
            if (parameterStack != null) {
               j6.j_2 stack = (j6.j_2)parameterStack.get();
               if (stack != null) {
                  stack.clear();
               }
            }

            scope.i = null;
            koin.c.a(scope);
            yield Unit.INSTANCE;
         }
         default -> throw new IllegalStateException("unknown case " + this.caseId);
         // Registers a RecurrenceMatch of kind 0 for the owner through owner.s() and returns Unit.
         case 0 -> {
            HolderProvider owner = (HolderProvider)this.target;
            owner.s().a(new RecurrenceMatch(0, owner));
            yield Unit.INSTANCE;
         }
         // Returns the target itself, typed as a ViewParent.
         case 2 -> (ViewParent)this.target;
         // A missing content factory and a factory returning null raise the same
         // IllegalArgumentException, so callers see one message for both.
         case 3 -> {
            Function0 contentFactory = ((SettingsViewModel)this.target).content;
            if (contentFactory == null) {
               throw new IllegalArgumentException("content not set. Must be initialized in onCreate.");
            } else {
               SettingsState state = (SettingsState)contentFactory.invoke();
               if (state == null) {
                  throw new IllegalArgumentException("content not set. Must be initialized in onCreate.");
               } else {
                  yield state;
               }
            }
         }
         // The Formatter writes into the StringBuilder from builderLazy, so every invoke on one
         // widget shares that builder, while the default locale is read anew on each invoke.
         case 4 -> {
            StringBuilder builder = (StringBuilder)((MonthByWeekWidget)this.target).builderLazy.getValue();
            Locale locale = Locale.getDefault();
            yield new Formatter(builder, locale);
         }
         case 5 -> {
            HashMap updateTimes = MonthByWeekWidgetProviderBase.updateTimes;
            yield E6.k_2.w0(((MonthByWeekWidgetProviderBase)this.target).getClass().getName(), "Week", true);
         }
         // Cases 8 to 11 each build an ActivityBinding that gets the activity as both of its
         // arguments.
         case 8 -> {
            DayAndWeekWidgetSettingsActivity activity = (DayAndWeekWidgetSettingsActivity)this.target;
            int index = DayAndWeekWidgetSettingsActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         case 9 -> {
            EventInfoActivity activity = (EventInfoActivity)this.target;
            int index = EventInfoActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         case 10 -> {
            InfoActivity activity = (InfoActivity)this.target;
            int index = InfoActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         case 11 -> {
            ListWidgetSettingsActivity activity = (ListWidgetSettingsActivity)this.target;
            int index = ListWidgetSettingsActivity.defaultIndex;
            yield new ActivityBinding(activity, activity);
         }
         // Delegates to DayAndWeekView.createRenderer for the target view.
         case 26 -> DayAndWeekView.createRenderer((DayAndWeekView)this.target);
      };
   }
}
