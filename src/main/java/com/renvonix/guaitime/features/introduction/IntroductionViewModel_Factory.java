/*
 * Creates IntroductionViewModel instances for Dagger from a single UserDataRepository provider,
 * which is resolved only when get() is called.
 */
package com.renvonix.guaitime.features.introduction;

import com.renvonix.guaitime.core.domain.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntroductionViewModel_Factory implements Factory<IntroductionViewModel> {
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public IntroductionViewModel_Factory(
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public IntroductionViewModel get() {
    // The repository is fetched on each call rather than at construction, so it is not created
    // until a view model is actually requested.
    return newInstance(userDataRepositoryProvider.get());
  }

  public static IntroductionViewModel_Factory create(
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new IntroductionViewModel_Factory(userDataRepositoryProvider);
  }

  public static IntroductionViewModel newInstance(UserDataRepository userDataRepository) {
    return new IntroductionViewModel(userDataRepository);
  }
}
