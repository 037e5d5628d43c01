/*
 * Dagger members injector for AlarmService that writes six dependencies, from the alarms
 * repository through to the AudioManager, into the service's fields. Construction only stores one
 * provider per dependency. injectMembers resolves the providers in a fixed order and passes each
 * value to a matching static setter that assigns the field directly.
 */
package com.renvonix.guaitime.alarm.service;

import android.media.AudioManager;

import com.renvonix.guaitime.alarm.QRAlarmManager;
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm;
import com.renvonix.guaitime.core.domain.alarm.SetAlarm;
import com.renvonix.guaitime.core.ui.sound.AlarmRingtonePlayer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlarmService_MembersInjector implements MembersInjector<AlarmService> {
  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  private final Provider<QRAlarmManager> qrAlarmManagerProvider;

  private final Provider<DisableAlarm> disableAlarmProvider;

  private final Provider<SetAlarm> setAlarmProvider;

  private final Provider<AlarmRingtonePlayer> alarmRingtonePlayerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * Arguments are stored as given; a null provider is not caught here and fails only when
   * injectMembers calls get on it.
   */
  public AlarmService_MembersInjector(Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<QRAlarmManager> qrAlarmManagerProvider, Provider<DisableAlarm> disableAlarmProvider,
      Provider<SetAlarm> setAlarmProvider,
      Provider<AlarmRingtonePlayer> alarmRingtonePlayerProvider,
      Provider<AudioManager> audioManagerProvider) {
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    this.qrAlarmManagerProvider = qrAlarmManagerProvider;
    this.disableAlarmProvider = disableAlarmProvider;
    this.setAlarmProvider = setAlarmProvider;
    this.alarmRingtonePlayerProvider = alarmRingtonePlayerProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  public static MembersInjector<AlarmService> create(
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<QRAlarmManager> qrAlarmManagerProvider, Provider<DisableAlarm> disableAlarmProvider,
      Provider<SetAlarm> setAlarmProvider,
      Provider<AlarmRingtonePlayer> alarmRingtonePlayerProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new AlarmService_MembersInjector(alarmsRepositoryProvider, qrAlarmManagerProvider, disableAlarmProvider, setAlarmProvider, alarmRingtonePlayerProvider, audioManagerProvider);
  }

  /**
   * The order is fixed, with the repository first and the audio manager last. If a provider
   * throws, the remaining fields are not set, while the earlier ones stay assigned.
   */
  @Override
  public void injectMembers(AlarmService instance) {
    injectAlarmsRepository(instance, alarmsRepositoryProvider.get());
    injectQrAlarmManager(instance, qrAlarmManagerProvider.get());
    injectDisableAlarm(instance, disableAlarmProvider.get());
    injectSetAlarm(instance, setAlarmProvider.get());
    injectAlarmRingtonePlayer(instance, alarmRingtonePlayerProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
  }

  public static void injectAlarmsRepository(AlarmService instance,
      AlarmsRepository alarmsRepository) {
    instance.alarmsRepository = alarmsRepository;
  }

  /**
   * Each static setter assigns one field from a value that is already resolved and does not touch
   * the providers, so it can be used without an injector instance.
   */
  public static void injectQrAlarmManager(AlarmService instance, QRAlarmManager qrAlarmManager) {
    instance.qrAlarmManager = qrAlarmManager;
  }

  public static void injectDisableAlarm(AlarmService instance, DisableAlarm disableAlarm) {
    instance.disableAlarm = disableAlarm;
  }

  public static void injectSetAlarm(AlarmService instance, SetAlarm setAlarm) {
    instance.setAlarm = setAlarm;
  }

  public static void injectAlarmRingtonePlayer(AlarmService instance,
      AlarmRingtonePlayer alarmRingtonePlayer) {
    instance.alarmRingtonePlayer = alarmRingtonePlayer;
  }

  /**
   * As with the other setters, the service's field must be reachable from this package for the
   * direct assignment to compile.
   */
  public static void injectAudioManager(AlarmService instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }
}
