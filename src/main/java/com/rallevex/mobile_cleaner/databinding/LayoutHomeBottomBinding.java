/*
 * Gives typed access to the views of layout_home_bottom so callers never repeat id lookups. Both
 * inflate methods inflate that layout and pass its root to bind. bind finds six grid cells,
 * wrapping each in its own ItemHomeBinding, then three plain line views, and only then builds the
 * binding. getRoot returns the same ConstraintLayout that bind received. If any required view is
 * absent, bind throws instead of returning a partly filled binding.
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

public final class LayoutHomeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id gridItem1; gridItem2 to gridItem6 follow the same pattern,
   * bound in that order.
   */
  @NonNull
  public final ItemHomeBinding gridItem1;

  @NonNull
  public final ItemHomeBinding gridItem2;

  @NonNull
  public final ItemHomeBinding gridItem3;

  @NonNull
  public final ItemHomeBinding gridItem4;

  @NonNull
  public final ItemHomeBinding gridItem5;

  @NonNull
  public final ItemHomeBinding gridItem6;

  /**
   * h_line, h_line_1 and v_line are held as plain View, so bind checks only that they exist, not
   * their class.
   */
  @NonNull
  public final View hLine;

  @NonNull
  public final View hLine1;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private LayoutHomeBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeBinding gridItem1, @NonNull ItemHomeBinding gridItem2,
      @NonNull ItemHomeBinding gridItem3, @NonNull ItemHomeBinding gridItem4,
      @NonNull ItemHomeBinding gridItem5, @NonNull ItemHomeBinding gridItem6, @NonNull View hLine,
      @NonNull View hLine1, @NonNull View vLine) {
    this.rootView = rootView;
    this.gridItem1 = gridItem1;
    this.gridItem2 = gridItem2;
    this.gridItem3 = gridItem3;
    this.gridItem4 = gridItem4;
    this.gridItem5 = gridItem5;
    this.gridItem6 = gridItem6;
    this.hLine = hLine;
    this.hLine1 = hLine1;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than the parent, which
    // is the view bind must receive; any attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_home_bottom, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id,
    // which skips the return and reaches the throw.
    missingId: {
      id = R.id.gridItem1;
      View gridItem1 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem1 == null) {
        break missingId;
      }
      // The cell is bound right after it is found, so if a later view is missing, the nested
      // bindings made so far are discarded.
      ItemHomeBinding binding_gridItem1 = ItemHomeBinding.bind(gridItem1);

      id = R.id.gridItem2;
      View gridItem2 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem2 == null) {
        break missingId;
      }
      ItemHomeBinding binding_gridItem2 = ItemHomeBinding.bind(gridItem2);

      id = R.id.gridItem3;
      View gridItem3 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem3 == null) {
        break missingId;
      }
      ItemHomeBinding binding_gridItem3 = ItemHomeBinding.bind(gridItem3);

      id = R.id.gridItem4;
      View gridItem4 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem4 == null) {
        break missingId;
      }
      ItemHomeBinding binding_gridItem4 = ItemHomeBinding.bind(gridItem4);

      id = R.id.gridItem5;
      View gridItem5 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem5 == null) {
        break missingId;
      }
      ItemHomeBinding binding_gridItem5 = ItemHomeBinding.bind(gridItem5);

      id = R.id.gridItem6;
      View gridItem6 = ViewBindings.findChildViewById(rootView, id);
      if (gridItem6 == null) {
        break missingId;
      }
      ItemHomeBinding binding_gridItem6 = ItemHomeBinding.bind(gridItem6);

      // Worked case: all six cells are present but h_line is missing, so id equals R.id.h_line at
      // the break and the message names h_line.
      id = R.id.h_line;
      View hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.h_line_1;
      View hLine1 = ViewBindings.findChildViewById(rootView, id);
      if (hLine1 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutHomeBottomBinding((ConstraintLayout) rootView, binding_gridItem1,
          binding_gridItem2, binding_gridItem3, binding_gridItem4, binding_gridItem5,
          binding_gridItem6, hLine, hLine1, vLine);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
