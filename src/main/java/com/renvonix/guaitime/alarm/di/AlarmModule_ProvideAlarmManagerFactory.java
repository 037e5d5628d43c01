/*
 * Dagger factory that supplies an AlarmManager. On every call, get fetches the Application from
 * the stored provider and passes it to the static provideAlarmManager, which asks
 * AlarmModule.INSTANCE for the manager.
 */
package com.renvonix.guaitime.alarm.di;

import android.app.AlarmManager;
import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlarmModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final Provider<Application> appProvider;

  public AlarmModule_ProvideAlarmManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(appProvider.get());
  }

  public static AlarmModule_ProvideAlarmManagerFactory create(Provider<Application> appProvider) {
    return new AlarmModule_ProvideAlarmManagerFactory(appProvider);
  }

  public static AlarmManager provideAlarmManager(Application app) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(AlarmModule.INSTANCE.provideAlarmManager(app));
  }
}
