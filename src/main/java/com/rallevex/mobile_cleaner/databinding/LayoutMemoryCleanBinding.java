/*
 * Holds typed references to the three TextViews of layout_memory_clean next to its
 * ConstraintLayout root. Both inflate methods pass the inflated root to bind. bind looks up
 * tv_clean_memory, tv_num and tv_symbol in that order and builds the binding only when all three
 * exist. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

public final class LayoutMemoryCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCleanMemory;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private, so only bind creates instances, after its checks.
   */
  private LayoutMemoryCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCleanMemory, @NonNull TextView tvNum, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.tvCleanMemory = tvCleanMemory;
    this.tvNum = tvNum;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself rather than the parent, so bind receives
    // the right view; attaching happens afterwards.
    View root = inflater.inflate(R.layout.layout_memory_clean, parent, false);
    // Asking to attach requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCleanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // id is set before each lookup, so a break leaves the failing id there; for example, if only
    // tv_num is missing, the message names tv_num even though tv_clean_memory was found.
    missingId: {
      id = R.id.tv_clean_memory;
      TextView tvCleanMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanMemory == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutMemoryCleanBinding((ConstraintLayout) rootView, tvCleanMemory, tvNum,
          tvSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
