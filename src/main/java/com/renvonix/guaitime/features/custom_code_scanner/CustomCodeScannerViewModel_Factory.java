/*
 * Builds CustomCodeScannerViewModel instances for injection from two providers: a SavedStateHandle
 * and a UserDataRepository. get() asks both providers and passes the values to newInstance, which
 * is the only caller of the constructor. create() builds a factory around the two providers. A
 * change to the view model's constructor has to be matched in the fields, get(), create() and
 * newInstance().
 */
package com.renvonix.guaitime.features.custom_code_scanner;

import androidx.lifecycle.SavedStateHandle;

import com.renvonix.guaitime.core.domain.user.UserDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomCodeScannerViewModel_Factory implements Factory<CustomCodeScannerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public CustomCodeScannerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public CustomCodeScannerViewModel get() {
    // Each call queries both providers again, so every get() yields a new view model.
    return newInstance(savedStateHandleProvider.get(), userDataRepositoryProvider.get());
  }

  public static CustomCodeScannerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new CustomCodeScannerViewModel_Factory(savedStateHandleProvider, userDataRepositoryProvider);
  }

  public static CustomCodeScannerViewModel newInstance(SavedStateHandle savedStateHandle,
      UserDataRepository userDataRepository) {
    return new CustomCodeScannerViewModel(savedStateHandle, userDataRepository);
  }
}
