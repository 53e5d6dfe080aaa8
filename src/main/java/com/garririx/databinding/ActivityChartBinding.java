/*
 * Holds the views of the chart layout: a list, a back button and a refresh wrapper. inflate builds
 * the layout and hands it to bind, which finds each required child by id and returns a binding
 * only when all three exist; otherwise it throws naming the first missing id. The root passed to
 * bind is cast to LinearLayout and returned by getRoot, so the layout's root has to be of that
 * type.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

/**
 * View references for the activity_chart layout, found once in bind().
 */
public final class ActivityChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameRecycle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityChartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gameRecycle,
      @NonNull ImageView ivBack, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.gameRecycle = gameRecycle;
    this.ivBack = ivBack;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters still apply; the view is added
    // to the parent only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // The lookup order gameRecycle, ivBack, swipeRefresh decides which id is reported when more
    // than one is absent.
    missingId: {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ActivityChartBinding((LinearLayout) rootView, gameRecycle, ivBack, swipeRefresh);
    }
    // The id left from the failed step becomes a readable resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
