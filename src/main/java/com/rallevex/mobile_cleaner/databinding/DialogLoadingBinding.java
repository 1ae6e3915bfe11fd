package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

/**
 * Binds dialog_loading: the spinner, the done mark that replaces it and the state text.
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComplete,
      @NonNull ProgressBar progressBar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id stops the block and is named below.
    int id;
    missingId: {
      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of dialog_loading is a LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, ivComplete, progressBar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
