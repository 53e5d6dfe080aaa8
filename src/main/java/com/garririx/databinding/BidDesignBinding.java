/*
 * Binds the bid_design layout, a LinearLayout root with four TextViews, to final fields. inflate
 * turns the layout into views and passes the root to bind. bind looks up each TextView in field
 * order and creates the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class BidDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBaji;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDigit;

  @NonNull
  public final TextView tvPoints;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private BidDesignBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBaji,
      @NonNull TextView tvDate, @NonNull TextView tvDigit, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.tvBaji = tvBaji;
    this.tvDate = tvDate;
    this.tvDigit = tvDigit;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BidDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BidDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attachToParent true relies
    // on parent being non-null for addView.
    View root = inflater.inflate(R.layout.bid_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BidDesignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.tvBaji;
      // Only rootView's descendants are searched, and a miss gives null, which leads to the break
      // below.
      TextView tvBaji = ViewBindings.findChildViewById(rootView, id);
      if (tvBaji == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDigit;
      TextView tvDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvDigit == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new BidDesignBinding((LinearLayout) rootView, tvBaji, tvDate, tvDigit, tvPoints);
    }
    // If tvBaji and tvDate are found but tvDigit is not, id holds R.id.tvDigit here, and the
    // message ends with a name like …:id/tvDigit; tvPoints is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
