/*
 * Dagger factory that builds a QRAlarmManager from three dependencies, each held as its own
 * provider: an AlarmManager, a NotificationManager and a Context. create and the constructor only
 * store the providers, and nothing is resolved until get runs. The static provideQRAlarmManager
 * can also be called directly with values that are already resolved.
 */
package com.renvonix.guaitime.alarm.di;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.renvonix.guaitime.alarm.QRAlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlarmModule_ProvideQRAlarmManagerFactory implements Factory<QRAlarmManager> {
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Context> contextProvider;

  public AlarmModule_ProvideQRAlarmManagerFactory(Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QRAlarmManager get() {
    // On each call the providers are resolved left to right, and their results are passed in the
    // order the module method takes them.
    return provideQRAlarmManager(alarmManagerProvider.get(), notificationManagerProvider.get(), contextProvider.get());
  }

  public static AlarmModule_ProvideQRAlarmManagerFactory create(
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    return new AlarmModule_ProvideQRAlarmManagerFactory(alarmManagerProvider, notificationManagerProvider, contextProvider);
  }

  public static QRAlarmManager provideQRAlarmManager(AlarmManager alarmManager,
      NotificationManager notificationManager, Context context) {
    // If AlarmModule.INSTANCE returns null, checkNotNullFromProvides throws instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(AlarmModule.INSTANCE.provideQRAlarmManager(alarmManager, notificationManager, context));
  }
}
