/*
 * Wraps layout_memory_clean_finish, exposing the ImageView ic and the TextViews tv_num, tv_percent
 * and tv_symbol next to its ConstraintLayout root. The inflate methods inflate the layout and pass
 * its root to bind. bind checks the ids in that order and builds the binding only when all four
 * are found; otherwise it throws naming the missing id. tv_num and tv_symbol are also ids in
 * LayoutMemoryCleanBinding, but each bind searches only under the root it is given, so the two do
 * not collide.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

public final class LayoutMemoryCleanFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private; only bind constructs, once every view is found.
   */
  private LayoutMemoryCleanFinishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ic,
      @NonNull TextView tvNum, @NonNull TextView tvPercent, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ic = ic;
    this.tvNum = tvNum;
    this.tvPercent = tvPercent;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCleanFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCleanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_memory_clean_finish, parent, false);
    // When attaching is requested, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCleanFinishBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A break leaves the id of the missing view in id. If ic and tv_num exist but tv_percent does
    // not, the message names tv_percent.
    missingId: {
      id = R.id.ic;
      // The result is cast to the declared type on assignment, so a view of another class at this
      // id throws ClassCastException here.
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      return new LayoutMemoryCleanFinishBinding((ConstraintLayout) rootView, ic, tvNum, tvPercent,
          tvSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
