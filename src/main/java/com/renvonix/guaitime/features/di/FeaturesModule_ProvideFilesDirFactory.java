/*
 * Supplies a File for injection by passing the Context from the stored provider to
 * FeaturesModule.INSTANCE.provideFilesDir. The static provideFilesDir wraps that result in
 * checkNotNullFromProvides, so a null return fails with an exception at injection time instead of
 * reaching consumers as a null File.
 */
package com.renvonix.guaitime.features.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class FeaturesModule_ProvideFilesDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public FeaturesModule_ProvideFilesDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideFilesDir(contextProvider.get());
  }

  public static FeaturesModule_ProvideFilesDirFactory create(Provider<Context> contextProvider) {
    return new FeaturesModule_ProvideFilesDirFactory(contextProvider);
  }

  public static File provideFilesDir(Context context) {
    return Preconditions.checkNotNullFromProvides(FeaturesModule.INSTANCE.provideFilesDir(context));
  }
}
