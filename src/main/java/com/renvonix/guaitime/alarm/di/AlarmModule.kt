package com.renvonix.guaitime.alarm.di

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import com.renvonix.guaitime.alarm.QRAlarmManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AlarmModule {
    @Provides
    fun provideAlarmManager(app: Application): AlarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Provides
    fun provideNotificationManager(app: Application): NotificationManager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    fun provideAudioManager(app: Application): AudioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Provides
    fun provideQRAlarmManager(
        alarmManager: AlarmManager,
        notificationManager: NotificationManager,
        @ApplicationContext context: Context,
    ): QRAlarmManager = QRAlarmManager(alarmManager, notificationManager, context)
}
