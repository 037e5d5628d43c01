package com.renvonix.guaitime.features.optimization

import android.os.PowerManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The battery optimization guide: opening it records it as shown. */
@HiltViewModel
class OptimizationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val powerManager: PowerManager,
    private val packageName: String,
    userDataRepository: UserDataRepository,
) : ViewModel() {
    private val _isIgnoringBatteryOptimizations = MutableStateFlow(powerManager.isIgnoringBatteryOptimizations(packageName))
    val isIgnoringBatteryOptimizations = _isIgnoringBatteryOptimizations.asStateFlow()

    init {
        viewModelScope.launch { userDataRepository.setOptimizationGuideShown(true) }
    }

    /** Reads the exemption again, e.g. when the user comes back from the system settings. */
    fun refresh() {
        _isIgnoringBatteryOptimizations.value = powerManager.isIgnoringBatteryOptimizations(packageName)
    }
}
