/*
 * Binds the splash-start layout to typed view fields. inflate builds the view tree and passes its
 * root to bind, which looks up three required child views by id. It then either wraps them
 * together with the root or throws an exception naming the first one it could not find. Each call
 * yields a new binding that only references the views it was given.
 */
package com.renvonix.guaitime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvonix.guaitime.R;

public final class ActivitySplashStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mRL;

  @NonNull
  public final FrameLayout noAdBuyVip;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashStartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mRL, @NonNull FrameLayout noAdBuyVip,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.mRL = mRL;
    this.noAdBuyVip = noAdBuyVip;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params.
    // Attaching is done by hand afterwards, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashStartBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the absent view and
    // skips the return. For example, if mRL is found but no_ad_buy_vip is not, the exception names
    // no_ad_buy_vip and splash_container is never looked up.
    missingId: {
      id = R.id.mRL;
      RelativeLayout mRL = ViewBindings.findChildViewById(rootView, id);
      if (mRL == null) {
        break missingId;
      }

      id = R.id.no_ad_buy_vip;
      FrameLayout noAdBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (noAdBuyVip == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivitySplashStartBinding((RelativeLayout) rootView, mRL, noAdBuyVip,
          splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
