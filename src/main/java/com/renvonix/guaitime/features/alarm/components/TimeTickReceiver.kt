/*
 * Calls onTimeTick on each system minute-tick broadcast while this composable stays in
 * composition, registering the receiver on entry and unregistering it on exit or when the context
 * changes.
 */
package com.renvonix.guaitime.features.alarm.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun TimeTickReceiver(
    onTimeTick: () -> Unit
) {
    val context = LocalContext.current
    // Keeps the latest callback, so a changed lambda runs without re-registering the receiver.
    val currentOnTimeTick by rememberUpdatedState(onTimeTick)

    DisposableEffect(context) {
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                currentOnTimeTick()
            }
        }

        context.registerReceiver(receiver, filter)
        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}
