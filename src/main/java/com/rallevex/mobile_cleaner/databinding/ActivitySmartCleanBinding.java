/*
 * Turns an inflated activity_smart_clean tree into typed fields. inflate builds the layout and
 * hands its root to bind. bind finds each id below that root, wraps the two included layouts in
 * their own binding classes and passes everything to the private constructor. A binding is made
 * only after every view lookup succeeds. A missing view ends bind with a NullPointerException
 * naming the resource.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

/**
 * Binds activity_smart_clean, used by the smart-clean and the empty-folder screens. floatView is
 * an included item_smart_clean row that floats over the list as the open group's header.
 */
public final class ActivitySmartCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnClean;

  @NonNull
  public final CheckBox cb;

  /**
   * Holds the wrapper binding of the included row, not the included view itself.
   */
  @NonNull
  public final ItemSmartCleanBinding floatView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvTip;

  private ActivitySmartCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView btnClean, @NonNull CheckBox cb,
      @NonNull ItemSmartCleanBinding floatView, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBinding titleBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClean = btnClean;
    this.cb = cb;
    this.floatView = floatView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_ attributes
    // against, so a caller adding the root to a container later must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_smart_clean, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCleanBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id stops the block and is named below.
    int id;
    missingId: {
      id = R.id.ad_container;
      // The generic result is cast on assignment, so a view of another class under ad_container
      // throws ClassCastException rather than ending the block.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_clean;
      TextView btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // The floating header is an include, wrapped in ItemSmartCleanBinding.
      id = R.id.floatView;
      View floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }
      // Lookups of the row's own views happen inside ItemSmartCleanBinding.bind, after floatView
      // itself is found.
      ItemSmartCleanBinding binding_floatView = ItemSmartCleanBinding.bind(floatView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of activity_smart_clean is a ConstraintLayout.
      return new ActivitySmartCleanBinding((ConstraintLayout) rootView, adContainer, btnClean, cb,
          binding_floatView, recyclerView, binding_titleBar, tvTip);
    }
    // id still holds the failing lookup's value; getResourceName gives the full form, for example
    // com.rallevex.mobile_cleaner:id/tv_tip when tv_tip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
