/*
 * Home screen state: the alarms as card models, and whether the first list is still loading.
 */
package com.renvonix.guaitime.features.home

import com.renvonix.guaitime.features.home.components.model.AlarmWrapper

data class HomeScreenState(
    val alarmWrappers: List<AlarmWrapper> = emptyList(),
    val isLoading: Boolean = true,
)
