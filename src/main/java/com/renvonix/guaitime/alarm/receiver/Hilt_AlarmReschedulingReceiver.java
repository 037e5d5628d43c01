package com.renvonix.guaitime.alarm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base class for AlarmReschedulingReceiver: injects it from the singleton component on its first
 * broadcast.
 */
public abstract class Hilt_AlarmReschedulingReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((AlarmReschedulingReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarmReschedulingReceiver(UnsafeCasts.<AlarmReschedulingReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
