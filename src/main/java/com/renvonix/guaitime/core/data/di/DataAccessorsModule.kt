/*
 * Maps each repository interface to its implementation for injection across the app-wide Hilt
 * component; the abstract @Binds methods only declare that mapping through their parameter and
 * return types.
 */
package com.renvonix.guaitime.core.data.di

import com.renvonix.guaitime.core.data.AlarmsRepositoryImpl
import com.renvonix.guaitime.core.data.UserDataRepositoryImpl
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DataAccessorsModule {
    @Binds
    abstract fun bindAlarmsRepository(impl: AlarmsRepositoryImpl): AlarmsRepository

    @Binds
    abstract fun bindUserDataRepository(impl: UserDataRepositoryImpl): UserDataRepository
}
