package com.renvonix.guaitime.features.custom_code_scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import com.renvonix.guaitime.core.ui.components.code_scanner.CodeScanner
import kotlinx.coroutines.flow.first

/** Scans one code: the view model keeps it (as the default code or for the alarm) and hands it on. */
@Composable
fun CustomCodeScannerScreen(
    viewModel: CustomCodeScannerViewModel,
    onCodeScanned: (String) -> Unit,
    onClose: () -> Unit,
) {
    val currentOnCodeScanned by rememberUpdatedState(onCodeScanned)

    LaunchedEffect(viewModel) {
        currentOnCodeScanned(viewModel.scannedCode.first())
    }

    CodeScanner(onCodeScanned = viewModel::onCodeScanned, onClose = onClose)
}
