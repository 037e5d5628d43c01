/*
 * Tells Hilt how to build the Vibrator and the AlarmRingtonePlayer for the application-wide
 * component, both from the application Context. Neither provider is scoped, so each injection
 * calls it again.
 */
package com.renvonix.guaitime.core.ui.sound.di

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import com.renvonix.guaitime.core.ui.sound.AlarmRingtonePlayer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SoundModule {
    @Provides
    fun provideVibrator(@ApplicationContext context: Context): Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            // VIBRATOR_SERVICE is deprecated from S on, so this branch runs only on older
            // releases; newer ones take VibratorManager's default vibrator.
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    @Provides
    fun provideAlarmRingtonePlayer(@ApplicationContext context: Context, vibrator: Vibrator): AlarmRingtonePlayer =
        AlarmRingtonePlayer(context, vibrator)
}
