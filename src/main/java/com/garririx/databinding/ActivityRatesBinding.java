/*
 * Holds typed references to the rates layout's LinearLayout root and its three views: two
 * TextViews and a back ImageView. Both inflate overloads end in bind, and a caller with an already
 * inflated root can call bind directly. bind looks up each child by id in a fixed order and throws
 * if any is absent, so a binding that is built never holds a null view.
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
 * View references for the activity_rates layout, found once in bind().
 */
public final class ActivityRatesBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast to LinearLayout; getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView digitRate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView pattiRate;

  private ActivityRatesBinding(@NonNull LinearLayout rootView, @NonNull TextView digitRate,
      @NonNull ImageView ivBack, @NonNull TextView pattiRate) {
    this.rootView = rootView;
    this.digitRate = digitRate;
    this.ivBack = ivBack;
    this.pattiRate = pattiRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the layout is inflated with no parent's layout params and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so root stays the layout's own root rather than the
    // parent, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_rates, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.digitRate;
      TextView digitRate = ViewBindings.findChildViewById(rootView, id);
      if (digitRate == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pattiRate;
      TextView pattiRate = ViewBindings.findChildViewById(rootView, id);
      if (pattiRate == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityRatesBinding((LinearLayout) rootView, digitRate, ivBack, pattiRate);
    }
    // If digitRate is found but ivBack is not, id still holds R.id.ivBack, and getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
