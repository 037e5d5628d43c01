/*
 * Embeds the camera scanner fragment in Compose and lays a notice over it when the device reports
 * no camera. The AndroidView factory inflates a layout holding a FragmentContainerView, takes the
 * fragment that container created, and wires its callbacks to the latest lambdas. onRelease
 * removes that fragment when the view leaves. hasCamera is also used by CodeScannerFragment to
 * decide whether to start the camera at all.
 */
package com.renvonix.guaitime.core.ui.components.code_scanner

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.renvonix.guaitime.R
import com.renvonix.guaitime.databinding.LayoutCodeScannerBinding

internal fun hasCamera(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

/**
 * The code scanner fragment, hosted through LayoutCodeScannerBinding (so the activity must be a
 * FragmentActivity) and removed when it leaves the composition. Says so where there is no camera.
 */
@Composable
fun CodeScanner(
    onCodeScanned: (String) -> Unit,
    onClose: () -> Unit,
) {
    // Kept as updated state because the callbacks are set only once, in the factory; reading these
    // lets them call the newest lambdas after recomposition instead of the ones captured the first
    // time.
    val currentOnCodeScanned by rememberUpdatedState(onCodeScanned)
    val currentOnClose by rememberUpdatedState(onClose)

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { context ->
                LayoutCodeScannerBinding.inflate(LayoutInflater.from(context)).fragmentContainerView.also {
                    // The container creates the fragment itself, so the callbacks are assigned on
                    // the instance afterwards rather than passed to it.
                    val fragment = it.getFragment<CodeScannerFragment>()
                    fragment.onCodeScanned = { code -> currentOnCodeScanned(code) }
                    fragment.onClose = { currentOnClose() }
                }
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = { view: FragmentContainerView ->
                val fragmentManager = FragmentManager.findFragmentManager(view)
                val fragment = fragmentManager.findFragmentById(view.id)
                if (fragment != null && !fragmentManager.isStateSaved) {
                    // Skipped once state is saved, because committing a transaction after that
                    // throws; commitNow removes the fragment at once instead of queueing it.
                    fragmentManager.beginTransaction().remove(fragment).commitNow()
                }
            },
        )
        // Drawn over the preview area rather than in its place; in this case the fragment starts
        // no camera, so the area behind stays empty.
        if (!hasCamera(LocalContext.current)) {
            Text(
                text = stringResource(R.string.no_camera_available),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
