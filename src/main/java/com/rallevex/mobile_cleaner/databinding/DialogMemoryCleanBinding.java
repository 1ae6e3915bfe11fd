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
import com.rallevex.mobile_cleaner.widget.CleanView;

/**
 * Binds dialog_memory_clean: the turning CleanView and the stop button. The two static texts have
 * no id and no field.
 */
public final class DialogMemoryCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CleanView animationView;

  @NonNull
  public final TextView tvStop;

  private DialogMemoryCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CleanView animationView, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemoryCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemoryCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_memory_clean, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemoryCleanBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id stops the block and is named below.
    int id;
    missingId: {
      id = R.id.animationView;
      CleanView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of dialog_memory_clean is a ConstraintLayout.
      return new DialogMemoryCleanBinding((ConstraintLayout) rootView, animationView, tvStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
