/*
 * Supplies AlarmsDao for injection: get() pulls the database from its provider and passes it
 * through the static method to DatabaseModule.provideAlarmsDao.
 */
package com.renvonix.guaitime.core.storage.database.di;

import com.renvonix.guaitime.core.storage.database.QRAlarmDatabase;
import com.renvonix.guaitime.core.storage.database.dao.AlarmsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The database is resolved on every get(), and DatabaseModule hands out its DAO.
 */
public final class DatabaseModule_ProvideAlarmsDaoFactory implements Factory<AlarmsDao> {
  /**
   * Held rather than resolved at construction, so the database is looked up only when a DAO is
   * requested.
   */
  private final Provider<QRAlarmDatabase> databaseProvider;

  public DatabaseModule_ProvideAlarmsDaoFactory(Provider<QRAlarmDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmsDao get() {
    return provideAlarmsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAlarmsDaoFactory create(
      Provider<QRAlarmDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAlarmsDaoFactory(databaseProvider);
  }

  /**
   * Callable without a factory instance; the null check throws if the module returns null, which
   * its non-null Kotlin return type already rules out.
   */
  public static AlarmsDao provideAlarmsDao(QRAlarmDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAlarmsDao(database));
  }
}
