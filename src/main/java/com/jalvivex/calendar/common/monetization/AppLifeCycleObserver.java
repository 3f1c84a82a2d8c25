package com.jalvivex.calendar.common.monetization;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.d_2;
import androidx.lifecycle.m_2;

import com.jalvivex.calendar.common.application.BaseDexApplication;

/**
 * Registers itself for both activity callbacks and process lifecycle events, so construct only one
 * per application or every callback arrives twice.
 */
public class AppLifeCycleObserver
    implements m_2, Application.ActivityLifecycleCallbacks, d_2 {

  private final BaseDexApplication application;

  private Activity currentActivity;

  public AppLifeCycleObserver(BaseDexApplication application) {
    this.application = application;
    this.application.registerActivityLifecycleCallbacks(this);

    ProcessLifecycleOwner.m().c0().a(this);
  }

  @Override
  public void b(LifecycleOwner owner) {

  }

  @Override
  public void c(LifecycleOwner owner) {

  }

  @Override
  public void d(LifecycleOwner owner) {

  }

  @Override
  public void h(LifecycleOwner owner) {

  }

  @Override
  public void i(LifecycleOwner owner) {

  }

  @Override
  public void k(LifecycleOwner owner) {

  }

  @Override
  public void onActivityCreated(Activity activity, Bundle
      savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Started and resumed both overwrite the field, so it holds whichever activity reached either
    // state most recently.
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
  }
}
