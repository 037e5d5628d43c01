/*
 * Binds the code-scanner fragment layout to its camera preview, scan overlay, close button and
 * flash button. Either inflate overload builds the view tree and hands its root to bind. bind
 * searches for the four views in a fixed order and stops at the first one that is absent, throwing
 * an exception that carries that view's resource name. When all four are found, they are returned
 * together with the root in a new binding. The binding holds references only and keeps no other
 * state.
 */
package com.renvonix.guaitime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvonix.guaitime.R;
import com.renvonix.guaitime.core.ui.components.code_scanner.view.ScanOverlay;

public final class FragmentCodeScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraXScannerPreviewView;

  @NonNull
  public final ScanOverlay cameraXScannerScanOverlay;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  private FragmentCodeScannerBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView cameraXScannerPreviewView,
      @NonNull ScanOverlay cameraXScannerScanOverlay, @NonNull ImageView closeButton,
      @NonNull ImageView flashButton) {
    this.rootView = rootView;
    this.cameraXScannerPreviewView = cameraXScannerPreviewView;
    this.cameraXScannerScanOverlay = cameraXScannerScanOverlay;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout params without adding the
    // view. The manual addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeScannerBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookup order is preview, overlay, close, flash. Because id is reassigned before each
    // search, a break carries the failing id to the error path below. If only flash_button is
    // missing, the first three lookups succeed and the message names flash_button.
    missingId: {
      id = R.id.camera_x_scanner_preview_view;
      PreviewView cameraXScannerPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraXScannerPreviewView == null) {
        break missingId;
      }

      id = R.id.camera_x_scanner_scan_overlay;
      ScanOverlay cameraXScannerScanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraXScannerScanOverlay == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; the overlay field is the app's
      // own ScanOverlay view type.
      return new FragmentCodeScannerBinding((FrameLayout) rootView, cameraXScannerPreviewView,
          cameraXScannerScanOverlay, closeButton, flashButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
