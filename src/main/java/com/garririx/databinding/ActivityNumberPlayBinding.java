/*
 * Holds the seven views of the number-play layout: the number picker, points field, both submit
 * buttons, title, back button and the bid list. inflate creates the layout and passes it to bind,
 * which looks up every required child by id in a fixed order and builds the binding only when all
 * are present; the first absent one ends the search and is named in a NullPointerException.
 * getRoot returns the view bind received, cast to LinearLayout, so the layout's root has to be
 * one. btnSubmitFinal is typed as MaterialButton and list as NonScrolGridView, so callers get
 * those types without a cast.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garririx.NonScrolGridView;
import com.garririx.R;

/**
 * View references for the activity_number_play layout, found once in bind().
 */
public final class ActivityNumberPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atNumber;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as MaterialButton rather than Button, matching the type PanaPlay keeps for its final
   * submit button.
   */
  @NonNull
  public final MaterialButton btnSubmitFinal;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NonScrolGridView list;

  private ActivityNumberPlayBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atNumber, @NonNull Button btnSubmit,
      @NonNull MaterialButton btnSubmitFinal, @NonNull EditText etPoints,
      @NonNull TextView gameName, @NonNull ImageView ivBack, @NonNull NonScrolGridView list) {
    this.rootView = rootView;
    this.atNumber = atNumber;
    this.btnSubmit = btnSubmit;
    this.btnSubmitFinal = btnSubmitFinal;
    this.etPoints = etPoints;
    this.gameName = gameName;
    this.ivBack = ivBack;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent's layout parameters apply; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_number_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberPlayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Lookups run atNumber, btnSubmit, btnSubmitFinal, etPoints, gameName, ivBack, list; if, say,
    // etPoints and list were both missing, the error would name etPoints.
    missingId: {
      id = R.id.atNumber;
      AutoCompleteTextView atNumber = ViewBindings.findChildViewById(rootView, id);
      if (atNumber == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmitFinal;
      MaterialButton btnSubmitFinal = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFinal == null) {
        break missingId;
      }

      id = R.id.etPoints;
      EditText etPoints = ViewBindings.findChildViewById(rootView, id);
      if (etPoints == null) {
        break missingId;
      }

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

      id = R.id.list;
      NonScrolGridView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every field of the binding is set.
      return new ActivityNumberPlayBinding((LinearLayout) rootView, atNumber, btnSubmit,
          btnSubmitFinal, etPoints, gameName, ivBack, list);
    }
    // The id left from the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
