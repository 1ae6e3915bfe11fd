/*
 * Maps the album-cleaning detail layout onto typed fields: a ConstraintLayout root with a TextView
 * used as a delete control, a CheckBox, a RecyclerView and an included title bar. Calling inflate
 * builds the views and passes the root to bind. bind checks each id in turn, and it wraps the
 * title bar's root with LayoutTitleBinding.bind before constructing this object. If any id fails,
 * no instance is built and a NullPointerException names that id.
 */
package com.rallevex.mobile_cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevex.mobile_cleaner.R;

public final class FragmentAlbumCleanDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so code that uses it sees only TextView methods, whatever widget the
   * layout actually uses there.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding titleBar;

  private FragmentAlbumCleanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull CheckBox cb, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBinding titleBar) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cb = cb;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumCleanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumCleanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching inside inflate would make the
    // call return the parent instead of the root that bind expects. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_album_clean_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumCleanDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_delete, cb, recyclerView, then title_bar. The labelled break jumps past the
    // return statement, and id still holds the value of the lookup that failed.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is created only after the title bar view is known to exist, and it is
      // stored in place of the raw view.
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      // This cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentAlbumCleanDetailBinding((ConstraintLayout) rootView, btnDelete, cb,
          recyclerView, binding_titleBar);
    }
    // For example, if cb is absent, btn_delete was already found, recyclerView and title_bar are
    // never searched, and the message names the cb id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
