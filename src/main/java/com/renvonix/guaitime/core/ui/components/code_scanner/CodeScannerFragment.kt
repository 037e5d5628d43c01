/*
 * Runs the camera scan. When its view is created it checks for a camera and the CAMERA permission,
 * asks for the permission if needed, then binds a CameraX preview and an image analysis to the
 * view's lifecycle. Frames go to analyzer on one background thread, and each code it reports is
 * posted back to the main thread and handed to onCodeScanned only while the view still exists. The
 * flash button stays hidden until a bound camera reports a flash unit, then toggles the torch.
 */
package com.renvonix.guaitime.core.ui.components.code_scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.renvonix.guaitime.R
import com.renvonix.guaitime.databinding.FragmentCodeScannerBinding
import java.util.concurrent.Executors

/**
 * The camera scanner: CameraX preview under the scan frame, flash and close buttons, frames decoded by
 * [analyzer] off the main thread. Without a camera it starts nothing. The host sets the callbacks.
 */
class CodeScannerFragment : Fragment(R.layout.fragment_code_scanner) {
    var onCodeScanned: (String) -> Unit = {}
    var onClose: () -> Unit = {}

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The analyzer calls back on analyzerExecutor's thread, so the result is posted to the main
     * looper; the view check drops codes that arrive after the view is gone.
     */
    val analyzer = CodeAnalyzer { code -> mainHandler.post { if (view != null) onCodeScanned(code) } }
    /**
     * A single thread analyses frames one at a time, so CodeAnalyzer's lastCode is only ever
     * touched from that thread.
     */
    private val analyzerExecutor = Executors.newSingleThreadExecutor()

    /**
     * Registered as a field initialiser because the result API requires registration before the
     * fragment is started; a denial starts nothing and shows no message.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) startCamera()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentCodeScannerBinding.bind(view)
        binding.closeButton.setOnClickListener { onClose() }
        // Hidden first so no flash button shows when no camera ends up bound.
        binding.flashButton.isVisible = false
        if (!hasCamera(requireContext())) return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    // The use cases follow the view's lifecycle: CameraX unbinds them when the view is destroyed.
    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            // The provider can become ready after the view is destroyed; then nothing is bound.
            val binding = FragmentCodeScannerBinding.bind(view ?: return@addListener)
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.cameraXScannerPreviewView.surfaceProvider)
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(analyzerExecutor, analyzer)
            // Falls back to the front camera when no back camera is present.
            val cameraSelector = if (provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }
            val camera = provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, analysis)
            binding.flashButton.isVisible = camera.cameraInfo.hasFlashUnit()
            binding.flashButton.setOnClickListener {
                // Asks for the torch on unless torchState currently reads ON, so each tap flips
                // it.
                camera.cameraControl.enableTorch(camera.cameraInfo.torchState.value != TorchState.ON)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor belongs to the fragment, not the view, so a recreated view reuses it; it is
        // shut down only when the fragment itself is destroyed.
        analyzerExecutor.shutdown()
    }
}
