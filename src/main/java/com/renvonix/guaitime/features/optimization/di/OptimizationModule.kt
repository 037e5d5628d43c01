package com.renvonix.guaitime.features.optimization.di

import android.app.Application
import android.content.Context
import android.os.PowerManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * What the optimization guide checks: the power manager and the app's package name (battery
 * optimization exemption).
 */
@Module
@InstallIn(ViewModelComponent::class)
object OptimizationModule {

    @Provides
    fun providePowerManager(app: Application): PowerManager =
        app.getSystemService(Context.POWER_SERVICE) as PowerManager

    @Provides
    fun providePackageName(app: Application): String = app.packageName
}
