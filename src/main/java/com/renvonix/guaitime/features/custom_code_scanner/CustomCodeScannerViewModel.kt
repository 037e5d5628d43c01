package com.renvonix.guaitime.features.custom_code_scanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvonix.guaitime.core.domain.user.UserDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Scans a code for the alarm being edited when the "isForAlarm" argument is true; otherwise the
 * code becomes the user's default code. Either way the code comes out of scannedCode.
 */
@HiltViewModel
class CustomCodeScannerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val userDataRepository: UserDataRepository,
) : ViewModel() {
    private val scannedCodeChannel = Channel<String>(Channel.BUFFERED)
    val scannedCode = scannedCodeChannel.receiveAsFlow()

    fun onCodeScanned(code: String) {
        viewModelScope.launch {
            if (savedStateHandle.get<Boolean>("isForAlarm") != true) userDataRepository.setDefaultCode(code)
            scannedCodeChannel.send(code)
        }
    }
}
