/*
 * Dagger factory that builds a QRAlarmPreferencesDataSource from a DataStore<Preferences>: create
 * wraps a provider, and each get() pulls a DataStore from it and hands it to newInstance, which
 * calls the constructor.
 */
package com.renvonix.guaitime.core.storage.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QRAlarmPreferencesDataSource_Factory implements Factory<QRAlarmPreferencesDataSource> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public QRAlarmPreferencesDataSource_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public QRAlarmPreferencesDataSource get() {
    // A new data source is constructed on every get(); this factory caches nothing itself.
    return newInstance(dataStoreProvider.get());
  }

  public static QRAlarmPreferencesDataSource_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new QRAlarmPreferencesDataSource_Factory(dataStoreProvider);
  }

  public static QRAlarmPreferencesDataSource newInstance(DataStore<Preferences> dataStore) {
    return new QRAlarmPreferencesDataSource(dataStore);
  }
}
