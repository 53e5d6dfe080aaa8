/*
 * Binds the result chart layout: a game title TextView, a back ImageView and a WebView, under a
 * LinearLayout root. Callers inflate the layout or hand an existing root to bind. bind resolves
 * the three ids in order and either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

/**
 * View references for the activity_result_chart layout, found once in bind().
 */
public final class ActivityResultChartBinding implements ViewBinding {
  /**
   * Root passed to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView wvResult;

  private ActivityResultChartBinding(@NonNull LinearLayout rootView, @NonNull TextView gameName,
      @NonNull ImageView ivBack, @NonNull WebView wvResult) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.ivBack = ivBack;
    this.wvResult = wvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so that root is the layout's top view; attaching follows as a separate
    // step, so the view passed to bind is the same in both cases.
    View root = inflater.inflate(R.layout.activity_result_chart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultChartBinding bind(@NonNull View rootView) {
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

      id = R.id.wvResult;
      // The lookup is typed by assignment, so a view with this id that is not a WebView fails with
      // ClassCastException rather than a null result.
      WebView wvResult = ViewBindings.findChildViewById(rootView, id);
      if (wvResult == null) {
        break missingId;
      }

      // Requires a LinearLayout root element in the layout.
      return new ActivityResultChartBinding((LinearLayout) rootView, gameName, ivBack, wvResult);
    }
    // id holds whichever lookup failed last, for example R.id.wvResult when the title and back
    // views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
