/*
 * Factory that builds the Vibrator for injection: get() passes a Context to
 * SoundModule.provideVibrator, and checkNotNullFromProvides throws if that returns null. The
 * static provideVibrator skips the factory object; create() matches the constructor.
 */
package com.renvonix.guaitime.core.ui.sound.di;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The Context is resolved on every get(), and SoundModule hands out the device's vibrator.
 */
public final class SoundModule_ProvideVibratorFactory implements Factory<Vibrator> {
  private final Provider<Context> contextProvider;

  public SoundModule_ProvideVibratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return provideVibrator(contextProvider.get());
  }

  public static SoundModule_ProvideVibratorFactory create(Provider<Context> contextProvider) {
    return new SoundModule_ProvideVibratorFactory(contextProvider);
  }

  public static Vibrator provideVibrator(Context context) {
    return Preconditions.checkNotNullFromProvides(SoundModule.INSTANCE.provideVibrator(context));
  }
}
