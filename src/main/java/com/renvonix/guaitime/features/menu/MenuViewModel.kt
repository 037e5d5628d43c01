/*
 * Exposes the default code from the user data stream as menu state, and clears it on request.
 * Other menu events are ignored here because the screen navigates for them.
 */
package com.renvonix.guaitime.features.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.alarm.AlarmsRepository
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MenuViewModel @Inject constructor(
    private val userDataRepository: UserDataRepository,
    alarmsRepository: AlarmsRepository,
) : ViewModel() {
    /**
     * Starts with no code until the first user data arrives. The upstream stays active for 5
     * seconds after the last collector leaves.
     */
    val state = userDataRepository.userData
        .map { MenuScreenState(it.defaultCode) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MenuScreenState())

    /**
     * Only clearing is acted on; every other event returns without effect.
     */
    fun onEvent(event: MenuScreenUserEvent) {
        if (event == MenuScreenUserEvent.ClearDefaultCodeClicked) {
            // Storing null removes the code; the screen updates through the userData flow, not
            // from here.
            viewModelScope.launch { userDataRepository.setDefaultCode(null) }
        }
    }
}
