/*
 * Binds the sub_game_design layout to typed fields: its CardView root, which is also exposed as
 * cvCard, a LinearLayout and four TextViews. inflate turns the layout into views and hands the
 * root to bind. Unlike the labeled-block pattern, bind checks each lookup as it goes and throws
 * immediately, so the first missing child in field order is the one reported. A successful bind
 * returns a binding whose fields are all non-null.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

public final class SubGameDesignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final TextView tvBaji;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, passing the root twice, once as rootView and once as cvCard.
   */
  private SubGameDesignBinding(@NonNull CardView rootView, @NonNull CardView cvCard,
      @NonNull LinearLayout llCard, @NonNull TextView tvBaji, @NonNull TextView tvResult,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.llCard = llCard;
    this.tvBaji = tvBaji;
    this.tvResult = tvResult;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubGameDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubGameDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root itself; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sub_game_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubGameDesignBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // even when children are also missing.
    CardView cvCard = (CardView) rootView;

    int id = R.id.llCard;
    // Only descendants of rootView are searched, and a miss returns null.
    LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
    if (llCard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused for each lookup so the throw in each check names exactly the view that failed.
    id = R.id.tvBaji;
    TextView tvBaji = ViewBindings.findChildViewById(rootView, id);
    if (tvBaji == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvResult;
    TextView tvResult = ViewBindings.findChildViewById(rootView, id);
    if (tvResult == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvStatus;
    TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
    if (tvStatus == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Example: if llCard through tvStatus are found but tvTime is not, this check throws with a
    // message ending in a name such as …:id/tvTime.
    id = R.id.tvTime;
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when all five lookups succeed, so every field of the new binding is non-null.
    return new SubGameDesignBinding((CardView) rootView, cvCard, llCard, tvBaji, tvResult, tvStatus,
        tvTime);
  }
}
