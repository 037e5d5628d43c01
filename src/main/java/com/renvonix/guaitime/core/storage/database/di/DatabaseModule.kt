/*
 * Gives Hilt the single app-wide Room database, built on the application context in a file named
 * qralarm_database, and the alarm DAO taken from it.
 */
package com.renvonix.guaitime.core.storage.database.di

import android.content.Context
import androidx.room.Room
import com.renvonix.guaitime.core.storage.database.QRAlarmDatabase
import com.renvonix.guaitime.core.storage.database.dao.AlarmsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideQRAlarmDatabase(@ApplicationContext context: Context): QRAlarmDatabase =
        Room.databaseBuilder(context, QRAlarmDatabase::class.java, "qralarm_database").build()

    /**
     * Unscoped, but it asks the singleton database, whose DAO is created once and then reused.
     */
    @Provides
    fun provideAlarmsDao(database: QRAlarmDatabase): AlarmsDao = database.alarmsDao()
}
