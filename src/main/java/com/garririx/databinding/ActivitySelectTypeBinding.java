/*
 * Binds the type selection layout's LinearLayout root to a title, a back ImageView and two
 * TextViews, tvNumber and tvPana. The inflate overloads create the tree and pass it to bind. bind
 * checks gameName, ivBack, tvNumber and tvPana in that order, with each lookup reusing the single
 * id variable. The first null breaks out to one throw site that names that id, so the constructor
 * only ever receives four found views.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

/**
 * View references for the activity_select_type layout, found once in bind().
 */
public final class ActivitySelectTypeBinding implements ViewBinding {
  /**
   * Root passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPana;

  private ActivitySelectTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView gameName,
      @NonNull ImageView ivBack, @NonNull TextView tvNumber, @NonNull TextView tvPana) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.ivBack = ivBack;
    this.tvNumber = tvNumber;
    this.tvPana = tvPana;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's top view; with attach true, inflate would return
    // the parent, and the lookups would start from the wrong view.
    View root = inflater.inflate(R.layout.activity_select_type, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPana;
      TextView tvPana = ViewBindings.findChildViewById(rootView, id);
      if (tvPana == null) {
        break missingId;
      }

      // The LinearLayout cast fails if the layout's root element is of another type.
      return new ActivitySelectTypeBinding((LinearLayout) rootView, gameName, ivBack, tvNumber,
          tvPana);
    }
    // Reached only through break, so id names the first missing view; for example, if only tvPana
    // is absent, id is R.id.tvPana.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
