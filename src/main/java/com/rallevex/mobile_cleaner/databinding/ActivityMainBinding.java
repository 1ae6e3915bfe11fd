/*
 * Holds direct references to the home screen's views, including three included layouts wrapped in
 * bindings of their own. inflate hands the inflated root to bind, which looks up nine ids under
 * the root, binds the included views as they are found and calls the private constructor with the
 * root and the nine results. A missing id ends the lookups and throws a NullPointerException with
 * that id's resource name, so a layout change that drops or renames one of these ids fails as soon
 * as the screen is inflated.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;
import com.rallevex.mobile_cleaner.widget.ScanView;

/**
 * Binds activity_main, the home screen. recyclerView is the included layout_home_bottom with the
 * six tools, and the two memory cards are included layouts as well.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView icSetting;

  @NonNull
  public final LayoutMemoryCleanBinding layoutMemoryClean;

  @NonNull
  public final LayoutMemoryCleanFinishBinding layoutMemoryCleanFinish;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite the name this is a binding, not a RecyclerView; the views of the included layout are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutHomeBottomBinding recyclerView;

  /**
   * The ScanView type is checked when findChildViewById's result is assigned in bind; a view of
   * another class under that id throws ClassCastException there.
   */
  @NonNull
  public final ScanView scanAnimationView;

  @NonNull
  public final TextView tvMemoryInfo;

  /**
   * Private, so bind is the only way to build an instance, and every field is set once here.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View bg, @NonNull ImageView icSetting,
      @NonNull LayoutMemoryCleanBinding layoutMemoryClean,
      @NonNull LayoutMemoryCleanFinishBinding layoutMemoryCleanFinish,
      @NonNull ProgressBar progressBar, @NonNull LayoutHomeBottomBinding recyclerView,
      @NonNull ScanView scanAnimationView, @NonNull TextView tvMemoryInfo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bg = bg;
    this.icSetting = icSetting;
    this.layoutMemoryClean = layoutMemoryClean;
    this.layoutMemoryCleanFinish = layoutMemoryCleanFinish;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scanAnimationView = scanAnimationView;
    this.tvMemoryInfo = tvMemoryInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id stops the block and is named below.
    int id;
    // The labelled block lets any of the nine failed lookups jump straight to the one throw below
    // instead of repeating the error code.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ic_setting;
      ImageView icSetting = ViewBindings.findChildViewById(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      // Each included card is found as a plain View and wrapped in its own binding at once.
      id = R.id.layout_memory_clean;
      View layoutMemoryClean = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemoryClean == null) {
        break missingId;
      }
      LayoutMemoryCleanBinding binding_layoutMemoryClean =
          LayoutMemoryCleanBinding.bind(layoutMemoryClean);

      id = R.id.layout_memory_clean_finish;
      View layoutMemoryCleanFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemoryCleanFinish == null) {
        break missingId;
      }
      LayoutMemoryCleanFinishBinding binding_layoutMemoryCleanFinish =
          LayoutMemoryCleanFinishBinding.bind(layoutMemoryCleanFinish);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The include's id is recyclerView, so that id must be present here; the view found is the
      // root of the included layout.
      id = R.id.recyclerView;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      LayoutHomeBottomBinding binding_recyclerView = LayoutHomeBottomBinding.bind(recyclerView);

      id = R.id.scanAnimationView;
      ScanView scanAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_memory_info;
      TextView tvMemoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryInfo == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of activity_main is a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, bg, icSetting,
          binding_layoutMemoryClean, binding_layoutMemoryCleanFinish, progressBar,
          binding_recyclerView, scanAnimationView, tvMemoryInfo);
    }
    // Reached only through a break; id names the lookup that failed, such as one ending in
    // id/tv_memory_info when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
