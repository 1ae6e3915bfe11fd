/*
 * Holds the views of one album-cleaning list row: a ConstraintLayout root with three ImageViews,
 * three TextViews and three included media cells. inflate creates the row and passes its root to
 * bind, which resolves every id in field order. Each media cell's root is wrapped with
 * ItemMediaBinding.bind right after it is found, so a row's three previews are exposed as nested
 * bindings rather than as plain views. A missing id stops bind at that point with a
 * NullPointerException that names it.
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

public final class ItemAlbumCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView ivGoto;

  /**
   * The three preview fields are nested bindings. Each has its own children, while sharing one
   * included layout type.
   */
  @NonNull
  public final ItemMediaBinding ivImg1;

  @NonNull
  public final ItemMediaBinding ivImg2;

  @NonNull
  public final ItemMediaBinding ivImg3;

  @NonNull
  public final ImageView loadingProgress;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemAlbumCleanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ic,
      @NonNull ImageView ivGoto, @NonNull ItemMediaBinding ivImg1, @NonNull ItemMediaBinding ivImg2,
      @NonNull ItemMediaBinding ivImg3, @NonNull ImageView loadingProgress,
      @NonNull TextView tvMore, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ic = ic;
    this.ivGoto = ivGoto;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.loadingProgress = loadingProgress;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row's own root. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_album_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumCleanBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, then searches under rootView. The first one that returns
    // null breaks out, and id still names it.
    missingId: {
      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      View ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }
      // The wrap happens straight after the null check, before the next lookup, so the nested
      // bindings are made one at a time as their cells are found.
      ItemMediaBinding binding_ivImg1 = ItemMediaBinding.bind(ivImg1);

      id = R.id.iv_img2;
      View ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }
      ItemMediaBinding binding_ivImg2 = ItemMediaBinding.bind(ivImg2);

      id = R.id.iv_img3;
      View ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }
      // After this point all three cells are bound. The remaining lookups cover the progress image
      // and the three text views.
      ItemMediaBinding binding_ivImg3 = ItemMediaBinding.bind(ivImg3);

      id = R.id.loading_progress;
      ImageView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemAlbumCleanBinding((ConstraintLayout) rootView, ic, ivGoto, binding_ivImg1,
          binding_ivImg2, binding_ivImg3, loadingProgress, tvMore, tvName, tvNum);
    }
    // For example, if tv_more is missing, ic, iv_goto, all three image cells and loading_progress
    // were already resolved, and the message names tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
