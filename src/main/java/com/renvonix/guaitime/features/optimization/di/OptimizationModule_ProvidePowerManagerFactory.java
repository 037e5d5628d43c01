/*
 * Supplies a PowerManager to the dependency graph: get() resolves the Application and passes it to
 * OptimizationModule.INSTANCE.providePowerManager. Each get() asks the module again, so no
 * instance is cached in this factory.
 */
package com.renvonix.guaitime.features.optimization.di;

import android.app.Application;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OptimizationModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final Provider<Application> appProvider;

  public OptimizationModule_ProvidePowerManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(appProvider.get());
  }

  public static OptimizationModule_ProvidePowerManagerFactory create(
      Provider<Application> appProvider) {
    return new OptimizationModule_ProvidePowerManagerFactory(appProvider);
  }

  public static PowerManager providePowerManager(Application app) {
    // A null PowerManager from the module fails here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(OptimizationModule.INSTANCE.providePowerManager(app));
  }
}
