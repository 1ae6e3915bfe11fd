/*
 * Binds the item_media layout, a ConstraintLayout root, to nine typed children: a plain view, a
 * checkbox, three images, a text view and three guidelines. Either inflate method, or a caller
 * holding an inflated view, reaches bind, which looks the nine ids up one after another and builds
 * the object only when all are found.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgCb;

  @NonNull
  public final CheckBox cb;

  /**
   * Guidelines are bound too, so callers can reposition them at run time, for example through
   * setGuidelinePercent; they are required like every other child.
   */
  @NonNull
  public final Guideline hgLine;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView ivOkay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final Guideline vgLine;

  @NonNull
  public final Guideline vgLine1;

  /**
   * Takes ten views, the root plus nine children, in the same order bind finds them.
   */
  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCb,
      @NonNull CheckBox cb, @NonNull Guideline hgLine, @NonNull ImageView ic,
      @NonNull ImageView ivOkay, @NonNull ImageView ivPlay, @NonNull TextView tvNum,
      @NonNull Guideline vgLine, @NonNull Guideline vgLine1) {
    this.rootView = rootView;
    this.bgCb = bgCb;
    this.cb = cb;
    this.hgLine = hgLine;
    this.ic = ic;
    this.ivOkay = ivOkay;
    this.ivPlay = ivPlay;
    this.tvNum = tvNum;
    this.vgLine = vgLine;
    this.vgLine1 = vgLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, then attaches by hand when asked;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Nine lookups run in a fixed order from bg_cb to vgLine1, and the first that returns null
    // ends the block. A layout missing both iv_play and vgLine therefore reports iv_play.
    missingId: {
      id = R.id.bg_cb;
      View bgCb = ViewBindings.findChildViewById(rootView, id);
      if (bgCb == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.hgLine;
      Guideline hgLine = ViewBindings.findChildViewById(rootView, id);
      if (hgLine == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.iv_okay;
      ImageView ivOkay = ViewBindings.findChildViewById(rootView, id);
      if (ivOkay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vgLine;
      Guideline vgLine = ViewBindings.findChildViewById(rootView, id);
      if (vgLine == null) {
        break missingId;
      }

      id = R.id.vgLine1;
      Guideline vgLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vgLine1 == null) {
        break missingId;
      }

      return new ItemMediaBinding((ConstraintLayout) rootView, bgCb, cb, hgLine, ic, ivOkay, ivPlay,
          tvNum, vgLine, vgLine1);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
