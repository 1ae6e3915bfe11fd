/*
 * Holds direct references to the feedback screen's commit button, its two text fields and its
 * title bar. Both inflate forms feed the root to bind, which looks up btn_commit, et_content,
 * et_email and title_bar in that order, wraps the title bar view in a LayoutTitleBinding and
 * builds the instance through the private constructor. The first id not found ends the lookups
 * with a NullPointerException naming it.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

/**
 * Binds activity_feedback: the commit button, the text and e-mail fields and the title bar.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LayoutTitleBinding titleBar;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCommit, @NonNull EditText etContent, @NonNull EditText etEmail,
      @NonNull LayoutTitleBinding titleBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself rather than the
    // parent; attaching, when asked for, happens afterwards.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id set to the id
    // that was missing.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      // The cast assumes activity_feedback's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnCommit, etContent,
          etEmail, binding_titleBar);
    }
    // The message carries the full resource name, such as one ending in id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
