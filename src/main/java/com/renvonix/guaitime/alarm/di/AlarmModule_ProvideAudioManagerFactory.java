/*
 * Dagger factory that supplies an AudioManager. On every call, get fetches the Application from
 * the stored provider and passes it to the static provideAudioManager, which asks
 * AlarmModule.INSTANCE for the manager.
 */
package com.renvonix.guaitime.alarm.di;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AlarmModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final Provider<Application> appProvider;

  public AlarmModule_ProvideAudioManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(appProvider.get());
  }

  public static AlarmModule_ProvideAudioManagerFactory create(Provider<Application> appProvider) {
    return new AlarmModule_ProvideAudioManagerFactory(appProvider);
  }

  public static AudioManager provideAudioManager(Application app) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(AlarmModule.INSTANCE.provideAudioManager(app));
  }
}
