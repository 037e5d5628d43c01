/*
 * Dagger members injector that fills two fields of a PostUpcomingAlarmNotificationReceiver: its
 * AlarmsRepository and its NotificationManager. The constructor and create only keep the two
 * providers. injectMembers resolves each provider when it runs and passes the result to a static
 * per-field setter that assigns the field directly.
 */
package com.renvonix.guaitime.alarm.receiver;

import android.app.NotificationManager;

import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostUpcomingAlarmNotificationReceiver_MembersInjector implements MembersInjector<PostUpcomingAlarmNotificationReceiver> {
  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public PostUpcomingAlarmNotificationReceiver_MembersInjector(
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<PostUpcomingAlarmNotificationReceiver> create(
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new PostUpcomingAlarmNotificationReceiver_MembersInjector(alarmsRepositoryProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(PostUpcomingAlarmNotificationReceiver instance) {
    // The repository is set before the notification manager, and each provider is asked once per
    // injectMembers call.
    injectAlarmsRepository(instance, alarmsRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * The static setters take a value that is already resolved, so a field can be set without going
   * through the stored providers.
   */
  public static void injectAlarmsRepository(PostUpcomingAlarmNotificationReceiver instance,
      AlarmsRepository alarmsRepository) {
    instance.alarmsRepository = alarmsRepository;
  }

  public static void injectNotificationManager(PostUpcomingAlarmNotificationReceiver instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
