/*
 * Binds the play_design layout, a LinearLayout root holding three TextViews, to final fields.
 * inflate creates the views and forwards the root to bind. bind searches for each child in field
 * order and builds the binding only when all three are present. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

public final class PlayDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPoints;

  /**
   * Called only from bind, after all three lookups have succeeded.
   */
  private PlayDesignBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvNumber, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvNumber = tvNumber;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-made LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, not parent; attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.play_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDesignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.tvDelete;
      // The search covers only views below rootView and returns null on a miss, which triggers the
      // break.
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PlayDesignBinding((LinearLayout) rootView, tvDelete, tvNumber, tvPoints);
    }
    // If tvDelete exists but tvNumber does not, id remains R.id.tvNumber, tvPoints is skipped, and
    // the message ends in a name like …:id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
