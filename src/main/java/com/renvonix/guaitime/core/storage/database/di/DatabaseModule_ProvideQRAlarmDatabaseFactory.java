/*
 * Supplies the Room database for injection: get() fetches the context from its provider and hands
 * it to DatabaseModule.provideQRAlarmDatabase, which builds a new database on each call.
 */
package com.renvonix.guaitime.core.storage.database.di;

import android.content.Context;

import com.renvonix.guaitime.core.storage.database.QRAlarmDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Asks DatabaseModule for the database on every get(); the component keeps the one instance.
 */
public final class DatabaseModule_ProvideQRAlarmDatabaseFactory implements Factory<QRAlarmDatabase> {
  /**
   * Held rather than resolved at construction, so the context is looked up only when a database is
   * requested.
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideQRAlarmDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QRAlarmDatabase get() {
    return provideQRAlarmDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideQRAlarmDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideQRAlarmDatabaseFactory(contextProvider);
  }

  /**
   * Callable without a factory instance; the null check throws if the module returns null, which
   * its non-null Kotlin return type already rules out.
   */
  public static QRAlarmDatabase provideQRAlarmDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideQRAlarmDatabase(context));
  }
}
