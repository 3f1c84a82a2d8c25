/*
 * Static wrappers for job content-URI triggers and their delays, an ICU date-format capitalization
 * setting, and an executor shutdown that blocks. shutdownAndAwait returns at once for the common
 * pool above API 23. For other executors it shuts them down and waits in one-day steps until they
 * terminate. On the first interrupt it escalates to shutdownNow, and at the end it sets the
 * thread's interrupt flag again.
 */
package app.callbacks;

import android.app.job.JobInfo;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class SchedulerHelper {
  public static void setContentMaxDelay(JobInfo.Builder builder, long periodmillis) {
    builder.setTriggerContentMaxDelay(periodmillis);
  }

  public static JobInfo.TriggerContentUri createEventsContentUri() {
    Uri uri = CalendarContract.Events.CONTENT_URI;
    // Flag 0 does not set FLAG_NOTIFY_FOR_DESCENDANTS, so only changes reported on the events URI
    // itself trigger the job.
    JobInfo.TriggerContentUri triggercontenturi = new JobInfo.TriggerContentUri(uri, 0);
    return triggercontenturi;
  }

  public static JobInfo.TriggerContentUri createContentUri(Uri uri, int flag) {
    JobInfo.TriggerContentUri triggercontenturi = new JobInfo.TriggerContentUri(uri, flag);
    return triggercontenturi;
  }

  public static void noOpFallback() {}

  public static void setContentUpdateDelay(JobInfo.Builder builder, long periodmillis) {
    builder.setTriggerContentUpdateDelay(periodmillis);
  }

  public static void addContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggercontenturi) {
    builder.addTriggerContentUri(triggercontenturi);
  }

  public static void setStandaloneCapitalization(DateFormat dateformat) {
    dateformat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
  }

  /** Shuts the executor down and waits for it; the common fork-join pool is left alone. */
  public static void shutdownAndAwait(ExecutorService executorservice) {
    // Shutting down the common pool has no effect, so waiting on it would never end; the method
    // returns without touching it.
    if (Build.VERSION.SDK_INT > 23) {
      ForkJoinPool forkjoinpool = ForkJoinPool.commonPool();
      if (executorservice == forkjoinpool) {
        return;
      }
    }
    boolean interrupted = false;
    // An executor that has already terminated returns at once, without a shutdown call.
    if (executorservice.isTerminated()) return;
    executorservice.shutdown();
    boolean terminated = false;
    do {
      try {
        TimeUnit timeunit = TimeUnit.DAYS;
        // Each wait lasts at most one day, and the loop repeats until termination is reported, so
        // the call can block as long as tasks keep running.
        boolean finished = executorservice.awaitTermination(1L, timeunit);
        terminated |= finished;
      } catch (InterruptedException interruptedexception) {
        // Only the first interrupt calls shutdownNow; later interrupts just loop and wait again.
        if (!interrupted) {
          executorservice.shutdownNow();
          interrupted = true;
        }
      }
    } while (!terminated);
    // awaitTermination clears the interrupt flag when it throws, so the flag is set again for the
    // caller.
    if (interrupted) {
      Thread thread = Thread.currentThread();
      thread.interrupt();
    }
  }
}
