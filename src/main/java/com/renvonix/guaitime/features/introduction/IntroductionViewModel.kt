package com.renvonix.guaitime.features.introduction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class IntroductionViewModel @Inject constructor(
    private val userDataRepository: UserDataRepository,
) : ViewModel() {
    // The screen leaves at once, which clears this view model: the write must not be cancelled with it.
    fun finishIntroduction() {
        viewModelScope.launch { withContext(NonCancellable) { userDataRepository.setIntroductionShown(true) } }
    }
}
