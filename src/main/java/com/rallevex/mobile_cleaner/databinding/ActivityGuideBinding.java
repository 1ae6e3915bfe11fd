package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

/**
 * Binds activity_guide: the included title bar, the two guide texts and the guide picture. The
 * scroll view around them has no id and no field.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelDetail;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContent,
      @NonNull LayoutTitleBinding titleBar, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelDetail) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.titleBar = titleBar;
    this.tvLabel = tvLabel;
    this.tvLabelDetail = tvLabelDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id stops the block and is named below.
    int id;
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_detail;
      TextView tvLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDetail == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of activity_guide is a LinearLayout.
      return new ActivityGuideBinding((LinearLayout) rootView, ivContent, binding_titleBar, tvLabel,
          tvLabelDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
