/*
 * Binds the game selection layout's LinearLayout root to a title TextView, a RecyclerView for the
 * game list and a back ImageView. Both inflate overloads produce the view tree and call bind. bind
 * resolves gameName, gameRecycle and ivBack in turn and throws a NullPointerException naming the
 * first id it does not find, so a returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

/**
 * View references for the activity_select_game layout, found once in bind().
 */
public final class ActivitySelectGameBinding implements ViewBinding {
  /**
   * View handed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameName;

  /**
   * List view, whose adapter and layout manager are set by the caller, not here.
   */
  @NonNull
  public final RecyclerView gameRecycle;

  @NonNull
  public final ImageView ivBack;

  private ActivitySelectGameBinding(@NonNull LinearLayout rootView, @NonNull TextView gameName,
      @NonNull RecyclerView gameRecycle, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.gameRecycle = gameRecycle;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so root is always the layout's root view, whether
    // or not it is attached later.
    View root = inflater.inflate(R.layout.activity_select_game, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gameRecycle;
      RecyclerView gameRecycle = ViewBindings.findChildViewById(rootView, id);
      if (gameRecycle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Cast assumes the layout root is a LinearLayout.
      return new ActivitySelectGameBinding((LinearLayout) rootView, gameName, gameRecycle, ivBack);
    }
    // If gameName and gameRecycle are found but ivBack is missing, id is R.id.ivBack, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
