package com.renvonix.guaitime.features.add_edit_alarm.di;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The Application is resolved on every get() call, not when the factory is constructed.
 */
public final class AddEditAlarmModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Application> appProvider;

  public AddEditAlarmModule_ProvideContentResolverFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(appProvider.get());
  }

  public static AddEditAlarmModule_ProvideContentResolverFactory create(
      Provider<Application> appProvider) {
    return new AddEditAlarmModule_ProvideContentResolverFactory(appProvider);
  }

  /**
   * Throws a NullPointerException if AddEditAlarmModule returns null, so null is never injected as
   * a ContentResolver.
   */
  public static ContentResolver provideContentResolver(Application app) {
    return Preconditions.checkNotNullFromProvides(AddEditAlarmModule.INSTANCE.provideContentResolver(app));
  }
}
