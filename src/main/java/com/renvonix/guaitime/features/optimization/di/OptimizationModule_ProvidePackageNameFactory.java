/*
 * Supplies the package-name String to the dependency graph: get() resolves the Application from
 * its provider and passes it to OptimizationModule.INSTANCE.providePackageName. The result goes
 * through Dagger's null check, so a null from the module throws instead of being injected.
 */
package com.renvonix.guaitime.features.optimization.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OptimizationModule_ProvidePackageNameFactory implements Factory<String> {
  private final Provider<Application> appProvider;

  public OptimizationModule_ProvidePackageNameFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public String get() {
    return providePackageName(appProvider.get());
  }

  public static OptimizationModule_ProvidePackageNameFactory create(
      Provider<Application> appProvider) {
    return new OptimizationModule_ProvidePackageNameFactory(appProvider);
  }

  // Static entry point for callers that already hold an Application and need no provider.
  public static String providePackageName(Application app) {
    return Preconditions.checkNotNullFromProvides(OptimizationModule.INSTANCE.providePackageName(app));
  }
}
