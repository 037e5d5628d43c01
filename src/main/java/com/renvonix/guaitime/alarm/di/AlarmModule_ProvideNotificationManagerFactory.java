/*
 * Dagger factory that supplies a NotificationManager. On every call, get fetches the Application
 * from the stored provider and passes it to the static provideNotificationManager, which asks
 * AlarmModule.INSTANCE for the manager; create and the constructor only store the provider.
 */
package com.renvonix.guaitime.alarm.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlarmModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Application> appProvider;

  public AlarmModule_ProvideNotificationManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(appProvider.get());
  }

  public static AlarmModule_ProvideNotificationManagerFactory create(
      Provider<Application> appProvider) {
    return new AlarmModule_ProvideNotificationManagerFactory(appProvider);
  }

  public static NotificationManager provideNotificationManager(Application app) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(AlarmModule.INSTANCE.provideNotificationManager(app));
  }
}
