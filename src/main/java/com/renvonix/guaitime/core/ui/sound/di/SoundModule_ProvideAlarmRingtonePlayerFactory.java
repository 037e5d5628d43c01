/*
 * Dagger factory for AlarmRingtonePlayer: get() resolves a Context and a Vibrator from its two
 * providers and passes them to the static provideAlarmRingtonePlayer, which delegates to the
 * SoundModule singleton and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.renvonix.guaitime.core.ui.sound.di;

import android.content.Context;
import android.os.Vibrator;

import com.renvonix.guaitime.core.ui.sound.AlarmRingtonePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SoundModule_ProvideAlarmRingtonePlayerFactory implements Factory<AlarmRingtonePlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<Vibrator> vibratorProvider;

  public SoundModule_ProvideAlarmRingtonePlayerFactory(Provider<Context> contextProvider,
      Provider<Vibrator> vibratorProvider) {
    this.contextProvider = contextProvider;
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public AlarmRingtonePlayer get() {
    // Both providers are queried on every call, context first and vibrator second, and nothing is
    // cached here.
    return provideAlarmRingtonePlayer(contextProvider.get(), vibratorProvider.get());
  }

  public static SoundModule_ProvideAlarmRingtonePlayerFactory create(
      Provider<Context> contextProvider, Provider<Vibrator> vibratorProvider) {
    return new SoundModule_ProvideAlarmRingtonePlayerFactory(contextProvider, vibratorProvider);
  }

  public static AlarmRingtonePlayer provideAlarmRingtonePlayer(Context context, Vibrator vibrator) {
    return Preconditions.checkNotNullFromProvides(SoundModule.INSTANCE.provideAlarmRingtonePlayer(context, vibrator));
  }
}
