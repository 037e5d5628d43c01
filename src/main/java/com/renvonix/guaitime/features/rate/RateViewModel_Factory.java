/*
 * Builds RateViewModel instances. The stored provider is resolved on every get(), and the
 * UserDataRepository it returns is passed to newInstance, which calls the constructor. Every
 * request therefore yields a new view model, while whether the repository is shared depends on its
 * provider.
 */
package com.renvonix.guaitime.features.rate;

import com.renvonix.guaitime.core.domain.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RateViewModel_Factory implements Factory<RateViewModel> {
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public RateViewModel_Factory(Provider<UserDataRepository> userDataRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public RateViewModel get() {
    return newInstance(userDataRepositoryProvider.get());
  }

  public static RateViewModel_Factory create(
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new RateViewModel_Factory(userDataRepositoryProvider);
  }

  public static RateViewModel newInstance(UserDataRepository userDataRepository) {
    return new RateViewModel(userDataRepository);
  }
}
