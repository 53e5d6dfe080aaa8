/*
 * Binds the chart_design layout, whose CardView root also serves as cvCard, and its single tvGame
 * text view. inflate turns the layout into views and then calls bind. bind either returns a
 * binding with both fields set or throws a NullPointerException naming the missing id.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

public final class ChartDesignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final TextView tvGame;

  private ChartDesignBinding(@NonNull CardView rootView, @NonNull CardView cvCard,
      @NonNull TextView tvGame) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.tvGame = tvGame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartDesignBinding bind(@NonNull View rootView) {
    // The root doubles as cvCard, so it is taken by cast rather than searched for, because
    // findChildViewById only looks below the root; a non-CardView root throws ClassCastException.
    CardView cvCard = (CardView) rootView;

    // With only one child to find, a plain check replaces the labeled-block pattern used when
    // there are several lookups.
    int id = R.id.tvGame;
    TextView tvGame = ViewBindings.findChildViewById(rootView, id);
    if (tvGame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and cvCard refer to the same object, so getRoot() and cvCard are interchangeable.
    return new ChartDesignBinding((CardView) rootView, cvCard, tvGame);
  }
}
