/*
 * Builds OptimizationViewModel instances for the dependency graph. The constructor or create()
 * only stores the four providers and does not resolve them. Each get() asks every provider for a
 * value and passes the four values to newInstance, which calls the view-model constructor, so
 * dependencies are looked up only when a view model is requested.
 */
package com.renvonix.guaitime.features.optimization;

import android.os.PowerManager;

import androidx.lifecycle.SavedStateHandle;

import com.renvonix.guaitime.core.domain.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OptimizationViewModel_Factory implements Factory<OptimizationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<String> packageNameProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public OptimizationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PowerManager> powerManagerProvider, Provider<String> packageNameProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.packageNameProvider = packageNameProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public OptimizationViewModel get() {
    // Providers are queried in constructor-parameter order, and every call builds a new
    // OptimizationViewModel, so any reuse of instances happens outside this factory.
    return newInstance(savedStateHandleProvider.get(), powerManagerProvider.get(), packageNameProvider.get(), userDataRepositoryProvider.get());
  }

  public static OptimizationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PowerManager> powerManagerProvider, Provider<String> packageNameProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new OptimizationViewModel_Factory(savedStateHandleProvider, powerManagerProvider, packageNameProvider, userDataRepositoryProvider);
  }

  // Being static, this lets a caller that already holds the four values build the view model
  // without going through providers.
  public static OptimizationViewModel newInstance(SavedStateHandle savedStateHandle,
      PowerManager powerManager, String packageName, UserDataRepository userDataRepository) {
    return new OptimizationViewModel(savedStateHandle, powerManager, packageName, userDataRepository);
  }
}
