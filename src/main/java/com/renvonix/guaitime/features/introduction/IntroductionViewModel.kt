package com.renvonix.guaitime.features.introduction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class IntroductionViewModel @Inject constructor(
    private val userDataRepository: UserDataRepository,
) : ViewModel() {
    fun finishIntroduction() {
        viewModelScope.launch { userDataRepository.setIntroductionShown(true) }
    }
}
