package com.renvonix.guaitime.features.add_edit_alarm.di

import android.app.Application
import android.content.ContentResolver
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * The content resolver through which the add/edit flow reads a chosen ringtone file.
 */
@Module
@InstallIn(ViewModelComponent::class)
object AddEditAlarmModule {

    @Provides
    fun provideContentResolver(app: Application): ContentResolver = app.contentResolver
}
