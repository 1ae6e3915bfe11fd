/*
 * Provides typed references for the duplicate-file screen layout: a ConstraintLayout root holding
 * an ad FrameLayout, a RecyclerView and an included title bar. inflate creates the tree and
 * delegates to bind. bind finds each child by id and wraps the title bar's root with
 * LayoutTitleBinding.bind. The finished object exposes the title bar only as that nested binding.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

public final class FragmentSameFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding titleBar;

  private FragmentSameFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBinding titleBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSameFileBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSameFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call never attaches, so it returns the inflated root itself. Attaching happens
    // afterwards only on request, which means a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_same_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSameFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Before each search the id is written to the shared variable, so a failed search leaves
      // behind the exact id to report.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is fetched as a plain View; the nested binding decides which of its own
      // children it needs.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, and it replaces the raw view in the
      // constructor call.
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      return new FragmentSameFileBinding((ConstraintLayout) rootView, adContainer, recyclerView,
          binding_titleBar);
    }
    // Reached only through a break. For example, a missing title_bar gives an exception naming
    // R.id.title_bar, even though the ad container and list were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
