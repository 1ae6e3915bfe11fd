/*
 * Binds a detail layout made of nine included media cells under a ConstraintLayout root, with one
 * nested ItemMediaBinding per cell. inflate builds the tree and delegates to bind. bind searches
 * the ids iv_img1 through iv_img9 in ascending order and wraps each found view before moving on to
 * the next. The object is created only when all nine cells are present, so every field is
 * non-null. A caller that needs a cell by position must pick the matching field, because no array
 * or list of the cells is kept.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

public final class ItemAlbumCleanDetail9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are numbered in the same order as their ids, iv_img1 to iv_img9, and each one holds
   * a nested binding rather than a View.
   */
  @NonNull
  public final ItemMediaBinding ivImg1;

  @NonNull
  public final ItemMediaBinding ivImg2;

  @NonNull
  public final ItemMediaBinding ivImg3;

  @NonNull
  public final ItemMediaBinding ivImg4;

  @NonNull
  public final ItemMediaBinding ivImg5;

  @NonNull
  public final ItemMediaBinding ivImg6;

  @NonNull
  public final ItemMediaBinding ivImg7;

  @NonNull
  public final ItemMediaBinding ivImg8;

  @NonNull
  public final ItemMediaBinding ivImg9;

  private ItemAlbumCleanDetail9Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemMediaBinding ivImg1, @NonNull ItemMediaBinding ivImg2,
      @NonNull ItemMediaBinding ivImg3, @NonNull ItemMediaBinding ivImg4,
      @NonNull ItemMediaBinding ivImg5, @NonNull ItemMediaBinding ivImg6,
      @NonNull ItemMediaBinding ivImg7, @NonNull ItemMediaBinding ivImg8,
      @NonNull ItemMediaBinding ivImg9) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
    this.ivImg6 = ivImg6;
    this.ivImg7 = ivImg7;
    this.ivImg8 = ivImg8;
    this.ivImg9 = ivImg9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumCleanDetail9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumCleanDetail9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. The parent is
    // used only for layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_album_clean_detail_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumCleanDetail9Binding bind(@NonNull View rootView) {
    int id;
    // The lookups all follow the same steps: store the id, search under the root, break on null,
    // then wrap the result. A break therefore always leaves id equal to the id of the first cell
    // that could not be found.
    missingId: {
      id = R.id.iv_img1;
      View ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }
      // The wrap runs before the next id is searched. So when a later cell is missing, the earlier
      // cells have already been passed to ItemMediaBinding.bind by the time the exception is
      // thrown.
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
      ItemMediaBinding binding_ivImg3 = ItemMediaBinding.bind(ivImg3);

      id = R.id.iv_img4;
      View ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
        break missingId;
      }
      ItemMediaBinding binding_ivImg4 = ItemMediaBinding.bind(ivImg4);

      id = R.id.iv_img5;
      View ivImg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg5 == null) {
        break missingId;
      }
      // For example, if iv_img5 were missing, the break would happen at its null check, and
      // iv_img1 to iv_img4 would already be bound.
      ItemMediaBinding binding_ivImg5 = ItemMediaBinding.bind(ivImg5);

      id = R.id.iv_img6;
      View ivImg6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg6 == null) {
        break missingId;
      }
      ItemMediaBinding binding_ivImg6 = ItemMediaBinding.bind(ivImg6);

      id = R.id.iv_img7;
      View ivImg7 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg7 == null) {
        break missingId;
      }
      ItemMediaBinding binding_ivImg7 = ItemMediaBinding.bind(ivImg7);

      id = R.id.iv_img8;
      View ivImg8 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg8 == null) {
        break missingId;
      }
      ItemMediaBinding binding_ivImg8 = ItemMediaBinding.bind(ivImg8);

      id = R.id.iv_img9;
      View ivImg9 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg9 == null) {
        break missingId;
      }
      // This is the last lookup; reaching the next line means all nine cells were found and bound.
      ItemMediaBinding binding_ivImg9 = ItemMediaBinding.bind(ivImg9);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException, even though
      // all nine cells were found.
      return new ItemAlbumCleanDetail9Binding((ConstraintLayout) rootView, binding_ivImg1,
          binding_ivImg2, binding_ivImg3, binding_ivImg4, binding_ivImg5, binding_ivImg6,
          binding_ivImg7, binding_ivImg8, binding_ivImg9);
    }
    // The message gives the resource name of the first missing cell id; for example, a missing
    // iv_img9 produces a name ending in id/iv_img9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
