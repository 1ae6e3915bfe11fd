/*
 * Gives typed access to the three TextViews label_1, label_2 and label_3 and the custom
 * ScheduleTimePickerView time_picker inside the ConstraintLayout root of
 * layout_schedule_time_picker. The inflate methods inflate that layout and pass its root to bind.
 * bind looks up the four ids in that order. It builds the binding only if every lookup succeeds;
 * otherwise it throws a NullPointerException carrying the name of the first missing id.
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
import com.rallevex.mobile_cleaner.widget.ScheduleTimePickerView;

public final class LayoutScheduleTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * Typed as ScheduleTimePickerView, so in bind a view of another class at time_picker fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final ScheduleTimePickerView timePicker;

  /**
   * Private; instances come only from bind.
   */
  private LayoutScheduleTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull ScheduleTimePickerView timePicker) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root instead of the parent, so bind looks under the
    // correct view; attaching is done below.
    View root = inflater.inflate(R.layout.layout_schedule_time_picker, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleTimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each missing view breaks here with its id kept in id. If the three labels exist but
    // time_picker does not, the message names time_picker.
    missingId: {
      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.time_picker;
      ScheduleTimePickerView timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutScheduleTimePickerBinding((ConstraintLayout) rootView, label1, label2,
          label3, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
