/*
 * Binds the album-cleaning screen layout: a ConstraintLayout root with an ad FrameLayout, a
 * RecyclerView and an included title bar. inflate creates the tree and hands the root to bind.
 * bind resolves the two plain views, then finds the title bar's root view and wraps it with
 * LayoutTitleBinding.bind. Callers therefore reach the title bar's own children through titleBar
 * rather than through fields on this class.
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

public final class FragmentAlbumCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding, not a View; the title bar's root view itself is reached through this
   * binding's getRoot.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  private FragmentAlbumCleanBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAlbumCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the call returns the inflated root rather than the parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_album_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are resolved in the order ad_container, recyclerView, then title_bar. Each one is
      // stored in id first, so a miss reports exactly the id that failed.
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
      // The included layout is looked up only as a plain View by the id it carries in this layout;
      // its concrete type is left to LayoutTitleBinding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs only after the null check, so LayoutTitleBinding.bind never receives a null view
      // from here.
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      return new FragmentAlbumCleanBinding((ConstraintLayout) rootView, adContainer, recyclerView,
          binding_titleBar);
    }
    // For example, if recyclerView is missing, the title bar is never looked up, and the message
    // names the recyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
