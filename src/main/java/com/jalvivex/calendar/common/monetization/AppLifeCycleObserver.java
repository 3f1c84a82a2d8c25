/*
 * Tracks which activity is in front by listening to activity lifecycle callbacks, and also
 * registers for process lifecycle events, whose handlers are all empty. currentActivity is set
 * when an activity starts or resumes and is cleared only when that same activity is destroyed, so
 * it can still point at a stopped activity.
 */
package com.jalvivex.calendar.common.monetization;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.jalvivex.calendar.common.application.BaseDexApplication;

public class AppLifeCycleObserver
    implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

  private final BaseDexApplication application;

  /**
   * Written on start and resume, so it holds the most recent activity to reach either state.
   */
  private Activity currentActivity;

  /**
   * Registers for both kinds of callback on construction, so an instance starts receiving events
   * as soon as it is created.
   */
  public AppLifeCycleObserver(BaseDexApplication application) {
    this.application = application;
    this.application.registerActivityLifecycleCallbacks(this);

    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @Override
  public void onStart(LifecycleOwner owner) {

  }

  @Override
  public void onDestroy(LifecycleOwner owner) {

  }

  @Override
  public void onCreate(LifecycleOwner owner) {

  }

  @Override
  public void onResume(LifecycleOwner owner) {

  }

  @Override
  public void onStop(LifecycleOwner owner) {

  }

  @Override
  public void onPause(LifecycleOwner owner) {

  }

  @Override
  public void onActivityCreated(Activity activity, Bundle
      savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity,
                                          Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Compared by identity, so destroying an older activity does not clear a newer one that has
    // already replaced it.
    if (currentActivity == activity) {
      currentActivity = null;
    }
  }
}
