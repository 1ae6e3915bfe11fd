/*
 * Holds typed references to the views of the activity_schedule layout so that callers do not need
 * repeated lookups. inflate creates the layout detached, optionally adds it to a parent, and hands
 * the root to bind. bind finds each required child by id, wraps the two included layouts in their
 * own bindings and builds the holder, whose fields are final. getRoot returns the ConstraintLayout
 * that the caller sets as its content.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

/**
 * Binds activity_schedule: the title bar, the course icon, the schedule list, the hour picker
 * include and the ad container.
 */
public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutScheduleTimePickerBinding timePicker;

  @NonNull
  public final LayoutTitleBinding titleBar;

  private ActivityScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivCourse,
      @NonNull RecyclerView recyclerView, @NonNull LayoutScheduleTimePickerBinding timePicker,
      @NonNull LayoutTitleBinding titleBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivCourse = ivCourse;
    this.recyclerView = recyclerView;
    this.timePicker = timePicker;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root and not parent;
    // parent only supplies the layout params.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a failed lookup leaves the block with
    // that id and the code after the block names that view. For example, a missing iv_course stops
    // bind before recyclerView is tried.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_course;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // time_picker is the include's id, so the lookup returns the included root, which is then
      // wrapped in LayoutScheduleTimePickerBinding.
      id = R.id.time_picker;
      View timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }
      LayoutScheduleTimePickerBinding binding_timePicker =
          LayoutScheduleTimePickerBinding.bind(timePicker);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      // The cast throws ClassCastException unless the root of activity_schedule is a
      // ConstraintLayout.
      return new ActivityScheduleBinding((ConstraintLayout) rootView, adContainer, ivCourse,
          recyclerView, binding_timePicker, binding_titleBar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
