/*
 * Builds AddEditAlarmViewModel instances for dependency injection. The constructor, or create,
 * stores one Provider per view-model constructor argument. Each get call asks every provider for a
 * value, in the order the view model's constructor takes them, and passes those values to
 * newInstance. Whether the values are shared or freshly made on each call is decided by the
 * providers supplied, not by this class.
 */
package com.renvonix.guaitime.features.add_edit_alarm;

import android.content.ContentResolver;

import androidx.lifecycle.SavedStateHandle;

import com.renvonix.guaitime.alarm.QRAlarmManager;
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository;
import com.renvonix.guaitime.core.domain.alarm.DisableAlarm;
import com.renvonix.guaitime.core.domain.alarm.SetAlarm;
import com.renvonix.guaitime.core.domain.user.UserDataRepository;
import com.renvonix.guaitime.core.ui.sound.AlarmRingtonePlayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddEditAlarmViewModel_Factory implements Factory<AddEditAlarmViewModel> {
  // Providers are held rather than their values, so no dependency is resolved until get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AlarmRingtonePlayer> alarmRingtonePlayerProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<AlarmsRepository> alarmsRepositoryProvider;

  private final Provider<QRAlarmManager> qrAlarmManagerProvider;

  private final Provider<SetAlarm> setAlarmProvider;

  private final Provider<DisableAlarm> disableAlarmProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  // Supplies the File that the view model receives as its filesDir argument.
  private final Provider<File> filesDirProvider;

  public AddEditAlarmViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmRingtonePlayer> alarmRingtonePlayerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<QRAlarmManager> qrAlarmManagerProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<File> filesDirProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.alarmRingtonePlayerProvider = alarmRingtonePlayerProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    this.qrAlarmManagerProvider = qrAlarmManagerProvider;
    this.setAlarmProvider = setAlarmProvider;
    this.disableAlarmProvider = disableAlarmProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.filesDirProvider = filesDirProvider;
  }

  @Override
  public AddEditAlarmViewModel get() {
    // Each call resolves all nine providers again and builds a separate view model. If any
    // provider throws, the call ends before a view model is constructed.
    return newInstance(savedStateHandleProvider.get(), alarmRingtonePlayerProvider.get(), userDataRepositoryProvider.get(), alarmsRepositoryProvider.get(), qrAlarmManagerProvider.get(), setAlarmProvider.get(), disableAlarmProvider.get(), contentResolverProvider.get(), filesDirProvider.get());
  }

  // A static alternative to the constructor with the same argument order; it stores the providers
  // without checking them.
  public static AddEditAlarmViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmRingtonePlayer> alarmRingtonePlayerProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AlarmsRepository> alarmsRepositoryProvider,
      Provider<QRAlarmManager> qrAlarmManagerProvider, Provider<SetAlarm> setAlarmProvider,
      Provider<DisableAlarm> disableAlarmProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<File> filesDirProvider) {
    return new AddEditAlarmViewModel_Factory(savedStateHandleProvider, alarmRingtonePlayerProvider, userDataRepositoryProvider, alarmsRepositoryProvider, qrAlarmManagerProvider, setAlarmProvider, disableAlarmProvider, contentResolverProvider, filesDirProvider);
  }

  // Builds the view model from values already in hand, bypassing the providers, so direct callers
  // use the same construction path as get.
  public static AddEditAlarmViewModel newInstance(SavedStateHandle savedStateHandle,
      AlarmRingtonePlayer alarmRingtonePlayer, UserDataRepository userDataRepository,
      AlarmsRepository alarmsRepository, QRAlarmManager qrAlarmManager, SetAlarm setAlarm,
      DisableAlarm disableAlarm, ContentResolver contentResolver, File filesDir) {
    return new AddEditAlarmViewModel(savedStateHandle, alarmRingtonePlayer, userDataRepository, alarmsRepository, qrAlarmManager, setAlarm, disableAlarm, contentResolver, filesDir);
  }
}
