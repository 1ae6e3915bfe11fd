/*
 * Binds the item_smart_clean_child layout, a ConstraintLayout root with a checkbox, an image and
 * two text views, to typed fields. It holds the same four children under the same names as the
 * album-clean detail group item, but reads them from its own layout. bind is the single path that
 * creates instances, whether reached from inflate or called with an existing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

public final class ItemSmartCleanChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemSmartCleanChildBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ic, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.cb = cb;
    this.ic = ic;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartCleanChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartCleanChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand, so the return value is the item root in both
    // cases.
    View root = inflater.inflate(R.layout.item_smart_clean_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartCleanChildBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Checks run cb, ic, tv_name, tv_num; the first null lookup jumps past the return to the
    // throw.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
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

      return new ItemSmartCleanChildBinding((ConstraintLayout) rootView, cb, ic, tvName, tvNum);
    }
    // getResourceName yields a form like package:id/tv_num for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
