/*
 * Binds the game_design layout to typed fields for a play image, a status row and four text views,
 * with the CardView root exposed both through getRoot() and as cvCard. inflate turns the layout
 * into a view tree and hands the root to bind. bind works through the children in field order,
 * takes cvCard from the root by a cast placed between the lookups, and builds the binding only
 * when every lookup succeeds. If a child is missing, it throws a NullPointerException naming the
 * first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

public final class GameDesignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvBaji;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind supplies every argument only after all of them are known to be non-null.
   */
  private GameDesignBinding(@NonNull CardView rootView, @NonNull ImageView btnPlay,
      @NonNull CardView cvCard, @NonNull LinearLayout llStatus, @NonNull TextView tvBaji,
      @NonNull TextView tvClose, @NonNull TextView tvGame, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cvCard = cvCard;
    this.llStatus = llStatus;
    this.tvBaji = tvBaji;
    this.tvClose = tvClose;
    this.tvGame = tvGame;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root itself; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.game_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDesignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The root is cvCard itself, so it is cast rather than looked up. Because this runs after
      // btnPlay is found, a missing btnPlay is reported before a wrong root type; once btnPlay
      // exists, a root that is not a CardView throws ClassCastException here.
      CardView cvCard = (CardView) rootView;

      // No id is assigned for cvCard, so id still names a real child whenever a later break
      // happens.
      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvBaji;
      TextView tvBaji = ViewBindings.findChildViewById(rootView, id);
      if (tvBaji == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cvCard, which are the same object.
      return new GameDesignBinding((CardView) rootView, btnPlay, cvCard, llStatus, tvBaji, tvClose,
          tvGame, tvStatus);
    }
    // Example: with btnPlay, llStatus and tvBaji present but tvClose absent, id is R.id.tvClose,
    // tvGame and tvStatus are never searched, and the message ends with a name such as
    // …:id/tvClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
