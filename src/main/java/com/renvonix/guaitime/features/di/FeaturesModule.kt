package com.renvonix.guaitime.features.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File

/**
 * The app's files directory, where the view models keep the alarms' custom ringtone files.
 */
@Module
@InstallIn(ViewModelComponent::class)
object FeaturesModule {

    @Provides
    fun provideFilesDir(@ApplicationContext context: Context): File = context.filesDir
}
