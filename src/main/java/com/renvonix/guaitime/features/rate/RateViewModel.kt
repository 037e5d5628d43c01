package com.renvonix.guaitime.features.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Rating now or never ends the prompts; later asks again in three days. */
@HiltViewModel
class RateViewModel @Inject constructor(
    private val userDataRepository: UserDataRepository,
) : ViewModel() {
    fun onEvent(event: RateScreenUserEvent) {
        // The prompt leaves at once, which clears this view model: the choice must be stored all the same.
        viewModelScope.launch {
            withContext(NonCancellable) {
                when (event) {
                    RateScreenUserEvent.RateNowClicked, RateScreenUserEvent.NeverClicked ->
                        userDataRepository.setRatingPromptDone(true)
                    RateScreenUserEvent.LaterClicked ->
                        userDataRepository.setNextRatingPromptTime(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L)
                }
            }
        }
    }
}
