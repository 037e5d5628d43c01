/*
 * Sets the notification manager of a QRAlarmApplication. injectMembers asks the one stored
 * Provider for a value and passes it to the static setter, which writes the field directly, so
 * that field cannot be private.
 */
package com.renvonix.guaitime.app;

import android.app.NotificationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class QRAlarmApplication_MembersInjector implements MembersInjector<QRAlarmApplication> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public QRAlarmApplication_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<QRAlarmApplication> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new QRAlarmApplication_MembersInjector(notificationManagerProvider);
  }

  // Each call does a fresh get(), so injecting the same application twice may assign a different
  // instance if the binding is unscoped.
  @Override
  public void injectMembers(QRAlarmApplication instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(QRAlarmApplication instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
