/*
 * Fills three fields of an already built MainActivity. injectMembers pulls one value from each
 * stored Provider and hands it to the matching static setter, which assigns the activity's field
 * directly, so those fields cannot be private. The static setters can also be called on their own
 * to supply values without any Provider.
 */
package com.renvonix.guaitime.app;

import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;
import com.renvonix.guaitime.core.domain.alarm.RescheduleAlarms;
import com.renvonix.guaitime.core.domain.user.UserDataRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Providers are kept instead of values, so every injectMembers call does a fresh get(); whether
  // that returns a new or a shared object depends on how the binding is scoped.
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  private final Provider<RescheduleAlarms> rescheduleAlarmsProvider;

  public MainActivity_MembersInjector(Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<RescheduleAlarms> rescheduleAlarmsProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    this.rescheduleAlarmsProvider = rescheduleAlarmsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<RescheduleAlarms> rescheduleAlarmsProvider) {
    return new MainActivity_MembersInjector(userDataRepositoryProvider, alarmsRepositoryProvider, rescheduleAlarmsProvider);
  }

  // Fields are set in a fixed order: user data, then alarms, then rescheduling. Each get() runs
  // before its field is assigned, so a Provider that throws leaves the later fields unset.
  @Override
  public void injectMembers(MainActivity instance) {
    injectUserDataRepository(instance, userDataRepositoryProvider.get());
    injectAlarmsRepository(instance, alarmsRepositoryProvider.get());
    injectRescheduleAlarms(instance, rescheduleAlarmsProvider.get());
  }

  // Overwrites any earlier value; a null argument is stored as it is.
  public static void injectUserDataRepository(MainActivity instance,
      UserDataRepository userDataRepository) {
    instance.userDataRepository = userDataRepository;
  }

  public static void injectAlarmsRepository(MainActivity instance,
      AlarmsRepository alarmsRepository) {
    instance.alarmsRepository = alarmsRepository;
  }

  public static void injectRescheduleAlarms(MainActivity instance,
      RescheduleAlarms rescheduleAlarms) {
    instance.rescheduleAlarms = rescheduleAlarms;
  }
}
